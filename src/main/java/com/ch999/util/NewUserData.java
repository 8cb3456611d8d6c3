/*
 * Plain holder for a registration answer. The fields sit one level down in DataBean, so a caller
 * reads getData() first; it stays null until setData is called or the answer carries that object.
 */
package com.ch999.util;

/** The answer to a registration: the new account's id, user name and sign ticket. */
public class NewUserData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unset fields keep Java defaults: userId 0, the strings null and needResetPassword false. A
     * zero id can therefore mean the value never arrived.
     */
    public static class DataBean {
        private int userId;
        private String username;
        private String signTicket;
        private boolean needResetPassword;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSignTicket() {
            return signTicket;
        }

        public void setSignTicket(String signTicket) {
            this.signTicket = signTicket;
        }

        /** The new password is too simple: the user is asked to change it. */
        public boolean isNeedResetPassword() {
            return needResetPassword;
        }

        public void setNeedResetPassword(boolean needResetPassword) {
            this.needResetPassword = needResetPassword;
        }
    }
}
