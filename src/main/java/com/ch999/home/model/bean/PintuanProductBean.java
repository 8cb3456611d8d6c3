/*
 * Maps group-buy products from a JSON array with Gson. Each product has an optional HintTagBean
 * holding the tag text and a ButtonBean holding its action. All prices and counts are kept as text
 * exactly as sent, and nothing can be changed after parsing.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A group-buy product: group price (raPrice), group size and sold texts, a tag before the name and
 * its button (flag false: not available).
 */
public class PintuanProductBean {

    private String ppid;
    private String productName;
    private String skuName;
    private String imagePath;
    private String price;
    /**
     * raPrice sits beside the plain price; both are strings, so any arithmetic needs parsing
     * first.
     */
    private String raPrice;
    private String raTypeNum;
    private String raTypeTotal;
    private HintTagBean hintTag;
    private ButtonBean button;

    /**
     * Null data gives an empty list.
     */
    public static List<PintuanProductBean> getList(JSONArray data) {
        if (data == null) {
            return new ArrayList<>();
        }
        // Keys are matched by field name. An absent hintTag or button stays null, so check it
        // before reading its text, link or flag.
        return new Gson().fromJson(data.toString(), new TypeToken<List<PintuanProductBean>>() {
        }.getType());
    }

    public String getPpid() {
        return ppid;
    }

    public String getProductName() {
        return productName;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPrice() {
        return price;
    }

    public String getRaPrice() {
        return raPrice;
    }

    public String getRaTypeNum() {
        return raTypeNum;
    }

    public String getRaTypeTotal() {
        return raTypeTotal;
    }

    public HintTagBean getHintTag() {
        return hintTag;
    }

    public ButtonBean getButton() {
        return button;
    }

    public static class HintTagBean {
        private String text;

        public String getText() {
            return text;
        }
    }

    public static class ButtonBean {
        private String text;
        private String link;
        /**
         * A missing flag reads as false, which counts as not available.
         */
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
