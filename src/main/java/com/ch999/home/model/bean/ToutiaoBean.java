/*
 * Holds one headline of the toutiao floors, and getBeans parses a JSON array of them with Gson.
 * The type field chooses how the headline opens.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A news headline of the toutiao floors: type 1 opens the news text, 2 a picture set, 3 a video.
 */
public class ToutiaoBean {

    private int id;
    /**
     * Stays 0 when the key is missing, which matches none of the 1, 2 and 3 kinds.
     */
    private int type;
    private String title;
    private String url;
    private String picture;
    /**
     * An int count. pastTime below is kept as text and is not parsed into a time.
     */
    private int pageView;
    private String pastTime;

    /**
     * Null data gives an empty list.
     */
    public static List<ToutiaoBean> getBeans(JSONArray data) {
        // Only null is handled here. An empty array gives an empty list through Gson.
        if (data == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(data.toString(), new TypeToken<List<ToutiaoBean>>() {
        }.getType());
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPicture() {
        return picture;
    }

    public int getPageView() {
        return pageView;
    }

    public String getPastTime() {
        return pastTime;
    }
}
