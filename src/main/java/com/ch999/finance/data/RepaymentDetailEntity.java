/*
 * Holds one repayment record as plain fields: amounts and their descriptions, an order number, a
 * pay status with its description, the paying bank's details and the pay date. Every accessor only
 * stores or returns its own field, so no value is computed, formatted or checked in this class.
 */
package com.ch999.finance.data;

public class RepaymentDetailEntity {
    /**
     * setPayStatus accepts any int, and this class never compares payStatus with STATUS_NORMAL or
     * STATUS_DELAY. A record whose status was never set reads 0, which equals neither constant.
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_DELAY = 2;//逾期

    private String amount;
    private String amountDes;
    private String orderNum;
    private int payStatus;
    private String payStatusDes;
    private String payBankNo;
    private String payBankName;
    private String payBankNoNameStr;
    private String payDate;

    public String getPrincipalAmount() {
        return principalAmount;
    }

    public void setPrincipalAmount(String principalAmount) {
        this.principalAmount = principalAmount;
    }

    public String getAccrualAmount() {
        return accrualAmount;
    }

    public void setAccrualAmount(String accrualAmount) {
        this.accrualAmount = accrualAmount;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getPenaltyAmount() {
        return penaltyAmount;
    }

    public void setPenaltyAmount(String penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    /**
     * These four amount fields are declared after their accessors, which Java allows. As Strings
     * they default to null, and nothing in this class relates them to amount.
     */
    private String principalAmount;
    private String accrualAmount;
    private String serviceAmount;
    private String penaltyAmount;


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountDes() {
        return amountDes;
    }

    public void setAmountDes(String amountDes) {
        this.amountDes = amountDes;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayStatusDes() {
        return payStatusDes;
    }

    public void setPayStatusDes(String payStatusDes) {
        this.payStatusDes = payStatusDes;
    }

    public String getPayBankNo() {
        return payBankNo;
    }

    public void setPayBankNo(String payBankNo) {
        this.payBankNo = payBankNo;
    }

    public String getPayBankName() {
        return payBankName;
    }

    public void setPayBankName(String payBankName) {
        this.payBankName = payBankName;
    }

    public String getPayBankNoNameStr() {
        return payBankNoNameStr;
    }

    public void setPayBankNoNameStr(String payBankNoNameStr) {
        this.payBankNoNameStr = payBankNoNameStr;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }
}
