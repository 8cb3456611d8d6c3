/*
 * Holds one tab of the main screen's tab bar, and getList parses the array with Gson. getImagePath
 * never returns null, so callers can check its size and then index the normal and selected icons.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * An entry of the main screen's tab bar sent with the home floors: imagePath holds the normal
 * icon first and the selected icon second.
 */
public class TabbarBean {

    private String id;
    private String title;
    private String link;
    private List<String> imagePath;

    /**
     * Null data gives an empty list.
     */
    public static List<TabbarBean> getList(JSONArray data) {
        if (data == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(data.toString(), new TypeToken<List<TabbarBean>>() {
        }.getType());
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public List<String> getImagePath() {
        // A missing imagePath key gives a new empty list on every call, not a stored one, so
        // adding to that list changes nothing in the bean.
        return imagePath != null ? imagePath : new ArrayList<>();
    }
}
