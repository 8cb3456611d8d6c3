/*
 * Wraps the holiday countdown read from a JSONObject.
 */
package com.ch999.home.model.bean;

import org.json.JSONObject;

/**
 * The holiday countdown: seconds until the holiday starts, as text.
 */
public class HoldayCountBean {

    private String toStartTime;

    public HoldayCountBean(JSONObject object) {
        // A null object leaves toStartTime null, while a missing key gives an empty string.
        if (object != null) {
            toStartTime = object.optString("toStartTime");
        }
    }

    public String getToStartTime() {
        return toStartTime;
    }
}
