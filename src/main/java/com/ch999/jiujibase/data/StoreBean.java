package com.ch999.jiujibase.data;

import java.io.Serializable;

/**
 * A store a customer can pick an order up from.
 */
public class StoreBean implements Serializable {
    /** Text colour of the status label, indexed by status (0 open, 1 about to close, 2 resting). */
    public static final String[] STATUS_COLOR_ARR = {"#0AB15F", "#FF8A00", "#9C9C9C"};
    private int id;
    private String name;
    private String phone;
    private String address;
    private int kind1;
    private String distance;
    private String openTime;
    private int status;
    private String statusText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getKind1() {
        return kind1;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }
}
