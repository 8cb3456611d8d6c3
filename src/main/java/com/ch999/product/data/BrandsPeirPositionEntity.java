/*
 * Holds one brand repair station as read-only strings: name, address, phone, a position string, a
 * distance text ready for display, and work text. Nothing here assigns them, and each is null when
 * the source omits it.
 */
package com.ch999.product.data;

/**
 * A brand repair station near the user.
 */
public class BrandsPeirPositionEntity {

    private String name;

    public String getName() {
        return name;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    private String position;

    public String getPosition() {
        return position;
    }

    private String userDistanceText;

    public String getUserDistanceText() {
        return userDistanceText;
    }

    private String work;

    public String getWork() {
        return work;
    }
}
