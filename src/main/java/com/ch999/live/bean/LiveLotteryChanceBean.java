/*
 * Holds a live room's lottery entry and its draws as plain fields. The nested LotteryBean adds two
 * checks that turn the draw's condition code into the steps the user must take, so callers ask
 * needFollow and needReply instead of comparing codes themselves.
 */
package com.ch999.live.bean;

import java.util.List;

/**
 * Lottery entry of a live room: whether its picture shows, the picture and button text, and the
 * draws still open to the user (an empty list: no chance left today).
 */
public class LiveLotteryChanceBean {

    private boolean showImage;
    private String showLotteryImg;
    private String text;
    /**
     * Null when never set, which differs from the empty list that means no chance is left; readers
     * must check for both.
     */
    private List<LotteryBean> list;

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public String getShowLotteryImg() {
        return showLotteryImg;
    }

    public void setShowLotteryImg(String showLotteryImg) {
        this.showLotteryImg = showLotteryImg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<LotteryBean> getList() {
        return list;
    }

    public void setList(List<LotteryBean> list) {
        this.list = list;
    }

    /**
     * One draw. lotteryCondition names what the draw asks of the user and is sent back as the draw
     * type: "1" follow the anchor, "2" send the barrage text to the chat, "3" both.
     */
    public static class LotteryBean {
        public static final String CONDITION_FOLLOW = "1";
        public static final String CONDITION_REPLY = "2";
        public static final String CONDITION_BOTH = "3";

        private String activityNo;
        /**
         * Kept as the raw code and returned unchanged by getLotteryCondition, so it can be sent
         * back as the draw type.
         */
        private String lotteryCondition;
        private String title;
        private String prizeName;
        private String barrage;
        private String img;

        public boolean needFollow() {
            // The constant comes first in equals, so a null condition gives false; "1" and "3"
            // give true, while "2" or any unknown code gives false.
            return CONDITION_FOLLOW.equals(lotteryCondition) || CONDITION_BOTH.equals(lotteryCondition);
        }

        public boolean needReply() {
            // Mirror of needFollow: true for "2" and "3". For "3" both checks are true, so the
            // user must follow and also send the barrage.
            return CONDITION_REPLY.equals(lotteryCondition) || CONDITION_BOTH.equals(lotteryCondition);
        }

        public String getActivityNo() {
            return activityNo;
        }

        public void setActivityNo(String activityNo) {
            this.activityNo = activityNo;
        }

        public String getLotteryCondition() {
            return lotteryCondition;
        }

        public void setLotteryCondition(String lotteryCondition) {
            this.lotteryCondition = lotteryCondition;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public String getBarrage() {
            return barrage;
        }

        public void setBarrage(String barrage) {
            this.barrage = barrage;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
