/*
 * Holds a topic and its comments as one response: the topic's id, title, detail and picture URL,
 * and a list of comment entries. Only the comment entries are Serializable, so a single comment
 * can be passed between screens while the topic itself cannot. The comment text and the liked flag
 * can be changed in place, so a screen can update an entry locally without reloading.
 */
package com.ch999.topic.model;

import java.io.Serializable;
import java.util.List;

/**
 * A topic with its comments (the barrage page).
 */
public class TopicCommData {
    private TopicEntity topic;
    private List<CommentEntity> comment;

    public TopicEntity getTopic() {
        return topic;
    }

    public List<CommentEntity> getComment() {
        return comment;
    }

    public static class TopicEntity {
        private int id;
        private String title;
        private String detail;
        private String picurl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getPicurl() {
            return picurl;
        }
    }

    /**
     * A comment of a topic; ispraise tells whether this device liked it.
     */
    public static class CommentEntity implements Serializable {
        private int id;
        private int topicid;
        private String userid;
        private String usernike;
        private String userpic;
        private String comment;
        /**
         * praisecount has no setter, so toggling ispraise leaves the count unchanged; a caller
         * that shows both must adjust the count it shows itself.
         */
        private int praisecount;
        private boolean ispraise;

        public int getId() {
            return id;
        }

        public int getTopicid() {
            return topicid;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsernike() {
            return usernike;
        }

        public String getUserpic() {
            return userpic;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getPraisecount() {
            return praisecount;
        }

        public boolean isIspraise() {
            return ispraise;
        }

        public void setIspraise(boolean ispraise) {
            this.ispraise = ispraise;
        }
    }
}
