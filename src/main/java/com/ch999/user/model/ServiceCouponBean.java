/*
 * Holds a list of ServiceCodeListBean coupons and a list of link entries that reuses
 * RecommendCouponBean.BottomLinksBean. Every value passes through plain setters and getters with
 * no checks, so lists are null until set and come back as the same reference that was stored.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's service coupons.
 */
public class ServiceCouponBean implements Serializable {

    private List<ServiceCodeListBean> serviceCodeList;
    /**
     * Named bottomLink, while RecommendCouponBean names its list of the same element type
     * bottomLinks; code that reads either one by field name has to use the matching spelling.
     */
    private List<RecommendCouponBean.BottomLinksBean> bottomLink;

    public List<ServiceCodeListBean> getServiceCodeList() {
        return serviceCodeList;
    }

    public void setServiceCodeList(List<ServiceCodeListBean> serviceCodeList) {
        this.serviceCodeList = serviceCodeList;
    }

    public List<RecommendCouponBean.BottomLinksBean> getBottomLink() {
        return bottomLink;
    }

    public void setBottomLink(List<RecommendCouponBean.BottomLinksBean> bottomLink) {
        this.bottomLink = bottomLink;
    }

    /**
     * One service coupon. code, name, des, label, labelBackColor and validTime are all kept as raw
     * strings, so labelBackColor is not parsed as a color and validTime is not parsed as a time
     * here.
     */
    public static class ServiceCodeListBean implements Serializable {
        private String code;
        private String name;
        private String des;
        private String label;
        private String labelBackColor;
        private String validTime;
        /**
         * Typed as MyCouponListBean.ListBean.YouHuiMaColorBean, so a change to that type changes
         * what this field can hold.
         */
        private MyCouponListBean.ListBean.YouHuiMaColorBean cardColor;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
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

        public String getValidTime() {
            return validTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        public MyCouponListBean.ListBean.YouHuiMaColorBean getCardColor() {
            return cardColor;
        }

        public void setCardColor(MyCouponListBean.ListBean.YouHuiMaColorBean cardColor) {
            this.cardColor = cardColor;
        }
    }
}
