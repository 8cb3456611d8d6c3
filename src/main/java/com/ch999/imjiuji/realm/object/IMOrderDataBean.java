/*
 * Caches an order card's data as a Realm row keyed by order id. The six-argument constructor fills
 * the plain fields. The order kind is a separate IMOrderNameBean set afterwards through
 * setOderName, and stays null until then.
 */
package com.ch999.imjiuji.realm.object;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An order as shown on an order card of the chat, cached by order id.
 */
public class IMOrderDataBean extends RealmObject {
    @PrimaryKey
    private long id;
    private String link;
    private String imagePath;
    private String name;
    /**
     * Kept as a double, unlike the text pay field of the order list.
     */
    private double price;
    /**
     * Kept as text and returned as given.
     */
    private String time;
    private IMOrderNameBean oderName;

    public IMOrderDataBean() {
    }

    public IMOrderDataBean(long id, String imagePath, String name, String time, String link, double price) {
        this.id = id;
        this.imagePath = imagePath;
        this.name = name;
        this.time = time;
        this.link = link;
        this.price = price;
    }

    public long getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public IMOrderNameBean getOderName() {
        return oderName;
    }

    public void setOderName(IMOrderNameBean oderName) {
        this.oderName = oderName;
    }
}
