/*
 * Holds one line of the scrolling headline floor. getList parses a JSON array of them with Gson,
 * keyed by the field names label, title, picture and url.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * One line of the scrolling headline floor.
 */
public class ScrollNewsBean {

    private String label;
    private String title;
    private String picture;
    private String url;

    /**
     * Null data gives an empty list.
     */
    public static List<ScrollNewsBean> getList(JSONArray data) {
        // Only null is handled here. An empty array also gives an empty list, through Gson.
        if (data == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(data.toString(), new TypeToken<List<ScrollNewsBean>>() {
        }.getType());
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }
}
