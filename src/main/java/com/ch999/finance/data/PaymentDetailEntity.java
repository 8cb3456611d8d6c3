/*
 * Holds one installment order as a plain data object: the order's identity and timestamps, its
 * amounts and period settings, and a list of per-period InstallmentPaymentsBean rows defined in
 * the same class. Every accessor only reads or writes its own field, so no value is parsed,
 * checked or derived here, and callers get back exactly what was set. Amounts, dates and codes are
 * kept as String, which leaves any number or date conversion to the caller. The outer object and
 * its rows share no state beyond the list reference held in installmentPayments.
 */
package com.ch999.finance.data;

import java.util.ArrayList;

public class PaymentDetailEntity {

    private String id;
    private String createTime;
    private String updateTime;
    private String delFlag;
    /**
     * Typed as Object, so the getter hands back whatever was stored; a caller must test its
     * runtime type before casting, or a mismatched cast throws ClassCastException.
     */
    private Object installmentUser;
    private String platOrderNo;
    private String platOrderId;
    private String platGoodsName;
    private String platOrderDate;
    /**
     * This money value and the amount fields below are Strings, so a caller that sums them must
     * parse each one and handle null or non-numeric text itself; nothing in this class rejects
     * such a value.
     */
    private String platOrderAmount;
    private String ownPaymentPer;
    private String installmentUserId;
    private String installmentOrderNo;
    private String periodsCode;
    /**
     * Kept as a String here; the class compares it with nothing, so whatever code it carries is
     * interpreted only by the caller.
     */
    private String statusCode;
    private String overdueType;
    private String installmentAmountFirst;
    private String installmentAmountFinal;
    private String accrualAmount;
    private String serviceAmount;
    private String total;
    private String principalAmount;
    private String payAmount;
    private String unpayAmount;
    private String repaymentDate;
    /**
     * Null until setInstallmentPayments runs, so callers that iterate it must guard against null
     * as well as against an empty list.
     */
    private ArrayList<InstallmentPaymentsBean> installmentPayments;

    /**
     * Reads aheadSettlementFlag, which is declared just below its accessors; Java allows the later
     * declaration, and a flag that was never set reads false.
     */
    public boolean isAheadSettlementFlag() {
        return aheadSettlementFlag;
    }

    public void setAheadSettlementFlag(boolean aheadSettlementFlag) {
        this.aheadSettlementFlag = aheadSettlementFlag;
    }

    private boolean aheadSettlementFlag;
    /**
     * The boolean flag defaults to false and its description defaults to null; setting one does
     * not touch the other, so freebagFlag and freebagFlagDes can disagree unless the caller sets
     * both.
     */
    private boolean freebagFlag;
    private String freebagFlagDes;

    public boolean isFreebagFlag() {
        return freebagFlag;
    }

    public void setFreebagFlag(boolean freebagFlag) {
        this.freebagFlag = freebagFlag;
    }

    public String getFreebagFlagDes() {
        return freebagFlagDes;
    }

    public void setFreebagFlagDes(String freebagFlagDes) {
        this.freebagFlagDes = freebagFlagDes;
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

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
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

    public String getPrincipalAmount() {
        return principalAmount;
    }

    public void setPrincipalAmount(String principalAmount) {
        this.principalAmount = principalAmount;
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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getUnpayAmount() {
        return unpayAmount;
    }

    public void setUnpayAmount(String unpayAmount) {
        this.unpayAmount = unpayAmount;
    }

    public String getPlatOrderNo() {
        return platOrderNo;
    }

    public void setPlatOrderNo(String platOrderNo) {
        this.platOrderNo = platOrderNo;
    }

    public String getPlatOrderDate() {
        return platOrderDate;
    }

    public void setPlatOrderDate(String platOrderDate) {
        this.platOrderDate = platOrderDate;
    }

    public Object getInstallmentUser() {
        return installmentUser;
    }

    public void setInstallmentUser(Object installmentUser) {
        this.installmentUser = installmentUser;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing rows through the
     * result changes this entity.
     */
    public ArrayList<InstallmentPaymentsBean> getInstallmentPayments() {
        return installmentPayments;
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show up here; passing null clears the rows.
     */
    public void setInstallmentPayments(ArrayList<InstallmentPaymentsBean> installmentPayments) {
        this.installmentPayments = installmentPayments;
    }

    /**
     * Static nested class, so a row can be built without an outer PaymentDetailEntity and keeps no
     * reference to any outer instance; it reaches the order only by being placed in that order's
     * installmentPayments list.
     */
    public static class InstallmentPaymentsBean {

        private String id;
        private String createTime;
        private String delFlag;
        private String installmentOrderId;
        private String period;
        private String amount;
        private String typeCode;
        private String repaymentDate;
        /**
         * repaymentDateAct, goodsName, restDays and platOrderId are typed as Object, while
         * repaymentDate is a String, so reading them needs a runtime type check before any cast or
         * arithmetic.
         */
        private Object repaymentDateAct;

        private String isPayedDateStr;
        private Object goodsName;
        private Object restDays;
        private Object platOrderId;
        /**
         * A primitive boolean, so a row whose value was never set reads as false rather than as
         * unknown.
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


        /**
         * getIsPayedDateStr keeps the field's own is prefix, so JavaBeans introspection sees a
         * property named isPayedDateStr, separate from the boolean property payed that is read
         * through isPayed.
         */
        public String getIsPayedDateStr() {
            return isPayedDateStr;
        }

        public void setIsPayedDateStr(String isPayedDateStr) {
            this.isPayedDateStr = isPayedDateStr;
        }

        public Object getRestDays() {
            return restDays;
        }

        public void setRestDays(Object restDays) {
            this.restDays = restDays;
        }

        public boolean isPayed() {
            return payed;
        }

        public void setPayed(boolean payed) {
            this.payed = payed;
        }
    }
}
