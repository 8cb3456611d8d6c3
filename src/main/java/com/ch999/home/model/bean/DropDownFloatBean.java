/*
 * Reads the pull-down picture settings from a JSONObject into a bean of three string fields.
 */
package com.ch999.home.model.bean;

import org.json.JSONObject;

/**
 * The picture revealed by pulling the home page down (second floor): image, link and its size as
 * "width,height".
 */
public class DropDownFloatBean {

    private String image;
    private String link;
    private String size;

    /**
     * Null gives null.
     */
    public static DropDownFloatBean getBean(JSONObject object) {
        if (object == null) {
            return null;
        }
        DropDownFloatBean bean = new DropDownFloatBean();
        bean.image = object.optString("image");
        bean.link = object.optString("link");
        // size is kept as raw text, and splitting it into width and height is left to the reader;
        // a missing key gives an empty string.
        bean.size = object.optString("size");
        return bean;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getSize() {
        return size;
    }
}
