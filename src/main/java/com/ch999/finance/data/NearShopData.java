/*
 * Read-only shop entry with an int id and two address strings; the underscore field names are kept
 * as the getters expose them.
 */
package com.ch999.finance.data;

/**
 * A shop near the user, as the shop list answers it.
 */
public class NearShopData {
    private int id;
    private String area_name;
    private String company_address;

    public int getId() {
        return id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getCompany_address() {
        return company_address;
    }
}
