/*
 * Holds one card of the home "my" section: images, labels, price text, button links, coloured
 * description attributes, an optional nested card of the same type, and a list of
 * CommonProductBean items. Two static builders turn a JSON array into cards in different ways.
 * getList maps each element onto a full card with Gson, while getListWithCoupon wraps the whole
 * array into one card that carries only the product list. Gson matches JSON keys to the field
 * names as written here, so renaming a field changes which key it reads.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页我的模块
 */
public class HomeMyModeNewBean {

    private String changeImg;
    private String changeText;
    private String changeLink;
    /**
     * Same type as the outer bean, so Gson fills it recursively from a nested object of the same
     * shape; it is null when the key is absent.
     */
    private HomeMyModeNewBean changeModel;
    private String homeBtnLink;


    // 新机回收
    private String recycleAddPriceLabel;
    private String recycleAddPrice;
    private String remark;


    private int id;
    private boolean showCouponFloor;
    /**
     * getListWithCoupon always fills this. Cards built by getList get it only when their JSON has
     * a commonFloorBean key.
     */
    private List<CommonProductBean> commonFloorBean;

    /**
     * A primitive int that reads 0 when the key is absent or the card came from getListWithCoupon.
     */
    private int type;

    private String title;
    private String description;
    /**
     * Each element is an inner DescripAttrBean, holding a colour string and a piece of text.
     */
    private List<DescripAttrBean> descripAttributes;

    private String productImg;
    private String labelText;
    private String labelImg;
    private String modelLabel; //机型
    private String productLabel; //渠道
    private String productName; //型号


    private String priceLabel; //  最高可抵
    private String price; //  价格
    private String btnText;
    private String btnLink;
    private String bottomLabel;

    private String localLabel;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabelImg() {
        return labelImg;
    }

    public void setLabelImg(String labelImg) {
        this.labelImg = labelImg;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getModelLabel() {
        return modelLabel;
    }

    public void setModelLabel(String modelLabel) {
        this.modelLabel = modelLabel;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getBtnLink() {
        return btnLink;
    }

    public void setBtnLink(String btnLink) {
        this.btnLink = btnLink;
    }

    public String getBottomLabel() {
        return bottomLabel;
    }

    public void setBottomLabel(String bottomLabel) {
        this.bottomLabel = bottomLabel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<DescripAttrBean> getDescripAttributes() {
        return descripAttributes;
    }

    public void setDescripAttributes(List<DescripAttrBean> descripAttributes) {
        this.descripAttributes = descripAttributes;
    }


    public List<CommonProductBean> getCommonFloorBean() {
        return commonFloorBean;
    }

    public void setCommonFloorBean(List<CommonProductBean> commonFloorBean) {
        this.commonFloorBean = commonFloorBean;
    }

    public boolean isShowCouponFloor() {
        return showCouponFloor;
    }

    public void setShowCouponFloor(boolean showCouponFloor) {
        this.showCouponFloor = showCouponFloor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChangeImg() {
        return changeImg;
    }

    public void setChangeImg(String changeImg) {
        this.changeImg = changeImg;
    }

    public String getChangeText() {
        return changeText;
    }

    public void setChangeText(String changeText) {
        this.changeText = changeText;
    }

    public String getChangeLink() {
        return changeLink;
    }

    public void setChangeLink(String changeLink) {
        this.changeLink = changeLink;
    }

    public void setChangeModel(HomeMyModeNewBean changeModel) {
        this.changeModel = changeModel;
    }

    public HomeMyModeNewBean getChangeModel() {
        return changeModel;
    }


    public String getHomeBtnLink() {
        return homeBtnLink;
    }

    public void setHomeBtnLink(String homeBtnLink) {
        this.homeBtnLink = homeBtnLink;
    }


    public String getRecycleAddPriceLabel() {
        return recycleAddPriceLabel;
    }

    public void setRecycleAddPriceLabel(String recycleAddPriceLabel) {
        this.recycleAddPriceLabel = recycleAddPriceLabel;
    }

    public String getRecycleAddPrice() {
        return recycleAddPrice;
    }

    public void setRecycleAddPrice(String recycleAddPrice) {
        this.recycleAddPrice = recycleAddPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLocalLabel() {
        return localLabel;
    }

    public void setLocalLabel(String localLabel) {
        this.localLabel = localLabel;
    }


    /**
     * 我的模块数据
     */
    public static List<HomeMyModeNewBean> getListWithCoupon(JSONArray array) {
        // A null array gives an empty list. Any other array, even an empty one, gives exactly one
        // card whose commonFloorBean comes from CommonProductBean.getList and whose other fields
        // stay at their defaults. For example, a three-element array yields a list of size 1.
        List<HomeMyModeNewBean> list = new ArrayList<>();
        if (array != null) {

            HomeMyModeNewBean bean = new HomeMyModeNewBean();
            List<CommonProductBean> mlistCommon = CommonProductBean.getList(array);
            bean.setCommonFloorBean(mlistCommon);
            list.add(bean);

        }
        return list;
    }

    /**
     * 我的模块数据
     */
    public static List<HomeMyModeNewBean> getList(JSONArray array) {
        // A null array gives an empty list. Otherwise each element is parsed into its own card, so
        // a three-element array yields three cards in the same order.
        List<HomeMyModeNewBean> list = new ArrayList<>();
        if (array != null) {

            for (int i = 0; i < array.length(); i++) {

                JSONObject object = array.optJSONObject(i);
                // Goes through a string because Gson reads JSON text or its own tree types, not
                // org.json objects.
                String json = object.toString();
                // A new Gson is built for every element, and each result is added as-is.
                HomeMyModeNewBean bean = new Gson().fromJson(json, HomeMyModeNewBean.class);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * A non-static inner class pairing a colour string with display text. It keeps a reference to
     * its enclosing card.
     */
    public class DescripAttrBean {


        /**
         * color : #FF8EA8
         * content : 带壳全面无损
         */

        private String color;
        private String content;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

}
