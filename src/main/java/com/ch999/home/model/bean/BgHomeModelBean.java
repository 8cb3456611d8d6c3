/*
 * Builds the home background bean by hand from a JSONObject, reading two picture paths.
 */
package com.ch999.home.model.bean;

import org.json.JSONObject;

/**
 * The themed background of the home page (topicFloat): page background and status bar pictures.
 */
public class BgHomeModelBean {

    private String background;
    private String topStatus;

    /**
     * Null gives null.
     */
    public static BgHomeModelBean getBean(JSONObject object) {
        if (object == null) {
            return null;
        }
        BgHomeModelBean bean = new BgHomeModelBean();
        // optString gives an empty string for a missing key, so a non-null object never yields
        // null fields.
        bean.background = object.optString("background");
        bean.topStatus = object.optString("topStatus");
        return bean;
    }

    public String getBackground() {
        return background;
    }

    public String getTopStatus() {
        return topStatus;
    }
}
