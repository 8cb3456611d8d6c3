/*
 * Realm row holding one cached string under a unique key; there is no key getter, so reads look
 * rows up by the "key" field name.
 */
package com.gardevex.mylib.RxTools.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One cached text value under its key.
 */
public class CacheEntity extends RealmObject {

    /**
     * Primary key, so copyToRealmOrUpdate replaces a row with the same key.
     */
    @PrimaryKey
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
