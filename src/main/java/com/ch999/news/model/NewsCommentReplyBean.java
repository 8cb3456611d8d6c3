/*
 * Holds one page of replies together with the comment they answer. Every class here has getters
 * only, so once filled the object can be read through its methods but not edited.
 */
package com.ch999.news.model;

import java.util.List;

/**
 * A page of the replies to one comment, with that comment (the parent).
 */
public class NewsCommentReplyBean {
    /**
     * currentPage and totalPage are kept as received; nothing here checks that currentPage stays
     * at or below totalPage.
     */
    private int currentPage;
    private int totalPage;
    private ParentBean parent;
    /**
     * The list uses the same HotReplyBean type as a comment's first replies.
     */
    private List<HotReplyBean> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public ParentBean getParent() {
        return parent;
    }

    public List<HotReplyBean> getList() {
        return list;
    }

    /**
     * The comment replied to.
     */
    public static class ParentBean {
        /**
         * ParentBean repeats a comment's fields but has no itemType, replyCount or hotReply,
         * because the replies arrive in the outer list.
         */
        private String id;
        private String userName;
        private String avatar;
        private String levelImg;
        private String content;
        private String device;
        private String pastTime;
        private int praiseCount;
        private boolean isPraised;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLevelImg() {
            return levelImg;
        }

        public String getContent() {
            return content;
        }

        public String getDevice() {
            return device;
        }

        public String getPastTime() {
            return pastTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public boolean isIsPraised() {
            return isPraised;
        }
    }
}
