/*
 * Read-only honour record: an on-time rate with its description, then repayments grouped under a
 * time label. Each group holds items with a pay type, amount, time and pay way, and all values
 * stay strings for display.
 */
package com.ch999.finance.data;

import java.util.List;

/**
 * The honour record: on-time rate and the repayments grouped by time.
 */
public class RepaymentsEntity {
    /**
     * Text as it was sent, not a number; no arithmetic is done on it here.
     */
    private String rate;
    private String rateDesc;
    private String repaymentsDesc;
    private List<RepaymentsBean> repayments;

    public String getRate() {
        return rate;
    }

    public String getRateDesc() {
        return rateDesc;
    }

    public String getRepaymentsDesc() {
        return repaymentsDesc;
    }

    public List<RepaymentsBean> getRepayments() {
        return repayments;
    }

    public static class RepaymentsBean {
        private String time;
        private List<ItemBean> item;

        public String getTime() {
            return time;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        /**
         * One repayment inside a group; its own time is separate from the group's time label.
         */
        public static class ItemBean {
            private String payType;
            private String amount;
            private String time;
            private String payWay;

            public String getPayType() {
                return payType;
            }

            public String getAmount() {
                return amount;
            }

            public String getTime() {
                return time;
            }

            public String getPayWay() {
                return payWay;
            }
        }
    }
}
