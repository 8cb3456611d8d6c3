/*
 * Holds one page of the topic list with the total page count, so a loader can stop asking for more
 * once the current page reaches totalpage. Each item carries the topic's id, title, detail and
 * picture URL, plus two counters, rightcount and praisecount.
 */
package com.ch999.topic.model;

import java.util.List;

/**
 * One page of the topic list: the topics and the number of pages.
 */
public class TopicUnusualToCampData {
    private int totalpage;
    private List<ListBean> list;

    public int getTotalpage() {
        return totalpage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private String detail;
        private String picurl;
        private int rightcount;
        private int praisecount;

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

        public int getRightcount() {
            return rightcount;
        }

        public int getPraisecount() {
            return praisecount;
        }
    }
}
