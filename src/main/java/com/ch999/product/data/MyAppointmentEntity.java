/*
 * Holds one booked appointment as read-only data. Nothing in the class writes its fields, so it
 * only carries what is filled in from outside, including a booked time kept as text and a stock
 * flag.
 */
package com.ch999.product.data;

/**
 * One of the user's appointments for a product.
 */
public class MyAppointmentEntity {

    private int id;

    public int getId() {
        return id;
    }

    private int ppid;

    public int getPpid() {
        return ppid;
    }

    private String name;

    public String getName() {
        return name;
    }

    private String img;

    public String getImg() {
        return img;
    }

    private String bookTime;

    public String getBookTime() {
        return bookTime;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    private boolean haveStock;

    public boolean isHaveStock() {
        return haveStock;
    }
}
