/*
 * Read-only capital records grouped by period. CapitalManageActivity turns each period into a
 * header row followed by one row per item, and the item itself travels to the detail screen.
 */
package com.ch999.finance.data;

import java.io.Serializable;
import java.util.List;

/**
 * One period of the authorised capital records, with its entries.
 */
public class CapitalData {
    private String time;
    /**
     * May be null; the list screen then shows the period header with no rows under it.
     */
    private List<ItemsBean> items;

    public String getTime() {
        return time;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /** One entry; its detail screen gets it as the "data" extra. */
    public static class ItemsBean implements Serializable {
        /**
         * Sent with the detail request. The other fields fill the detail screen until the answer
         * replaces them.
         */
        private String id;
        private String remark;
        private String time;
        private String amount;
        private String opt;

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getTime() {
            return time;
        }

        public String getAmount() {
            return amount;
        }

        public String getOpt() {
            return opt;
        }
    }
}
