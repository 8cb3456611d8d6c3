/*
 * Mirrors one page of the browsing history response: the tab list, the viewed products of this
 * page and the page count. All classes are read-only, so values come from outside, and any field
 * not filled stays null or 0.
 */
package com.ch999.imjiuji.model;

import java.util.List;

/**
 * One page of the products the user looked at, with the tabs there are.
 */
public class IMWatchRecordListNewBean {
    private List<TabsBean> tabs;
    private List<BrowsingHistoryV3ListBean> browsingHistoryV3List;
    /**
     * Total pages as an int; 0 when not filled.
     */
    private int pages;

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public List<BrowsingHistoryV3ListBean> getBrowsingHistoryV3List() {
        return browsingHistoryV3List;
    }

    public int getPages() {
        return pages;
    }

    public static class TabsBean {
        private String tabVal;
        private String tabText;

        public String getTabVal() {
            return tabVal;
        }

        public String getTabText() {
            return tabText;
        }
    }

    /**
     * One viewed product, keyed by uqId, with its text fields, image, link and an optional saving
     * tag.
     */
    public static class BrowsingHistoryV3ListBean {
        private int uqId;
        private String productType;
        private String productName;
        private String productColor;
        private String color;
        private String gleavelName2;
        private String image;
        /**
         * Price is kept as text, not as a number.
         */
        private String price;
        private String effectiveStatus;
        private String link;
        /**
         * Null unless filled, so reading it needs a null check.
         */
        private SaveMoneyTagBean saveMoneyTag;

        public int getUqId() {
            return uqId;
        }

        public String getProductType() {
            return productType;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductColor() {
            return productColor;
        }

        public String getColor() {
            return color;
        }

        public String getGleavelName2() {
            return gleavelName2;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getEffectiveStatus() {
            return effectiveStatus;
        }

        public String getLink() {
            return link;
        }

        public SaveMoneyTagBean getSaveMoneyTag() {
            return saveMoneyTag;
        }

        public static class SaveMoneyTagBean {
            /**
             * A boxed Integer, so it can be null as well as 0; unboxing a null into an int throws
             * a NullPointerException.
             */
            private Integer type;
            private String prefix;
            private String text;
            private String suffix;

            public Integer getType() {
                return type;
            }

            public String getPrefix() {
                return prefix;
            }

            public String getText() {
                return text;
            }

            public String getSuffix() {
                return suffix;
            }
        }
    }
}
