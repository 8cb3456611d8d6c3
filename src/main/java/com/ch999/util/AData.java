/*
 * Plain holder of three strings with getters and setters and no checks or defaults, so a field
 * that was never set reads as null.
 */
package com.ch999.util;

/** Staff data read from a staff QR code: staff number, name and area, bound to this install. */
public class AData {

    /**
     * Holds the staff number; name holds the person's name.
     */
    private String userName;
    private String name;
    private String area;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
