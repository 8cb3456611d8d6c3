/*
 * One page of collected or browsed products: paging figures, a name and link, and the list of
 * records. Each record carries the product's ids, texts, image, link and display state, plus a
 * chosen flag that this class only stores. All members are plain fields with getters and setters.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's collected or browsed products.
 */
public class CollectionsOrHistoriesData implements Serializable {

    /**
     * current and pages are read as given; nothing here checks that current stays within pages.
     */
    private int current;
    private int pages;
    private String name;
    private String linkUrl;
    /**
     * Records of this page; null until set, so check before iterating.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One product row; every field is a plain value with a getter and a setter, and none is
     * derived from another.
     */
    public static class RecordsBean implements Serializable {
        /**
         * id and ppid are separate ints; the class never relates one to the other.
         */
        private int id;
        private int ppid;
        private int productType;
        private String productName;
        private String productColor;
        private String gleavelName;
        /**
         * price is held as a String, so it is shown as given and never parsed here.
         */
        private String price;
        /**
         * image and imagePath are two separate strings; neither is filled from the other.
         */
        private String image;
        private String imagePath;
        private String link;
        private String status;
        /**
         * color is a String and alpha a float, both stored as given with no range check.
         */
        private String color;
        private float alpha;
        /**
         * effective and effectiveStatus sit side by side, a flag and a text, set independently.
         */
        private boolean effective;
        private String effectiveStatus;
        private String visitStr;
        /**
         * Defaults to false until setChosen is called; no other field changes it.
         */
        private boolean chosen;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPpid() {
            return ppid;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductColor() {
            return productColor;
        }

        public void setProductColor(String productColor) {
            this.productColor = productColor;
        }

        public String getGleavelName() {
            return gleavelName;
        }

        public void setGleavelName(String gleavelName) {
            this.gleavelName = gleavelName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public float getAlpha() {
            return alpha;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public boolean isEffective() {
            return effective;
        }

        public void setEffective(boolean effective) {
            this.effective = effective;
        }

        public String getEffectiveStatus() {
            return effectiveStatus;
        }

        public void setEffectiveStatus(String effectiveStatus) {
            this.effectiveStatus = effectiveStatus;
        }

        public String getVisitStr() {
            return visitStr;
        }

        public void setVisitStr(String visitStr) {
            this.visitStr = visitStr;
        }

        public boolean isChosen() {
            return chosen;
        }

        public void setChosen(boolean chosen) {
            this.chosen = chosen;
        }
    }
}
