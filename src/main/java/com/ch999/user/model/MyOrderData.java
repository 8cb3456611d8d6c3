/*
 * Holds the parsed result of an order-list request. A top-level object with stats, status and msg
 * wraps a DataBean page. Its orderData list holds one OrderDataBean per order, and each order
 * carries its own BasketInfoBean and RecoverOrderInfoBean lists, money values and a set of boolean
 * button flags. The classes only store values through plain getters and setters, and no method
 * checks, derives or copies anything. Any list or string can therefore be null when the source
 * left it out.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level response: stats and status are two separate int codes stored side by side, and nothing
 * here links their values to whether data is present.
 */
public class MyOrderData implements Serializable {

    private int stats;
    private int status;
    private String msg;

    /**
     * Payload for one page of orders; it stays null until setData is called or a parser fills it.
     */
    private DataBean data;

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page of results: page and pageCount are ints stored as received, and no check relates
     * them, so for example page 5 with pageCount 3 is kept as is.
     */
    public static class DataBean {
        private int page;
        private int pageCount;

        /**
         * Orders on this page in received order; the getter returns the same list object, so
         * changes made through it are seen by this bean.
         */
        private List<OrderDataBean> orderData;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<OrderDataBean> getOrderData() {
            return orderData;
        }

        public void setOrderData(List<OrderDataBean> orderData) {
            this.orderData = orderData;
        }

        /**
         * One order: identifiers and counts are ints, totalPrice and xufuM are Strings, and
         * youhui, yifuM, yingfuM, yufanhuan and jiujidikou are doubles, so code formatting amounts
         * must handle both kinds.
         */
        public static class OrderDataBean {
            private int sub_id;
            private int sub_check;
            private int delivery;
            /**
             * Boolean fields whose names already start with is get getters named isIs plus the
             * rest, such as isIsMobile, so search for that prefix.
             */
            private boolean isMobile;
            private String sub_checkName;
            private boolean isJxFenqi;
            private boolean isTuanGou;
            private int productCount;
            private boolean isCankaoPrice;
            /**
             * Kept as text, not a number, so no rounding or parsing happens here; any arithmetic
             * needs the caller to parse it first.
             */
            private String totalPrice;
            private double youhui;
            private double yifuM;
            private double yingfuM;
            private String xufuM;
            private double yufanhuan;
            private double jiujidikou;
            /**
             * sub_date and tradeDate are plain Strings; no date parsing or format check happens
             * here.
             */
            private String sub_date;
            private String tradeDate;
            private String code;
            /**
             * The flags from paybtn to pingjiabtn, plus shouhoubtn, are independent booleans that
             * default to false, and more than one can be true for the same order.
             */
            private boolean paybtn;
            private boolean cuibtn;
            private boolean chawuliubtn;
            private boolean shouhuobtn;
            private boolean pingjiabtn;
            private String zhifutip;
            private String statustip;
            /**
             * The only field here that starts with a capital letter; getPromotionName and
             * setPromotionName read and write it.
             */
            private String PromotionName;

            /**
             * Items of the order; null unless set, so check before iterating.
             */
            private List<BasketInfoBean> basketInfo;

            /**
             * A separate item list whose entries share img, productName, count and price with
             * BasketInfoBean but add their own sub_id and lack imei, ismobile and isYoupin.
             */
            private List<RecoverOrderInfoBean> recoverOrderInfo;
            private boolean shouhoubtn;
            /**
             * Text that goes with pingjiabtn but is stored on its own, so it may be set while the
             * flag is false.
             */
            private String pingjiabtnText;
            private String typename;

            public String getPingjiabtnText() {
                return pingjiabtnText;
            }

            public void setPingjiabtnText(String pingjiabtnText) {
                this.pingjiabtnText = pingjiabtnText;
            }

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public int getSub_id() {
                return sub_id;
            }

            public void setSub_id(int sub_id) {
                this.sub_id = sub_id;
            }

            public int getSub_check() {
                return sub_check;
            }

            public void setSub_check(int sub_check) {
                this.sub_check = sub_check;
            }

            public int getDelivery() {
                return delivery;
            }

            public void setDelivery(int delivery) {
                this.delivery = delivery;
            }

            public boolean isIsMobile() {
                return isMobile;
            }

            public void setIsMobile(boolean isMobile) {
                this.isMobile = isMobile;
            }

            public String getSub_checkName() {
                return sub_checkName;
            }

            public void setSub_checkName(String sub_checkName) {
                this.sub_checkName = sub_checkName;
            }

            public boolean isIsJxFenqi() {
                return isJxFenqi;
            }

            public void setIsJxFenqi(boolean isJxFenqi) {
                this.isJxFenqi = isJxFenqi;
            }

            public boolean isIsTuanGou() {
                return isTuanGou;
            }

            public void setIsTuanGou(boolean isTuanGou) {
                this.isTuanGou = isTuanGou;
            }

            public int getProductCount() {
                return productCount;
            }

            public void setProductCount(int productCount) {
                this.productCount = productCount;
            }

            public boolean isIsCankaoPrice() {
                return isCankaoPrice;
            }

            public void setIsCankaoPrice(boolean isCankaoPrice) {
                this.isCankaoPrice = isCankaoPrice;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public double getYouhui() {
                return youhui;
            }

            /**
             * Takes an int while the field is a double, so the value is widened on assignment:
             * setYouhui(12) makes getYouhui() return 12.0, and no fraction can be passed in
             * through this setter. The same holds for setYifuM, setYingfuM, setYufanhuan and
             * setJiujidikou.
             */
            public void setYouhui(int youhui) {
                this.youhui = youhui;
            }

            public double getYifuM() {
                return yifuM;
            }

            public void setYifuM(int yifuM) {
                this.yifuM = yifuM;
            }

            public double getYingfuM() {
                return yingfuM;
            }

            public void setYingfuM(int yingfuM) {
                this.yingfuM = yingfuM;
            }

            public String getXufuM() {
                return xufuM;
            }

            public void setXufuM(String xufuM) {
                this.xufuM = xufuM;
            }

            public double getYufanhuan() {
                return yufanhuan;
            }

            public void setYufanhuan(int yufanhuan) {
                this.yufanhuan = yufanhuan;
            }

            public double getJiujidikou() {
                return jiujidikou;
            }

            public void setJiujidikou(int jiujidikou) {
                this.jiujidikou = jiujidikou;
            }

            public String getSub_date() {
                return sub_date;
            }

            public void setSub_date(String sub_date) {
                this.sub_date = sub_date;
            }

            public String getTradeDate() {
                return tradeDate;
            }

            public void setTradeDate(String tradeDate) {
                this.tradeDate = tradeDate;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public boolean isPaybtn() {
                return paybtn;
            }

            public void setPaybtn(boolean paybtn) {
                this.paybtn = paybtn;
            }

            public boolean isCuibtn() {
                return cuibtn;
            }

            public void setCuibtn(boolean cuibtn) {
                this.cuibtn = cuibtn;
            }

            public boolean isChawuliubtn() {
                return chawuliubtn;
            }

            public void setChawuliubtn(boolean chawuliubtn) {
                this.chawuliubtn = chawuliubtn;
            }

            public boolean isShouhuobtn() {
                return shouhuobtn;
            }

            public void setShouhuobtn(boolean shouhuobtn) {
                this.shouhuobtn = shouhuobtn;
            }

            public boolean isPingjiabtn() {
                return pingjiabtn;
            }

            public void setPingjiabtn(boolean pingjiabtn) {
                this.pingjiabtn = pingjiabtn;
            }

            public boolean isShouhoubtn() {
                return shouhoubtn;
            }

            public void setShouhoubtn(boolean shouhoubtn) {
                this.shouhoubtn = shouhoubtn;
            }

            public String getZhifutip() {
                return zhifutip;
            }

            public void setZhifutip(String zhifutip) {
                this.zhifutip = zhifutip;
            }

            public String getStatustip() {
                return statustip;
            }

            public void setStatustip(String statustip) {
                this.statustip = statustip;
            }

            public String getPromotionName() {
                return PromotionName;
            }

            public void setPromotionName(String PromotionName) {
                this.PromotionName = PromotionName;
            }

            public List<BasketInfoBean> getBasketInfo() {
                return basketInfo;
            }

            public void setBasketInfo(List<BasketInfoBean> basketInfo) {
                this.basketInfo = basketInfo;
            }

            public List<RecoverOrderInfoBean> getRecoverOrderInfo() {
                return recoverOrderInfo;
            }

            public void setRecoverOrderInfo(List<RecoverOrderInfoBean> recoverOrderInfo) {
                this.recoverOrderInfo = recoverOrderInfo;
            }

            /**
             * Entry of recoverOrderInfo; price is a String here too, and count is an int with no
             * lower-bound check.
             */
            public static class RecoverOrderInfoBean {
                /**
                 * This sub_id is stored apart from the enclosing order's sub_id, and nothing keeps
                 * the two equal.
                 */
                private int sub_id;
                private String img;
                private String productName;
                private int count;
                private String price;

                public int getSub_id() {
                    return sub_id;
                }

                public void setSub_id(int sub_id) {
                    this.sub_id = sub_id;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }

            /**
             * Entry of basketInfo; price is a String, as in RecoverOrderInfoBean.
             */
            public static class BasketInfoBean {
                /**
                 * Typed as Object, so a caller must check the runtime type before casting; it
                 * holds whatever was set, including null.
                 */
                private Object imei;
                /**
                 * Lowercase ismobile, unlike the order-level isMobile, so its accessors are
                 * isIsmobile and setIsmobile.
                 */
                private boolean ismobile;
                private String img;
                private String productName;
                private int count;
                private String price;
                private boolean isYoupin;

                public Object getImei() {
                    return imei;
                }

                public void setImei(Object imei) {
                    this.imei = imei;
                }

                public boolean isIsmobile() {
                    return ismobile;
                }

                public void setIsmobile(boolean ismobile) {
                    this.ismobile = ismobile;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public boolean isIsYoupin() {
                    return isYoupin;
                }

                /**
                 * The parameter name differs from the field, so the assignment needs no this
                 * prefix; the effect matches the other setters.
                 */
                public void setIsYoupin(boolean Youpin) {
                    isYoupin = Youpin;
                }
            }
        }
    }
}
