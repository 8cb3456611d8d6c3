/*
 * Holds one bill's data as a plain bean, with private fields, a getter and setter for each, and no
 * other logic. Amounts and period counts are kept as Strings and several values are typed as
 * Object, so callers must parse or cast them before use. The two constants give the statusCode
 * values for a bill that is still being paid and one that is already paid.
 */
package com.ch999.finance.data;

import java.util.List;

public class AllBillEntity {
    /**
     * Same value, 2, as ConsumePaymentEntity.PAYMENT_STATUS_PAYING, so status codes from both
     * entities can be tested against one constant.
     */
    public static final int PAYMENT_STATUS_PAYING = 2;
    /**
     * Nothing in this class compares statusCode with these constants; callers make that
     * comparison.
     */
    public static final int PAYMENT_STATUS_PAIED = 3;
    private String id;
    private String installmentUserId;
    private String periodsCode;
    /**
     * As an int it defaults to 0 when never set, which matches neither constant.
     */
    private int statusCode; //账单状态
    /**
     * Amounts are Strings, so any arithmetic needs parsing first, and that parsing fails on null
     * or non-numeric text.
     */
    private String platOrderAmount;
    private String installmentAmountFinal;
    /**
     * Typed as Object, so any value can be stored here; readers must check its runtime type before
     * casting.
     */
    private Object repaymentDay; //还款日
    private String createTime; //提交订单日期
    private String updateTime;
    private String ownPaymentPer; //自付比例
    private String platGoodsName;
    /**
     * platOrderId is a String while platOrderNo is an Object, and both carry the order-number
     * comment, so check which of the two a caller actually fills.
     */
    private String platOrderId; //订单编号
    private String overdueType;
    private String delFlag;
    private String serviceAmount; //手续费
    private String accrualAmount;
    private String principalAmount; //分期本金
    private String ownAmount; //自付额
    private String statusCodeDes;
    private Object penaltyAmount; //违约金
    private Object total;
    private Object payAmount;
    private Object unpayAmount;
    private Object platOrderNo; //订单编号
    private Object platOrderDate;
    private Object statusProcessStr;
    private Object hasOverdue;
    private Object serviceAmountPayed;
    private Object accrualAmountPayed;
    private Object penaltyAmountPayed;
    private Object totalPayed;
    private Object principalPayed;
    private Object totalPayedDes;
    private String overDueDays;
    private String overDueAmount;
    /**
     * Remaining and paid period counts are text and must be parsed before they can be compared or
     * added.
     */
    private String surplusPeriods; //待还期
    private String payedPeriods;
    private Object installmentUser;
    private Object installmentPayments;
    /**
     * A wildcard list: its elements can only be read as Object, and only null can be added through
     * this type.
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

    public String getPeriodsCode() {
        return periodsCode;
    }

    public void setPeriodsCode(String periodsCode) {
        this.periodsCode = periodsCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Accepts any int; nothing limits it to the two constant values.
     */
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

    /**
     * Returns the stored Object unchanged; no conversion to a date happens here.
     */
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
     * statusCodeDes is independent text and is not derived from statusCode anywhere in this class.
     */
    public String getStatusCodeDes() {
        return statusCodeDes;
    }

    public void setStatusCodeDes(String statusCodeDes) {
        this.statusCodeDes = statusCodeDes;
    }

    /**
     * Returned as Object, unlike serviceAmount, which is a String, so the two need different
     * handling before they can be summed.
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
     * totalPayed and totalPayedDes are separate fields; setting one does not update the other.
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

    /**
     * overDueDays is a String, so a numeric comparison needs parsing first.
     */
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
     * installmentUser and installmentPayments are untyped, and this class defines no structure for
     * them.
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
     * Returns the same list reference that was set, so changes made through it are visible to this
     * bean.
     */
    public List<?> getGoods() {
        return goods;
    }

    /**
     * Stores the given list without copying it; passing null makes getGoods return null.
     */
    public void setGoods(List<?> goods) {
        this.goods = goods;
    }

}
