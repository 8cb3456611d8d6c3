/*
 * Holds a tree of nested, serializable data holders. OrderData is the root: it refers to one
 * SubBean, AreainfoBean, ZitiinfoBean, TipBean and GroupBuyInfoBean, to lists of BasketBean,
 * AttachMentBean, RedpacketBean, LogsBean and SubCh999UserListBean, and to a few plain strings,
 * and each BasketBean may in turn refer to a SeverceEntity. No method computes, checks or converts
 * anything. Each setter stores its argument as given and each getter returns the stored reference,
 * so the caller and this object share every list and nested bean. Calls need no order; a field
 * that was never set keeps the Java default (null, 0, 0.0 or false).
 */
package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field changes that value, and streams written before the change
 * then fail to read with InvalidClassException. Serializing an instance also writes every non-null
 * nested bean and list element, and each of them must be serializable at run time.
 */
public class OrderData implements Serializable {
    /**
     * A single nested bean that stays null until setSub is called. toString prints it through
     * SubBean's own toString.
     */
    private SubBean sub;
    private AreainfoBean areainfo;
    private ZitiinfoBean zitiinfo;
    /**
     * The field name starts with a capital letter, but the accessors are getTip and setTip, so
     * bean tools see the property "tip". Tools that work from field names see "Tip" instead.
     */
    private TipBean Tip;
    private GroupBuyInfoBean groupBuyInfo;
    /**
     * Typed as the concrete ArrayList, not List, so setBasket cannot take a List of another class.
     * A result from Arrays.asList or List.of must first be copied into an ArrayList.
     */
    private ArrayList<BasketBean> basket;
    /**
     * The accessors drop the leading m, so the bean property is "attachMentImagePathList". This
     * list and attachMent are stored independently, and nothing here keeps the two in step.
     */
    private List<String> mAttachMentImagePathList;
    private List<AttachMentBean> attachMent;
    /**
     * Like basket, this field is declared as ArrayList, so setRedpacket accepts only that class.
     */
    private ArrayList<RedpacketBean> redpacket;
    private ArrayList<LogsBean> logs;
    /**
     * Stored exactly as set; this class does no URL parsing or checking.
     */
    private String piaoPDFUrl;
    /**
     * The field name starts with a capital letter. Its setter parameter is eCertificateUrl, which
     * differs only in case, so the setter can assign the field without this.
     */
    private String ECertificateUrl;
    /**
     * Declared as the List interface, so any List implementation can be stored. The object
     * serializes only if that implementation is serializable.
     */
    private List<SubCh999UserListBean> subCh999UserList;


    /**
     * Like every getter in this class, this returns the stored reference and makes no copy.
     */
    public SubBean getSub() {
        return sub;
    }

    public void setSub(SubBean sub) {
        this.sub = sub;
    }

    public AreainfoBean getAreainfo() {
        return areainfo;
    }

    public void setAreainfo(AreainfoBean areainfo) {
        this.areainfo = areainfo;
    }

    public ZitiinfoBean getZitiinfo() {
        return zitiinfo;
    }

    public void setZitiinfo(ZitiinfoBean zitiinfo) {
        this.zitiinfo = zitiinfo;
    }

    public TipBean getTip() {
        return Tip;
    }

    public void setTip(TipBean Tip) {
        this.Tip = Tip;
    }

    public GroupBuyInfoBean getGroupBuyInfo() {
        return groupBuyInfo;
    }

    public void setGroupBuyInfo(GroupBuyInfoBean groupBuyInfo) {
        this.groupBuyInfo = groupBuyInfo;
    }

    /**
     * Returns the live list, or null if setBasket was never called. Adding or removing items
     * through the result changes what this object holds.
     */
    public ArrayList<BasketBean> getBasket() {
        return basket;
    }

    /**
     * Stores the caller's own list rather than a copy. Later changes the caller makes to that list
     * show up here.
     */
    public void setBasket(ArrayList<BasketBean> basket) {
        this.basket = basket;
    }

    /**
     * The name has no m prefix, unlike the field, so frameworks that pair getters with setters see
     * the property "attachMentImagePathList".
     */
    public List<String> getAttachMentImagePathList() {
        return mAttachMentImagePathList;
    }

    public void setAttachMentImagePathList(List<String> mAttachMentImagePathList) {
        this.mAttachMentImagePathList = mAttachMentImagePathList;
    }

    public List<AttachMentBean> getAttachMent() {
        return attachMent;
    }

    public void setAttachMent(List<AttachMentBean> attachMent) {
        this.attachMent = attachMent;
    }

    public String getPiaoPDFUrl() {
        return piaoPDFUrl;
    }

    public void setPiaoPDFUrl(String piaoPDFUrl) {
        this.piaoPDFUrl = piaoPDFUrl;
    }

    public String getECertificateUrl() {
        return ECertificateUrl;
    }

    public void setECertificateUrl(String eCertificateUrl) {
        ECertificateUrl = eCertificateUrl;
    }

    /**
     * Concatenates the fields into one line, and a null field prints as the text null. Nested
     * beans that don't override toString, such as AreainfoBean, print the default Object form of
     * class name, @ and hash code.
     */
    @Override
    public String toString() {
        return "OrderData{" +
                "sub=" + sub +
                ", areainfo=" + areainfo +
                ", zitiinfo=" + zitiinfo +
                ", Tip=" + Tip +
                ", groupBuyInfo=" + groupBuyInfo +
                ", basket=" + basket +
                ", redpacket=" + redpacket +
                ", logs=" + logs +
                ", attachMent=" + attachMent +
                '}';
    }

    /**
     * Returns the shared ArrayList itself, so changes made through it affect this object.
     */
    public ArrayList<RedpacketBean> getRedpacket() {
        return redpacket;
    }

    public void setRedpacket(ArrayList<RedpacketBean> redpacket) {
        this.redpacket = redpacket;
    }

    public ArrayList<LogsBean> getLogs() {
        return logs;
    }

    public void setLogs(ArrayList<LogsBean> logs) {
        this.logs = logs;
    }

    /**
     * Returns the stored List reference, or null if setSubCh999UserList was never called.
     */
    public List<SubCh999UserListBean> getSubCh999UserList() {
        return subCh999UserList;
    }

    public void setSubCh999UserList(List<SubCh999UserListBean> subCh999UserList) {
        this.subCh999UserList = subCh999UserList;
    }

    /**
     * A static nested class, so it can be created without any OrderData instance. Most fields are
     * private, but some are package-private and carry no access modifier.
     */
    public static class SubBean implements Serializable {
        private String subCheckName;
        private String sub_to;
        /**
         * Primitive int, so an unset id reads as 0, which can't be told apart from a real 0.
         */
        private int sub_id;
        private String sub_date;
        /**
         * Stored as a binary double, so decimal values may not be exact. For example, 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double jifeng;
        /**
         * The getter is isIsShop and the setter is setIsShop, so bean introspection names the
         * property "isShop", not "shop".
         */
        private boolean isShop;
        private int sub_check;
        private String subpayName;
        private String deliveryName;
        private String sub_mobile;
        /**
         * yingfuM and the next three fields hold text rather than numbers. This class never parses
         * them, so any arithmetic needs a caller-side conversion, which fails on null or
         * non-numeric text.
         */
        private String yingfuM;
        private String yifuM;
        private String youhui1M;
        private String jidianM;
        private String ordermsg;
        /**
         * Typed as Object, so any value can be stored and readers must cast. The value must be
         * serializable for the enclosing object to serialize.
         */
        private Object sDate;
        private Object sTime;
        private int delivery;
        private int sub_pay;
        private String sub_adds;
        private String expectedTime;
        private boolean showReminder;
        /**
         * The field name starts with a capital letter; the accessors getReminder and setReminder
         * give the bean property "reminder".
         */
        private String Reminder;
        private String expectTime;
        private String threeHoursIcon;
        private boolean isthree;
        private String threeUrl;
        private String shopName;
        /**
         * An independent flag. Nothing here derives it from expectTime or expectedTime, so it can
         * disagree with them if only one is set.
         */
        private boolean expectTimeIn3Hours;

        private boolean showEvaluate;
        private String EvaluateUrl;
        private boolean showShouhuo;
        private String ShouhuoUrl;
        private boolean ShouWuLiu;
        private String WuLiuUrl;
        private String timeoutMsg;
        private String tradeDate;
        private String PromotionName;
        private String coinM;
        private String comment;
        private int areaid;
        /**
         * A double that defaults to 0.0. It is kept separate from timeoutMsg, and nothing links
         * the two.
         */
        private double timeout;
        private String code;
        private String orderImg;
        private boolean paybtn;
        private boolean quxiaobtn;
        private boolean shouhoubtn;
        private boolean pingjiabtn;
        private boolean shouhuobtn;
        private boolean chawuliubtn;
        private boolean cuibtn;
        /**
         * These fields and paymentVoucher have package access, so any class in
         * com.ch999.order.model.bean can read or write them directly, without the accessors.
         */
        boolean isdaojishi;
        String statustip;
        String statustip2;
        String youshangTip;
        String youxiatip;
        String quxiaotip;
        String zhifutip;
        /**
         * Held as text, like the other money-style strings, with no parsing.
         */
        private String dingjin;
        private boolean canAddPiao;
        private boolean hasPiao;
        private String piaoHead;
        private String piaoType;
        private String piaoContent;
        private boolean showBill;
        private String billLink;
        private String piaolink;
        /**
         * Text stored apart from the pingjiabtn flag, and nothing forces the two to agree.
         */
        private String pingjiabtnText;

        public String getPingjiabtnText() {
            return pingjiabtnText;
        }

        public void setPingjiabtnText(String pingjiabtnText) {
            this.pingjiabtnText = pingjiabtnText;
        }

        public boolean isCanAddPiao() {
            return canAddPiao;
        }

        public void setCanAddPiao(boolean canAddPiao) {
            this.canAddPiao = canAddPiao;
        }

        public boolean isHasPiao() {
            return hasPiao;
        }

        public void setHasPiao(boolean hasPiao) {
            this.hasPiao = hasPiao;
        }

        public String getPiaoHead() {
            return piaoHead;
        }

        public void setPiaoHead(String piaoHead) {
            this.piaoHead = piaoHead;
        }

        public String getPiaoType() {
            return piaoType;
        }

        public void setPiaoType(String piaoType) {
            this.piaoType = piaoType;
        }

        public String getPiaoContent() {
            return piaoContent;
        }

        public void setPiaoContent(String piaoContent) {
            this.piaoContent = piaoContent;
        }

        public String getPiaolink() {
            return piaolink;
        }

        public void setPiaolink(String piaolink) {
            this.piaolink = piaolink;
        }

        public boolean isShowBill() {
            return showBill;
        }

        public void setShowBill(boolean showBill) {
            this.showBill = showBill;
        }

        public String getBillLink() {
            return billLink;
        }

        public void setBillLink(String billLink) {
            this.billLink = billLink;
        }

        /**
         * paymentVoucherImg is private while paymentVoucher on the next line is package-private.
         * Both default to null and 0.
         */
        private String paymentVoucherImg;
        int paymentVoucher;

        /**
         * Returns the package-private int directly; an unset value reads as 0.
         */
        public int getPaymentVoucher() {
            return paymentVoucher;
        }

        public void setPaymentVoucher(int paymentVoucher) {
            this.paymentVoucher = paymentVoucher;
        }

        public String getPaymentVoucherImg() {
            return paymentVoucherImg;
        }

        public void setPaymentVoucherImg(String paymentVoucherImg) {
            this.paymentVoucherImg = paymentVoucherImg;
        }

        public String getQuxiaotip() {
            return quxiaotip;
        }

        public void setQuxiaotip(String quxiaotip) {
            this.quxiaotip = quxiaotip;
        }

        public String getDingjin() {
            return dingjin;
        }

        public void setDingjin(String dingjin) {
            this.dingjin = dingjin;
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

        public String getStatustip2() {
            return statustip2;
        }

        public void setStatustip2(String statustip2) {
            this.statustip2 = statustip2;
        }

        /**
         * The getter name repeats the is prefix, so bean tools see the property "isdaojishi".
         */
        public boolean isIsdaojishi() {
            return isdaojishi;
        }

        public void setIsdaojishi(boolean isdaojishi) {
            this.isdaojishi = isdaojishi;
        }

        public String getYoushangTip() {
            return youshangTip;
        }

        public void setYoushangTip(String youshangTip) {
            this.youshangTip = youshangTip;
        }

        public String getYouxiatip() {
            return youxiatip;
        }

        public void setYouxiatip(String youxiatip) {
            this.youxiatip = youxiatip;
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

        public boolean isQuxiaobtn() {
            return quxiaobtn;
        }

        public void setQuxiaobtn(boolean quxiaobtn) {
            this.quxiaobtn = quxiaobtn;
        }

        public String getPromotionName() {
            return PromotionName;
        }

        /**
         * The parameter name differs from the capitalized field PromotionName only in case, so the
         * plain assignment reaches the field.
         */
        public void setPromotionName(String promotionName) {
            PromotionName = promotionName;
        }

        public int getAreaid() {
            return areaid;
        }

        public void setAreaid(int areaid) {
            this.areaid = areaid;
        }

        public boolean isPaybtn() {
            return paybtn;
        }

        public void setPaybtn(boolean paybtn) {
            this.paybtn = paybtn;
        }

        public String getCoinM() {
            return coinM;
        }

        public void setCoinM(String coinM) {
            this.coinM = coinM;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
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

        public String getOrderImg() {
            return orderImg;
        }

        public void setOrderImg(String orderImg) {
            this.orderImg = orderImg;
        }

        /**
         * The matching setter appears further down; member order has no effect in Java.
         */
        public String getSubCheckName() {
            return subCheckName;
        }

        public String getTimeoutMsg() {
            return timeoutMsg;
        }

        public void setTimeoutMsg(String timeoutMsg) {
            this.timeoutMsg = timeoutMsg;
        }

        /**
         * Stores any double, including negative values, NaN or infinity, without a check.
         */
        public void setTimeout(double timeout) {
            this.timeout = timeout;
        }

        public double getTimeout() {
            return timeout;
        }

        public void setSubCheckName(String subCheckName) {
            this.subCheckName = subCheckName;
        }

        public String getSub_to() {
            return sub_to;
        }

        public void setSub_to(String sub_to) {
            this.sub_to = sub_to;
        }

        public int getSub_id() {
            return sub_id;
        }

        public void setSub_id(int sub_id) {
            this.sub_id = sub_id;
        }

        public String getSub_date() {
            return sub_date;
        }

        public void setSub_date(String sub_date) {
            this.sub_date = sub_date;
        }

        public double getJifeng() {
            return jifeng;
        }

        public void setJifeng(double jifeng) {
            this.jifeng = jifeng;
        }

        public boolean isIsShop() {
            return isShop;
        }

        public void setIsShop(boolean isShop) {
            this.isShop = isShop;
        }

        public int getSub_check() {
            return sub_check;
        }

        public void setSub_check(int sub_check) {
            this.sub_check = sub_check;
        }

        public String getSubpayName() {
            return subpayName;
        }

        public void setSubpayName(String subpayName) {
            this.subpayName = subpayName;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public void setDeliveryName(String deliveryName) {
            this.deliveryName = deliveryName;
        }

        public String getSub_mobile() {
            return sub_mobile;
        }

        public void setSub_mobile(String sub_mobile) {
            this.sub_mobile = sub_mobile;
        }

        public String getYingfuM() {
            return yingfuM;
        }

        public void setYingfuM(String yingfuM) {
            this.yingfuM = yingfuM;
        }

        public String getYifuM() {
            return yifuM;
        }

        public void setYifuM(String yifuM) {
            this.yifuM = yifuM;
        }

        public String getYouhui1M() {
            return youhui1M;
        }

        public void setYouhui1M(String youhui1M) {
            this.youhui1M = youhui1M;
        }

        public String getJidianM() {
            return jidianM;
        }

        public void setJidianM(String jidianM) {
            this.jidianM = jidianM;
        }

        public String getOrdermsg() {
            return ordermsg;
        }

        public void setOrdermsg(String ordermsg) {
            this.ordermsg = ordermsg;
        }

        /**
         * By the JavaBeans decapitalize rule, a name whose first two letters are capitals keeps
         * its case, so introspection sees "SDate" while the field is sDate. Tools that go by field
         * names and tools that go by accessors therefore use different keys.
         */
        public Object getSDate() {
            return sDate;
        }

        public void setSDate(Object sDate) {
            this.sDate = sDate;
        }

        /**
         * Follows the same naming rule as getSDate: the property is "STime" while the field is
         * sTime.
         */
        public Object getSTime() {
            return sTime;
        }

        public void setSTime(Object sTime) {
            this.sTime = sTime;
        }

        public int getDelivery() {
            return delivery;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }

        public int getSub_pay() {
            return sub_pay;
        }

        public void setSub_pay(int sub_pay) {
            this.sub_pay = sub_pay;
        }

        public String getSub_adds() {
            return sub_adds;
        }

        public void setSub_adds(String sub_adds) {
            this.sub_adds = sub_adds;
        }

        public String getExpectedTime() {
            return expectedTime;
        }

        public void setExpectedTime(String expectedTime) {
            this.expectedTime = expectedTime;
        }

        public boolean isShowReminder() {
            return showReminder;
        }

        public void setShowReminder(boolean showReminder) {
            this.showReminder = showReminder;
        }

        public String getReminder() {
            return Reminder;
        }

        public void setReminder(String Reminder) {
            this.Reminder = Reminder;
        }

        /**
         * The getter name repeats is, so the bean property is "isthree".
         */
        public boolean isIsthree() {
            return isthree;
        }

        public void setIsthree(boolean isthree) {
            this.isthree = isthree;
        }

        public String getThreeUrl() {
            return threeUrl;
        }

        public void setThreeUrl(String threeUrl) {
            this.threeUrl = threeUrl;
        }

        public boolean isShowEvaluate() {
            return showEvaluate;
        }

        public void setShowEvaluate(boolean showEvaluate) {
            this.showEvaluate = showEvaluate;
        }

        public String getEvaluateUrl() {
            return EvaluateUrl;
        }

        public void setEvaluateUrl(String EvaluateUrl) {
            this.EvaluateUrl = EvaluateUrl;
        }

        public boolean isShowShouhuo() {
            return showShouhuo;
        }

        public void setShowShouhuo(boolean showShouhuo) {
            this.showShouhuo = showShouhuo;
        }

        public String getShouhuoUrl() {
            return ShouhuoUrl;
        }

        public void setShouhuoUrl(String ShouhuoUrl) {
            this.ShouhuoUrl = ShouhuoUrl;
        }

        public boolean isShouWuLiu() {
            return ShouWuLiu;
        }

        public void setShouWuLiu(boolean ShouWuLiu) {
            this.ShouWuLiu = ShouWuLiu;
        }

        public String getWuLiuUrl() {
            return WuLiuUrl;
        }

        public void setWuLiuUrl(String WuLiuUrl) {
            this.WuLiuUrl = WuLiuUrl;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public boolean isExpectTimeIn3Hours() {
            return expectTimeIn3Hours;
        }

        public void setExpectTimeIn3Hours(boolean expectTimeIn3Hours) {
            this.expectTimeIn3Hours = expectTimeIn3Hours;
        }

        public String getExpectTime() {
            return expectTime;
        }

        public void setExpectTime(String expectTime) {
            this.expectTime = expectTime;
        }

        public String getThreeHoursIcon() {
            return threeHoursIcon;
        }

        public void setThreeHoursIcon(String threeHoursIcon) {
            this.threeHoursIcon = threeHoursIcon;
        }

        /**
         * Builds a labelled line from a selection of SubBean fields. String fields are wrapped in
         * single quotes, so a null one prints as, for example, sub_to='null'.
         */
        @Override
        public String toString() {
            // The text-typed money fields are appended without quotes, unlike the other strings,
            // so a null one shows as yingfuM=null.
            return "SubBean{" +
                    "subCheckName='" + subCheckName + '\'' +
                    ", sub_to='" + sub_to + '\'' +
                    ", sub_id=" + sub_id +
                    ", sub_date='" + sub_date + '\'' +
                    ", jifeng=" + jifeng +
                    ", isShop=" + isShop +
                    ", sub_check=" + sub_check +
                    ", subpayName='" + subpayName + '\'' +
                    ", deliveryName='" + deliveryName + '\'' +
                    ", sub_mobile='" + sub_mobile + '\'' +
                    ", yingfuM=" + yingfuM +
                    ", yifuM=" + yifuM +
                    ", youhui1M=" + youhui1M +
                    ", jidianM=" + jidianM +
                    ", ordermsg='" + ordermsg + '\'' +
                    ", sDate=" + sDate +
                    ", sTime=" + sTime +
                    ", delivery=" + delivery +
                    ", sub_pay=" + sub_pay +
                    ", sub_adds='" + sub_adds + '\'' +
                    ", expectedTime='" + expectedTime + '\'' +
                    ", showReminder=" + showReminder +
                    ", Reminder='" + Reminder + '\'' +
                    ", isthree=" + isthree +
                    ", threeUrl='" + threeUrl + '\'' +

                    ", showEvaluate=" + showEvaluate +
                    ", EvaluateUrl='" + EvaluateUrl + '\'' +
                    ", showShouhuo=" + showShouhuo +
                    ", ShouhuoUrl='" + ShouhuoUrl + '\'' +
                    ", ShouWuLiu=" + ShouWuLiu +
                    ", WuLiuUrl='" + WuLiuUrl + '\'' +
                    ", timeoutMsg='" + timeoutMsg + '\'' +
                    ", tradeDate='" + tradeDate + '\'' +
                    ", PromotionName='" + PromotionName + '\'' +
                    ", coinM=" + coinM +

                    ", coinM=" + paymentVoucher +
                    ", areaid=" + areaid +
                    ", timeout=" + timeout +

                    '}';
        }
    }

    /**
     * An inner class, not a static one, so every instance needs an enclosing OrderData, created as
     * orderData.new SeverceEntity(). Serializing it also writes the hidden reference to that
     * OrderData and the OrderData's whole graph.
     */
    public class SeverceEntity implements Serializable {
        private String imei;
        private String baoxiudate;
        /**
         * A Boolean wrapper, so it can be true, false or null. Unboxing a null into a boolean
         * throws NullPointerException.
         */
        private Boolean isbaoxiu;
        private String yiwaibao;

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getImei() {
            return imei;
        }

        /**
         * Stores null as well as true or false; nothing here turns null into false.
         */
        public void setIsbaoxiu(Boolean isbaoxiu) {
            this.isbaoxiu = isbaoxiu;
        }

        public Boolean getIsbaoxiu() {
            return isbaoxiu;
        }

        public void setBaoxiudate(String baoxiudate) {
            this.baoxiudate = baoxiudate;
        }

        public String getBaoxiudate() {
            return baoxiudate;
        }

        public void setYiwaibao(String yiwaibao) {
            this.yiwaibao = yiwaibao;
        }

        public String getYiwaibao() {
            return yiwaibao;
        }
    }


    /**
     * A static nested holder of text, an untyped area value, an int and a url. The ints default to
     * 0 and the rest to null.
     */
    public static class AreainfoBean implements Serializable {
        /**
         * An Object field, so readers must cast. A non-serializable value here makes serializing
         * the whole graph fail with NotSerializableException.
         */
        private Object area;
        private String area_name;
        private String company_address;
        private String company_tel1;
        private String hours;
        /**
         * A primitive int, so an unset value reads as 0.
         */
        private int kind2;
        private String url;

        public Object getArea() {
            return area;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public String getCompany_tel1() {
            return company_tel1;
        }

        public void setCompany_tel1(String company_tel1) {
            this.company_tel1 = company_tel1;
        }

        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public int getKind2() {
            return kind2;
        }

        public void setKind2(int kind2) {
            this.kind2 = kind2;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Except for address and id, every field is typed as Object, so readers must check or cast
     * each value. Each stored value must be serializable for the graph to serialize.
     */
    public static class ZitiinfoBean implements Serializable {
        private String address;
        private Object comment;
        private Object hours;
        /**
         * A primitive int that defaults to 0, while the other fields default to null.
         */
        private int id;
        private Object name;
        private Object nickcontact;
        private Object tel1;
        private Object tel2;
        private Object zhoubian;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getComment() {
            return comment;
        }

        public void setComment(Object comment) {
            this.comment = comment;
        }

        public Object getHours() {
            return hours;
        }

        public void setHours(Object hours) {
            this.hours = hours;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getNickcontact() {
            return nickcontact;
        }

        public void setNickcontact(Object nickcontact) {
            this.nickcontact = nickcontact;
        }

        public Object getTel1() {
            return tel1;
        }

        public void setTel1(Object tel1) {
            this.tel1 = tel1;
        }

        public Object getTel2() {
            return tel2;
        }

        public void setTel2(Object tel2) {
            this.tel2 = tel2;
        }

        public Object getZhoubian() {
            return zhoubian;
        }

        public void setZhoubian(Object zhoubian) {
            this.zhoubian = zhoubian;
        }
    }

    /**
     * Two string lists with capitalized field names; the accessors expose them as the properties
     * "redPacketTip" and "cardTip".
     */
    public static class TipBean implements Serializable {
        private List<String> RedPacketTip;
        private List<String> CardTip;

        /**
         * Returns the live list, or null if it was never set.
         */
        public List<String> getRedPacketTip() {
            return RedPacketTip;
        }

        public void setRedPacketTip(List<String> RedPacketTip) {
            this.RedPacketTip = RedPacketTip;
        }

        public List<String> getCardTip() {
            return CardTip;
        }

        public void setCardTip(List<String> CardTip) {
            this.CardTip = CardTip;
        }
    }

    /**
     * Two text values that this class stores without checks.
     */
    public static class GroupBuyInfoBean implements Serializable {
        private String buttonName;
        private String buttonLink;

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getButtonLink() {
            return buttonLink;
        }

        public void setButtonLink(String buttonLink) {
            this.buttonLink = buttonLink;
        }
    }

    /**
     * A static nested class, but its service field has the inner type SeverceEntity. Filling that
     * field needs an OrderData instance to create the SeverceEntity.
     */
    public static class BasketBean implements Serializable {
        private Object ContractPeroid;
        private Object Mobile;
        private Object PackageType;
        private Object PlanId;
        /**
         * A primitive count that defaults to 0. Nothing stops a negative value.
         */
        private int basket_count;
        private Object basket_date;
        /**
         * An int here, while RedpacketBean keeps basketid as a String. Matching the two needs a
         * conversion, such as Integer.toString(basketid) compared with the String.
         */
        private int basketid;
        private int giftid;
        private String haoma;
        private boolean ismobile;
        private Object isptype;
        private String peizhi;
        private int ppriceid;
        /**
         * price and price1 are text, not numbers, so comparing them as strings orders "10" before
         * "9".
         */
        private String price;
        private String price1;
        private String product_color;
        private String product_img;
        private String product_name;
        private int sub_id;
        private String type;
        private String typename;
        /**
         * An int, not a boolean, so any integer can be stored; this class gives no meaning to
         * particular values.
         */
        private int iszh;
        private String productlink;
        /**
         * A wildcard list, so elements read from it are typed as Object, and nothing except null
         * can be added through the getter's result.
         */
        private List<?> mkcInfo;
        /**
         * The field is named service, but its accessors are getSeverce and setSeverce. Field-based
         * tools see "service" and accessor-based tools see "severce".
         */
        private SeverceEntity service;

        public String getProductlink() {
            return productlink;
        }

        public void setProductlink(String productlink) {
            this.productlink = productlink;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public int getIszh() {
            return iszh;
        }

        public void setIszh(int iszh) {
            this.iszh = iszh;
        }

        /**
         * Returns the field service under the accessor name getSeverce, or null if it was never
         * set.
         */
        public SeverceEntity getSeverce() {
            return service;
        }

        public void setSeverce(SeverceEntity service) {
            this.service = service;
        }

        public Object getContractPeroid() {
            return ContractPeroid;
        }

        public void setContractPeroid(Object ContractPeroid) {
            this.ContractPeroid = ContractPeroid;
        }

        public Object getMobile() {
            return Mobile;
        }

        public void setMobile(Object Mobile) {
            this.Mobile = Mobile;
        }

        public Object getPackageType() {
            return PackageType;
        }

        public void setPackageType(Object PackageType) {
            this.PackageType = PackageType;
        }

        public Object getPlanId() {
            return PlanId;
        }

        public void setPlanId(Object PlanId) {
            this.PlanId = PlanId;
        }

        public int getBasket_count() {
            return basket_count;
        }

        public void setBasket_count(int basket_count) {
            this.basket_count = basket_count;
        }

        public Object getBasket_date() {
            return basket_date;
        }

        public void setBasket_date(Object basket_date) {
            this.basket_date = basket_date;
        }

        public int getBasketid() {
            return basketid;
        }

        public void setBasketid(int basketid) {
            this.basketid = basketid;
        }

        public int getGiftid() {
            return giftid;
        }

        public void setGiftid(int giftid) {
            this.giftid = giftid;
        }

        public String getHaoma() {
            return haoma;
        }

        public void setHaoma(String haoma) {
            this.haoma = haoma;
        }

        public boolean isIsmobile() {
            return ismobile;
        }

        public void setIsmobile(boolean ismobile) {
            this.ismobile = ismobile;
        }

        public Object getIsptype() {
            return isptype;
        }

        public void setIsptype(Object isptype) {
            this.isptype = isptype;
        }

        public String getPeizhi() {
            return peizhi;
        }

        public void setPeizhi(String peizhi) {
            this.peizhi = peizhi;
        }

        public int getPpriceid() {
            return ppriceid;
        }

        public void setPpriceid(int ppriceid) {
            this.ppriceid = ppriceid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice1() {
            return price1;
        }

        public void setPrice1(String price1) {
            this.price1 = price1;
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

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public int getSub_id() {
            return sub_id;
        }

        public void setSub_id(int sub_id) {
            this.sub_id = sub_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<?> getMkcInfo() {
            return mkcInfo;
        }

        public void setMkcInfo(List<?> mkcInfo) {
            this.mkcInfo = mkcInfo;
        }
    }

    /**
     * A static nested holder. Its sub_id and basketid are Strings, unlike the int fields of the
     * same names in SubBean and BasketBean.
     */
    public static class RedpacketBean implements Serializable {
        /**
         * A binary double, so sums of values like 0.1 and 0.2 are not exactly 0.3.
         */
        private double amount;
        private String basketid;
        /**
         * isgrant and isreceive are ints, not booleans, so values other than 0 and 1 can be
         * stored.
         */
        private int isgrant;
        private int isreceive;
        private String sub_id;
        private int type;
        /**
         * The explicit false matches the default. On Java deserialization the initializer does not
         * run and the value comes from the stream.
         */
        private boolean isShow = false;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getBasketid() {
            return basketid;
        }

        public void setBasketid(String basketid) {
            this.basketid = basketid;
        }

        public int getIsgrant() {
            return isgrant;
        }

        public void setIsgrant(int isgrant) {
            this.isgrant = isgrant;
        }

        public int getIsreceive() {
            return isreceive;
        }

        public void setIsreceive(int isreceive) {
            this.isreceive = isreceive;
        }

        public String getSub_id() {
            return sub_id;
        }

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The getter is isShow and the setter is setShow, so the bean property is "show", while
         * the field is isShow.
         */
        public boolean isShow() {
            return isShow;
        }

        /**
         * The parameter show and the field isShow have different names, so the assignment needs no
         * this.
         */
        public void setShow(boolean show) {
            isShow = show;
        }
    }

    /**
     * A static nested holder. ID and _id are separate ints, and nothing relates them.
     */
    public static class LogsBean implements Serializable {
        private String Comment;
        private String Dtime;
        /**
         * A primitive int that defaults to 0; it is independent of _id further down.
         */
        private int ID;
        private String InUser;
        private int SubID;
        private int Type;
        private int _id;
        private String phone;

        /**
         * A primitive flag that defaults to false until setShowType is called.
         */
        private boolean showType;

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public String getDtime() {
            return Dtime;
        }

        public void setDtime(String Dtime) {
            this.Dtime = Dtime;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getInUser() {
            return InUser;
        }

        public void setInUser(String InUser) {
            this.InUser = InUser;
        }

        public int getSubID() {
            return SubID;
        }

        public void setSubID(int SubID) {
            this.SubID = SubID;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        /**
         * The getter name get_id gives the bean property "_id".
         */
        public int get_id() {
            return _id;
        }

        public void set_id(int _id) {
            this._id = _id;
        }

        public boolean isShowType() {
            return showType;
        }

        public void setShowType(boolean showType) {
            this.showType = showType;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Three text values that this class neither joins nor checks; Extension has a capitalized
     * field name and is exposed as the property "extension".
     */
    public static class AttachMentBean implements Serializable {
        private String filename;
        private String Extension;
        private String path;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getExtension() {
            return Extension;
        }

        public void setExtension(String Extension) {
            this.Extension = Extension;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * A static nested holder. The int fields default to 0 and the string fields to null.
     */
    public static class SubCh999UserListBean implements Serializable {
        private int ch999_id;
        private String ch999_name;
        private int evaluteID;
        private String headImg;
        /**
         * job is an int and jobName a separate text field; nothing keeps the two consistent.
         */
        private int job;
        private String jobName;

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

        public int getEvaluteID() {
            return evaluteID;
        }

        public void setEvaluteID(int evaluteID) {
            this.evaluteID = evaluteID;
        }

        public int getJob() {
            return job;
        }

        public void setJob(int job) {
            this.job = job;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }
    }
}
