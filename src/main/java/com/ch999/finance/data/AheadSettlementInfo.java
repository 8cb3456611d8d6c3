/*
 * Read-only holder for the early-settlement answer: the class has no setters, and the total stays
 * a string for the screen to format. Each pay way carries a name, a title and a check flag.
 */
package com.ch999.finance.data;

import java.util.List;

/**
 * Early settlement of an instalment order: the amount, its description and the pay ways offered.
 */
public class AheadSettlementInfo {
    private String des;
    private String total;
    private List<PayWaysBean> payWays;

    public String getDes() {
        return des;
    }

    public String getTotal() {
        return total;
    }

    public List<PayWaysBean> getPayWays() {
        return payWays;
    }

    public static class PayWaysBean {
        private String name;
        private String title;
        private boolean check;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
