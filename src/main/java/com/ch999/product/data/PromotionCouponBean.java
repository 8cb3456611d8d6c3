/*
 * Holds one promotion: its id, description, tag, and the list of coupons that belong to it. Each
 * coupon keeps its code, its price and limit price as strings, flags for enable, received and
 * used, a list of limit strings, a link string, a validity text, and a nested TypeEntity with an
 * icon, name and int id. All members are plain accessors with no checks.
 */
package com.ch999.product.data;

import java.util.List;

public class PromotionCouponBean {

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<CouponListEntity> couponList;
    private String description;
    private String tag;
    private String promotionId;

    public void setCouponList(List<CouponListEntity> couponList) {
        this.couponList = couponList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<CouponListEntity> getCouponList() {
        return couponList;
    }

    public String getDescription() {
        return description;
    }

    public String getTag() {
        return tag;
    }


    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * An inner class that is not static, so each instance is tied to an enclosing
     * PromotionCouponBean.
     */
    public class CouponListEntity {

        /**
         * An int that reads as 0 when never set.
         */
        private int categoryType;
        private String code;
        /**
         * Both amounts are strings, so comparing price against limitPrice needs parsing first.
         */
        private String limitPrice;
        private String price;
        private boolean enable;
        /**
         * Because the field name already begins with "is", its accessors are setIsUserReceive and
         * isIsUserReceive.
         */
        private boolean isUserReceive;
        /**
         * A list of free-text limit strings, null until set.
         */
        private List<String> limit;
        private boolean used;
        private TypeEntity type;
        private String limitUrl;
        /**
         * Validity is kept as display text, not as a date type.
         */
        private String validTime;

        public String getValidTime() {
            return validTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setLimitPrice(String limitPrice) {
            this.limitPrice = limitPrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setIsUserReceive(boolean isUserReceive) {
            this.isUserReceive = isUserReceive;
        }

        public void setLimit(List<String> limit) {
            this.limit = limit;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }

        public void setType(TypeEntity type) {
            this.type = type;
        }

        public void setLimitUrl(String limitUrl) {
            this.limitUrl = limitUrl;
        }

        public int getCategoryType() {
            return categoryType;
        }

        public String getCode() {
            return code;
        }

        public String getLimitPrice() {
            return limitPrice;
        }

        public String getPrice() {
            return price;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isIsUserReceive() {
            return isUserReceive;
        }

        public List<String> getLimit() {
            return limit;
        }

        public boolean isUsed() {
            return used;
        }

        public TypeEntity getType() {
            return type;
        }

        public String getLimitUrl() {
            return limitUrl;
        }

        /**
         * Nested inside CouponListEntity and not static, so creating one needs a coupon instance,
         * which in turn needs a PromotionCouponBean.
         */
        public class TypeEntity {

            private String icon;
            private String name;
            /**
             * An int that reads as 0 when never set.
             */
            private int id;

            public void setName(String name) {
                this.name = name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }
        }
    }
}
