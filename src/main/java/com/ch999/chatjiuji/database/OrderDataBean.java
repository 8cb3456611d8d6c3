/*
 * Realm record of one order, as the order cards draw it, read through getters only. Its kind is a
 * nested OrderNameBean record.
 */
package com.ch999.chatjiuji.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One order of the user as the order cards show it; kept so a card in the chat can be drawn by id.
 */
public class OrderDataBean extends RealmObject {
    @PrimaryKey
    private long id;
    private String link;
    private String imagePath;
    private String name;
    private double price;
    private String time;
    /**
     * The order's kind; as a RealmObject field it is stored as a link to its own OrderNameBean
     * record and can be null.
     */
    private OrderNameBean oderName;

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

    public OrderNameBean getOderName() {
        return oderName;
    }
}
