/*
 * Carries the pieces found in one pasted address text: receiver name, phone, a numeric city id
 * with a city name, province, city and district, the address and pureAddress, a room number,
 * coordinates and an abnormal flag. Only isDataEmpty does any work; the rest only store or return
 * a value.
 */
package com.ch999.cart.model;

/**
 * A pasted address text split by the server into receiver, phone, region and address.
 */
public class AddressParseBean {
    private String name;
    private String phone;
    /**
     * cityId is a primitive int, so an unset id reads as 0 rather than null, and isDataEmpty never
     * looks at it.
     */
    private int cityId;
    private String cityName;
    private String province;
    private String city;
    private String district;
    private String address;
    private String pureAddress;
    private String roomNum;
    private String latitude;
    private String longitude;
    private boolean abnormal;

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * city, district, pureAddress, roomNum and abnormal have getters but no setters, so other code
     * can read these values but not change them.
     */
    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPureAddress() {
        return pureAddress;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isAbnormal() {
        return abnormal;
    }

    /** Nothing was recognised: no receiver, no phone and no address. */
    public boolean isDataEmpty() {
        // Whitespace-only text counts as empty because isEmpty trims first. Region fields,
        // coordinates and cityId are not checked, so a result that holds only a province still
        // reports empty.
        return isEmpty(name) && isEmpty(phone) && isEmpty(address) && isEmpty(pureAddress);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
