/*
 * Holds one record of identity fields, credit and usable amounts, pending amounts for the latest
 * and next month, and several activation and binding flags. Like CurrentBillEntity, it extends
 * ObjectHandler typed with itself, takes an appCode in its only constructor and overrides both
 * callbacks with empty bodies. Every value goes in and comes out unchanged through its accessors,
 * and none is derived from another.
 */
package com.ch999.finance.data;

import com.gardevex.mylib.http.iface.ObjectHandler;

public class PririlixStageEntity extends ObjectHandler<PririlixStageEntity> {

    private String createTime;
    private String updateTime;
    private int delFlag;
    private String id;
    private String name;
    private String phone;
    private String platUserId;
    private String idCard;
    /**
     * An int here but a String in both payment beans, so comparing type codes across these classes
     * needs a conversion.
     */
    private int typeCode;
    private String ownPaymentPer;
    /**
     * latelyMonth, latelyNextMonth and their WaitPay amounts are four independent strings.
     * allWaitPay is not computed from them.
     */
    private String latelyMonthWaitPay;
    private String latelyMonth;
    private String latelyNextMonth;
    private String latelyNextMonthWaitPay;
    private String allWaitPay;
    /**
     * creditAmount and usableAmount are strings that are not parsed, and nothing here keeps
     * usableAmount at or below creditAmount.
     */
    private String creditAmount;
    private String usableAmount;
    /**
     * A boxed Boolean, so it can be null as well as true or false, unlike the primitive activate
     * field, which reads false until set. The two flags are separate and can hold different
     * values.
     */
    private Boolean active;
    private String allinBindDesc;
    private String allinButtonName;
    /**
     * allinButtonFlag and allinBindFlag are primitive booleans that read false until set,
     * independent of allinBindDesc and allinButtonName.
     */
    private boolean allinButtonFlag;
    private boolean allinBindFlag;
    private boolean activate;

    public String getLatelyNextMonth() {
        return latelyNextMonth;
    }

    public void setLatelyNextMonth(String latelyNextMonth) {
        this.latelyNextMonth = latelyNextMonth;
    }

    public String getLatelyNextMonthWaitPay() {
        return latelyNextMonthWaitPay;
    }

    public void setLatelyNextMonthWaitPay(String latelyNextMonthWaitPay) {
        this.latelyNextMonthWaitPay = latelyNextMonthWaitPay;
    }


    public String getLatelyMonth() {
        return latelyMonth;
    }

    public void setLatelyMonth(String latelyMonth) {
        this.latelyMonth = latelyMonth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlatUserId() {
        return platUserId;
    }

    public void setPlatUserId(String platUserId) {
        this.platUserId = platUserId;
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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getOwnPaymentPer() {
        return ownPaymentPer;
    }

    public void setOwnPaymentPer(String ownPaymentPer) {
        this.ownPaymentPer = ownPaymentPer;
    }

    public String getLatelyMonthWaitPay() {
        return latelyMonthWaitPay;
    }

    public void setLatelyMonthWaitPay(String latelyMonthWaitPay) {
        this.latelyMonthWaitPay = latelyMonthWaitPay;
    }


    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getAllWaitPay() {
        return allWaitPay;
    }

    public void setAllWaitPay(String allWaitPay) {
        this.allWaitPay = allWaitPay;
    }

    public String getUsableAmount() {
        return usableAmount;
    }

    public void setUsableAmount(String usableAmount) {
        this.usableAmount = usableAmount;
    }

    public boolean isActivate() {
        return activate;
    }

    public void setActivate(boolean activate) {
        this.activate = activate;
    }

    /**
     * Can return null. Assigning the result to a primitive boolean then throws
     * NullPointerException, so check for null first.
     */
    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getAllinBindDesc() {
        return allinBindDesc;
    }

    public void setAllinBindDesc(String allinBindDesc) {
        this.allinBindDesc = allinBindDesc;
    }

    public String getAllinButtonName() {
        return allinButtonName;
    }

    public void setAllinButtonName(String allinButtonName) {
        this.allinButtonName = allinButtonName;
    }

    /**
     * Returns the same field as isAllinBindFlag, so both getters always give the same value.
     */
    public boolean getAllinBindFlag() {
        return allinBindFlag;
    }

    public void setAllinBindFlag(boolean allinBindFlag) {
        this.allinBindFlag = allinBindFlag;
    }

    public boolean isAllinBindFlag() {
        return allinBindFlag;
    }

    public boolean isAllinButtonFlag() {
        return allinButtonFlag;
    }

    public void setAllinButtonFlag(boolean allinButtonFlag) {
        this.allinButtonFlag = allinButtonFlag;
    }

    /**
     * The only constructor. It passes appCode to ObjectHandler and leaves every field at its
     * default, which is null, 0 or false.
     */
    public PririlixStageEntity(String appCode) {
        super(appCode);
    }

    /**
     * The body is empty, so a failure message and exception reaching this object change no field.
     */
    @Override
    public void onFailur(String e, Exception exception) {

    }

    /**
     * The body is empty, so the delivered value is not copied into this instance and the state is
     * not kept.
     */
    @Override
    public void onSuccess(int state, PririlixStageEntity value) {

    }
}
