/*
 * Holds a today-flash-sale floor parsed with fastjson from content text: the rush header, product
 * lists and colour strings. getBean parses the text and then fills the rush's myStartTime and
 * myEndTime from the received startTime and endTime offsets. Later code can then compare those two
 * fields directly against the clock.
 */
package com.ch999.home.model.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class HomeTodayRushBean {

    private RushBean rush;

    private List<TodayQiangGouBean> product;

    private List<String> colors;


    private List<TodayQiangGouBean> randomProducts;

    public List<String> getColors() {
        return colors;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public List<TodayQiangGouBean> getProduct() {
        return product;
    }

    public void setProduct(List<TodayQiangGouBean> product) {
        this.product = product;
    }

    public List<TodayQiangGouBean> getRandomProducts() {
        return randomProducts;
    }

    public void setRandomProducts(List<TodayQiangGouBean> randomProducts) {
        this.randomProducts = randomProducts;
    }

    public RushBean getRush() {
        return rush;
    }

    public void setRush(RushBean rush) {
        this.rush = rush;
    }

    /**
     * Returns null when parsing throws or yields nothing, since every exception here is caught and
     * ignored; callers must check for null.
     */
    public static HomeTodayRushBean getBean(String strData){
        HomeTodayRushBean bean = null;
        try {
            bean = JSON.parseObject(strData,HomeTodayRushBean.class);
            RushBean rush = bean.getRush();
            if(rush !=null){
                // 服务端返回的是相对秒数，转换为本地毫秒时间戳
                rush.setMyStartTime(rush.getStartTime()*1000+System.currentTimeMillis());
                rush.setMyEndTime(rush.getEndTime()*1000+System.currentTimeMillis());
            }
        }catch (Exception e){

        }
        return bean;
    }

    public static class RushBean {
        private long startTime;
        private long endTime;
        private String title;
        private String text;
        private String moreLink;
        /**
         * Derived absolute times written by getBean; the received startTime and endTime stay
         * unchanged.
         */
        private long myStartTime;
        private long myEndTime;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getMoreLink() {
            return moreLink;
        }

        public void setMoreLink(String moreLink) {
            this.moreLink = moreLink;
        }

        public long getMyEndTime() {
            return myEndTime;
        }

        public void setMyEndTime(long myEndTime) {
            this.myEndTime = myEndTime;
        }

        public long getMyStartTime() {
            return myStartTime;
        }

        public void setMyStartTime(long myStartTime) {
            this.myStartTime = myStartTime;
        }
    }
}
