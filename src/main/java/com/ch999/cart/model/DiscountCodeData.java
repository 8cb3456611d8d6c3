/*
 * Models a discount-code list response: a stats value and a DataBean that holds two page counts
 * and the list of codes. Each CodesBean mirrors one code's fields and adds an isChecked flag with
 * its own accessor pair, declared apart from the rest. There is no logic here, so objects, lists
 * and strings are null, numbers 0 and flags false until set.
 */
package com.ch999.cart.model;

import java.util.List;

public class DiscountCodeData {

    private DataBean data;
    /**
     * Response-level status; CodesBean has its own stats field, so the two are read separately.
     */
    private int stats;

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Two separate page counts kept side by side; nothing here relates either one to the size
         * of codes.
         */
        private int allpages;
        private int profitpages;
        /**
         * Null until set, so check it before iterating.
         */
        private List<CodesBean> codes;

        public int getProfitpages() {
            return profitpages;
        }

        public void setProfitpages(int profitpages) {
            this.profitpages = profitpages;
        }

        public int getAllpages() {
            return allpages;
        }

        public void setAllpages(int allpages) {
            this.allpages = allpages;
        }

        public List<CodesBean> getCodes() {
            return codes;
        }

        public void setCodes(List<CodesBean> codes) {
            this.codes = codes;
        }

        /**
         * One code entry; most values, including amounts such as total and LimitPrice and times
         * such as StartTime and EndTime, are strings, so comparisons, sums or date checks need
         * parsing first.
         */
        public static class CodesBean {

            private boolean ispass;
            private String ma;
            /**
             * Capitalised names such as StartTime, LimitPrice and Remark stay as declared; a
             * mapper that binds by field name needs keys spelled the same way.
             */
            private String StartTime;
            private String EndTime;
            private String total;
            private String totalRemark;
            private String LimitPrice;
            private String limit1;
            private boolean limit2;
            /**
             * Typed as Object, so whatever the mapper produces is stored as is and callers must
             * check its runtime type before casting.
             */
            private Object LimitType;
            private String LimitIds;
            private String Remark;
            private String productImg;
            /**
             * The getter for this field is named isIsProduct, following the is-prefix rule for
             * boolean getters.
             */
            private boolean isProduct;
            private String isdjq;
            private String ppid;
            private String gname;
            private String range;
            private String result;
            /**
             * Per-code status, separate from the response-level DiscountCodeData.stats.
             */
            private int stats;

            /**
             * Package-private, unlike the other fields, and reached through setChecked and
             * isChecked; defaults to false.
             */
            boolean isChecked;

            public void setChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }

            public boolean isChecked() {
                return isChecked;
            }


            public int getStats() {
                return stats;
            }

            public void setStats(int stats) {
                this.stats = stats;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getPpid() {
                return ppid;
            }

            public void setPpid(String ppid) {
                this.ppid = ppid;
            }

            public String getMa() {
                return ma;
            }

            public void setMa(String ma) {
                this.ma = ma;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String StartTime) {
                this.StartTime = StartTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public String getGname() {
                return gname;
            }

            public void setGname(String gname) {
                this.gname = gname;
            }

            public String getRange() {
                return range;
            }

            public void setRange(String range) {
                this.range = range;
            }

            public boolean isIspass() {
                return ispass;
            }

            public void setIspass(boolean ispass) {
                this.ispass = ispass;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTotalRemark() {
                return totalRemark;
            }

            public void setTotalRemark(String totalRemark) {
                this.totalRemark = totalRemark;
            }

            public String getLimitPrice() {
                return LimitPrice;
            }

            public void setLimitPrice(String LimitPrice) {
                this.LimitPrice = LimitPrice;
            }

            public String getLimit1() {
                return limit1;
            }

            public void setLimit1(String limit1) {
                this.limit1 = limit1;
            }

            public boolean isLimit2() {
                return limit2;
            }

            public void setLimit2(boolean limit2) {
                this.limit2 = limit2;
            }

            public Object getLimitType() {
                return LimitType;
            }

            public void setLimitType(Object LimitType) {
                this.LimitType = LimitType;
            }

            public String getLimitIds() {
                return LimitIds;
            }

            public void setLimitIds(String LimitIds) {
                this.LimitIds = LimitIds;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getProductImg() {
                return productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public boolean isIsProduct() {
                return isProduct;
            }

            public void setIsProduct(boolean isProduct) {
                this.isProduct = isProduct;
            }

            public String getIsdjq() {
                return isdjq;
            }

            public void setIsdjq(String isdjq) {
                this.isdjq = isdjq;
            }
        }
    }
}
