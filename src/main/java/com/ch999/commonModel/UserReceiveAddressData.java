/*
 * Only the list and the id have getters. DataBean's other fields are filled through setters and
 * are read only by reflective serialization when the address is posted.
 */
package com.ch999.commonModel;

import java.util.List;

/**
 * The user's delivery addresses; DataBean is one address (receiver, mobile, city, street and the
 * full address line), as the address screen fills it from the picked AddressBean and posts it.
 */
public class UserReceiveAddressData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 0 until set, which is also the value for an address not yet saved with an id.
         */
        private int id;
        private String reciver;
        private String mobile;
        /**
         * The city's numeric id, 0 until set; cityname holds its display name.
         */
        private int cityid;
        private String cityname;
        private String street;
        /**
         * The full line; street holds only the street part.
         */
        private String address;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReciver(String reciver) {
            this.reciver = reciver;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
