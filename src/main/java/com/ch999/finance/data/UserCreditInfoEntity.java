/*
 * Read-only instalment profile. It holds the name, phone and id card, the avatar and card photo
 * references as strings, an area text with a street address, and a structured cityId that splits
 * the area into three ids.
 */
package com.ch999.finance.data;

/**
 * The personal information kept for the instalment account.
 */
public class UserCreditInfoEntity {
    private String name;
    private String phone;
    private String cardPhoto;
    private String area;
    private String address;
    private String avatarUrl;
    private String idCard;
    /**
     * An object rather than a string, so the three ids arrive as separate fields alongside the
     * area text.
     */
    private CityIdBean cityId;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCardPhoto() {
        return cardPhoto;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getIdCard() {
        return idCard;
    }

    public CityIdBean getCityId() {
        return cityId;
    }

    /** Province, city and county ids of the address. */
    public static class CityIdBean {
        private String pid;
        private String nid;
        private String sid;

        public String getPid() {
            return pid;
        }

        public String getNid() {
            return nid;
        }

        public String getSid() {
            return sid;
        }
    }
}
