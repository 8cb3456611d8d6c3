/*
 * A product card's data as Realm stores it. The constructor copies uqId into ppid, so the two
 * start out equal. IMProductDataRealmOperation finds and replaces records by ppid together with
 * productType, so setPpid and setProductType decide which stored record a later insertOrUpdate
 * replaces.
 */
package com.ch999.imjiuji.realm.object;

import io.realm.RealmObject;

/**
 * A product as shown on a product card of the chat, cached by ppid and product type.
 */
public class IMProductDataBean extends RealmObject {
    /** The product id as the server's lists give it; the card's ppid is copied from it. */
    private int uqId;
    private int ppid;
    private String productType;
    private String name;
    private String description;
    private String imagePath;
    private String link;
    private double price;

    /**
     * Realm needs a public no-argument constructor to build managed instances.
     */
    public IMProductDataBean() {
    }

    public IMProductDataBean(String imagePath, String name, String description, double price, int uqId,
                             String productType, String link) {
        this.imagePath = imagePath;
        this.name = name;
        this.description = description;
        this.price = price;
        this.uqId = uqId;
        // After construction only ppid counts for lookups; a later setPpid can make it differ from
        // uqId, which has no setter.
        this.ppid = uqId;
        this.productType = productType;
        this.link = link;
    }

    public int getUqId() {
        return uqId;
    }

    public int getPpid() {
        return ppid;
    }

    public void setPpid(int ppid) {
        this.ppid = ppid;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
