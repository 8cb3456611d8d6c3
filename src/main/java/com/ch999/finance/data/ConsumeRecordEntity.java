/*
 * Holds a year of consume records as a three-level tree: a year number, a list of month summaries,
 * and under each month a list of item records. Every level is a plain bean: setters store the
 * value they are given and getters return it, list references included, so changing a returned
 * list changes this entity. Nothing is checked or computed here. Amounts, counts and dates stay as
 * strings, and several item fields are typed Object.
 */
package com.ch999.finance.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike CurrentBillEntity and PririlixStageEntity, this class extends nothing and has only the
 * implicit no-argument constructor, so it can be created empty and filled through setters.
 */
public class ConsumeRecordEntity {

    /**
     * A primitive int, so it reads 0 until setYear is called, and a year of 0 cannot be told apart
     * from one that was never set.
     */
    private int year;
    /**
     * Declared as ArrayList rather than List, so setMonthDatas accepts only an ArrayList. It is
     * null until set, so callers must check for null before iterating.
     */
    private ArrayList<MonthDatasBean> monthDatas;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing months through it alters
     * this entity.
     */
    public ArrayList<MonthDatasBean> getMonthDatas() {
        return monthDatas;
    }

    public void setMonthDatas(ArrayList<MonthDatasBean> monthDatas) {
        this.monthDatas = monthDatas;
    }

    /**
     * A static nested class, so a month can be built on its own without a ConsumeRecordEntity
     * instance and attached later through setMonthDatas.
     */
    public static class MonthDatasBean {

        private String month;
        /**
         * total, totalConsume and consumeCount are strings that are never parsed here. Code that
         * adds or compares them must parse them itself and handle null or non-numeric text.
         */
        private String total;
        private String totalConsume;
        private String consumeCount;
        /**
         * status and statusStr are stored separately, and nothing here keeps the text in line with
         * the status value.
         */
        private String status;
        private String statusStr;
        /**
         * Typed as the List interface, unlike monthDatas, so any List implementation fits. It is
         * null, not empty, until setItems is called.
         */
        private List<ItemsBean> items;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotalConsume() {
            return totalConsume;
        }

        public void setTotalConsume(String totalConsume) {
            this.totalConsume = totalConsume;
        }

        public String getConsumeCount() {
            return consumeCount;
        }

        public void setConsumeCount(String consumeCount) {
            this.consumeCount = consumeCount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One item record within a month. Several fields that CurrentBillEntity.PaymentsBean types
         * as int or String are typed here as String or Object, so values cannot be moved between
         * the two beans without conversion.
         */
        public static class ItemsBean {

            private String id;
            private String typeCode;
            /**
             * amount, serviceAmount and accrualAmount are separate strings, and no sum or relation
             * between them is kept by this class.
             */
            private String amount;
            private String serviceAmount;
            private String accrualAmount;
            private String repaymentDate;
            /**
             * Typed Object, so it holds whatever value the setter receives. Readers must check the
             * runtime type before casting, or a ClassCastException follows.
             */
            private Object repaymentDateAct;
            private String createTime;
            /**
             * A String here, while PaymentsBean.period is an int, so comparing the two needs a
             * parse.
             */
            private String period;
            private String installmentOrderId;
            /**
             * A String here, while PaymentsBean.delFlag is an int.
             */
            private String delFlag;
            private String bankNo;
            private String principalAmount;
            /**
             * goodsName through overDueAmount are all typed Object and follow the same rule as
             * repaymentDateAct: check the type before casting, and expect null until set.
             */
            private Object goodsName;
            private Object platOrderId;
            private Object isPayedDateStr;
            private Object installmentUserId;
            private Object repaymentDateY;
            private Object repaymentDateM;
            /**
             * restDays and overDueDays are Object here but int in PaymentsBean, so numeric use
             * needs a type check and conversion first.
             */
            private Object restDays;
            private Object overDueDays;
            private Object overDueAmount;
            /**
             * A primitive boolean that reads false until set, so an item whose payment state was
             * never given looks the same as an unpaid one.
             */
            private boolean payed;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getServiceAmount() {
                return serviceAmount;
            }

            public void setServiceAmount(String serviceAmount) {
                this.serviceAmount = serviceAmount;
            }

            public String getAccrualAmount() {
                return accrualAmount;
            }

            public void setAccrualAmount(String accrualAmount) {
                this.accrualAmount = accrualAmount;
            }

            public String getRepaymentDate() {
                return repaymentDate;
            }

            public void setRepaymentDate(String repaymentDate) {
                this.repaymentDate = repaymentDate;
            }

            public Object getRepaymentDateAct() {
                return repaymentDateAct;
            }

            public void setRepaymentDateAct(Object repaymentDateAct) {
                this.repaymentDateAct = repaymentDateAct;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getInstallmentOrderId() {
                return installmentOrderId;
            }

            public void setInstallmentOrderId(String installmentOrderId) {
                this.installmentOrderId = installmentOrderId;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public String getBankNo() {
                return bankNo;
            }

            public void setBankNo(String bankNo) {
                this.bankNo = bankNo;
            }

            public String getPrincipalAmount() {
                return principalAmount;
            }

            public void setPrincipalAmount(String principalAmount) {
                this.principalAmount = principalAmount;
            }

            public Object getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(Object goodsName) {
                this.goodsName = goodsName;
            }

            public Object getPlatOrderId() {
                return platOrderId;
            }

            public void setPlatOrderId(Object platOrderId) {
                this.platOrderId = platOrderId;
            }

            public Object getIsPayedDateStr() {
                return isPayedDateStr;
            }

            public void setIsPayedDateStr(Object isPayedDateStr) {
                this.isPayedDateStr = isPayedDateStr;
            }

            public Object getInstallmentUserId() {
                return installmentUserId;
            }

            public void setInstallmentUserId(Object installmentUserId) {
                this.installmentUserId = installmentUserId;
            }

            public Object getRepaymentDateY() {
                return repaymentDateY;
            }

            public void setRepaymentDateY(Object repaymentDateY) {
                this.repaymentDateY = repaymentDateY;
            }

            public Object getRepaymentDateM() {
                return repaymentDateM;
            }

            public void setRepaymentDateM(Object repaymentDateM) {
                this.repaymentDateM = repaymentDateM;
            }

            public Object getRestDays() {
                return restDays;
            }

            public void setRestDays(Object restDays) {
                this.restDays = restDays;
            }

            public Object getOverDueDays() {
                return overDueDays;
            }

            public void setOverDueDays(Object overDueDays) {
                this.overDueDays = overDueDays;
            }

            public Object getOverDueAmount() {
                return overDueAmount;
            }

            public void setOverDueAmount(Object overDueAmount) {
                this.overDueAmount = overDueAmount;
            }

            /**
             * Bean-style boolean getter named isPayed, paired with setPayed, both working on the
             * payed field.
             */
            public boolean isPayed() {
                return payed;
            }

            public void setPayed(boolean payed) {
                this.payed = payed;
            }
        }
    }
}
