/*
 * Groups one month's bill entries, pairing a month label with a list of OrdersBean records.
 * OrdersBean is a plain bean whose fields and accessors match AllBillEntity one for one, plus an
 * extra amount field. None of its methods computes anything, so every value is exactly what a
 * setter stored. The single status constant has the same value, 2, as AllBillEntity's paying
 * status.
 */
package com.ch999.finance.data;

import java.util.ArrayList;
import java.util.List;

public class ConsumePaymentEntity {

    /**
     * 账单状态类型-待支付
     */
    public static final int PAYMENT_STATUS_PAYING = 2;

    /**
     * The month label is free text; no format is checked.
     */
    private String month;
    /**
     * Declared as ArrayList rather than List, so the setter requires that concrete type; the field
     * is null until it is set.
     */
    private ArrayList<OrdersBean> orders;

    /**
     * Returns null if setMonth was never called.
     */
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * entity.
     */
    public ArrayList<OrdersBean> getOrders() {
        return orders;
    }

    /**
     * Keeps the caller's list without copying it, so later changes the caller makes show up here.
     */
    public void setOrders(ArrayList<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * A static nested class, so entries can be created without an enclosing ConsumePaymentEntity
     * instance.
     */
    public static class OrdersBean {

        private String id;
        private String installmentUserId;
        /**
         * The only field AllBillEntity lacks; it is a String like the other amounts.
         */
        private String amount;
        private String periodsCode;
        /**
         * Compare with PAYMENT_STATUS_PAYING (2) to find entries awaiting payment; the value is 0
         * when never set.
         */
        private int statusCode;
        private String platOrderAmount;
        private String installmentAmountFinal;
        /**
         * Object-typed fields accept any value and must be type-checked before casting.
         */
        private Object repaymentDay;
        private String createTime;
        private String updateTime;
        private String ownPaymentPer;
        private String platGoodsName;
        /**
         * platOrderId is a String but platOrderNo below is an Object, so the two order references
         * need different handling.
         */
        private String platOrderId;
        private String overdueType;
        private String delFlag;
        private String serviceAmount;
        private String accrualAmount;
        private String principalAmount;
        private String ownAmount;
        private String statusCodeDes;
        private Object penaltyAmount;
        private Object total;
        private Object payAmount;
        private Object unpayAmount;
        private Object platOrderNo;
        private Object platOrderDate;
        private Object statusProcessStr;
        private Object hasOverdue;
        private Object serviceAmountPayed;
        private Object accrualAmountPayed;
        private Object penaltyAmountPayed;
        private Object totalPayed;
        private Object principalPayed;
        private Object totalPayedDes;
        /**
         * Days, amounts and period counts are text, so they need parsing before any numeric use.
         */
        private String overDueDays;
        private String overDueAmount;
        private String surplusPeriods;
        private String payedPeriods;
        private Object installmentUser;
        private Object installmentPayments;
        /**
         * Wildcard list: its elements can only be read as Object.
         */
        private List<?> goods;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInstallmentUserId() {
            return installmentUserId;
        }

        public void setInstallmentUserId(String installmentUserId) {
            this.installmentUserId = installmentUserId;
        }

        /**
         * Returns null until setAmount is called; it is not derived from any other amount field.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPeriodsCode() {
            return periodsCode;
        }

        public void setPeriodsCode(String periodsCode) {
            this.periodsCode = periodsCode;
        }

        /**
         * Holds whatever int was set; nothing limits it to known status values.
         */
        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public String getPlatOrderAmount() {
            return platOrderAmount;
        }

        public void setPlatOrderAmount(String platOrderAmount) {
            this.platOrderAmount = platOrderAmount;
        }

        public String getInstallmentAmountFinal() {
            return installmentAmountFinal;
        }

        public void setInstallmentAmountFinal(String installmentAmountFinal) {
            this.installmentAmountFinal = installmentAmountFinal;
        }

        public Object getRepaymentDay() {
            return repaymentDay;
        }

        public void setRepaymentDay(Object repaymentDay) {
            this.repaymentDay = repaymentDay;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getOwnPaymentPer() {
            return ownPaymentPer;
        }

        public void setOwnPaymentPer(String ownPaymentPer) {
            this.ownPaymentPer = ownPaymentPer;
        }

        public String getPlatGoodsName() {
            return platGoodsName;
        }

        public void setPlatGoodsName(String platGoodsName) {
            this.platGoodsName = platGoodsName;
        }

        public String getPlatOrderId() {
            return platOrderId;
        }

        public void setPlatOrderId(String platOrderId) {
            this.platOrderId = platOrderId;
        }

        public String getOverdueType() {
            return overdueType;
        }

        public void setOverdueType(String overdueType) {
            this.overdueType = overdueType;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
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

        public String getPrincipalAmount() {
            return principalAmount;
        }

        public void setPrincipalAmount(String principalAmount) {
            this.principalAmount = principalAmount;
        }

        public String getOwnAmount() {
            return ownAmount;
        }

        public void setOwnAmount(String ownAmount) {
            this.ownAmount = ownAmount;
        }

        /**
         * The description text is separate from statusCode and is not kept in step with it here.
         */
        public String getStatusCodeDes() {
            return statusCodeDes;
        }

        public void setStatusCodeDes(String statusCodeDes) {
            this.statusCodeDes = statusCodeDes;
        }

        /**
         * Returned as Object, so summing it with String amounts such as serviceAmount needs a
         * separate conversion.
         */
        public Object getPenaltyAmount() {
            return penaltyAmount;
        }

        public void setPenaltyAmount(Object penaltyAmount) {
            this.penaltyAmount = penaltyAmount;
        }

        public Object getTotal() {
            return total;
        }

        public void setTotal(Object total) {
            this.total = total;
        }

        public Object getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(Object payAmount) {
            this.payAmount = payAmount;
        }

        public Object getUnpayAmount() {
            return unpayAmount;
        }

        public void setUnpayAmount(Object unpayAmount) {
            this.unpayAmount = unpayAmount;
        }

        public Object getPlatOrderNo() {
            return platOrderNo;
        }

        public void setPlatOrderNo(Object platOrderNo) {
            this.platOrderNo = platOrderNo;
        }

        public Object getPlatOrderDate() {
            return platOrderDate;
        }

        public void setPlatOrderDate(Object platOrderDate) {
            this.platOrderDate = platOrderDate;
        }

        public Object getStatusProcessStr() {
            return statusProcessStr;
        }

        public void setStatusProcessStr(Object statusProcessStr) {
            this.statusProcessStr = statusProcessStr;
        }

        public Object getHasOverdue() {
            return hasOverdue;
        }

        public void setHasOverdue(Object hasOverdue) {
            this.hasOverdue = hasOverdue;
        }

        public Object getServiceAmountPayed() {
            return serviceAmountPayed;
        }

        public void setServiceAmountPayed(Object serviceAmountPayed) {
            this.serviceAmountPayed = serviceAmountPayed;
        }

        public Object getAccrualAmountPayed() {
            return accrualAmountPayed;
        }

        public void setAccrualAmountPayed(Object accrualAmountPayed) {
            this.accrualAmountPayed = accrualAmountPayed;
        }

        public Object getPenaltyAmountPayed() {
            return penaltyAmountPayed;
        }

        public void setPenaltyAmountPayed(Object penaltyAmountPayed) {
            this.penaltyAmountPayed = penaltyAmountPayed;
        }

        /**
         * totalPayed and totalPayedDes are independent; setting one leaves the other unchanged.
         */
        public Object getTotalPayed() {
            return totalPayed;
        }

        public void setTotalPayed(Object totalPayed) {
            this.totalPayed = totalPayed;
        }

        public Object getPrincipalPayed() {
            return principalPayed;
        }

        public void setPrincipalPayed(Object principalPayed) {
            this.principalPayed = principalPayed;
        }

        public Object getTotalPayedDes() {
            return totalPayedDes;
        }

        public void setTotalPayedDes(Object totalPayedDes) {
            this.totalPayedDes = totalPayedDes;
        }

        public String getOverDueDays() {
            return overDueDays;
        }

        public void setOverDueDays(String overDueDays) {
            this.overDueDays = overDueDays;
        }

        public String getOverDueAmount() {
            return overDueAmount;
        }

        public void setOverDueAmount(String overDueAmount) {
            this.overDueAmount = overDueAmount;
        }

        /**
         * Counts come back as text; parse them before comparing remaining and paid periods.
         */
        public String getSurplusPeriods() {
            return surplusPeriods;
        }

        public void setSurplusPeriods(String surplusPeriods) {
            this.surplusPeriods = surplusPeriods;
        }

        public String getPayedPeriods() {
            return payedPeriods;
        }

        public void setPayedPeriods(String payedPeriods) {
            this.payedPeriods = payedPeriods;
        }

        /**
         * These are untyped values, and this class defines no structure for them.
         */
        public Object getInstallmentUser() {
            return installmentUser;
        }

        public void setInstallmentUser(Object installmentUser) {
            this.installmentUser = installmentUser;
        }

        public Object getInstallmentPayments() {
            return installmentPayments;
        }

        public void setInstallmentPayments(Object installmentPayments) {
            this.installmentPayments = installmentPayments;
        }

        /**
         * Returns the list reference held by the bean, not a copy.
         */
        public List<?> getGoods() {
            return goods;
        }

        /**
         * Stores the argument as given; a null list makes getGoods return null.
         */
        public void setGoods(List<?> goods) {
            this.goods = goods;
        }
    }

}
