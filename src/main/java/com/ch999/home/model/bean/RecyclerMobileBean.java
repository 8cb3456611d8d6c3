/*
 * Holds one phone model of the recycle floor. getList turns a JSON array into a list of them
 * through Gson, matching the keys productName, img, price and link.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A phone model of the recycle floor with the price offered for it.
 */
public class RecyclerMobileBean {

    private String productName;
    private String img;
    private String price;
    private String link;

    /**
     * Null data gives an empty list.
     */
    public static List<RecyclerMobileBean> getList(JSONArray data) {
        if (data == null) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type, so Gson builds RecyclerMobileBean items rather
        // than maps.
        return new Gson().fromJson(data.toString(), new TypeToken<List<RecyclerMobileBean>>() {
        }.getType());
    }

    public String getProductName() {
        return productName;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getLink() {
        return link;
    }
}
