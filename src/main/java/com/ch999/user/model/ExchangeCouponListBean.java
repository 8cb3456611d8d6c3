/*
 * The exchange-coupon list: the user's exchange codes and the links at the bottom of the page,
 * whose type is borrowed from RecommendCouponBean. Each code entry reuses MyCouponListBean's
 * colour bean for its card colours, so the two lists share one colour shape.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's exchange coupons.
 */
public class ExchangeCouponListBean implements Serializable {

    private List<ExchangeCodeListBean> exchangeCodeList;
    /**
     * Reuses RecommendCouponBean.BottomLinksBean, so a change to that type changes this list's
     * shape too.
     */
    private List<RecommendCouponBean.BottomLinksBean> bottomLink;

    public List<ExchangeCodeListBean> getExchangeCodeList() {
        return exchangeCodeList;
    }

    public void setExchangeCodeList(List<ExchangeCodeListBean> exchangeCodeList) {
        this.exchangeCodeList = exchangeCodeList;
    }

    public List<RecommendCouponBean.BottomLinksBean> getBottomLink() {
        return bottomLink;
    }

    public void setBottomLink(List<RecommendCouponBean.BottomLinksBean> bottomLink) {
        this.bottomLink = bottomLink;
    }

    /**
     * One exchange code with its name, label, label colour, validity text and link, each a plain
     * String.
     */
    public static class ExchangeCodeListBean implements Serializable {
        private String exchangeCode;
        private String jpName;
        private String label;
        /**
         * labelBackColor is a String as received; nothing here parses it as a colour.
         */
        private String labelBackColor;
        private String validTime;
        private String link;
        /**
         * The same YouHuiMaColorBean as the coupon list, nested two levels inside
         * MyCouponListBean.
         */
        private MyCouponListBean.ListBean.YouHuiMaColorBean cardColor;

        public String getExchangeCode() {
            return exchangeCode;
        }

        public void setExchangeCode(String exchangeCode) {
            this.exchangeCode = exchangeCode;
        }

        public String getJpName() {
            return jpName;
        }

        public void setJpName(String jpName) {
            this.jpName = jpName;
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

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public MyCouponListBean.ListBean.YouHuiMaColorBean getCardColor() {
            return cardColor;
        }

        public void setCardColor(MyCouponListBean.ListBean.YouHuiMaColorBean cardColor) {
            this.cardColor = cardColor;
        }
    }
}
