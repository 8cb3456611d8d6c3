/*
 * Builds a top-float picture entry by hand from a JSONObject, reading the id, title, picture path
 * and link.
 */
package com.ch999.home.model.bean;

import org.json.JSONObject;

/**
 * The picture shown over the top of a home tab (topFloat, shakeAdFloat), with its link.
 */
public class HomeTopFloatBean {

    private String id;
    private String title;
    private String imagePath;
    private String link;

    /**
     * A null object gives an empty bean (its id is "").
     */
    public HomeTopFloatBean(JSONObject object) {
        // Missing keys give empty strings, just as a null object does, so no field is ever null
        // after construction.
        if (object == null) {
            object = new JSONObject();
        }
        id = object.optString("id");
        title = object.optString("title");
        imagePath = object.optString("imagePath");
        link = object.optString("link");
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLink() {
        return link;
    }
}
