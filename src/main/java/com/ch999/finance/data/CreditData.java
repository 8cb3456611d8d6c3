/*
 * Read-only answer of the credit screen: a quota and a next date as display strings, plus a list
 * of certification steps. Each step names its icon, label, state text, target url and data, and
 * carries a spaceFlag that is passed through unchanged.
 */
package com.ch999.finance.data;

import java.util.List;

/**
 * The user's credit limit, the next assessment date and the certification steps.
 */
public class CreditData {
    /**
     * Kept as the text that was sent; nothing here parses it, so it is shown in whatever format
     * the server uses.
     */
    private String totalQuota;
    private String nextDate;
    private List<CertificationItemsBean> certificationItems;

    public String getTotalQuota() {
        return totalQuota;
    }

    public String getNextDate() {
        return nextDate;
    }

    public List<CertificationItemsBean> getCertificationItems() {
        return certificationItems;
    }

    /**
     * One certification step: text is its state ("未完成" when still to do), url where it is done,
     * date the data its info screen shows.
     */
    public static class CertificationItemsBean {
        private String icon;
        private String name;
        private String text;
        private String url;
        private String date;
        private boolean spaceFlag;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getDate() {
            return date;
        }

        public boolean isSpaceFlag() {
            return spaceFlag;
        }
    }
}
