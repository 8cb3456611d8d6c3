/*
 * Realm record of a product keyed by ppid and read through getters; only the key has a setter.
 */
package com.ch999.chatjiuji.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A product (by ppid) as the product cards and the browsing history show it.
 */
public class ProductDataBean extends RealmObject {
    /**
     * Primary key, so Realm keeps one record per product; MyMessage.createMessage puts the same
     * ppid into a product card's extras.
     */
    @PrimaryKey
    private long ppid;
    private String name;
    private String description;
    private String imagePath;
    private double price;
    private String link;

    public long getPpid() {
        return ppid;
    }

    public void setPpid(long ppid) {
        this.ppid = ppid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public double getPrice() {
        return price;
    }

    public String getLink() {
        return link;
    }
}
