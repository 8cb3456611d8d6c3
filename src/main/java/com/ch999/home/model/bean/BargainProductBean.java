/*
 * Holds one cut-price product as Gson reads it from the answer. getList turns a JSON array into
 * these beans, with nested ButtonBean entries for the product's actions and TextAttributeBean
 * entries for styled text. Gson fills fields by name, so each field name must match its JSON key.
 * No field has a setter, so the beans are read-only once parsed.
 */
package com.ch999.home.model.bean;

import com.ch999.jiujibase.data.TextAttributeBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A bargain (cut-price) product: prices, how much was cut and can still be cut, the seconds left
 * (countDown) and its buttons (flag false: not available).
 */
public class BargainProductBean {

    private int id;
    private String productName;
    private String sellingPoint;
    private String imagePath;
    private String detailLink;
    private String price;
    private String minToPrice;
    /**
     * These are the amounts already cut and still open; unlike the prices, they arrive as numbers.
     */
    private double haveBargainAmount;
    private double canBargainAmount;
    private String discounting;
    private String discountFinal;
    /**
     * Kept as the raw text of the answer; turning it into a number is left to whoever reads it.
     */
    private String countDown;
    private List<TextAttributeBean> attributedArr;
    private List<ButtonBean> buttons;

    /**
     * Null data gives an empty list.
     */
    public static List<BargainProductBean> getList(JSONArray data) {
        if (data == null) {
            return new ArrayList<>();
        }
        // The array is turned back into text and parsed again by Gson. An element whose values do
        // not fit the field types makes Gson throw, and nothing here catches it.
        return new Gson().fromJson(data.toString(), new TypeToken<List<BargainProductBean>>() {
        }.getType());
    }

    public int getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public String getPrice() {
        return price;
    }

    public String getMinToPrice() {
        return minToPrice;
    }

    public double getHaveBargainAmount() {
        return haveBargainAmount;
    }

    public double getCanBargainAmount() {
        return canBargainAmount;
    }

    public String getDiscounting() {
        return discounting;
    }

    public String getDiscountFinal() {
        return discountFinal;
    }

    public String getCountDown() {
        return countDown;
    }

    public List<TextAttributeBean> getAttributedArr() {
        return attributedArr;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }

    public static class ButtonBean {
        private String text;
        private String link;
        private boolean flag;

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }

        public boolean isFlag() {
            return flag;
        }
    }
}
