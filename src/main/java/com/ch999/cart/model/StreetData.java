/*
 * Plain holder for one street's numeric id and its display name, set and read through plain
 * accessors with no checks.
 */
package com.ch999.cart.model;

/**
 * A street of a city.
 */
public class StreetData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
