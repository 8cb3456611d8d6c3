/*
 * Holds one page of an order list as a tree of plain holders with no logic. The tabs, types,
 * search flag and message fields sit on the top object, and each OrderDataBean holds one order's
 * status, shop, products, buttons and service staff. orderData, and each order's buttons and
 * serviceStaffs, start as empty ArrayLists, so a fresh object can be iterated without a null test;
 * every other list, object and string starts null and every int starts at 0. Setters store the
 * given reference without copying it, so passing null to one of those three setters undoes its
 * empty-list default. MyOrderListEntity reuses OrderDataBean for its grouped lists.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of an order list (order/list/v3, order/evaluate_center): the tabs and order categories
 * of the list screen, the orders of the page and the empty-list page.
 */

public class NewMyOrderData {
    /**
     * Null until set, unlike orderData; each TypesBean pairs a label with a string value.
     */
    private List<TypesBean> types;
    private List<TabsBean> tabs;
    /**
     * False by default, so an object built without setting it reads as not searchable.
     */
    private boolean canSearch;
    private String tabLink;
    private String tabMessage;
    /**
     * Reads 0 until set and is never derived from orderData.size(), so a page holding ten orders
     * can still report 0 pages if the setter was never called.
     */
    private int totalPage;
    /**
     * Null until set; nothing here links its presence to orderData being empty, so readers decide
     * when to show it.
     */
    private EmptyDataBean emptyData;
    /**
     * Starts as an empty ArrayList so a fresh object can be looped over at once; setOrderData
     * replaces it and can leave it null.
     */
    private List<OrderDataBean> orderData = new ArrayList<>();

    public List<TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabsBean> tabs) {
        this.tabs = tabs;
    }

    public boolean isCanSearch() {
        return canSearch;
    }

    public void setCanSearch(boolean canSearch) {
        this.canSearch = canSearch;
    }

    public String getTabLink() {
        return tabLink;
    }

    public void setTabLink(String tabLink) {
        this.tabLink = tabLink;
    }

    public String getTabMessage() {
        return tabMessage;
    }

    public void setTabMessage(String tabMessage) {
        this.tabMessage = tabMessage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public EmptyDataBean getEmptyData() {
        return emptyData;
    }

    public void setEmptyData(EmptyDataBean emptyData) {
        this.emptyData = emptyData;
    }

    public List<OrderDataBean> getOrderData() {
        return orderData;
    }

    /**
     * Stores the reference as given, so after this call the caller's list and this object share
     * one list, and later changes to either show in both.
     */
    public void setOrderData(List<OrderDataBean> orderData) {
        this.orderData = orderData;
    }

    /**
     * value is kept as a string, while TabsBean's tabVal is an int, so the two need different
     * comparisons; for example, "1" must be parsed before it can equal 1.
     */
    public static class TypesBean {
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

    public static class TabsBean {
        private String tabText;
        /**
         * Plain int starting at 0, so an unset tab reads the same as one set to 0.
         */
        private int tabVal;

        public String getTabText() {
            return tabText;
        }

        public void setTabText(String tabText) {
            this.tabText = tabText;
        }

        public int getTabVal() {
            return tabVal;
        }

        public void setTabVal(int tabVal) {
            this.tabVal = tabVal;
        }
    }

    /**
     * Both title and buttons default to null; each nested button pairs display text with a link
     * string.
     */
    public static class EmptyDataBean {
        private String title;
        private List<ButtonsBean> buttons;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public void setButtons(List<ButtonsBean> buttons) {
            this.buttons = buttons;
        }

        public static class ButtonsBean {
            private String text;
            private String link;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }

    /**
     * Implements Serializable, and all four fields are String, so an instance can be written with
     * Java serialization as it stands.
     */
    public static class ServiceStaffBean implements Serializable {
        private String avatar;
        private String duty;
        private String name;
        private String serviceUrl;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }
    }

    /**
     * One order of the page. productCount is stored apart from products and never computed from
     * it, so an order holding three products with productCount unset still reads 0.
     */
    public static class OrderDataBean {
        private int id;
        private String textField;
        private String business;
        private int deliveryType;
        /**
         * tradeDate and subDate are both plain text kept side by side; neither is parsed or
         * compared here.
         */
        private String tradeDate;
        private String subDate;
        private String url;
        /**
         * pay and payText are separate strings; setting one never fills the other.
         */
        private String pay;
        private String payText;
        private int productCount;
        /**
         * Null until set, so readers test it before reading the text, fontColor or image.
         */
        private StatusBean status;
        private ShopBean shop;
        private List<ProductsBean> products;
        /**
         * buttons and serviceStaffs both start as empty lists so a fresh order iterates cleanly;
         * their setters replace the reference and can leave either one null.
         */
        private List<ButtonsBean> buttons = new ArrayList<>();
        private List<ServiceStaffBean> serviceStaffs = new ArrayList<>();

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTextField() {
            return textField;
        }

        public void setTextField(String textField) {
            this.textField = textField;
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

        public String getTradeDate() {
            return tradeDate;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public String getSubDate() {
            return subDate;
        }

        public void setSubDate(String subDate) {
            this.subDate = subDate;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getPayText() {
            return payText;
        }

        public void setPayText(String payText) {
            this.payText = payText;
        }

        public int getProductCount() {
            return productCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public StatusBean getStatus() {
            return status;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        /**
         * Stores the list as given; passing null removes the empty-list default set at
         * construction.
         */
        public void setButtons(List<ButtonsBean> buttons) {
            this.buttons = buttons;
        }

        public List<ServiceStaffBean> getServiceStaffs() {
            return serviceStaffs;
        }

        public void setServiceStaffs(List<ServiceStaffBean> serviceStaffs) {
            this.serviceStaffs = serviceStaffs;
        }

        /**
         * fontColor and image are passed through as text; no colour or image parsing happens here.
         */
        public static class StatusBean {
            private String text;
            private String fontColor;
            private String image;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * Shop name and its link string, both null until set.
         */
        public static class ShopBean {
            private String name;
            private String link;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        /**
         * price is text while count is an int, so a line total needs the reader to convert price
         * first; for example, a price of "2.50" with a count of 3 gives 7.5 only after parsing.
         */
        public static class ProductsBean {
            private String img;
            private String productName;
            private String desc;
            private String typeName;
            private String price;
            private int count;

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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
