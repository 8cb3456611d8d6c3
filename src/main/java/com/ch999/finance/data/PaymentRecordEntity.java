/*
 * Read-only repayment records for one year: a list of months, each with its total, a status code
 * and the status's display text.
 */
package com.ch999.finance.data;

import java.util.ArrayList;

/**
 * One year of repayment records, month by month.
 */
public class PaymentRecordEntity {
    private int year;
    /**
     * Declared as ArrayList, so the getter hands callers the concrete list type with no copy or
     * cast.
     */
    private ArrayList<MonthDatasBean> monthDatas;

    public int getYear() {
        return year;
    }

    public ArrayList<MonthDatasBean> getMonthDatas() {
        return monthDatas;
    }

    /**
     * One month: the amount repaid and its state ("2" is overdue, shown in red).
     */
    public static class MonthDatasBean {
        private String month;
        private String total;
        private String status;
        private String statusStr;

        public String getMonth() {
            return month;
        }

        public String getTotal() {
            return total;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusStr() {
            return statusStr;
        }
    }
}
