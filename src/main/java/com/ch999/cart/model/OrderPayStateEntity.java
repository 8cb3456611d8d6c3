/*
 * Holds a pay result together with what is shown with it: order info lines, a detail URL,
 * regimental data, recommendations and share parameters. Each nested block has its own nested
 * type. The outer class gives only getters for payState, orderDetailUrl, regimentalInfo, recommend
 * and the share fields, so those values arrive through direct field writes rather than setters.
 * RecommendBean is also the recommend type of CommitOrderRequestEntity, so a change to it alters
 * both results.
 */
package com.ch999.cart.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pay state of an order (1 paid, 2 failed, otherwise unpaid) with what the pay result screen
 * shows.
 */
public class OrderPayStateEntity implements Serializable {
    /**
     * With no setter, an instance that is never filled keeps 0, which falls in the unpaid case
     * because it is neither 1 nor 2.
     */
    private int payState;
    private String hint;
    /**
     * The getter and setter pass the list reference itself, so a caller's edits change this
     * object's list; it is null until set.
     */
    private List<String> orderInfo;
    private String orderDetailUrl;
    private RegimentalInfo regimentalInfo;
    private RecommendBean recommend;
    /**
     * Nothing here links this flag to shareActionParams; the params may be null whatever the flag
     * holds.
     */
    private boolean shareActionOpen;
    private ShareActionParams shareActionParams;

    public int getPayState() {
        return payState;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public List<String> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(List<String> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderDetailUrl() {
        return orderDetailUrl;
    }

    public RegimentalInfo getRegimentalInfo() {
        return regimentalInfo;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public boolean isShareActionOpen() {
        return shareActionOpen;
    }

    public ShareActionParams getShareActionParams() {
        return shareActionParams;
    }

    /**
     * list is declared as ArrayList rather than List, so setList accepts only an ArrayList and
     * getList returns that concrete type.
     */
    public static class RecommendBean implements Serializable {
        private String titleImage;
        private ArrayList<ListBean> list;

        public String getTitleImage() {
            return titleImage;
        }

        public void setTitleImage(String titleImage) {
            this.titleImage = titleImage;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        /**
         * One recommended group with an int id, a name and its sku entries; sku has a getter only,
         * so callers can edit the list in place but cannot replace it.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String name;
            private List<SkuBean> sku;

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

            public List<SkuBean> getSku() {
                return sku;
            }

            /**
             * A recommended item keyed by an int ppid that reads 0 when unset, with name, price
             * text and image path; all four fields have setters.
             */
            public static class SkuBean implements Serializable {
                private int ppid;
                private String name;
                private String price;
                private String imagePath;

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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }
            }
        }
    }

    /**
     * isRegimental, button and hotList all lack setters, so an instance built in code stays false
     * with a null button and a null list.
     */
    public static class RegimentalInfo implements Serializable {
        private boolean isRegimental;
        private ButtonBean button;
        private List<HotListBean> hotList;

        /**
         * The name comes from putting is in front of the field name isRegimental as it stands;
         * renaming the field would not rename this accessor.
         */
        public boolean isIsRegimental() {
            return isRegimental;
        }

        public ButtonBean getButton() {
            return button;
        }

        public List<HotListBean> getHotList() {
            return hotList;
        }

        public static class ButtonBean implements Serializable {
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

        /**
         * raPrice is the only field here without a setter; price and raPrice are both text, so
         * nothing compares or subtracts them.
         */
        public static class HotListBean implements Serializable {
            private String productName;
            private String imagePath;
            private String price;
            private String raPrice;
            private String link;

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRaPrice() {
                return raPrice;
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
     * Eight string fields, each with a getter and setter; none is checked or combined with
     * another, so setupParams stays opaque text in this class.
     */
    public static class ShareActionParams implements Serializable {
        private String title;
        private String desc;
        private String link;
        private String path;
        private String imgUrl;
        private String label;
        private String subLabel;
        private String setupParams;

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

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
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
}
