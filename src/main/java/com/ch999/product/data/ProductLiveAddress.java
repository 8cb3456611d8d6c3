/*
 * Describes a product's live stream: whether it is live, its addresses, text, an icon, and product
 * cards shown with it. Fields are read-only.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * The live stream of a product and the products shown in it.
 */
public class ProductLiveAddress {

    /**
     * Only a flag; nothing here clears address when live is false, so callers check both.
     */
    private boolean live;

    public boolean isLive() {
        return live;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    private String productAddress;

    public String getProductAddress() {
        return productAddress;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    private String writeIcon;

    public String getWriteIcon() {
        return writeIcon;
    }

    private List<ProductBean> products;

    public List<ProductBean> getProducts() {
        return products;
    }

    public static class ProductBean {
        private String img;

        public String getImg() {
            return img;
        }

        /**
         * Price and unit are separate strings, combined by whoever displays them.
         */
        private String lastPrice;

        public String getLastPrice() {
            return lastPrice;
        }

        private String unit;

        public String getUnit() {
            return unit;
        }
    }
}
