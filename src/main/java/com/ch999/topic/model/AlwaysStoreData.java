/*
 * Holds one often-visited store: id, name, address, phone, a count and its service names. Only
 * serviceStr has a setter, so callers fill it in after the object is built; until then it is null,
 * and the other fields are read-only.
 */
package com.ch999.topic.model;

import java.util.List;

/**
 * A store the user often visits; serviceStr is the service list joined for display.
 */
public class AlwaysStoreData {
    private int id;
    private String name;
    private String address;
    private String phone;
    private int count;
    private List<String> service;
    private String serviceStr;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public int getCount() {
        return count;
    }

    public List<String> getService() {
        return service;
    }

    public String getServiceStr() {
        return serviceStr;
    }

    public void setServiceStr(String serviceStr) {
        this.serviceStr = serviceStr;
    }
}
