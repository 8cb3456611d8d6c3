/*
 * Holds one order's payment figures as doubles, plus a list of nested HuaBei entries that may each
 * carry one PuhuiDataBean. Nothing here computes one amount from another: yingfuM, yifuM, youhuiM
 * and yunfeiM are stored independently, so any total must be worked out by the caller. HuaBei and
 * PuhuiDataBean are inner rather than static classes, so each instance needs an enclosing object,
 * for example new OrderPayInfo().new HuaBei().
 */
package com.ch999.payment.model.bean;

import java.util.ArrayList;

public class OrderPayInfo {

    /**
     * When no setter runs, numeric fields read 0 and baitiao reads false, so a missing value looks
     * the same as a real zero.
     */
    private double yifuM;
    private int sub_id;
    private int count;
    private double youhuiM;
    private double yunfeiM;
    private double yingfuM;
    private boolean baitiao;
    /**
     * Stays null until setHuabei is called. getHuabei returns this same list, so changes a caller
     * makes to it show up in this object.
     */
    private ArrayList<HuaBei> huabei;

    public void setYifuM(double yifuM) {
        this.yifuM = yifuM;
    }

    public void setSub_id(int sub_id) {
        this.sub_id = sub_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setYouhuiM(double youhuiM) {
        this.youhuiM = youhuiM;
    }

    public double getYouhuiM() {
        return youhuiM;
    }

    public void setYunfeiM(double yunfeiM) {
        this.yunfeiM = yunfeiM;
    }

    public double getYunfeiM() {
        return yunfeiM;
    }

    public void setYingfuM(double yingfuM) {
        this.yingfuM = yingfuM;
    }

    public double getYingfuM() {
        return yingfuM;
    }

    public double getYifuM() {
        return yifuM;
    }

    public boolean isBaitiao() {
        return baitiao;
    }

    public void setBaitiao(boolean baitiao) {
        this.baitiao = baitiao;
    }

    public int getSub_id() {
        return sub_id;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<HuaBei> getHuabei() {
        return huabei;
    }

    public void setHuabei(ArrayList<HuaBei> huabei) {
        this.huabei = huabei;
    }

    public class HuaBei {

        private String msg;
        /**
         * Null unless setPuhui_data is called.
         */
        private PuhuiDataBean puhui_data;
        /**
         * statu and msg are stored independently; nothing here checks one against the other.
         */
        private int statu;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public PuhuiDataBean getPuhui_data() {
            return puhui_data;
        }

        public void setPuhui_data(PuhuiDataBean puhui_data) {
            this.puhui_data = puhui_data;
        }

        public int getStatu() {
            return statu;
        }

        public void setStatu(int statu) {
            this.statu = statu;
        }

        public class PuhuiDataBean {

            /**
             * color and ico are typed Object, so whatever was stored comes back unconverted, and
             * callers must check its runtime type before use.
             */
            private Object color;
            private String mianXi;
            /**
             * month is text while monthPay and shoufu are doubles; no conversion between them
             * happens here.
             */
            private String month;
            private double monthPay;
            /**
             * A plain int with no range check.
             */
            private int select;
            private double shoufu;
            private Object ico;

            public Object getColor() {
                return color;
            }

            public void setColor(Object color) {
                this.color = color;
            }

            public Object getIco() {
                return ico;
            }

            public void setIco(Object ico) {
                this.ico = ico;
            }

            public String getMianXi() {
                return mianXi;
            }

            public void setMianXi(String mianXi) {
                this.mianXi = mianXi;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public double getMonthPay() {
                return monthPay;
            }

            public void setMonthPay(double monthPay) {
                this.monthPay = monthPay;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }

            public double getShoufu() {
                return shoufu;
            }

            public void setShoufu(double shoufu) {
                this.shoufu = shoufu;
            }
        }
    }
}
