/*
 * Holds one page of a box in fields that have getters only, with no setters here. currentPage and
 * totalPage let a caller tell whether more pages remain; for example, page 2 of 3 leaves one more.
 * iconList feeds the header icons, and msgList holds the page's messages in the order given.
 */
package com.ch999.msgcenter.model.bean;

import java.util.List;

/**
 * One page of a message-centre box: its messages, the paging position, the unread count and the
 * header icons.
 */
public class NewEditionMsgCenterData {
    private int unreadCount;
    private int currentPage;
    private int totalPage;
    /**
     * Text kept as given, without checks.
     */
    private String clearTip;
    private List<MsgTopIconData> iconList;
    private List<MsgItemData> msgList;

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getClearTip() {
        return clearTip;
    }

    public List<MsgTopIconData> getIconList() {
        return iconList;
    }

    public List<MsgItemData> getMsgList() {
        return msgList;
    }

    /**
     * A header icon of the message centre (a box with its unread count).
     */
    public static class MsgTopIconData {
        /**
         * These fields have no accessors in this class.
         */
        private int type;
        private String name;
        private String icon;
        private int unreadCount;
    }

    /**
     * One message of a box: type 5 is an order-state card, the others an action card.
     */
    public static class MsgItemData {
        /**
         * Per the class comment, 5 marks an order-state card and any other value an action card.
         */
        private int type;
        private String title;
        private String content;
        /**
         * The release time is kept as text, not parsed.
         */
        private String releaseTime;
        private String img;
        private String productImg;
        private String url;
        /**
         * Read through isIsend.
         */
        private boolean isend;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getImg() {
            return img;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIsend() {
            return isend;
        }
    }
}
