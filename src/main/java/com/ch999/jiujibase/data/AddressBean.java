/*
 * Serializable data holder for a member's address; being Serializable, it can be passed between
 * screens in an Intent extra or Bundle.
 */
package com.ch999.jiujibase.data;

import java.io.Serializable;

/**
 * A receiving address of the signed-in member.
 */
public class AddressBean implements Serializable {
    private int id;
    private String name;
    private String phone;
    private int cityId;
    private String cityName;
    private String streetName;
    private String address;
    private String roomNum;
    /**
     * Doubles default to 0.0, so an address without coordinates reads as 0, 0.
     */
    private double latitude;
    private double longitude;
    /**
     * Read through isIsDefault; this class has no setter for it.
     */
    private boolean isDefault;
    /**
     * The only flag with a setter here; unlike isDefault it can be flipped by callers.
     */
    private boolean selected;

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

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * streetName and roomNum have getters but no setters in this class.
     */
    public String getStreetName() {
        return streetName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this object; other copies of the same address keep their own flag.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
