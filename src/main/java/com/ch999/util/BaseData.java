/*
 * A Realm-persisted record of a user's account, shop, location and popup state, keyed by the UUID
 * primary key. Nearly all members are plain getter and setter pairs over private fields. The
 * coordinate string helpers are the only derived values: they treat lat and lng both equal to 0 as
 * "no position" and return an empty string in that case. Unset int and double fields read 0 and
 * unset Strings read null. The city ids and names sit in several parallel fields (cityId,
 * locationCityId, lastlocationCityId, setcityid, defaultCityId), and nothing here keeps them
 * consistent.
 */
package com.ch999.util;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class BaseData extends RealmObject {

    /**
     * Realm requires each stored record to have a distinct UUID, and lookups by primary key use
     * this field.
     */
    @PrimaryKey
    private String UUID;
    private String userId;
    private String userRealName;
    private String userName;
    private String nikeName;
    private String userMobile;
    private String userTel;
    private String userLevel;
    /**
     * Field names form the stored Realm schema, so renaming one, including capitalised names like
     * this or LocationCityName, changes the schema that existing data was written with.
     */
    private String UserImg;
    private String signTicket;

    private String cityName;
    private String pname;
    private String dname;
    private String zname;
    private String accountBalance;
    private String faceUrl;
    private String marked;
    /**
     * Kept as a String, unlike the int city ids below, so converting between them is left to
     * callers.
     */
    private String locationCityId;
    private String LocationCityName;

    private int cityId;
    private int pid;

    private String registerDate;

    private String authorization;

    /**
     * An int defaulting to 0, which is also what a never-set value reads.
     */
    private int lastlocationCityId;

    private int zid;
    private int did;
    private int setcityid;
    private String setcityname;
    private int userIntegral;
    /**
     * Both default to 0, which the string helpers below read as "no position".
     */
    private double lat;
    private double lng;
    private int userClass;

    private String bcImg; //店铺封面
    private String bcLogo;//店铺logo
    private String bcName;//店铺名称
    private String codeImg;


    /**
     * A stored flag that is set on its own; nothing here derives it from the bc shop fields.
     */
    private boolean hasShop;
    private boolean isPopup; // 是否弹出提示框
    private String popupHint;//提示信息

    private boolean safety;
    private int defaultCityId;// 默认定位城市id
    private String defaultCityName;// 默认定位城市名

    /**
     * Realm needs a public no-argument constructor; setting isPopup to false matches the Java
     * default for boolean.
     */
    public BaseData() {
        this.isPopup = false;
    }

    public boolean isHasShop() {
        return hasShop;
    }

    public void setHasShop(boolean hasShop) {
        this.hasShop = hasShop;
    }

    public boolean isPopup() {
        return isPopup;
    }

    public void setPopup(boolean popup) {
        isPopup = popup;
    }

    /**
     * Reads the same popupHint field as getPopupHint, so both return the same String.
     */
    public String isPopupHint() {
        return popupHint;
    }

    public void setPopupHint(String popupHint) {
        this.popupHint = popupHint;
    }


    public String getPopupHint() {
        return popupHint;
    }

    public int getSetcityid() {
        return setcityid;
    }

    public void setSetcityid(int setcityid) {
        this.setcityid = setcityid;
    }

    public String getSetcityname() {
        return setcityname;
    }

    public String getLocationCityId(){return locationCityId;}

    public void setLocationCityId(String id){this.locationCityId=id;}

    public String getLocationCityName(){return LocationCityName;}

    public int getLastlocationCityId(){return lastlocationCityId;}

    public void setLastlocationCityId(int id){this.lastlocationCityId=id;}

    public void setLocationCityName(String name){this.LocationCityName=name;}

    public void setSetcityname(String setcityname) {
        this.setcityname = setcityname;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }


    public int getZid() {
        return zid;
    }

    public void setZid(int zid) {
        this.zid = zid;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public int getUserIntegral() {
        return userIntegral;
    }

    public void setUserIntegral(int userIntegral) {
        this.userIntegral = userIntegral;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getMarked() {
        return marked;
    }

    public void setMarked(String marked) {
        this.marked = marked;
    }

    public String getSignTicket() {
        return signTicket;
    }

    public void setSignTicket(String signTicket) {
        this.signTicket = signTicket;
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
     * 经度、纬度返回
     */
    public String getLngLatStr() {
        // The pair is built before the zero check: lng 114.06 with lat 22.54 gives "114.06,22.54",
        // both 0 gives "", and lng 5 with lat 0 still gives "5.0,0.0".
        String lngLatStr = this.lng + "," + this.lat;
        if (lat == 0 && lng == 0) {
            lngLatStr = "";
        }
        return lngLatStr;
    }

    /**
     * 纬度、经度返回
     */
    public String getLatLngStr() {
        // Same rule as getLngLatStr with the order swapped: lat 22.54 with lng 114.06 gives
        // "22.54,114.06".
        String latLngStr = this.lat + "," + this.lng;
        if (lat == 0 && lng == 0) {
            latLngStr = "";
        }
        return latLngStr;
    }

    public String getLatStr() {
        String latStr = "";
        // The check tests both coordinates, so lat 0 with a non-zero lng returns "0.0"; an empty
        // result means both are 0, not that lat alone is unset.
        if (lng != 0 || lat != 0) {
            latStr = latStr + this.lat;
        }
        return latStr;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getLngStr() {
        String lngStr = "";
        // Mirrors getLatStr: lng is printed whenever either coordinate is non-zero, for example
        // "5.0" when lng is 5.
        if (lng != 0 || lat != 0) {
            lngStr = lngStr + this.lng;
        }
        return lngStr;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getBcImg() {
        return bcImg;
    }

    public void setBcImg(String bcImg) {
        this.bcImg = bcImg;
    }

    public String getBcLogo() {
        return bcLogo;
    }

    public void setBcLogo(String bcLogo) {
        this.bcLogo = bcLogo;
    }

    public String getBcName() {
        return bcName;
    }

    public void setBcName(String bcName) {
        this.bcName = bcName;
    }

    public String getCodeImg() {
        return codeImg;
    }

    public void setCodeImg(String codeImg) {
        this.codeImg = codeImg;
    }

    public String getUserImg() {
        return UserImg;
    }

    public void setUserImg(String userImg) {
        this.UserImg = userImg;
    }

    public int getUserClass() {
        return userClass;
    }

    public void setUserClass(int userClass) {
        this.userClass = userClass;
    }

    public boolean isSafety() {
        return safety;
    }

    public void setSafety(boolean safety) {
        this.safety = safety;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public int getDefaultCityId() {
        return defaultCityId;
    }

    public void setDefaultCityId(int defaultCityId) {
        this.defaultCityId = defaultCityId;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public void setDefaultCityName(String defaultCityName) {
        this.defaultCityName = defaultCityName;
    }
}
