/*
 * Holds one store of a store list as a Serializable object, so a whole store can be passed between
 * screens as an Intent extra. The nested beans are Serializable too, and ActivitiesBean is shared
 * with the store detail data. Fields are read-only, and getShopAD never returns null.
 */
package com.ch999.topic.model;

import java.io.Serializable;
import java.util.List;

/**
 * A store of the store lists (all stores of a city, stores near a position, search results).
 * position is "lng,lat"; service holds the store's service tags; kind1 3 marks a small store.
 */
public class StoreData2 implements Serializable {
    private int id;
    private String code;
    private String name;
    private String address;
    /**
     * Split on the comma for coordinates, e.g. "106.5,29.5" gives longitude 106.5 and latitude
     * 29.5.
     */
    private String position;
    private String picture;
    private String shopScore;
    private String openTime;
    private String phone;
    private String distance;
    private int kind1;
    private List<String> service;
    private ShopADBean shopAD;
    private List<ActivitiesBean> activities;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPosition() {
        return position;
    }

    public String getPicture() {
        return picture;
    }

    public String getShopScore() {
        return shopScore;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getDistance() {
        return distance;
    }

    public int getKind1() {
        return kind1;
    }

    public List<String> getService() {
        return service;
    }

    /** The store's banner; an empty one (no image) when the answer has none. */
    public ShopADBean getShopAD() {
        // When shopAD is null, each call makes a fresh empty bean whose image path and link are
        // null. Callers can skip the null check, but the bean is not stored back, so two calls
        // return different objects.
        return shopAD == null ? new ShopADBean() : shopAD;
    }

    public List<ActivitiesBean> getActivities() {
        return activities;
    }

    /**
     * The store's banner: an image path and the link paired with it.
     */
    public static class ShopADBean implements Serializable {
        private String imagePath;
        private String link;

        public String getImagePath() {
            return imagePath;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * An activity of a store: tag is its icon, info its text, link the page it opens (may be empty).
     */
    public static class ActivitiesBean implements Serializable {
        private String tag;
        private String info;
        private String link;

        public String getTag() {
            return tag;
        }

        public String getInfo() {
            return info;
        }

        public String getLink() {
            return link;
        }
    }
}
