/*
 * Plain holder for a chat signing payload. It keeps the random key, random string, random sign,
 * signature, app key, user name and timestamp as strings, plus a list of per-target delete-before
 * markers. It has no logic beyond getters, setters and a toString for logging.
 */
package com.ch999.jiujibase.data;

import java.util.List;

public class JchatSignature {
    /**
     * randomKey : dabcdafasbjlasfjlasj
     * randomStr : adadadasdadadad
     * randomSign : adadsadgfsgghdgdfvhfdh
     * signature : adferfbggfbggfhtgvbh
     * appkey : adawefadadadadawg
     * userName : test
     */
    private String randomKey;
    private String randomStr;
    private String randomSign;
    private String signature;
    private String appkey;
    private String userName;
    /**
     * Kept as text with no parsing here, and absent from the sample above.
     */
    private String timestamp;
    //删除消息
    private List<DeleteMsgBeforeBean> deleteMsgBefore;

    /**
     * Returns null when no list has been set, so check before iterating.
     */
    public List<DeleteMsgBeforeBean> getDeleteMsgBefore() {
        return deleteMsgBefore;
    }

    public void setDeleteMsgBefore(List<DeleteMsgBeforeBean> deleteMsgBefore) {
        this.deleteMsgBefore = deleteMsgBefore;
    }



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
     * Labels the output OaSignature and prints only the seven string fields; deleteMsgBefore is
     * left out, so logged output does not show the delete markers.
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

    /**
     * Pairs a target id with a time, both stored as raw strings with no parsing or validation.
     */
    public static class DeleteMsgBeforeBean {

        private String targetId;
        private String time;

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
