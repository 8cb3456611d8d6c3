/*
 * Holds a staff list payload: a type string and a title, the current user's own entry as a
 * CurUserBean, and the listed entries as ItemsBean objects. The two nested types carry the same
 * id, name, avatar, area and rank fields, but points is a double for the current user and a String
 * for list items, so code that compares or formats the two must convert one side. Every field is
 * plain get/set state with no validation, and curUser and items stay null until set.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.List;

public class StaffListData implements Serializable{

    /**
     * Under java.beans naming, getUType and setUType describe a property named UType, because
     * decapitalization leaves a name whose first two letters are capitals unchanged.
     */
    private String uType;
    private String title;
    private CurUserBean curUser;
    /**
     * No default list is created: getItems returns null until setItems is called, so callers must
     * null-check before iterating.
     */
    private List<ItemsBean> items;

    public String getUType() {
        return uType;
    }

    public void setUType(String uType) {
        this.uType = uType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CurUserBean getCurUser() {
        return curUser;
    }

    public void setCurUser(CurUserBean curUser) {
        this.curUser = curUser;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class CurUserBean {

        private int ch999_id;
        private String ch999_name;
        private String headImg;
        private double points;
        private String areaName;
        private int ranks;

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

        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public int getRanks() {
            return ranks;
        }

        public void setRanks(int ranks) {
            this.ranks = ranks;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }

    public static class ItemsBean {
        /**
         * Starts as false, and nothing in this class changes it, so it is true only after a caller
         * invokes setFirst(true).
         */
        private boolean isFirst = false;
        private int ch999_id;
        private String ch999_name;
        private String headImg;
        /**
         * Points arrive as text for list items and must be parsed before any arithmetic.
         */
        private String points;
        private String areaName;
        private int ranks;

        /**
         * With the isFirst and setFirst accessor pair, java.beans naming reports this boolean as a
         * property called first, not isFirst.
         */
        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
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

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public int getRanks() {
            return ranks;
        }

        public void setRanks(int ranks) {
            this.ranks = ranks;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
