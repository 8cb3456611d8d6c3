/*
 * Mirrors one page of an order list response: the tab and type choices, the orders of this page
 * and the page count. Every class here has getters only, so values come from outside. Any field
 * that is not filled stays null or 0, nested shop, status and product beans included.
 */
package com.ch999.imjiuji.model;

import java.util.List;

/**
 * One page of the user's orders of one business type, with the tabs (types) there are.
 */
public class IMOrderListNewBean {
    /**
     * Tabs and types are separate lists of value and text pairs; nothing here ties a tab to a
     * type.
     */
    private List<TabsBean> tabs;
    private List<TypesBean> types;
    private List<OrderDataBean> orderData;
    /**
     * Page count as a plain int; 0 when not filled in.
     */
    private int totalPage;

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public List<TypesBean> getTypes() {
        return types;
    }

    public List<OrderDataBean> getOrderData() {
        return orderData;
    }

    public int getTotalPage() {
        return totalPage;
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

    public static class TypesBean {
        private String value;
        private String label;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * One order row, keyed by a long id, with its shop, status, products and a link url.
     */
    public static class OrderDataBean {
        private long id;
        private ShopBean shop;
        private StatusBean status;
        private String subDate;
        /**
         * The amount is kept as text, not as a number.
         */
        private String pay;
        /**
         * A separate count, which nothing here requires to equal the size of products.
         */
        private int productCount;
        private List<ProductsBean> products;
        private String url;

        public long getId() {
            return id;
        }

        public ShopBean getShop() {
            return shop;
        }

        public StatusBean getStatus() {
            return status;
        }

        public String getSubDate() {
            return subDate;
        }

        public String getPay() {
            return pay;
        }

        public int getProductCount() {
            return productCount;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public String getUrl() {
            return url;
        }

        public static class ShopBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class StatusBean {
            private String text;
            /**
             * Colour of the status text, kept as a string.
             */
            private String fontColor;

            public String getText() {
                return text;
            }

            public String getFontColor() {
                return fontColor;
            }
        }

        public static class ProductsBean {
            private String img;
            private String productName;

            public String getImg() {
                return img;
            }

            public String getProductName() {
                return productName;
            }
        }
    }
}
