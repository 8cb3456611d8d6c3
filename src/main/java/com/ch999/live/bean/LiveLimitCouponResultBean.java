/*
 * Holds the reply to a limited-time coupon claim: a status int, a tips text and one entry per rule
 * code that says whether it was received.
 */
package com.ch999.live.bean;

import java.util.List;

/**
 * 直播间限时优惠券请求返回Bean
 */
public class LiveLimitCouponResultBean {

    /**
     * clientStatus : 0
     * receiveInfo : [{"receive":false,"ruleCode":"ZB_DKHD5YH"},{"receive":false,"ruleCode":"ZB_DKHD10YH"}]
     * resultTips : 请登录后再领取哦
     */

    private int clientStatus;
    private String resultTips;
    /**
     * Each entry pairs a rule code with a received flag; the list is null until set, and it is
     * stored by reference with no copy.
     */
    private List<CouponListBean> receiveInfo;

    public String getResultTips() {
        return resultTips;
    }

    public void setResultTips(String resultTips) {
        this.resultTips = resultTips;
    }

    public int getClientStatus() {
        return clientStatus;
    }

    public void setClientStatus(int clientStatus) {
        this.clientStatus = clientStatus;
    }

    public List<CouponListBean> getReceiveInfo() {
        return receiveInfo;
    }

    public void setReceiveInfo(List<CouponListBean> receiveInfo) {
        this.receiveInfo = receiveInfo;
    }

    /**
     * A static nested class, so it can be built without an outer instance. A new entry has receive
     * false and ruleCode null.
     */
    public static class CouponListBean {
        /**
         * receive : false
         * ruleCode : ZB_DKHD5YH
         */

        private boolean receive;
        private String ruleCode;

        public String getRuleCode() {
            return ruleCode;
        }

        public void setRuleCode(String ruleCode) {
            this.ruleCode = ruleCode;
        }

        public boolean isReceive() {
            return receive;
        }

        public void setReceive(boolean receive) {
            this.receive = receive;
        }
    }
}
