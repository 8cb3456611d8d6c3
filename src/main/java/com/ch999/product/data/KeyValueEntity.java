/*
 * Holds a single string key and value with plain accessors; both stay null until set, and nothing
 * ties one to the other.
 */
package com.ch999.product.data;

/**
 * 公共的key：value
 */

public class KeyValueEntity {

    /**
     * Value : Matkie
     * Key : 品牌
     */

    private String Value;
    private String Key;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
