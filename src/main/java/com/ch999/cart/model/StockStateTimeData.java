/*
 * Gathers what the order screen shows once a delivery choice is known: text labels, an hour3
 * remind flag and message list, access and express blocks, freight, a locked delivery way, a
 * weather warning, pay ways, per-product stock, appointment slots and product groups. Each block
 * is a nested bean with no logic, and the outer class only holds references to them.
 * AppointToShopTimeBean is used by both the top-level appointToShopTime list and the express
 * block's appointTime list, so both have the same label-and-items shape. None of these types
 * implements Serializable.
 */
package com.ch999.cart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stock, delivery times, pay ways and freight of the products being ordered, for the chosen
 * delivery way, store or address.
 */
public class StockStateTimeData {
    /**
     * The three string labels have getters only, so an instance built in code holds null for each.
     */
    private String deliveryDes;
    private String shopTimeLabel;
    private String stockPosition;
    /**
     * The flag and the message list are separate fields, and nothing here checks one against the
     * other.
     */
    private boolean hour3RemindFlag;
    private List<Hour3RemindMsgsBean> hour3RemindMsgs;
    private AccessBean access;
    private ExpressBean express;
    private ExpressFeeBean expressFee;
    private LockDistributionBean lockDistribution;
    private WeatherWarningBean weatherWarning;
    /**
     * The pay and stock setters store the caller's list reference, so later edits to that list
     * show here.
     */
    private List<PayBean> pay;
    private List<StockBean> stock;
    /**
     * Declared as ArrayList, like PririlixExpressBean.appointTime, and has a getter only.
     */
    private ArrayList<AppointToShopTimeBean> appointToShopTime;
    /**
     * Reuses OrderProductBean, so the product groups here carry the same fields as the confirm
     * screen's groups.
     */
    private List<OrderProductBean> product;

    public String getDeliveryDes() {
        return deliveryDes;
    }

    public String getShopTimeLabel() {
        return shopTimeLabel;
    }

    public String getStockPosition() {
        return stockPosition;
    }

    public boolean isHour3RemindFlag() {
        return hour3RemindFlag;
    }

    public List<Hour3RemindMsgsBean> getHour3RemindMsgs() {
        return hour3RemindMsgs;
    }

    public AccessBean getAccess() {
        return access;
    }

    public ExpressBean getExpress() {
        return express;
    }

    public ExpressFeeBean getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(ExpressFeeBean expressFee) {
        this.expressFee = expressFee;
    }

    public LockDistributionBean getLockDistribution() {
        return lockDistribution;
    }

    public WeatherWarningBean getWeatherWarning() {
        return weatherWarning;
    }

    public List<PayBean> getPay() {
        return pay;
    }

    public void setPay(List<PayBean> pay) {
        this.pay = pay;
    }

    public List<StockBean> getStock() {
        return stock;
    }

    public void setStock(List<StockBean> stock) {
        this.stock = stock;
    }

    public ArrayList<AppointToShopTimeBean> getAppointToShopTime() {
        return appointToShopTime;
    }

    public List<OrderProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<OrderProductBean> product) {
        this.product = product;
    }

    /**
     * Display fields for an access row; only name and icon have setters, and rightPrice stays
     * text.
     */
    public static class AccessBean {
        private String name;
        private String icon;
        private String rightText;
        private String rightPrice;
        private String bottomText;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRightText() {
            return rightText;
        }

        public String getRightPrice() {
            return rightPrice;
        }

        public String getBottomText() {
            return bottomText;
        }
    }

    /**
     * A labelled group of time slots; each ItemBeanX pairs a label with a separate value string,
     * both settable.
     */
    public static class AppointToShopTimeBean {
        private String label;
        private ArrayList<ItemBeanX> item;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public ArrayList<ItemBeanX> getItem() {
            return item;
        }

        public void setItem(ArrayList<ItemBeanX> item) {
            this.item = item;
        }

        public static class ItemBeanX {
            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * All six fields have getters only, so an instance built in code holds null strings, false and
     * null nested beans.
     */
    public static class ExpressBean {
        private ExpressTypeBean expressType;
        private String estimateArriveTime;
        private String estimateSendTime;
        private String spotEstimateArriveTime;
        private boolean canSplitOrder;
        private PririlixExpressBean pririlixExpress;

        public ExpressTypeBean getExpressType() {
            return expressType;
        }

        public String getEstimateArriveTime() {
            return estimateArriveTime;
        }

        public String getEstimateSendTime() {
            return estimateSendTime;
        }

        public String getSpotEstimateArriveTime() {
            return spotEstimateArriveTime;
        }

        public boolean isCanSplitOrder() {
            return canSplitOrder;
        }

        public PririlixExpressBean getPririlixExpress() {
            return pririlixExpress;
        }

        /**
         * type is an int that reads 0 when unset; of the three strings, only typeDesc lacks a
         * setter.
         */
        public static class ExpressTypeBean {
            private int type;
            private String label;
            private String icon;
            private String typeDesc;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTypeDesc() {
                return typeDesc;
            }
        }

        /**
         * support and appointTime are separate fields with getters only; appointTime holds the
         * same AppointToShopTimeBean type as the top-level slot list.
         */
        public static class PririlixExpressBean {
            private boolean support;
            private ArrayList<AppointToShopTimeBean> appointTime;

            public boolean isSupport() {
                return support;
            }

            public ArrayList<AppointToShopTimeBean> getAppointTime() {
                return appointTime;
            }
        }
    }

    /**
     * canFastSend and selectFastSend are separate flags that nothing here keeps consistent. The
     * fees are strings, so actualFee is never computed from fastFee in this class.
     */
    public static class ExpressFeeBean {
        private boolean canFastSend;
        private boolean selectFastSend;
        private String icon;
        private String title;
        private String fastFee;
        private String actualFee;
        private String fastText;
        private String normalText;

        public boolean isCanFastSend() {
            return canFastSend;
        }

        public boolean isSelectFastSend() {
            return selectFastSend;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFastFee() {
            return fastFee;
        }

        public String getActualFee() {
            return actualFee;
        }

        public String getFastText() {
            return fastText;
        }

        public String getNormalText() {
            return normalText;
        }
    }

    /**
     * A remind message paired with its own link string, both settable.
     */
    public static class Hour3RemindMsgsBean {
        private String msg;
        private String link;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * payId is a List of Integer, so it can hold null entries and duplicates; the setter stores
     * the caller's list itself.
     */
    public static class LockDistributionBean {
        private int id;
        private String name;
        private String descrip;
        private List<Integer> payId;
        private boolean enable;
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescrip() {
            return descrip;
        }

        public void setDescrip(String descrip) {
            this.descrip = descrip;
        }

        public List<Integer> getPayId() {
            return payId;
        }

        public void setPayId(List<Integer> payId) {
            this.payId = payId;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * enable, enableSelect and selected are three independent flags. Only enableSelect has no
     * setter, and none of the three is checked against the others here.
     */
    public static class PayBean {
        private int id;
        private String name;
        private String help;
        private boolean enable;
        private boolean enableSelect;
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHelp() {
            return help;
        }

        public void setHelp(String help) {
            this.help = help;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isEnableSelect() {
            return enableSelect;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Stock entry keyed by an int ppid, the same kind of id the product lines carry; the three
     * text fields have getters only.
     */
    public static class StockBean {
        private int ppid;
        private String stockStatus;
        private String stockTitle;
        private String stockText;

        public int getPpid() {
            return ppid;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public String getStockStatus() {
            return stockStatus;
        }

        public String getStockTitle() {
            return stockTitle;
        }

        public String getStockText() {
            return stockText;
        }
    }

    /**
     * isBad has a getter only, named isIsBad after the field as it stands; text and icon can be
     * set.
     */
    public static class WeatherWarningBean {
        private boolean isBad;
        private String text;
        private String icon;

        public boolean isIsBad() {
            return isBad;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
