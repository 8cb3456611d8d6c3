/*
 * Carries the data shown when confirming an order: a trade-in offer, freight, a store, an
 * appointed person, a coupon, three deduction sources, and lists of delivery options, addresses,
 * payment methods and products. It is a plain bean with no logic, so every field holds the Java
 * default (false, 0 or null) until a setter or a mapper fills it. The nested IntegralBean,
 * BalanceBean and PririlixCornBean share one shape of total, enable, enableDeduction, autoUse, use
 * and deduction, so code that reads one deduction source can read the others the same way.
 */
package com.ch999.cart.model;

import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.model.CouponBean;

import java.util.List;

public class CartConfirmOrderEntity {
    /**
     * Defaults to false; CommitOrderEntity carries a field of the same name as a separate public
     * flag, and nothing here copies one to the other.
     */
    private boolean selectRecover;
    private TradeInBean tradeIn;
    /**
     * Freight is kept as text, so any arithmetic on it needs parsing first, and it stays null
     * until set.
     */
    private String freight;
    private StoreBean store;
    private AppointPersonBean appointPerson;
    private CouponBean coupon;
    /**
     * The three deduction sources are independent objects, so any one of them can be null while
     * the others are set.
     */
    private IntegralBean integral;
    private BalanceBean balance;
    private PririlixCornBean pririlixCorn;
    /**
     * Each list field stays null until set, so callers must null-check before iterating; a null
     * list and an empty list are different states here.
     */
    private List<DistributionBean> distribution;
    private List<AddressBean> address;
    private List<PayBean> pay;
    private List<OrderProductBean> product;
    private boolean showGuide;


    public boolean isSelectRecover() {
        return selectRecover;
    }

    public void setSelectRecover(boolean selectRecover) {
        this.selectRecover = selectRecover;
    }

    public TradeInBean getTradeIn() {
        return tradeIn;
    }

    public void setTradeIn(TradeInBean tradeIn) {
        this.tradeIn = tradeIn;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public AppointPersonBean getAppointPerson() {
        return appointPerson;
    }

    public void setAppointPerson(AppointPersonBean appointPerson) {
        this.appointPerson = appointPerson;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public IntegralBean getIntegral() {
        return integral;
    }

    public void setIntegral(IntegralBean integral) {
        this.integral = integral;
    }

    public BalanceBean getBalance() {
        return balance;
    }

    public void setBalance(BalanceBean balance) {
        this.balance = balance;
    }

    public PririlixCornBean getPririlixCorn() {
        return pririlixCorn;
    }

    public void setPririlixCorn(PririlixCornBean pririlixCorn) {
        this.pririlixCorn = pririlixCorn;
    }

    public List<DistributionBean> getDistribution() {
        return distribution;
    }

    public void setDistribution(List<DistributionBean> distribution) {
        this.distribution = distribution;
    }

    public List<AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressBean> address) {
        this.address = address;
    }

    public List<PayBean> getPay() {
        return pay;
    }

    public void setPay(List<PayBean> pay) {
        this.pay = pay;
    }

    public List<OrderProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<OrderProductBean> product) {
        this.product = product;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    /**
     * A trade-in offer made of a numeric subsidy plus title and content text; the subsidy is a
     * double, so round it before showing it, since values such as 0.1 are not exact.
     */
    public static class TradeInBean {
        private double subsidyMoney;
        private String title;
        private String content;

        public double getSubsidyMoney() {
            return subsidyMoney;
        }

        public void setSubsidyMoney(double subsidyMoney) {
            this.subsidyMoney = subsidyMoney;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One payment method option; the sample below has no selected key, so selected stays false
     * unless something sets it, and it is independent of enable.
     */
    public static class PayBean {
        /**
         * id : 2
         * name : 分期支付
         * help : dsds
         * helpLink : 内链
         * enable : true
         */
        private boolean selected;
        private boolean enable;
        private int id;
        private String name;
        private String help;
        private String helpLink;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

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

        public String getHelpLink() {
            return helpLink;
        }

        public void setHelpLink(String helpLink) {
            this.helpLink = helpLink;
        }
    }

    /**
     * One delivery option with its own selected and enable flags, both false by default, and a
     * payId list of integer ids such as the sample's [2,3].
     */
    public static class DistributionBean {

        /**
         * id : 0
         * name : 债务准时达
         * descrip : 下单后3小时内送出 2小时内免费等候
         * selected : true
         * enable : true
         * payId : [2,3]
         */

        private int id;
        private String name;
        private String descrip;
        private boolean selected;
        private boolean enable;
        /**
         * Holds boxed Integers, so compare entries with equals or by unboxing; a null element
         * would throw when unboxed, and the list itself is null until set.
         */
        private List<Integer> payId;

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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public List<Integer> getPayId() {
            return payId;
        }

        public void setPayId(List<Integer> payId) {
            this.payId = payId;
        }
    }

    /**
     * A deduction source in the shared shape; its sample has total 20, enable 10, enableDeduction
     * 50, use 10 and deduction 5, so use and deduction are separate figures and need not match.
     */
    public static class PririlixCornBean {

        /**
         * total : 20
         * enable : 10
         * enableDeduction : 50
         * autoUse : true
         * use : 10
         * deduction : 5
         */

        private double total;
        /**
         * Every amount here is a double even where the sample values are whole numbers.
         */
        private double enable;
        private double enableDeduction;
        private boolean autoUse;
        private double use;
        private double deduction;

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public double getEnable() {
            return enable;
        }

        public void setEnable(double enable) {
            this.enable = enable;
        }

        public double getEnableDeduction() {
            return enableDeduction;
        }

        public void setEnableDeduction(int enableDeduction) {
            this.enableDeduction = enableDeduction;
        }

        public boolean isAutoUse() {
            return autoUse;
        }

        public void setAutoUse(boolean autoUse) {
            this.autoUse = autoUse;
        }

        public double getUse() {
            return use;
        }

        public void setUse(double use) {
            this.use = use;
        }

        public double getDeduction() {
            return deduction;
        }

        public void setDeduction(double deduction) {
            this.deduction = deduction;
        }
    }

    /**
     * A deduction source in the shared shape; its sample carries negative total, enable and use
     * values (-40.77, -40.77, -2.85) next to a positive deduction of 2.85, so code reading it must
     * not assume these amounts are non-negative.
     */
    public static class BalanceBean {
        /**
         * total : -40.77
         * enable : -40.77
         * enableDeduction : 1.2
         * autoUse : true
         * use : -2.85
         * deduction : 2.85
         */

        private double total;
        private double enable;
        private double enableDeduction;
        private boolean autoUse;
        private double use;
        private double deduction;

        public double getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public double getEnable() {
            return enable;
        }

        public void setEnable(double enable) {
            this.enable = enable;
        }

        public double getEnableDeduction() {
            return enableDeduction;
        }

        public void setEnableDeduction(int enableDeduction) {
            this.enableDeduction = enableDeduction;
        }

        public boolean isAutoUse() {
            return autoUse;
        }

        public void setAutoUse(boolean autoUse) {
            this.autoUse = autoUse;
        }

        public double getUse() {
            return use;
        }

        public void setUse(int use) {
            this.use = use;
        }

        public double getDeduction() {
            return deduction;
        }

        public void setDeduction(int deduction) {
            this.deduction = deduction;
        }
    }

    /**
     * The shared deduction shape plus enableItems; in its sample autoUse is false while use and
     * deduction are both 0 and total is 7.
     */
    public static class IntegralBean {
        /**
         * total : 7
         * enable : 2
         * enableDeduction : 0.11
         * autoUse : false
         * use : 0
         * deduction : 0
         */

        private List<Integer> enableItems;
        private double total;
        private double enable;
        private double enableDeduction;
        private boolean autoUse;
        private double use;
        private double deduction;

        public double getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public double getEnable() {
            return enable;
        }

        public void setEnable(double enable) {
            this.enable = enable;
        }

        public double getEnableDeduction() {
            return enableDeduction;
        }

        public void setEnableDeduction(double enableDeduction) {
            this.enableDeduction = enableDeduction;
        }

        public boolean isAutoUse() {
            return autoUse;
        }

        public void setAutoUse(boolean autoUse) {
            this.autoUse = autoUse;
        }

        public double getUse() {
            return use;
        }

        public void setUse(double use) {
            this.use = use;
        }

        public double getDeduction() {
            return deduction;
        }

        public void setDeduction(int deduction) {
            this.deduction = deduction;
        }

        public List<Integer> getEnableItems() {
            return enableItems;
        }

        public void setEnableItems(List<Integer> enableItems) {
            this.enableItems = enableItems;
        }
    }

    /**
     * Name and phone of the appointed person as plain strings; no format check happens in this
     * class, while CommitOrderEntity.isPhoneNum checks its own appointToShopPhone.
     */
    public static class AppointPersonBean {

        private String phone;
        private String name;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
