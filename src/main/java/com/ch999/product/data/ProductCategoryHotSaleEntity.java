/*
 * Describes one hot-sale group of a category and the product cards in it. A group is either a
 * placeholder made with the two-argument constructor, carrying only its category id, or a filled
 * group whose title, auto-change flag and product list come through the private fields. The
 * no-argument constructor leaves every field at its default: 0, null and false. Unlike the
 * category tree, these classes are not Serializable.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * A hot-sale group of a category, with its products.
 */
public class ProductCategoryHotSaleEntity {

    private int categoryDiyId;

    public int getCategoryDiyId() {
        return categoryDiyId;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    private boolean placeholder;

    public boolean isPlaceholder() {
        return placeholder;
    }

    private boolean hotProductAutoChange;

    public boolean getHotProductAutoChange() {
        return hotProductAutoChange;
    }

    private List<HotProductConfigListBean> hotConfigList;

    public List<HotProductConfigListBean> getHotConfigList() {
        return hotConfigList;
    }

    public ProductCategoryHotSaleEntity() {
    }

    /** A group for the given category; placeholder marks one whose products are not loaded yet. */
    public ProductCategoryHotSaleEntity(int categoryDiyId, boolean placeholder) {
        // Title and hotConfigList stay null for a group made this way, so readers must null-check
        // them before use.
        this.categoryDiyId = categoryDiyId;
        this.placeholder = placeholder;
    }

    public static class HotProductConfigListBean {
        private String productName;

        public String getProductName() {
            return productName;
        }

        private String image;

        public String getImage() {
            return image;
        }

        private String link;

        public String getLink() {
            return link;
        }

        private String currentPrice;

        public String getCurrentPrice() {
            return currentPrice;
        }

        private String originalPrice;

        public String getOriginalPrice() {
            return originalPrice;
        }

        /**
         * SpecialSale's product entries reuse this SaveMoneyTag type, so changing its fields
         * changes both.
         */
        private SaveMoneyTag saveMoneyTag;

        public SaveMoneyTag getSaveMoneyTag() {
            return saveMoneyTag;
        }

        public static class SaveMoneyTag {
            private String prefix;

            public String getPrefix() {
                return prefix;
            }

            private String text;

            public String getText() {
                return text;
            }
        }
    }
}
