/*
 * Carries one product comment for display: the reviewer's details, text, star count and time, an
 * optional shop reply, a media list and a thread of replies. The thread is a ReviewReplyBean
 * wrapping a list of ListBean entries, and each ListBean can hold its own replyList of ListBean,
 * so replies nest to any depth. Only the like state of a reply can change after loading, through
 * setPraiseCount and setIsPrise. All classes are Serializable so the whole comment can pass
 * through Java serialization.
 */
package com.ch999.product.data;

import java.io.Serializable;
import java.util.List;

/**
 * A comment with the shop's reply, its images and the replies to it.
 */
public class ProductCommentReplyEntity implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    private String levelImg;

    public String getLevelImg() {
        return levelImg;
    }

    private String content;

    public String getContent() {
        return content;
    }

    private String productColor;

    public String getProductColor() {
        return productColor;
    }

    private String shopName;

    public String getShopName() {
        return shopName;
    }

    /**
     * Time is kept as ready text, so no parsing or formatting happens here.
     */
    private String timeStr;

    public String getTimeStr() {
        return timeStr;
    }

    /**
     * Plain int with no range check; the loaded value is passed on unchanged, and 0 when absent.
     */
    private int star;

    public int getStar() {
        return star;
    }

    /**
     * Stored separately from reviewReply, and nothing here keeps it equal to the number of entries
     * in that list.
     */
    private int replyConut;

    public int getReplyConut() {
        return replyConut;
    }

    /**
     * May be null; nothing here supplies a default.
     */
    private OfficialReplyBean officialReply;

    public OfficialReplyBean getOfficialReply() {
        return officialReply;
    }

    private List<ReviewImageBean> reviewImage;

    public List<ReviewImageBean> getReviewImage() {
        return reviewImage;
    }

    private ReviewReplyBean reviewReply;

    public ReviewReplyBean getReviewReply() {
        return reviewReply;
    }

    public static class OfficialReplyBean implements Serializable {
        private String userName;

        public String getUserName() {
            return userName;
        }

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        private String content;

        public String getContent() {
            return content;
        }

        private String addTime;

        public String getAddTime() {
            return addTime;
        }
    }

    /**
     * The int type is returned as loaded; this class does not decide from it which of image or
     * video is used.
     */
    public static class ReviewImageBean implements Serializable {
        private int type;

        public int getType() {
            return type;
        }

        private double duration;

        public double getDuration() {
            return duration;
        }

        private String image;

        public String getImage() {
            return image;
        }

        private String video;

        public String getVideo() {
            return video;
        }
    }

    public static class ReviewReplyBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Recursive: replyList holds more ListBean objects, so code that walks a thread must
         * recurse or iterate and should expect null lists at the leaves.
         */
        public static class ListBean implements Serializable {
            private String id;

            public String getId() {
                return id;
            }

            private String userName;

            public String getUserName() {
                return userName;
            }

            private String toUserName;

            public String getToUserName() {
                return toUserName;
            }

            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            private String levelImg;

            public String getLevelImg() {
                return levelImg;
            }

            private String content;

            public String getContent() {
                return content;
            }

            private String addTimeStr;

            public String getAddTimeStr() {
                return addTimeStr;
            }

            private int praiseCount;

            public int getPraiseCount() {
                return praiseCount;
            }

            /**
             * These two setters are the only mutable state in the comment; they are independent,
             * so a caller changing the like state must update the count too or the two will
             * disagree.
             */
            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            private int replyConut;

            public int getReplyConut() {
                return replyConut;
            }

            private boolean buyFlag;

            public boolean isBuyFlag() {
                return buyFlag;
            }

            /**
             * Accessors are named isIsPrise and setIsPrise, following the field name as it stands.
             */
            private boolean isPrise;

            public boolean isIsPrise() {
                return isPrise;
            }

            public void setIsPrise(boolean isPrise) {
                this.isPrise = isPrise;
            }

            private List<ListBean> replyList;

            public List<ListBean> getReplyList() {
                return replyList;
            }
        }
    }
}
