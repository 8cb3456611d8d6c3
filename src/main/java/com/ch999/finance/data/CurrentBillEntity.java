/*
 * Carries current-bill data: a title, two tip texts, a pending amount, a current-month flag and a
 * list of payment records. The class extends ObjectHandler typed with itself. Its only constructor
 * passes an appCode string to that superclass, and both callbacks it overrides have empty bodies,
 * so a result or failure delivered to them leaves every field unchanged. All state is in the
 * fields, set and read through plain accessors, and the payments list holds PaymentsBean objects
 * in list order.
 */
package com.ch999.finance.data;

import com.gardevex.mylib.http.iface.ObjectHandler;

import java.util.ArrayList;

/**
 * Has no no-argument constructor, so every instance must be created with an appCode.
 */
public class CurrentBillEntity extends ObjectHandler<CurrentBillEntity> {

    /**
     * A string that is stored and returned as is, and never parsed or checked for format.
     */
    private String latelyMonthWaitPay;
    private String title;
    /**
     * tips and tips2 are independent strings, and setting one does not affect the other.
     */
    private String tips;
    private String tips2;
    /**
     * Declared as ArrayList, so setPayments accepts only an ArrayList. It is null until set, and
     * getPayments returns the same reference, not a copy.
     */
    private ArrayList<PaymentsBean> payments;
    /**
     * A primitive boolean that reads false until set. Its getter is named isIsNowMonth and its
     * setter setIsNowMonth.
     */
    private boolean isNowMonth;

    public String getLatelyMonthWaitPay() {
        return latelyMonthWaitPay;
    }

    public void setLatelyMonthWaitPay(String latelyMonthWaitPay) {
        this.latelyMonthWaitPay = latelyMonthWaitPay;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTips2() {
        return tips2;
    }

    public void setTips2(String tips2) {
        this.tips2 = tips2;
    }

    public ArrayList<PaymentsBean> getPayments() {
        return payments;
    }

    public void setPayments(ArrayList<PaymentsBean> payments) {
        this.payments = payments;
    }

    /**
     * The getter repeats the is prefix of the field name, so code that looks up accessors by the
     * field name must use isIsNowMonth.
     */
    public boolean isIsNowMonth() {
        return isNowMonth;
    }

    public void setIsNowMonth(boolean isNowMonth) {
        this.isNowMonth = isNowMonth;
    }

    /**
     * The only constructor. It hands appCode unchanged to the ObjectHandler superclass and sets
     * none of the fields, so all strings and lists start as null and flags as false.
     */
    public CurrentBillEntity(String appCode) {
        super(appCode);
    }

    /**
     * Receives a message string and an exception. The body is empty, so neither is stored or
     * passed on, and the entity's fields stay as they were.
     */
    @Override
    public void onFailur(String e, Exception exception) {

    }

    /**
     * Receives an int state and a CurrentBillEntity value. The body is empty, so the value's
     * fields are not copied into this instance and the state is not kept.
     */
    @Override
    public void onSuccess(int state, CurrentBillEntity value) {

    }

    /**
     * One payment record in the payments list. It is a static nested class, so it can be created
     * without an enclosing CurrentBillEntity, and all of its members are plain fields with
     * accessors.
     */
    public static class PaymentsBean {

        private String createTime;
        private String updateTime;
        /**
         * An int here but a String in ConsumeRecordEntity's ItemsBean, so it reads 0 until set and
         * must be converted when moving between the two beans.
         */
        private int delFlag;
        private String id;
        private String typeCode;
        /**
         * amount, serviceAmount and accrualAmount are strings kept apart from accrualAmountAct and
         * serviceAmountAct. No total or difference between planned and actual values is computed
         * here.
         */
        private String amount;
        private String serviceAmount;
        private String accrualAmount;
        private String accrualAmountAct;
        private String serviceAmountAct;
        /**
         * repaymentDate and repaymentDateAct are Strings here, while the ItemsBean counterpart of
         * repaymentDateAct is an Object.
         */
        private String repaymentDate;
        private String repaymentDateAct;
        /**
         * A primitive int, so it reads 0 until set, while payedPeriod is a String and has to be
         * parsed before it can be compared with it.
         */
        private int period;
        private String installmentOrderId;
        private String cardNo;
        private String orderStatus;
        private String freeBag;
        /**
         * payed, hasOverdue, overDueDays and overDueAmount are each set on their own. None is
         * derived from another, so they can disagree, for example payed true with overDueDays 5.
         */
        private boolean payed;
        /**
         * penaltyAmount and penaltyAmountAhead are separate strings with no relation enforced
         * between them.
         */
        private String penaltyAmount;
        private String overdueType;
        private String username;
        private String bankNo;
        private String principalAmount;
        /**
         * cutpayDes, cutpayTime and cutpayExceptionFlag are plain strings, and the flag is text
         * rather than a boolean, so its values must be compared as strings.
         */
        private String cutpayDes;
        private String cutpayTime;
        private String penaltyAmountAhead;
        private String cutpayExceptionFlag;
        private String recordNo;
        private String goodsName;
        private String platOrderId;
        private String isPayedDateStr;
        private String installmentUserId;
        /**
         * repaymentDateY and repaymentDateM are stored separately from repaymentDate and are not
         * split from it here, so all three must be set by the caller.
         */
        private String repaymentDateY;
        private String repaymentDateM;
        /**
         * restDays and overDueDays are primitive ints that read 0 until set, so 0 does not show
         * whether a value was supplied.
         */
        private int restDays;
        private int overDueDays;
        private String overDueAmount;
        private boolean hasOverdue;
        private String payedPeriod;
        private String phone;
        /**
         * consumeFlag is a String, not a boolean, so tests on it are string comparisons.
         */
        private String consumeFlag;
        private String idCard;
        private String platUserId;
        private String installmentUserName;
        /**
         * freeBag, freeBagFlag, freeBagDes and freeBagFlagDes are four independent fields. Only
         * freeBagFlag is a boolean and defaults to false, while the other three default to null.
         */
        private boolean freeBagFlag;
        private String freeBagDes;
        private String freeBagFlagDes;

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

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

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

        public String getAccrualAmountAct() {
            return accrualAmountAct;
        }

        public void setAccrualAmountAct(String accrualAmountAct) {
            this.accrualAmountAct = accrualAmountAct;
        }

        public String getServiceAmountAct() {
            return serviceAmountAct;
        }

        public void setServiceAmountAct(String serviceAmountAct) {
            this.serviceAmountAct = serviceAmountAct;
        }

        public String getRepaymentDate() {
            return repaymentDate;
        }

        public void setRepaymentDate(String repaymentDate) {
            this.repaymentDate = repaymentDate;
        }

        public String getRepaymentDateAct() {
            return repaymentDateAct;
        }

        public void setRepaymentDateAct(String repaymentDateAct) {
            this.repaymentDateAct = repaymentDateAct;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getInstallmentOrderId() {
            return installmentOrderId;
        }

        public void setInstallmentOrderId(String installmentOrderId) {
            this.installmentOrderId = installmentOrderId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        /**
         * The accessors run in a different order from the field declarations, so find a field's
         * getter and setter by name, not by position.
         */
        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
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

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getFreeBag() {
            return freeBag;
        }

        public void setFreeBag(String freeBag) {
            this.freeBag = freeBag;
        }

        public boolean isPayed() {
            return payed;
        }

        public void setPayed(boolean payed) {
            this.payed = payed;
        }

        public String getPenaltyAmount() {
            return penaltyAmount;
        }

        public void setPenaltyAmount(String penaltyAmount) {
            this.penaltyAmount = penaltyAmount;
        }

        public String getOverdueType() {
            return overdueType;
        }

        public void setOverdueType(String overdueType) {
            this.overdueType = overdueType;
        }

        public String getCutpayDes() {
            return cutpayDes;
        }

        public void setCutpayDes(String cutpayDes) {
            this.cutpayDes = cutpayDes;
        }

        public String getCutpayTime() {
            return cutpayTime;
        }

        public void setCutpayTime(String cutpayTime) {
            this.cutpayTime = cutpayTime;
        }

        public String getPenaltyAmountAhead() {
            return penaltyAmountAhead;
        }

        public void setPenaltyAmountAhead(String penaltyAmountAhead) {
            this.penaltyAmountAhead = penaltyAmountAhead;
        }

        public String getCutpayExceptionFlag() {
            return cutpayExceptionFlag;
        }

        public void setCutpayExceptionFlag(String cutpayExceptionFlag) {
            this.cutpayExceptionFlag = cutpayExceptionFlag;
        }

        public String getRecordNo() {
            return recordNo;
        }

        public void setRecordNo(String recordNo) {
            this.recordNo = recordNo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPlatOrderId() {
            return platOrderId;
        }

        public void setPlatOrderId(String platOrderId) {
            this.platOrderId = platOrderId;
        }

        public String getIsPayedDateStr() {
            return isPayedDateStr;
        }

        public void setIsPayedDateStr(String isPayedDateStr) {
            this.isPayedDateStr = isPayedDateStr;
        }

        public String getInstallmentUserId() {
            return installmentUserId;
        }

        public void setInstallmentUserId(String installmentUserId) {
            this.installmentUserId = installmentUserId;
        }

        public String getRepaymentDateY() {
            return repaymentDateY;
        }

        public void setRepaymentDateY(String repaymentDateY) {
            this.repaymentDateY = repaymentDateY;
        }

        public String getRepaymentDateM() {
            return repaymentDateM;
        }

        public void setRepaymentDateM(String repaymentDateM) {
            this.repaymentDateM = repaymentDateM;
        }

        public int getRestDays() {
            return restDays;
        }

        public void setRestDays(int restDays) {
            this.restDays = restDays;
        }

        public int getOverDueDays() {
            return overDueDays;
        }

        public void setOverDueDays(int overDueDays) {
            this.overDueDays = overDueDays;
        }

        public String getOverDueAmount() {
            return overDueAmount;
        }

        public void setOverDueAmount(String overDueAmount) {
            this.overDueAmount = overDueAmount;
        }

        /**
         * Follows the is-prefix pattern for booleans, so the hasOverdue field is read through
         * isHasOverdue.
         */
        public boolean isHasOverdue() {
            return hasOverdue;
        }

        public void setHasOverdue(boolean hasOverdue) {
            this.hasOverdue = hasOverdue;
        }

        public String getPayedPeriod() {
            return payedPeriod;
        }

        public void setPayedPeriod(String payedPeriod) {
            this.payedPeriod = payedPeriod;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getConsumeFlag() {
            return consumeFlag;
        }

        public void setConsumeFlag(String consumeFlag) {
            this.consumeFlag = consumeFlag;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getPlatUserId() {
            return platUserId;
        }

        public void setPlatUserId(String platUserId) {
            this.platUserId = platUserId;
        }

        public String getInstallmentUserName() {
            return installmentUserName;
        }

        public void setInstallmentUserName(String installmentUserName) {
            this.installmentUserName = installmentUserName;
        }

        /**
         * The boolean freeBagFlag is read through isFreeBagFlag, and the String freeBagFlagDes is
         * read through getFreeBagFlagDes.
         */
        public boolean isFreeBagFlag() {
            return freeBagFlag;
        }

        public void setFreeBagFlag(boolean freeBagFlag) {
            this.freeBagFlag = freeBagFlag;
        }

        public String getFreeBagDes() {
            return freeBagDes;
        }

        public void setFreeBagDes(String freeBagDes) {
            this.freeBagDes = freeBagDes;
        }

        public String getFreeBagFlagDes() {
            return freeBagFlagDes;
        }

        public void setFreeBagFlagDes(String freeBagFlagDes) {
            this.freeBagFlagDes = freeBagFlagDes;
        }
    }
}
