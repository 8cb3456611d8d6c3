/*
 * Serializable record of one store: id, two phone numbers, address, a qq field, area name and
 * area, opening hours, a URL, a position string, a distance and a duty text. Instances come only
 * from the two constructors, because the class has no no-argument constructor. Setters then change
 * single fields without any checks.
 */
package com.ch999.topic.model;

import java.io.Serializable;

public class StoreData implements Serializable {
    private int id;
    private String company_tel1;
    private String company_tel2;
    private String company_address;
    private String company_qq;
    private String area_name;
    private String area;
    private String hours;
    private String url;
    /**
     * Kept as raw text; nothing in this class parses or validates it.
     */
    private String position;
    /**
     * A plain double with no unit recorded here. Only the full constructor and setDistance write
     * it.
     */
    private double distance;
    private String duty;

    /**
     * Sets only the id, address and area name. Every other String stays null and distance stays
     * 0.0 until a setter is called.
     */
    public StoreData(int id, String company_address, String area_name) {
        this.id = id;
        this.company_address = company_address;
        this.area_name = area_name;
    }

    /**
     * Ten of the twelve parameters are Strings assigned in field order. Swapping two of them at a
     * call site still compiles and silently stores the values in the wrong fields.
     */
    public StoreData(int id, String company_tel1, String company_tel2, String company_address, String company_qq, String area_name, String area, String hours, String url, String position, double distance, String duty) {
        this.id = id;
        this.company_tel1 = company_tel1;
        this.company_tel2 = company_tel2;
        this.company_address = company_address;
        this.company_qq = company_qq;
        this.area_name = area_name;
        this.area = area;
        this.hours = hours;
        this.url = url;
        this.position = position;
        this.distance = distance;
        this.duty = duty;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompany_tel1() {
        return company_tel1;
    }

    public void setCompany_tel1(String company_tel1) {
        this.company_tel1 = company_tel1;
    }

    public String getCompany_tel2() {
        return company_tel2;
    }

    public void setCompany_tel2(String company_tel2) {
        this.company_tel2 = company_tel2;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getCompany_qq() {
        return company_qq;
    }

    public void setCompany_qq(String company_qq) {
        this.company_qq = company_qq;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }
}
