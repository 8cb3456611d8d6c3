/*
 * Describes a live room's product list: a link to second-hand goods and an ordered list of
 * ProductListBean entries. Each entry carries the server's display text, price, tags and toast
 * settings, plus two fields set only on the client. ProductListBean.isRentalTagVisible turns the
 * unit text straight into a View visibility constant, so a layout can bind it directly.
 * android.view.View is imported only for that constant, which ties the bean to the Android
 * framework.
 */
package com.ch999.live.bean;

import android.view.View;

import java.util.List;

/**
 * Goods of a live room (the one being explained first) and the link to the room's second-hand goods.
 */
public class LiveProductListBean {

    private String secondHandUrl;
    /**
     * Order is kept as given, so the product being explained stays first. Holds null until set.
     */
    private List<ProductListBean> productList;

    public String getSecondHandUrl() {
        return secondHandUrl;
    }

    public void setSecondHandUrl(String secondHandUrl) {
        this.secondHandUrl = secondHandUrl;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * One product of the room. timeKeep (the time before which "want to know" only toasts) and
     * localNewProduct (the product a link into the room asked for) are set on the client.
     */
    public static class ProductListBean {

        /**
         * Ids are kept as strings, not numbers.
         */
        private String id;
        private String name;
        private String spec;
        private String gleavel;
        private String pic;
        private String lastPrice;
        private String unit;
        private String tag;
        private String link;
        private String btnText;
        private String questionText;
        /**
         * An int kept next to toastContent and timeKeep; this bean does no arithmetic with it, so
         * how it turns into a waiting time is up to the code that writes timeKeep.
         */
        private int toastInterval;
        private String type;
        private String uqId;
        private String toastContent;
        /**
         * Holds false for a bean that never set it.
         */
        private boolean alreadySold;
        /**
         * Each tag is a prefix and text pair; the list may be null when none was set.
         */
        private List<AllTagBean> allTag;
        /**
         * Set on the client, never by the server data; holds 0 until the client writes a time.
         */
        private long timeKeep;
        /**
         * Set on the client; holds false unless the client marks this product as the one a link
         * asked for.
         */
        private boolean localNewProduct;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getGleavel() {
            return gleavel;
        }

        public void setGleavel(String gleavel) {
            this.gleavel = gleavel;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getLastPrice() {
            return lastPrice;
        }

        public void setLastPrice(String lastPrice) {
            this.lastPrice = lastPrice;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getQuestionText() {
            return questionText;
        }

        public void setQuestionText(String questionText) {
            this.questionText = questionText;
        }

        public int getToastInterval() {
            return toastInterval;
        }

        public void setToastInterval(int toastInterval) {
            this.toastInterval = toastInterval;
        }

        public boolean isAlreadySold() {
            return alreadySold;
        }

        public void setAlreadySold(boolean alreadySold) {
            this.alreadySold = alreadySold;
        }

        public List<AllTagBean> getAllTag() {
            return allTag;
        }

        public void setAllTag(List<AllTagBean> allTag) {
            this.allTag = allTag;
        }

        public long getTimeKeep() {
            return timeKeep;
        }

        public void setTimeKeep(long timeKeep) {
            this.timeKeep = timeKeep;
        }

        public boolean isLocalNewProduct() {
            return localNewProduct;
        }

        public void setLocalNewProduct(boolean localNewProduct) {
            this.localNewProduct = localNewProduct;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUqId() {
            return uqId;
        }

        public void setUqId(String uqId) {
            this.uqId = uqId;
        }

        public String getToastContent() {
            return toastContent;
        }

        public void setToastContent(String toastContent) {
            this.toastContent = toastContent;
        }

        /** The rental unit (e.g. "/天") shows only for goods that have one. */
        public int isRentalTagVisible() {
            // Both null and "" count as no unit and give View.GONE; any other text, even a single
            // space, gives View.VISIBLE. For example, "/天" gives VISIBLE. It returns an int rather
            // than a boolean, despite the is prefix, so the value can go straight to
            // setVisibility.
            return unit == null || unit.isEmpty() ? View.GONE : View.VISIBLE;
        }

        /**
         * A tag split into a prefix and a text, both plain strings that may be null.
         */
        public static class AllTagBean {

            private String prefix;
            private String text;

            public String getPrefix() {
                return prefix;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
