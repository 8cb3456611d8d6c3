/*
 * Holds everything a store detail screen reads, as one Serializable object so it can be put into
 * an Intent or Bundle as a Serializable extra. Every nested bean is Serializable for the same
 * reason, and a field added here that is not serializable would make serialization fail. Nearly
 * all fields are read-only. Only dpid and shopComment can be set, so the store id and the full
 * evaluation list can be attached separately from the rest.
 */
package com.ch999.topic.model;

import com.ch999.jiujibase.data.CommentDataListBean;

import java.io.Serializable;
import java.util.List;

/**
 * A store's detail page: name, code and address, position "lng,lat", pictures, services, coupons,
 * latest evaluations, buyer pictures, history, activities and the in-store guide. distance is
 * empty when no position was sent. dpid is the store id, set by the screen that loaded it.
 */
public class ShopdetailData implements Serializable {
    private int dpid;
    private String areaName;
    private String areaCode;
    private String areaAddress;
    private String cityName;
    /**
     * Kept as one string; split on the comma to get the two numbers, e.g. "106.5,29.5" gives
     * longitude 106.5 and latitude 29.5.
     */
    private String position;
    private String phone;
    /**
     * The score is a string, not a number; parse it before comparing or computing with it.
     */
    private String shopScore;
    private String startTimeStr;
    private String workingTime;
    private String specialMsg;
    private String distance;
    private String consumeInfo;
    private String aboutServiceLink;
    private String shareWechatImg;
    /**
     * totalComment is a count sent with the data, not the size of comment, which holds only the
     * latest evaluations.
     */
    private int totalComment;
    private List<String> mainImg;
    private List<String> service;
    private List<ServicesBean> shopServices;
    private List<CouponsBean> coupons;
    private List<CommentBean> comment;
    private List<HistoryBean> history;
    /**
     * Activities reuse StoreData2's bean, so a change to that bean affects both the store lists
     * and this page.
     */
    private List<StoreData2.ActivitiesBean> activities;
    private List<InGuideBean> inGuide;
    /**
     * picComment1 carries the buyer pictures with their own total, separate from totalComment.
     */
    private PicCommentBean picComment1;
    /**
     * shopComment wraps the full evaluation list, which is distinct from comment above; it is the
     * only nested field with a setter.
     */
    private ShopCommentBean shopComment;

    public int getDpid() {
        return dpid;
    }

    public void setDpid(int dpid) {
        this.dpid = dpid;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPosition() {
        return position;
    }

    public String getPhone() {
        return phone;
    }

    public String getShopScore() {
        return shopScore;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public String getSpecialMsg() {
        return specialMsg;
    }

    public String getDistance() {
        return distance;
    }

    public String getConsumeInfo() {
        return consumeInfo;
    }

    public String getAboutServiceLink() {
        return aboutServiceLink;
    }

    public String getShareWechatImg() {
        return shareWechatImg;
    }

    public int getTotalComment() {
        return totalComment;
    }

    public List<String> getMainImg() {
        return mainImg;
    }

    public List<String> getService() {
        return service;
    }

    public List<ServicesBean> getShopServices() {
        return shopServices;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public List<StoreData2.ActivitiesBean> getActivities() {
        return activities;
    }

    public List<InGuideBean> getInGuide() {
        return inGuide;
    }

    public PicCommentBean getPicComment1() {
        return picComment1;
    }

    public ShopCommentBean getShopComment() {
        return shopComment;
    }

    public void setShopComment(ShopCommentBean shopComment) {
        this.shopComment = shopComment;
    }

    /**
     * A store service: its name and icon.
     */
    public static class ServicesBean implements Serializable {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * A coupon of the store. The prices stay strings as received, so they must be parsed before
     * any arithmetic, e.g. before comparing limitPrice with another amount.
     */
    public static class CouponsBean implements Serializable {
        private String code;
        private String title;
        private String tag;
        private String description;
        private String limitPrice;
        private String price;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public String getDescription() {
            return description;
        }

        public String getLimitPrice() {
            return limitPrice;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * An evaluation of the store: time is "yyyy-MM-dd HH:mm:ss", score a number from 0 to 5.
     */
    public static class CommentBean implements Serializable {
        private String avator;
        private String mobile;
        private String icon;
        /**
         * Parse it with the pattern yyyy-MM-dd HH:mm:ss before comparing times. Because this
         * fixed, zero-padded format runs from largest unit to smallest, such strings also sort in
         * time order.
         */
        private String time;
        private String des;
        /**
         * Parse it before use, e.g. "4.5" becomes 4.5 within the 0 to 5 range.
         */
        private String score;

        public String getAvator() {
            return avator;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIcon() {
            return icon;
        }

        public String getTime() {
            return time;
        }

        public String getDes() {
            return des;
        }

        public String getScore() {
            return score;
        }
    }

    /**
     * An entry of the store's history: a time and its text.
     */
    public static class HistoryBean implements Serializable {
        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * One step of the way into the store: a picture and its text.
     */
    public static class InGuideBean implements Serializable {
        private String img;
        private String guide;

        public String getImg() {
            return img;
        }

        public String getGuide() {
            return guide;
        }
    }

    /**
     * Buyer pictures: total is a separate count and is not derived from picComments.
     */
    public static class PicCommentBean implements Serializable {
        private int total;
        private List<CommentDataListBean> picComments;

        public int getTotal() {
            return total;
        }

        public List<CommentDataListBean> getPicComments() {
            return picComments;
        }
    }

    /**
     * All evaluations of a store.
     */
    public static class ShopCommentBean implements Serializable {
        private List<CommentBean> comment;

        public List<CommentBean> getComment() {
            return comment;
        }
    }
}
