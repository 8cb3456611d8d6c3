/*
 * Plain holder that Gson fills from the product array of a floor entry, including an optional
 * nested ButtonBean. All fields are read-only except myBgColor, which a caller sets after parsing.
 */
package com.ch999.home.model.bean;

import java.util.List;

/**
 * A product inside a floor entry (CommonProductBean.product): picture, texts, prices, tags, a sale
 * progress and an optional button. myBgColor is the card colour a holder assigns locally.
 */
public class HomeProductBean {

    private String ppid;
    private String title;
    private String description;
    private String imagePath;
    private String link;
    private String price;
    private String priceText;
    private String originalPrice;
    private String label;
    /**
     * Null when the answer has no tags array, not an empty list.
     */
    private List<String> tags;
    private String percentage;
    private String text;
    private ButtonBean button;
    /**
     * transient keeps Gson from filling or writing this field, so it is null until setMyBgColor is
     * called and never comes from the answer.
     */
    private transient String myBgColor;

    public String getPpid() {
        return ppid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLink() {
        return link;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getText() {
        return text;
    }

    /**
     * Null when the product has no button object; check it before reading its text or link.
     */
    public ButtonBean getButton() {
        return button;
    }

    public String getMyBgColor() {
        return myBgColor;
    }

    public void setMyBgColor(String myBgColor) {
        this.myBgColor = myBgColor;
    }

    public static class ButtonBean {
        private String text;
        private String link;

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }
    }
}
