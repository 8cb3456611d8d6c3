/*
 * A serializable record of one battery measurement: plain fields with getters and setters, plus a
 * constructor that fills the measured ones. The constructor leaves healthType, battery_condition,
 * charging_status and voltageStr at their defaults, so those are only filled through their
 * setters.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * The battery readings kept by BatteryService.
 */
public class BatteryData implements Serializable {

    private String id;
    private int level1;
    private int level2;
    private long time;
    private long avg;
    /**
     * healthType is a plain int, stored as given; no constructor sets it.
     */
    private int healthType;
    private String battery_condition;
    private String charging_status;
    private String voltageStr;
    /**
     * Sampled current readings; the list is held as passed, not copied, so later changes to it
     * show here.
     */
    private List<Long> currentNow;
    private String brand;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLevel1() {
        return level1;
    }

    public void setLevel1(int level1) {
        this.level1 = level1;
    }

    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getAvg() {
        return avg;
    }

    public void setAvg(long avg) {
        this.avg = avg;
    }

    public int getHealthType() {
        return healthType;
    }

    public void setHealthType(int healthType) {
        this.healthType = healthType;
    }

    public String getBattery_condition() {
        return battery_condition;
    }

    public void setBattery_condition(String battery_condition) {
        this.battery_condition = battery_condition;
    }

    public String getCharging_status() {
        return charging_status;
    }

    public void setCharging_status(String charging_status) {
        this.charging_status = charging_status;
    }

    public String getVoltageStr() {
        return voltageStr;
    }

    public void setVoltageStr(String voltageStr) {
        this.voltageStr = voltageStr;
    }

    public List<Long> getCurrentNow() {
        return currentNow;
    }

    public void setCurrentNow(List<Long> currentNow) {
        this.currentNow = currentNow;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Leaves every field at its default, for filling the object field by field.
     */
    public BatteryData() {
    }
    /** One measurement: the levels at its start and end, the mean current over its samples and its length in ms. */
    public BatteryData(String id, int level1, int level2, long avg, long time, List<Long> currentNow, String brand) {
    this.id = id;
    this.level1 = level1;
    this.level2 = level2;
    this.avg = avg;
    this.time = time;
    this.currentNow = currentNow;
    this.brand = brand;
    }
}
