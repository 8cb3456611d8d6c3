/*
 * Plain holder of a login answer with two separate nested profile objects. userinfo carries the
 * display profile, balance and points, while extra.userInfo carries the account id, name and
 * class. Nothing is derived or checked here, and any field missing from the answer keeps its Java
 * default (null, 0 or false). Readers must therefore check userinfo, extra and extra's userInfo
 * for null before going deeper.
 */
package com.ch999.util;

import java.util.List;

/**
 * The answer to a login: member id (data), sign ticket, flags, the profile (userinfo) and the
 * account's user info (extra.userInfo). BaseInfo copies it into the stored BaseData.
 */
public class UserData {

    /**
     * The member id is text here, unlike the int userId of the registration answer.
     */
    private String data;
    private String signTicket;
    private String marked;
    private boolean isPopup;
    /**
     * Elements are untyped Objects; this class does not fix their structure.
     */
    private List<Object> popupHint;
    private UserinfoBean userinfo;
    private ExtraBean extra;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSignTicket() {
        return signTicket;
    }

    public void setSignTicket(String signTicket) {
        this.signTicket = signTicket;
    }

    public String getMarked() {
        return marked;
    }

    public void setMarked(String marked) {
        this.marked = marked;
    }

    public boolean isIsPopup() {
        return isPopup;
    }

    public void setIsPopup(boolean isPopup) {
        this.isPopup = isPopup;
    }

    public List<Object> getPopupHint() {
        return popupHint;
    }

    public void setPopupHint(List<Object> popupHint) {
        this.popupHint = popupHint;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public static class UserinfoBean {

        private String username;
        private String userrealname;
        private String nikename;
        private String usermobile;
        private String usertel;
        private String userlevel;
        /**
         * The balance is kept as text while usableintegral is an int, so no number parsing happens
         * here.
         */
        private String accountbalance;
        private int usableintegral;
        private String face;
        private boolean safety;
        private String authorization;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserrealname() {
            return userrealname;
        }

        public void setUserrealname(String userrealname) {
            this.userrealname = userrealname;
        }

        public String getNikename() {
            return nikename;
        }

        public void setNikename(String nikename) {
            this.nikename = nikename;
        }

        public String getUsermobile() {
            return usermobile;
        }

        public void setUsermobile(String usermobile) {
            this.usermobile = usermobile;
        }

        public String getUsertel() {
            return usertel;
        }

        public void setUsertel(String usertel) {
            this.usertel = usertel;
        }

        public String getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(String userlevel) {
            this.userlevel = userlevel;
        }

        public String getAccountbalance() {
            return accountbalance;
        }

        public void setAccountbalance(String accountbalance) {
            this.accountbalance = accountbalance;
        }

        public int getUsableintegral() {
            return usableintegral;
        }

        public void setUsableintegral(int usableintegral) {
            this.usableintegral = usableintegral;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public boolean isSafety() {
            return safety;
        }

        public void setSafety(boolean safety) {
            this.safety = safety;
        }

        public String getAuthorization() {
            return authorization;
        }

        public void setAuthorization(String authorization) {
            this.authorization = authorization;
        }
    }

    /**
     * Only wraps the nested userInfo; it is null when the answer had no such object.
     */
    public static class ExtraBean {

        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoBean {

            /**
             * The id is text and userClass an int, which is 0 when absent.
             */
            private String userId;
            private String userName;
            private int userClass;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getUserClass() {
                return userClass;
            }

            public void setUserClass(int userClass) {
                this.userClass = userClass;
            }
        }
    }
}
