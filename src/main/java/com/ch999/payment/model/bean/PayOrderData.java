/*
 * Models one order: contact details, order totals and status flags, delivery data, a list of log
 * lines and a list of products, each product with its own ZenpingEntity list. Every nested type is
 * a static class, so it can be created without a PayOrderData instance. The getters and setters
 * store and return the same references, so lists handed in are not copied, and later changes to
 * them show through. Each object field and list stays null until its setter runs.
 */
package com.ch999.payment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so the whole order can be passed around as one object; the nested entities below
 * declare it as well.
 */
public class PayOrderData implements Serializable {

    /**
     * False unless setIscrowd is called.
     */
    private boolean iscrowd;
    private LinkmanEntity linkman;
    private OrderInfoEntity orderInfo;
    /**
     * Logistics and Logs start with capital letters while their accessors use the usual casing.
     * Their setters can assign without this. because the lowercase parameter names do not shadow
     * the fields.
     */
    private LogisticsEntity Logistics;
    private List<LogsEntity> Logs;
    private List<ProductInventoryEntity> productInventory;

    public OrderInfoEntity getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoEntity orderInfo) {
        this.orderInfo = orderInfo;
    }

    public LinkmanEntity getLinkman() {
        return linkman;
    }

    public void setLinkman(LinkmanEntity linkman) {
        this.linkman = linkman;
    }

    public LogisticsEntity getLogistics() {
        return Logistics;
    }

    public void setLogistics(LogisticsEntity logistics) {
        Logistics = logistics;
    }

    public boolean isIscrowd() {
        return iscrowd;
    }

    public void setIscrowd(boolean iscrowd) {
        this.iscrowd = iscrowd;
    }

    public List<LogsEntity> getLogs() {
        return Logs;
    }

    public void setLogs(List<LogsEntity> logs) {
        Logs = logs;
    }

    public List<ProductInventoryEntity> getProductInventory() {
        return productInventory;
    }

    public void setProductInventory(List<ProductInventoryEntity> productInventory) {
        this.productInventory = productInventory;
    }

    /**
     * Three contact strings stored as given. Because sub_mobile is a String, any leading zeros or
     * a plus sign are kept.
     */
    public static class LinkmanEntity implements Serializable {

        private String sub_adds;
        private String sub_mobile;
        private String sub_to;

        public String getSub_to() {
            return sub_to;
        }

        public void setSub_to(String sub_to) {
            this.sub_to = sub_to;
        }

        public String getSub_adds() {
            return sub_adds;
        }

        public void setSub_adds(String sub_adds) {
            this.sub_adds = sub_adds;
        }

        public String getSub_mobile() {
            return sub_mobile;
        }

        public void setSub_mobile(String sub_mobile) {
            this.sub_mobile = sub_mobile;
        }
    }

    /**
     * Amounts are doubles set independently. allPrice, havePrice, fee and reduce have no enforced
     * relation, so any remaining amount must be computed by the caller. sub_check_cn is a separate
     * String, not derived from sub_check, so setting one leaves the other unchanged.
     */
    public static class OrderInfoEntity implements Serializable {

        private double allPrice;
        private double havePrice;
        private double fee;
        private double reduce;
        private int sub_check;
        private String sub_check_cn;
        /**
         * ispj, isbx, isqx and iszf read false when their setters are never called.
         */
        private boolean ispj;
        private boolean isbx;
        private boolean isqx;
        private boolean iszf;
        /**
         * Kept as text; nothing here parses it as a date.
         */
        private String sub_date;

        public int getSub_number() {
            return sub_number;
        }

        public void setSub_number(int sub_number) {
            this.sub_number = sub_number;
        }

        public String getSub_date() {
            return sub_date;
        }

        public void setSub_date(String sub_date) {
            this.sub_date = sub_date;
        }

        /**
         * Declared after its accessors; declaration order does not matter in Java.
         */
        private int sub_number;

        public double getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(double allPrice) {
            this.allPrice = allPrice;
        }

        public double getHavePrice() {
            return havePrice;
        }

        public void setHavePrice(double havePrice) {
            this.havePrice = havePrice;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public double getReduce() {
            return reduce;
        }

        public void setReduce(double reduce) {
            this.reduce = reduce;
        }

        public int getSub_check() {
            return sub_check;
        }

        public void setSub_check(int sub_check) {
            this.sub_check = sub_check;
        }

        public String getSub_check_cn() {
            return sub_check_cn;
        }

        public void setSub_check_cn(String sub_check_cn) {
            this.sub_check_cn = sub_check_cn;
        }

        public boolean isIspj() {
            return ispj;
        }

        public void setIspj(boolean ispj) {
            this.ispj = ispj;
        }

        public boolean isIsbx() {
            return isbx;
        }

        public void setIsbx(boolean isbx) {
            this.isbx = isbx;
        }

        public boolean isIsqx() {
            return isqx;
        }

        public void setIsqx(boolean isqx) {
            this.isqx = isqx;
        }

        public boolean isIszf() {
            return iszf;
        }

        public void setIszf(boolean iszf) {
            this.iszf = iszf;
        }
    }

    /**
     * kuaidiList is a single String, not a collection, and this class never splits it.
     */
    public static class LogisticsEntity implements Serializable {

        private String kuaidi;
        private String kuaidiList;
        /**
         * A double stored as set, while sub_pay and sub_send beside it are text.
         */
        private double price;
        private String sub_pay;
        private String sub_send;

        public String getSub_pay() {
            return sub_pay;
        }

        public void setSub_pay(String sub_pay) {
            this.sub_pay = sub_pay;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getSub_send() {
            return sub_send;
        }

        public void setSub_send(String sub_send) {
            this.sub_send = sub_send;
        }

        public String getKuaidi() {
            return kuaidi;
        }

        public void setKuaidi(String kuaidi) {
            this.kuaidi = kuaidi;
        }

        public String getKuaidiList() {
            return kuaidiList;
        }

        public void setKuaidiList(String kuaidiList) {
            this.kuaidiList = kuaidiList;
        }
    }

    /**
     * One entry in the Logs list. dtime stays a String, so any ordering by it compares text, not
     * time.
     */
    public static class LogsEntity implements Serializable {

        private String comment;
        private String dtime;
        private String inuser;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getDtime() {
            return dtime;
        }

        public void setDtime(String dtime) {
            this.dtime = dtime;
        }

        public String getInuser() {
            return inuser;
        }

        public void setInuser(String inuser) {
            this.inuser = inuser;
        }
    }

    /**
     * price and reduce are stored per product alongside basket_count, and nothing here multiplies
     * them. For basket_count 2 and price 10.0, getPrice returns 10.0, not 20.0.
     */
    public static class ProductInventoryEntity implements Serializable {

        private int basket_count;
        private String product_name;
        private String product_color;
        private String product_img;
        private double price;
        /**
         * An int key; ZenpingEntity has a field of the same name, and no code here links the two.
         */
        private int ppriceid;
        private double reduce;
        /**
         * Null unless setZenping runs; the getter returns the stored list itself.
         */
        private List<ZenpingEntity> zenping;

        public int getPpriceid() {
            return ppriceid;
        }

        public void setPpriceid(int ppriceid) {
            this.ppriceid = ppriceid;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_color() {
            return product_color;
        }

        public void setProduct_color(String product_color) {
            this.product_color = product_color;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getReduce() {
            return reduce;
        }

        public void setReduce(double reduce) {
            this.reduce = reduce;
        }

        public int getBasket_count() {
            return basket_count;
        }

        public void setBasket_count(int basket_count) {
            this.basket_count = basket_count;
        }

        public List<ZenpingEntity> getZenping() {
            return zenping;
        }

        public void setZenping(List<ZenpingEntity> zenping) {
            this.zenping = zenping;
        }

        /**
         * Nested statically inside ProductInventoryEntity, so it is named
         * PayOrderData.ProductInventoryEntity.ZenpingEntity. It is Serializable like its parents,
         * repeats the product fields and adds a String type.
         */
        public static class ZenpingEntity implements Serializable {
            private String product_name;
            private String product_img;
            private int basket_count;
            private double price;
            private int ppriceid;
            private String type;

            public int getPpriceid() {
                return ppriceid;
            }

            public void setPpriceid(int ppriceid) {
                this.ppriceid = ppriceid;
            }

            public String getProduct_img() {
                return product_img;
            }

            public void setProduct_img(String product_img) {
                this.product_img = product_img;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public int getBasket_count() {
                return basket_count;
            }

            public void setBasket_count(int basket_count) {
                this.basket_count = basket_count;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
