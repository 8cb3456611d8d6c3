/*
 * Describes order buttons as data. Each ButtonsBean pairs what the user sees with an action name
 * and a nested parameter set, while OrderExtraData is built through its four-argument constructor.
 * ButtonsBean and ActionParamsBean are Serializable, so a button can travel in an Intent or
 * Bundle. OrderExtraData is not, so it cannot be serialized the same way.
 */
package com.ch999.order.model.bean;

import com.ch999.jiujibase.model.DialogBean;

import java.io.Serializable;
import java.util.List;

/**
 * A button of an order (list row or detail page): its text and colour, the action the click
 * runs and that action's parameters. OrderExtraData carries the order fields a click needs.
 */

public class ButtonsBean implements Serializable {
    /**
     * text and fontColor are kept as strings; the colour is not parsed or validated here.
     */
    private String text;
    private String fontColor;
    private String action;
    private String url;
    /**
     * invoiceApply is a flag on the button itself, separate from the action and its parameters.
     */
    private boolean invoiceApply;
    /**
     * Every non-transient field of a Serializable class must itself be serializable, which is why
     * ActionParamsBean implements Serializable too.
     */
    private ActionParamsBean actionParams;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isInvoiceApply() {
        return invoiceApply;
    }

    public void setInvoiceApply(boolean invoiceApply) {
        this.invoiceApply = invoiceApply;
    }

    public ActionParamsBean getActionParams() {
        return actionParams;
    }

    public void setActionParams(ActionParamsBean actionParams) {
        this.actionParams = actionParams;
    }

    /**
     * No serialVersionUID is declared here or in ButtonsBean, so Java computes one from the class
     * shape. Adding or removing a field makes earlier serialized copies unreadable.
     */
    public static class ActionParamsBean implements Serializable {
        private String type;
        private String code;
        private String commentType;
        private String repairType;
        /**
         * basketId and orderId are strings here, while OrderExtraData keeps its own orderId;
         * nothing links the two fields.
         */
        private String basketId;
        private String orderId;
        private String imei;
        /**
         * link, title, desc, path and imgUrl all stay null unless the response or a setter fills
         * them.
         */
        private String link;
        /**
         * dialogFlag and dialog are separate: the flag can be true while dialog is null, and
         * nothing here keeps them in step.
         */
        private boolean dialogFlag;
        /**
         * DialogBean must be Serializable as well, or serializing a button that carries a dialog
         * fails with NotSerializableException at run time.
         */
        private DialogBean dialog;
        private String title;
        private String desc;
        private String path;
        private String imgUrl;
        private String label;
        private String subLabel;
        /**
         * setupParams holds its parameters as a single string, which is not parsed here.
         */
        private String setupParams;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCommentType() {
            return commentType;
        }

        public void setCommentType(String commentType) {
            this.commentType = commentType;
        }

        public String getRepairType() {
            return repairType;
        }

        public void setRepairType(String repairType) {
            this.repairType = repairType;
        }

        public String getBasketId() {
            return basketId;
        }

        public void setBasketId(String basketId) {
            this.basketId = basketId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public boolean isDialogFlag() {
            return dialogFlag;
        }

        public void setDialogFlag(boolean dialogFlag) {
            this.dialogFlag = dialogFlag;
        }

        public DialogBean getDialog() {
            return dialog;
        }

        public void setDialog(DialogBean dialog) {
            this.dialog = dialog;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getSubLabel() {
            return subLabel;
        }

        public void setSubLabel(String subLabel) {
            this.subLabel = subLabel;
        }

        public String getSetupParams() {
            return setupParams;
        }

        public void setSetupParams(String setupParams) {
            this.setupParams = setupParams;
        }
    }

    public static class OrderExtraData {
        private String orderId;
        private String tradeDate;
        private String business;
        /**
         * deliveryType is an int code; its values are not checked here.
         */
        private int deliveryType;
        /**
         * The constructor does not set this, so it stays null until setOrderCancerReasons runs.
         */
        private List<NewOrderData.CancelReasonBean> orderCancerReasons;
        
        /**
         * Takes the four order fields a button click may need; there is no no-argument
         * constructor.
         */
        public OrderExtraData(String orderId, String tradeDate, String business, int deliveryType) {
            this.orderId = orderId;
            this.tradeDate = tradeDate;
            this.business = business;
            this.deliveryType = deliveryType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public List<NewOrderData.CancelReasonBean> getOrderCancerReasons() {
            return orderCancerReasons;
        }

        public void setOrderCancerReasons(List<NewOrderData.CancelReasonBean> orderCancerReasons) {
            this.orderCancerReasons = orderCancerReasons;
        }
    }
}
