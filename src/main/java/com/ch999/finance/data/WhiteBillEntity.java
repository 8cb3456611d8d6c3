package com.ch999.finance.data;

import java.util.List;

/**
 * Plain holder for one installment bill as returned by the server. Amounts, dates and ids are kept
 * as strings, so any arithmetic or date comparison must parse them first and handle null or
 * malformed text.
 */
public class WhiteBillEntity {
    private String id;
    private String createTime;
    private String updateTime;
    private String delFlag;
    private String installmentOrderNo;
    private String installmentUserId;
    private String periodsCode;
    /**
     * Primitive int, so a missing status in the response reads as 0 rather than null;
     * statusCodeDes carries the matching text.
     */
    private int statusCode;
    private String statusCodeDes;
    private String platOrderAmount;
    private String principalAmount;
    private String amount;
    private String ownPaymentPer;
    private String installmentAmountFirst;
    private String installmentAmountFinal;
    private String serviceAmount;
    private String accrualAmount;
    private String repaymentDate;
    private String platOrderId;
    private String platOrderDate;
    private String overdueType;
    private String platGoodsName;
    /**
     * Primitive boolean, so an absent flag defaults to false.
     */
    private boolean hasOverdue;
    private String statusProcessStr;
    /**
     * Loosely typed as Object, so callers must check the runtime type before casting; the value
     * depends on how the response is deserialized.
     */
    private Object installmentUser;
    /**
     * Element type is unknown here; treat entries as untyped and check before casting. May be null
     * if the response omits the list.
     */
    private List<?> installmentPayments;
    /**
     * total, payAmount, unpayAmount and platOrderNo are Object rather than String, unlike the
     * other amount fields, so they cannot be parsed the same way without a type check.
     */
    private Object total;
    private Object payAmount;
    private Object unpayAmount;
    private Object platOrderNo;

    public String getStatusCodeDes() {
        return statusCodeDes;
    }

    public void setStatusCodeDes(String statusCodeDes) {
        this.statusCodeDes = statusCodeDes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }



    public String getInstallmentOrderNo() {
        return installmentOrderNo;
    }

    public void setInstallmentOrderNo(String installmentOrderNo) {
        this.installmentOrderNo = installmentOrderNo;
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

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getPlatOrderAmount() {
        return platOrderAmount;
    }

    public void setPlatOrderAmount(String platOrderAmount) {
        this.platOrderAmount = platOrderAmount;
    }

    public String getPrincipalAmount() {
        return principalAmount;
    }

    public void setPrincipalAmount(String principalAmount) {
        this.principalAmount = principalAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getInstallmentAmountFinal() {
        return installmentAmountFinal;
    }

    public void setInstallmentAmountFinal(String installmentAmountFinal) {
        this.installmentAmountFinal = installmentAmountFinal;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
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

    public String getInstallmentAmountFirst() {
        return installmentAmountFirst;
    }

    public void setInstallmentAmountFirst(String installmentAmountFirst) {
        this.installmentAmountFirst = installmentAmountFirst;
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

    /**
     * The getter is named isHasOverdue to follow the bean convention for a boolean field called
     * hasOverdue; renaming either side can break bean-based mapping.
     */
    public boolean isHasOverdue() {
        return hasOverdue;
    }

    public void setHasOverdue(boolean hasOverdue) {
        this.hasOverdue = hasOverdue;
    }

    public String getPlatOrderDate() {
        return platOrderDate;
    }

    public void setPlatOrderDate(String platOrderDate) {
        this.platOrderDate = platOrderDate;
    }

    public String getStatusProcessStr() {
        return statusProcessStr;
    }

    public void setStatusProcessStr(String statusProcessStr) {
        this.statusProcessStr = statusProcessStr;
    }

    public Object getInstallmentUser() {
        return installmentUser;
    }

    public void setInstallmentUser(Object installmentUser) {
        this.installmentUser = installmentUser;
    }

    public List<?> getInstallmentPayments() {
        return installmentPayments;
    }

    public void setInstallmentPayments(List<?> installmentPayments) {
        this.installmentPayments = installmentPayments;
    }
}
