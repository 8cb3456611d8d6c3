/*
 * Holds a store's address and its list of nearby parking places. Each place has a name, a detail
 * text, and a longitude and latitude kept as strings, which callers must parse before using them
 * as coordinates. All fields are read-only here.
 */
package com.ch999.topic.model;

import java.util.List;

/**
 * The parking places near a store. A place's position is in Baidu coordinates.
 */
public class ParkingInfoNew {
    private String shopAddress;
    private List<ParkingInfoBean> parkingInfo;

    public String getShopAddress() {
        return shopAddress;
    }

    public List<ParkingInfoBean> getParkingInfo() {
        return parkingInfo;
    }

    public static class ParkingInfoBean {
        private String parkingName;
        private String detail;
        private String longitude;
        private String latitude;

        public String getParkingName() {
            return parkingName;
        }

        public String getDetail() {
            return detail;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }
}
