/*
 * The coupon list page: the tabs that filter it and the coupons on this page, nested as TabsBean,
 * ListBean and ListBean's colour bean YouHuiMaColorBean. All members are plain fields with getters
 * and setters. The colour bean is shared with ExchangeCouponListBean, and each coupon holds two of
 * them, youHuiMaColor and receivedYouHuiMaColor, beside its userReceive flag.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's coupons and the category tabs to filter them.
 */
public class MyCouponListBean implements Serializable {

    /**
     * Tabs shown with the list; null until set.
     */
    private List<TabsBean> tabs;
    /**
     * Coupons of this page; null until set, so check before iterating.
     */
    private List<ListBean> list;

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabsBean> tabs) {
        this.tabs = tabs;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One tab: its text and the int value that stands for it.
     */
    public static class TabsBean implements Serializable {
        private String tabText;
        /**
         * tabVal is a plain int while a coupon's categoryTypes are Integers; nothing here links
         * the two.
         */
        private int tabVal;

        public String getTabText() {
            return tabText;
        }

        public void setTabText(String tabText) {
            this.tabText = tabText;
        }

        public int getTabVal() {
            return tabVal;
        }

        public void setTabVal(int tabVal) {
            this.tabVal = tabVal;
        }
    }

    /**
     * One coupon as received, every field a plain value with a getter and a setter.
     */
    public static class ListBean implements Serializable {
        /**
         * code and ruleCode are two separate strings; the class derives neither from the other.
         */
        private String code;
        private String ruleCode;
        private String categoryName;
        /**
         * A coupon can carry several category types; the list is held as set, not copied.
         */
        private List<Integer> categoryTypes;
        /**
         * price and limitPrice are Strings shown as given; nothing here parses or compares them.
         */
        private String price;
        private String limitPrice;
        /**
         * limit holds several text lines, kept apart from limitPrice and limitUrl.
         */
        private List<String> limit;
        private String label;
        private String labelBackColor;
        private String imageUrl;
        private String validTime;
        /**
         * couponDetailUrl and limitUrl are two separate links, each set on its own.
         */
        private String couponDetailUrl;
        private String limitUrl;
        /**
         * userReceive defaults to false until set.
         */
        private boolean userReceive;
        /**
         * Two colour beans of the same type; which one a view uses is decided outside this class.
         */
        private YouHuiMaColorBean youHuiMaColor;
        private YouHuiMaColorBean receivedYouHuiMaColor;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRuleCode() {
            return ruleCode;
        }

        public void setRuleCode(String ruleCode) {
            this.ruleCode = ruleCode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<Integer> getCategoryTypes() {
            return categoryTypes;
        }

        public void setCategoryTypes(List<Integer> categoryTypes) {
            this.categoryTypes = categoryTypes;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLimitPrice() {
            return limitPrice;
        }

        public void setLimitPrice(String limitPrice) {
            this.limitPrice = limitPrice;
        }

        public List<String> getLimit() {
            return limit;
        }

        public void setLimit(List<String> limit) {
            this.limit = limit;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabelBackColor() {
            return labelBackColor;
        }

        public void setLabelBackColor(String labelBackColor) {
            this.labelBackColor = labelBackColor;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        public String getCouponDetailUrl() {
            return couponDetailUrl;
        }

        public void setCouponDetailUrl(String couponDetailUrl) {
            this.couponDetailUrl = couponDetailUrl;
        }

        public String getLimitUrl() {
            return limitUrl;
        }

        public void setLimitUrl(String limitUrl) {
            this.limitUrl = limitUrl;
        }

        public boolean isUserReceive() {
            return userReceive;
        }

        public void setUserReceive(boolean userReceive) {
            this.userReceive = userReceive;
        }

        public YouHuiMaColorBean getYouHuiMaColor() {
            return youHuiMaColor;
        }

        public void setYouHuiMaColor(YouHuiMaColorBean youHuiMaColor) {
            this.youHuiMaColor = youHuiMaColor;
        }

        public YouHuiMaColorBean getReceivedYouHuiMaColor() {
            return receivedYouHuiMaColor;
        }

        public void setReceivedYouHuiMaColor(YouHuiMaColorBean receivedYouHuiMaColor) {
            this.receivedYouHuiMaColor = receivedYouHuiMaColor;
        }

        /**
         * Colours as Strings for the button's back and text, the card's upper and lower parts and
         * the label; ExchangeCouponListBean uses the same type for its cardColor.
         */
        public static class YouHuiMaColorBean implements Serializable {
            private String buttonBackColor;
            private String buttonTextColor;
            private String cardUpColor;
            private String cardDownColor;
            private String labelColor;

            public String getButtonBackColor() {
                return buttonBackColor;
            }

            public void setButtonBackColor(String buttonBackColor) {
                this.buttonBackColor = buttonBackColor;
            }

            public String getButtonTextColor() {
                return buttonTextColor;
            }

            public void setButtonTextColor(String buttonTextColor) {
                this.buttonTextColor = buttonTextColor;
            }

            public String getCardUpColor() {
                return cardUpColor;
            }

            public void setCardUpColor(String cardUpColor) {
                this.cardUpColor = cardUpColor;
            }

            public String getCardDownColor() {
                return cardDownColor;
            }

            public void setCardDownColor(String cardDownColor) {
                this.cardDownColor = cardDownColor;
            }

            public String getLabelColor() {
                return labelColor;
            }

            public void setLabelColor(String labelColor) {
                this.labelColor = labelColor;
            }
        }
    }
}
