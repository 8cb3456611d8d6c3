/*
 * Holds one picked store in five plain fields: id as an int, and name, phone, address and open
 * time as strings. Each field has a getter and setter with no checks, and an id that was never set
 * reads 0. It does not implement Serializable.
 */
package com.ch999.cart.model;

/**
 * The store picked on the store screen (sent as JSON with bus event 10039).
 */
public class SelectBean {
    private int id;
    private String name;
    private String phone;
    private String address;
    private String openTime;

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

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }
}
