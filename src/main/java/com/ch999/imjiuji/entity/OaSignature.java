/*
 * Plain holder for seven string values of a signature: randomKey, randomStr, randomSign,
 * signature, appkey, userName and timestamp. It has a getter and setter for each and a toString
 * that prints them all, with no validation or derived values.
 */
package com.ch999.imjiuji.entity;

public class OaSignature {

    /**
     * Every field starts as null and changes only through its own setter; nothing keeps the fields
     * consistent with each other.
     */
    private String randomKey;
    private String randomStr;
    private String randomSign;
    private String signature;
    private String appkey;
    private String userName;
    /**
     * Held as a String, so no parsing, format or range check happens in this class.
     */
    private String timestamp;



    public String getRandomKey() {
        return randomKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public String getRandomStr() {
        return randomStr;
    }

    public void setRandomStr(String randomStr) {
        this.randomStr = randomStr;
    }

    public String getRandomSign() {
        return randomSign;
    }

    public void setRandomSign(String randomSign) {
        this.randomSign = randomSign;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Prints every field, signature included, in the form OaSignature{randomKey='…', …}; a null
     * field appears as null inside the quotes.
     */
    @Override
    public String toString() {
        return "OaSignature{" +
                "randomKey='" + randomKey + '\'' +
                ", randomStr='" + randomStr + '\'' +
                ", randomSign='" + randomSign + '\'' +
                ", signature='" + signature + '\'' +
                ", appkey='" + appkey + '\'' +
                ", userName='" + userName + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
