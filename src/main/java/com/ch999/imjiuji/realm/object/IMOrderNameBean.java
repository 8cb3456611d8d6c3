/*
 * Pairs a business type with a label for IMOrderDataBean.oderName. It has no primary key; Realm
 * needs the empty constructor, and the other one sets both fields.
 */
package com.ch999.imjiuji.realm.object;

import io.realm.RealmObject;

/**
 * The kind of an order card: its business type (as the order list tabs name it) and label.
 */
public class IMOrderNameBean extends RealmObject {
    private String type;
    private String name;

    public IMOrderNameBean() {
    }

    public IMOrderNameBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
