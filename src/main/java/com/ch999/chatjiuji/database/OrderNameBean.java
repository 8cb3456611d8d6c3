/*
 * Realm record without a primary key, reached through OrderDataBean.oderName and read through
 * getters only.
 */
package com.ch999.chatjiuji.database;

import io.realm.RealmObject;

/**
 * The kind of an order card: its type code (sent with the card) and its display name.
 */
public class OrderNameBean extends RealmObject {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
