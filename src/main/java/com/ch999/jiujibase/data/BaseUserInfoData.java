package com.ch999.jiujibase.data;

import java.util.List;

/**
 * Summary of the signed-in member shown on the home page and message centre.
 */
public class BaseUserInfoData {
    /** Whether the address book entry of the member centre is switched on. */
    private boolean addressSwitch;

    public boolean getAddressSwitch() {
        return addressSwitch;
    }
    private int userId;
    private String userName;
    private String nickname;
    private String mobile;
    private String mobileHide;
    private String avatar;
    private int level;
    private int cartCount;
    private int unreadCount;
    private String freePhone;
    private boolean consultingCustomerService;
    private List<String> searchHints;
    private BirthdayDialog birthdayDialog;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileHide() {
        return mobileHide;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCartCount() {
        return cartCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getFreePhone() {
        return freePhone;
    }

    public boolean isConsultingCustomerService() {
        return consultingCustomerService;
    }

    public List<String> getSearchHints() {
        return searchHints;
    }

    public BirthdayDialog getBirthdayDialog() {
        return birthdayDialog;
    }

    public static class BirthdayDialog {
        private List<List<TextParagraphBean>> textParagraph;
        private LinkTextBean btn;
        private LinkTextBean tip;

        public List<List<TextParagraphBean>> getTextParagraph() {
            return textParagraph;
        }

        public LinkTextBean getBtn() {
            return btn;
        }

        public LinkTextBean getTip() {
            return tip;
        }

        public void setTip(LinkTextBean tip) {
            this.tip = tip;
        }
    }

    public static class TextParagraphBean {
        private String text;
        private String color;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    public static class LinkTextBean {
        private String text;
        private String link;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
