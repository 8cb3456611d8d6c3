/*
 * Holds one installment order's repayment figures as a plain data object: the order's identity and
 * timestamps, the amounts due and the amounts already paid, a status code with a progress string,
 * and an overdue flag. Every accessor only reads or writes its own field, so nothing is computed,
 * parsed or checked here, and totals such as totalPayed are not derived from their parts. Several
 * fields are typed as Object rather than String, so readers must check the runtime type before
 * casting. Unset String and Object fields read null, the int statusCode reads 0 and hasOverdue
 * reads false.
 */
package com.ch999.finance.data;

public class RepaymentSubsidiaryEntity {

    private String id;
    private String createTime;
    private String updateTime;
    private String delFlag;
    /**
     * installmentUser, platOrderNo, penaltyAmount, payAmount, unpayAmount and installmentPayments
     * are Object in this class, so a value set as a String comes back as an Object and must be
     * cast; a cast to the wrong type throws ClassCastException.
     */
    private Object installmentUser;
    private Object platOrderNo;
    private String platOrderId;
    private String platGoodsName;
    private String platOrderDate;
    private String platOrderAmount;
    private String ownPaymentPer;
    private String installmentUserId;
    private String installmentOrderNo;
    private String periodsCode;
    /**
     * statusCode is an int in this class, unlike the String field of the same name in
     * PaymentDetailEntity, so a value moved between the two entities must be converted by the
     * caller.
     */
    private int statusCode;
    private String overdueType;
    private String installmentAmountFirst;
    private String installmentAmountFinal;
    private String accrualAmount;
    private String serviceAmount;
    private Object penaltyAmount;
    private String total;
    /**
     * principalPayed, totalPayed, accrualAmountPayed and serviceAmountPayed are independent
     * Strings. Setting the parts never updates totalPayed, so totalPayed holds only what was last
     * passed to setTotalPayed.
     */
    private String principalPayed;
    private String totalPayed;
    private String accrualAmountPayed;
    private String serviceAmountPayed;
    private String statusProcessStr;
    private Object payAmount;
    private Object unpayAmount;
    private String amount;
    private String repaymentDate;
    /**
     * Unlike the ArrayList in PaymentDetailEntity, this is a bare Object, so iterating it needs an
     * instanceof check first; the getter returns the stored reference, not a copy.
     */
    private Object installmentPayments;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Declared between accessors, which Java allows. This String sits beside totalPayed, but
     * setTotalPayed does not fill it, so it stays null until setTotalPayedDes is called.
     */
    private String totalPayedDes;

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

    public Object getPenaltyAmount() {
        return penaltyAmount;
    }

    public void setPenaltyAmount(Object penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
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


    public boolean isHasOverdue() {
        return hasOverdue;
    }

    public void setHasOverdue(boolean hasOverdue) {
        this.hasOverdue = hasOverdue;
    }

    /**
     * A constant equal to 2. statusCode is an int, but this class never compares the two, and an
     * unset statusCode reads 0, so any check against this constant happens in the caller.
     */
    public static final int PAYMENT_STATUS_PAYING = 2;

    /**
     * A primitive boolean read through isHasOverdue. It is not derived from overdueType or
     * penaltyAmount, so it changes only through setHasOverdue.
     */
    private boolean hasOverdue;

    public String getServiceAmountPayed() {
        return serviceAmountPayed;
    }

    public void setServiceAmountPayed(String serviceAmountPayed) {
        this.serviceAmountPayed = serviceAmountPayed;
    }

    public String getAccrualAmountPayed() {
        return accrualAmountPayed;
    }

    public void setAccrualAmountPayed(String accrualAmountPayed) {
        this.accrualAmountPayed = accrualAmountPayed;
    }

    public String getPenaltyAmountPayed() {
        return penaltyAmountPayed;
    }

    public void setPenaltyAmountPayed(String penaltyAmountPayed) {
        this.penaltyAmountPayed = penaltyAmountPayed;
    }

    public String getTotalPayed() {
        return totalPayed;
    }

    public void setTotalPayed(String totalPayed) {
        this.totalPayed = totalPayed;
    }

    public String getPrincipalPayed() {
        return principalPayed;
    }

    public void setPrincipalPayed(String principalPayed) {
        this.principalPayed = principalPayed;
    }

    /**
     * Declared next to its accessors rather than with the other paid fields. It is a String while
     * penaltyAmount is an Object, so the two need different handling when they are read together.
     */
    private String penaltyAmountPayed;

    public String getTotalPayedDes() {
        return totalPayedDes;
    }

    public void setTotalPayedDes(String totalPayedDes) {
        this.totalPayedDes = totalPayedDes;
    }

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
}
