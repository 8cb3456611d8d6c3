/*
 * Holds one staff member's profile and reward figures: identity and title fields, reward bounds
 * and totals, area and overall ranking values, tags, dated price records, reward amounts, labelled
 * totals and a reward-status block. The nested types are static plain holders, and nothing
 * computes across them, so ranking and reward numbers are taken as given. Unset ints read 0, while
 * unset lists and strings read null.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.List;

public class StaffData implements Serializable {

        private String title;
        /**
         * ch999_id and ch999_name keep their underscores in accessor names such as getCh999_id.
         */
        private int ch999_id;
        private String headImg;
        private String ch999_name;
        /**
         * minReward, maxReward and totalReward are unchecked ints, so nothing guarantees minReward
         * is at most maxReward or ties totalReward to rewardList.
         */
        private int minReward;
        private int maxReward;
        private int totalReward;
        private String rewardDescription;
        /**
         * Its accessors are getUType and setUType, with the leading lowercase u raised to
         * uppercase in the method names.
         */
        private String uType;
        /**
         * Lists are kept by reference: each setter stores the caller's list and each getter
         * returns that same object.
         */
        private List<TagsBean> Tags;
        private List<EPriceListBean> ePriceList;
        /**
         * Reward amounts are boxed Doubles, so an element can be null, and unboxing a null element
         * throws.
         */
        private List<Double> rewardList;
        private List<TotalBean> total;
        /**
         * A single nested block that is null until set; check it before reading its fields.
         */
        private RewardInfoBean rewardInfo;
        private String areaName;
        private int areaSort;
        /**
         * avgPinFen and the Precent fields are strings, so comparing or sorting them needs parsing
         * first, while the Sort fields are ints.
         */
        private String avgPinFen;
        private int AllSort;
        private String AllSortPrecent;
        private String AreaCodeScorePrecent;
        private int AreaCodeSort;
        private String AreaScorePrecent;

        public int getAllSort() {
            return AllSort;
        }

        /**
         * Setters for the capitalized fields assign without this because the lowercase parameter
         * does not shadow them.
         */
        public void setAllSort(int allSort) {
            AllSort = allSort;
        }

        public String getAllSortPrecent() {
            return AllSortPrecent;
        }

        public void setAllSortPrecent(String allSortPrecent) {
            AllSortPrecent = allSortPrecent;
        }

        public String getAreaCodeScorePrecent() {
            return AreaCodeScorePrecent;
        }

        public void setAreaCodeScorePrecent(String areaCodeScorePrecent) {
            AreaCodeScorePrecent = areaCodeScorePrecent;
        }

        public int getAreaCodeSort() {
            return AreaCodeSort;
        }

        public void setAreaCodeSort(int areaCodeSort) {
            AreaCodeSort = areaCodeSort;
        }

        public String getAreaScorePrecent() {
            return AreaScorePrecent;
        }

        public void setAreaScorePrecent(String areaScorePrecent) {
            AreaScorePrecent = areaScorePrecent;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public int getAreaSort() {
            return areaSort;
        }

        public void setAreaSort(int areaSort) {
            this.areaSort = areaSort;
        }

        public String getAvgPinFen() {
            return avgPinFen;
        }

        public void setAvgPinFen(String avgPinFen) {
            this.avgPinFen = avgPinFen;
        }

        public int getCh999_id() {
            return ch999_id;
        }

        public void setCh999_id(int ch999_id) {
            this.ch999_id = ch999_id;
        }

        public String getCh999_name() {
            return ch999_name;
        }

        public void setCh999_name(String ch999_name) {
            this.ch999_name = ch999_name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getMaxReward() {
            return maxReward;
        }

        public void setMaxReward(int maxReward) {
            this.maxReward = maxReward;
        }

        public int getMinReward() {
            return minReward;
        }

        public void setMinReward(int minReward) {
            this.minReward = minReward;
        }

        public String getRewardDescription() {
            return rewardDescription;
        }

        public void setRewardDescription(String rewardDescription) {
            this.rewardDescription = rewardDescription;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUType() {
            return uType;
        }

        public void setUType(String uType) {
            this.uType = uType;
        }

        public List<TagsBean> getTags() {
            return Tags;
        }

        public void setTags(List<TagsBean> tags) {
            Tags = tags;
        }

        public List<EPriceListBean> getEPriceList() {
            return ePriceList;
        }

        /**
         * The accessor names capitalize the E of ePriceList, giving getEPriceList and
         * setEPriceList.
         */
        public void setEPriceList(List<EPriceListBean> ePriceList) {
            this.ePriceList = ePriceList;
        }

        public List<Double> getRewardList() {
            return rewardList;
        }

        public void setRewardList(List<Double> rewardList) {
            this.rewardList = rewardList;
        }

        public List<TotalBean> getTotal() {
            return total;
        }

        public void setTotal(List<TotalBean> total) {
            this.total = total;
        }

        public RewardInfoBean getRewardInfo() {
            return rewardInfo;
        }

        public void setRewardInfo(RewardInfoBean rewardInfo) {
            this.rewardInfo = rewardInfo;
        }


        public int getTotalReward() {
            return totalReward;
        }

        public void setTotalReward(int totalReward) {
            this.totalReward = totalReward;
        }

        /**
         * Groups reward status as an id, two int status values and a message. canReward and
         * isReward are ints rather than booleans, so any integer can be stored, and this holder
         * gives no meaning to particular values.
         */
        public static class RewardInfoBean {

            private int rewardId;
            private int canReward;
            private int isReward;
            private String msg;

            public int getRewardId() {
                return rewardId;
            }

            public void setRewardId(int rewardId) {
                this.rewardId = rewardId;
            }

            public int getCanReward() {
                return canReward;
            }

            public void setCanReward(int canReward) {
                this.canReward = canReward;
            }

            public int getIsReward() {
                return isReward;
            }

            public void setIsReward(int isReward) {
                this.isReward = isReward;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }

        /**
         * One labelled figure held as description, an int amount and unit text, which a reader has
         * to combine.
         */
        public static class TotalBean {

            private String desc;
            private int num;
            private String unit;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * One dated entry: the date as text, a double amount, a user id and a face image link.
         * Because the amount is a double, summing entries can show binary rounding; for example,
         * 0.1 plus 0.2 gives 0.30000000000000004.
         */
        public static class EPriceListBean {

            private String date;
            private double prices;
            private int userid;
            private String userface;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public double getPrices() {
                return prices;
            }

            public void setPrices(double prices) {
                this.prices = prices;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getUserface() {
                return userface;
            }

            public void setUserface(String userface) {
                this.userface = userface;
            }
        }

        /**
         * A tag name with an int count; Count reads 0 until set.
         */
        public static class TagsBean {

            private int Count;
            private String Name;
            public int getCount() {
                return Count;
            }

            public void setCount(int Count) {
                this.Count = Count;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }
}
