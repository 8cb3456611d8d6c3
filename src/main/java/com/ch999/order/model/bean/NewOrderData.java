/*
 * Holds one order's detail as a tree of plain beans. The root keeps the order id and trend, one
 * bean per section (status, address, order record, pay info, invoice, tips), and lists of
 * products, attachments, buttons, links and cancel reasons. Every nested type declared here stores
 * private fields behind getter and setter pairs and applies no checks, so a getter returns exactly
 * what its setter last received, nulls included. Each of these types implements Serializable
 * because writing the root also writes every object it reaches. None declares a serialVersionUID,
 * so the runtime derives one from each class's shape. getNumberOrderType is the only member that
 * computes anything, and it reads only its argument.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order's detail (order/detail): state labels and service staff, address, order record, pay
 * amounts, invoice, products, attachments, buttons and links. Serializable: the red envelope and
 * card screens receive it in their intent.
 */

public class NewOrderData implements Serializable {
    /**
     * OrderRecordBean carries its own orderId as well. Nothing here copies one into the other, so
     * the two can differ, and code that needs the id should read it from one source consistently.
     * An int field left unset reads as 0, so 0 can't be told apart from a missing id.
     */
    private int orderId;
    private String trend;
    /**
     * The section beans are null until their setters run, and a fresh object returns null from
     * every one of these getters. A chained read such as getStatus().getNow() therefore needs a
     * null check on the outer bean first.
     */
    private StatusBean status;
    private AddressBean address;
    private OrderRecordBean orderRecord;
    private PayInfoBean payInfo;
    private EinvoiceBean einvoice;
    private TipsBean tips;
    /**
     * The list fields hold the very list reference the setter was given, not a copy, and are null
     * rather than empty until set. A change made to that list elsewhere shows up here, and
     * serializing this object also requires the concrete list and its elements to be serializable.
     */
    private List<ProductListBean> productList;
    private List<AttachmentBean> attachment;
    private List<ButtonsBean> buttons;
    private List<LinkInfo> linkInfo;
    /**
     * Each CancelReasonBean pairs a display label with a value as two independent strings. Nothing
     * here checks that values are unique, that labels are present, or that the list has any
     * entries.
     */
    private List<CancelReasonBean> orderCancerReasons;
    
    /**
     * The number the invoice service gives an order's business: 2 repair, 3 secondhand, 7 rent,
     * 1 every other order (as the pay result screens map them).
     */
    public int getNumberOrderType(String business) {
        // The literal is the receiver of equals, so a null business skips every branch and returns
        // 1 without a NullPointerException. Matching is exact and case-sensitive: "rent" gives 7,
        // but "Rent" or " rent" falls through to 1. No field is read, so every instance gives the
        // same result for the same string.
        if ("repair".equals(business)) {
            return 2;
        } else if ("secondhand".equals(business)) {
            return 3;
        } else if ("rent".equals(business)) {
            return 7;
        }
        // Reached by null and by any string other than the three literals above. For example,
        // business "repairs" does not equal "repair" and so returns 1.
        return 1;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getTrend() {
        return trend;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public OrderRecordBean getOrderRecord() {
        return orderRecord;
    }

    public void setOrderRecord(OrderRecordBean orderRecord) {
        this.orderRecord = orderRecord;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public EinvoiceBean getEinvoice() {
        return einvoice;
    }

    public void setEinvoice(EinvoiceBean einvoice) {
        this.einvoice = einvoice;
    }

    public TipsBean getTips() {
        return tips;
    }

    public void setTips(TipsBean tips) {
        this.tips = tips;
    }

    /** The same tips, under the name the card screen (KaActivity) reads them by. */
    public TipsBean getTip() {
        // This returns the same field and the same reference as getTips, so a change made through
        // one is seen through the other. There is no setter under this name, so only setTips can
        // replace the bean.
        return tips;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public List<AttachmentBean> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<AttachmentBean> attachment) {
        this.attachment = attachment;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public List<LinkInfo> getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(List<LinkInfo> linkInfo) {
        this.linkInfo = linkInfo;
    }

    public List<CancelReasonBean> getOrderCancerReasons() {
        return orderCancerReasons;
    }

    public void setOrderCancerReasons(List<CancelReasonBean> orderCancerReasons) {
        this.orderCancerReasons = orderCancerReasons;
    }

    /**
     * The outer getStatus returns this bean, so the numeric code is read as
     * getStatus().getStatus(). serviceStaffs reuses NewMyOrderData.ServiceStaffBean, so that
     * element type must also be Serializable for a non-empty list to be written along with the
     * order.
     */
    public static class StatusBean implements Serializable {
        private int status;
        private String now;
        private List<LabelBean> labels;
        private List<NewMyOrderData.ServiceStaffBean> serviceStaffs;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getNow() {
            return now;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public List<LabelBean> getLabels() {
            return labels;
        }

        public void setLabels(List<LabelBean> labels) {
            this.labels = labels;
        }

        public List<NewMyOrderData.ServiceStaffBean> getServiceStaffs() {
            return serviceStaffs;
        }

        public void setServiceStaffs(List<NewMyOrderData.ServiceStaffBean> serviceStaffs) {
            this.serviceStaffs = serviceStaffs;
        }

        /**
         * type and timeOutType are plain ints, and timeOut is kept as a string that is never
         * parsed here. Nothing requires timeOutType to come with a non-null timeOut, so a label
         * can carry either one without the other, and both ints read 0 when unset.
         */
        public static class LabelBean implements Serializable {
            private int type;
            private String content;
            private String timeOut;
            private int timeOutType;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTimeOut() {
                return timeOut;
            }

            public void setTimeOut(String timeOut) {
                this.timeOut = timeOut;
            }

            public int getTimeOutType() {
                return timeOutType;
            }

            public void setTimeOutType(int timeOutType) {
                this.timeOutType = timeOutType;
            }
        }
    }

    /**
     * Holds a shop bean and an express bean side by side with the int delivery. Nothing here ties
     * the value of delivery to which of the two is filled, so either may be null, and readers must
     * null-check the branch they use.
     */
    public static class AddressBean implements Serializable {
        private int delivery;
        private ShopBean shop;
        private ExpressBean express;

        public int getDelivery() {
            return delivery;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public void setExpress(ExpressBean express) {
            this.express = express;
        }

        /**
         * The area details sit in a separate AreaBean, so reading them needs a second null check
         * after getShop(), for example getShop().getArea().getAreaName().
         */
        public static class ShopBean implements Serializable {
            private String consignee;
            private String phone;
            private AreaBean area;

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public AreaBean getArea() {
                return area;
            }

            public void setArea(AreaBean area) {
                this.area = area;
            }
        }

        /**
         * areaId is an int that reads 0 when never set. Name, address and workTime are display
         * strings that are stored as received and never parsed or validated here.
         */
        public static class AreaBean implements Serializable {
            private int areaId;
            private String areaName;
            private String areaAddress;
            private String workTime;

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAreaAddress() {
                return areaAddress;
            }

            public void setAreaAddress(String areaAddress) {
                this.areaAddress = areaAddress;
            }

            public String getWorkTime() {
                return workTime;
            }

            public void setWorkTime(String workTime) {
                this.workTime = workTime;
            }
        }

        /**
         * Unlike the shop branch, this branch keeps the address as one string rather than as an
         * AreaBean. The two branches therefore share no common type, and code showing either must
         * read each one its own way.
         */
        public static class ExpressBean implements Serializable {
            private String consignee;
            private String phone;
            private String address;

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }

    /**
     * Dates and times are held as the strings received. No parsing, format check or ordering check
     * between tradeDate, orderDate and deliveryTime happens here. deliveryType is an int stored
     * beside the string delivery, with no link kept between them.
     */
    public static class OrderRecordBean implements Serializable {
        private int orderId;
        private String orderType;
        private int deliveryType;
        private String tradeDate;
        private String orderDate;
        private String deliveryTime;
        /**
         * integral is a primitive int, so a record with no value set reads 0, the same as an
         * explicit zero.
         */
        private int integral;
        private String remark;
        private String pay;
        private String delivery;
        private String repertory;
        private String hour3Icon;
        private String qrCode;
        private String paymentVoucher;
        private String paymentVoucherQr;
        /**
         * The tip texts about red packets live separately in the root's TipsBean. Nothing here
         * keeps that list and this one the same length or in the same order.
         */
        private List<RedPacketBean> redPacket;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public String getRepertory() {
            return repertory;
        }

        public void setRepertory(String repertory) {
            this.repertory = repertory;
        }

        public String getHour3Icon() {
            return hour3Icon;
        }

        public void setHour3Icon(String hour3Icon) {
            this.hour3Icon = hour3Icon;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getPaymentVoucher() {
            return paymentVoucher;
        }

        public void setPaymentVoucher(String paymentVoucher) {
            this.paymentVoucher = paymentVoucher;
        }

        public String getPaymentVoucherQr() {
            return paymentVoucherQr;
        }

        public void setPaymentVoucherQr(String paymentVoucherQr) {
            this.paymentVoucherQr = paymentVoucherQr;
        }

        public List<RedPacketBean> getRedPacket() {
            return redPacket;
        }

        public void setRedPacket(List<RedPacketBean> redPacket) {
            this.redPacket = redPacket;
        }

        /**
         * basketid is a String here but an int in ProductListBean. Matching a packet to its
         * product therefore needs a conversion, for example
         * String.valueOf(product.getBasketid()).equals(packet.getBasketid()), where a null packet
         * id simply gives false. isgrant is an int rather than a boolean, so callers compare it to
         * a number, and it reads 0 until set.
         */
        public static class RedPacketBean implements Serializable {
            private String basketid;
            private int type;
            private int isgrant;
            private int giftId;
            /**
             * The amount stays a string, so nothing in this bean adds or compares packet amounts;
             * a caller doing so must parse it and handle null.
             */
            private String amount;

            public String getBasketid() {
                return basketid;
            }

            public void setBasketid(String basketid) {
                this.basketid = basketid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getIsgrant() {
                return isgrant;
            }

            public void setIsgrant(int isgrant) {
                this.isgrant = isgrant;
            }

            public int getGiftId() {
                return giftId;
            }

            public void setGiftId(int giftId) {
                this.giftId = giftId;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }

    /**
     * Each amount field sits next to a matching text field, for example discountPrice with
     * discountPriceText and integralDiscount with integralDiscountText. The two halves of each
     * pair are stored independently and nothing derives one from the other, so setting one leaves
     * the other as it was. totalPriceText and paidText have no numeric twin here.
     */
    public static class PayInfoBean implements Serializable {
        private String totalPriceText;
        /**
         * Every money value in this bean is a String, so the bean does no arithmetic. A caller
         * that totals or compares discounts must parse each value itself and decide what null or
         * unparsable text means.
         */
        private String discountPrice;
        private String discountPriceText;
        private String integralDiscount;
        private String integralDiscountText;
        private String pririlixCoinDiscount;
        private String pririlixCoinDiscountText;
        private String recoverDiscount;
        private String recoverDiscountText;
        private String paidText;
        private String payDescription;
        private String subscription;
        private String expressFee;

        public String getTotalPriceText() {
            return totalPriceText;
        }

        public void setTotalPriceText(String totalPriceText) {
            this.totalPriceText = totalPriceText;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getDiscountPriceText() {
            return discountPriceText;
        }

        public void setDiscountPriceText(String discountPriceText) {
            this.discountPriceText = discountPriceText;
        }

        public String getIntegralDiscount() {
            return integralDiscount;
        }

        public void setIntegralDiscount(String integralDiscount) {
            this.integralDiscount = integralDiscount;
        }

        public String getIntegralDiscountText() {
            return integralDiscountText;
        }

        public void setIntegralDiscountText(String integralDiscountText) {
            this.integralDiscountText = integralDiscountText;
        }

        public String getPririlixCoinDiscount() {
            return pririlixCoinDiscount;
        }

        public void setPririlixCoinDiscount(String pririlixCoinDiscount) {
            this.pririlixCoinDiscount = pririlixCoinDiscount;
        }

        public String getPririlixCoinDiscountText() {
            return pririlixCoinDiscountText;
        }

        public void setPririlixCoinDiscountText(String pririlixCoinDiscountText) {
            this.pririlixCoinDiscountText = pririlixCoinDiscountText;
        }

        public String getRecoverDiscount() {
            return recoverDiscount;
        }

        public void setRecoverDiscount(String recoverDiscount) {
            this.recoverDiscount = recoverDiscount;
        }

        public String getRecoverDiscountText() {
            return recoverDiscountText;
        }

        public void setRecoverDiscountText(String recoverDiscountText) {
            this.recoverDiscountText = recoverDiscountText;
        }

        public String getPaidText() {
            return paidText;
        }

        public void setPaidText(String paidText) {
            this.paidText = paidText;
        }

        public String getPayDescription() {
            return payDescription;
        }

        public void setPayDescription(String payDescription) {
            this.payDescription = payDescription;
        }

        public String getSubscription() {
            return subscription;
        }

        public void setSubscription(String subscription) {
            this.subscription = subscription;
        }

        public String getExpressFee() {
            return expressFee;
        }

        public void setExpressFee(String expressFee) {
            this.expressFee = expressFee;
        }
    }

    /**
     * openFlag and invoiceApply are independent booleans, both false until set. openLink,
     * invoiceTitle, content, buttonText and description are plain strings that this bean never
     * checks against either flag, so a link can be present while openFlag is false.
     */
    public static class EinvoiceBean implements Serializable {
        private String openLink;
        private boolean openFlag;
        private boolean invoiceApply;
        private String invoiceTitle;
        private String content;
        private String buttonText;
        private String description;

        public String getOpenLink() {
            return openLink;
        }

        public void setOpenLink(String openLink) {
            this.openLink = openLink;
        }

        public boolean isOpenFlag() {
            return openFlag;
        }

        public void setOpenFlag(boolean openFlag) {
            this.openFlag = openFlag;
        }

        public boolean isInvoiceApply() {
            return invoiceApply;
        }

        public void setInvoiceApply(boolean invoiceApply) {
            this.invoiceApply = invoiceApply;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Wraps only the list of red packet tip strings, which is null until set. The root exposes it
     * under both getTips and getTip.
     */
    public static class TipsBean implements Serializable {
        private List<String> redPacketTip;

        public List<String> getRedPacketTip() {
            return redPacketTip;
        }

        public void setRedPacketTip(List<String> redPacketTip) {
            this.redPacketTip = redPacketTip;
        }
    }

    /**
     * Mixes ints (basketid, ppid, count, halfBuyCount), strings for money, text and links, the
     * booleans old and halfBuy, and two nested types. Nothing here checks count against
     * halfBuyCount, or requires halfBuyLink to be set when halfBuy is true, or a link to be
     * present when serviceTitle is.
     */
    public static class ProductListBean implements Serializable {
        private int basketid;
        private int ppid;
        private String name;
        private String specifications;
        private String image;
        private String typeName;
        private String config;
        private int count;
        /**
         * price and priceText are separate strings with no conversion between them, so updating
         * one does not update the other.
         */
        private String price;
        private String priceText;
        private boolean old;
        private boolean halfBuy;
        private int halfBuyCount;
        private String halfBuyLink;
        private String link;
        private String serviceTitle;
        private String serviceLink;
        /**
         * extraInfo and mkcInfo stay null until set, like every list in this tree, so an empty
         * list and an absent one are distinct states for callers.
         */
        private List<String> extraInfo;
        private List<MkcInfoBean> mkcInfo;
        /**
         * The single nested DiyInfo is null until set, so reading its title, phone or image needs
         * a null check on getDiyInfo() first.
         */
        private DiyInfo diyInfo;

        public int getBasketid() {
            return basketid;
        }

        public void setBasketid(int basketid) {
            this.basketid = basketid;
        }

        public int getPpid() {
            return ppid;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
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

        public String getPriceText() {
            return priceText;
        }

        public void setPriceText(String priceText) {
            this.priceText = priceText;
        }

        public boolean isOld() {
            return old;
        }

        public void setOld(boolean old) {
            this.old = old;
        }

        public boolean isHalfBuy() {
            return halfBuy;
        }

        public void setHalfBuy(boolean halfBuy) {
            this.halfBuy = halfBuy;
        }

        public int getHalfBuyCount() {
            return halfBuyCount;
        }

        public void setHalfBuyCount(int halfBuyCount) {
            this.halfBuyCount = halfBuyCount;
        }

        public String getHalfBuyLink() {
            return halfBuyLink;
        }

        public void setHalfBuyLink(String halfBuyLink) {
            this.halfBuyLink = halfBuyLink;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getServiceTitle() {
            return serviceTitle;
        }

        public void setServiceTitle(String serviceTitle) {
            this.serviceTitle = serviceTitle;
        }

        public String getServiceLink() {
            return serviceLink;
        }

        public void setServiceLink(String serviceLink) {
            this.serviceLink = serviceLink;
        }

        public List<String> getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(List<String> extraInfo) {
            this.extraInfo = extraInfo;
        }

        public List<MkcInfoBean> getMkcInfo() {
            return mkcInfo;
        }

        public void setMkcInfo(List<MkcInfoBean> mkcInfo) {
            this.mkcInfo = mkcInfo;
        }

        public DiyInfo getDiyInfo() {
            return diyInfo;
        }

        public void setDiyInfo(DiyInfo diyInfo) {
            this.diyInfo = diyInfo;
        }

        /**
         * status here is a String, unlike the int status of StatusBean, so the two can't be
         * compared without conversion.
         */
        public static class MkcInfoBean implements Serializable {
            private String status;
            private String description;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        /**
         * Holds three strings stored as received; nothing checks that any is non-null or well
         * formed.
         */
        public static class DiyInfo implements Serializable {
            private String title;
            private String phone;
            private String image;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }

    /**
     * type is an int whose values are not interpreted anywhere in this bean; name and url are
     * stored as received, and type reads 0 when unset.
     */
    public static class AttachmentBean implements Serializable {
        private int type;
        private String name;
        private String url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Has the same two-string shape as CancelReasonBean, but the types are separate, so one can't
     * be passed where the other is expected.
     */
    public static class LinkInfo implements Serializable {
        private String text;
        private String url;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * label and value are free strings; the list they sit in can hold duplicates, because nothing
     * here deduplicates.
     */
    public static class CancelReasonBean implements Serializable {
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
