/*
 * Plain holder for a nearby store's id, area name and address, each with a getter and setter and
 * no checks. Unlike the order result types in this package, it is not Serializable.
 */
package com.ch999.cart.model;

/**
 * A store near the user.
 */
public class NearShopData {
    private int id;
    private String area_name;
    private String company_address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }
}
