package com.ch999.jiujibase.data;

/**
 * The area a position lies in, the default area, and the nearest store.
 */
public class LocationCity {
    private AreaBean area;
    private AreaBean defaultArea;
    private StoreInfo storeSimInfo;

    public AreaBean getArea() {
        return area;
    }

    public void setArea(AreaBean area) {
        this.area = area;
    }

    public AreaBean getDefaultArea() {
        return defaultArea;
    }

    public StoreInfo getStoreSimInfo() {
        return storeSimInfo;
    }

    public static class AreaBean {
        private int provinceId;
        private String provinceName;
        private int cityId;
        private String cityName;
        private int countyId;
        private String countyName;
        private boolean hasShop;
        private String lat;
        private String lng;

        public int getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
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

        public int getCountyId() {
            return countyId;
        }

        public String getCountyName() {
            return countyName;
        }

        public boolean isHasShop() {
            return hasShop;
        }

        public void setHasShop(boolean hasShop) {
            this.hasShop = hasShop;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }

    public static class StoreInfo {
        private String name;
        private String distance;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
