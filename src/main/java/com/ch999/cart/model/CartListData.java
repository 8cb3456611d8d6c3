/*
 * Models one cart list as nested beans: the root holds a list of CartBean groups and one
 * RecommendBean. Each CartBean carries group-level flags, a text total price, a GroupTypeBean
 * header, an ActivityBean and two lists of ProductBean. Each ProductBean carries its own tags,
 * gifts, services and packing options. Apart from SpecChooseBean.isEmptyBean, every member only
 * stores or returns a value, so the rules a maintainer must keep lie in the field types: which
 * fields are text, numbers or flags, and which ones other code can write.
 */
package com.ch999.cart.model;

import java.util.List;

/**
 * The cart list: the cart groups (each with its products) and the recommendations below them.
 */
public class CartListData {
    /**
     * Neither cart nor recommend has a setter, so other code can only read them. Both are null in
     * a newly constructed object, so callers must handle a null list as well as an empty one.
     */
    private List<CartBean> cart;
    private RecommendBean recommend;

    public List<CartBean> getCart() {
        return cart;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    /**
     * One cart group. Callers can rewrite its id, checked, isGroup, totalPrice, unSelect and both
     * product lists. hasOldMachine, sourceType, economize, groupType and activity are read-only
     * here.
     */
    public static class CartBean {
        private int id;
        /**
         * checked is an int here but a boolean in ProductBean, so code that copies a product's
         * tick onto its group must convert between the two. This class sets no range for the int.
         */
        private int checked;
        private boolean isGroup;
        private boolean hasOldMachine;
        private int sourceType;
        /**
         * totalPrice is text while economize is a double. Showing a saving beside the total means
         * formatting one and parsing the other, and totalPrice may be null.
         */
        private String totalPrice;
        private double economize;
        /**
         * The group's unSelect flag is separate from each ProductBean's unSelect. Setting one
         * never changes the other.
         */
        private boolean unSelect;
        private GroupTypeBean groupType;
        private ActivityBean activity;
        /**
         * product and availableProduct are independent lists of the same ProductBean type, and
         * nothing here keeps them in step. The setters store the list reference they receive, so
         * later changes to that list show through this bean.
         */
        private List<ProductBean> product;
        private List<ProductBean> availableProduct;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        /**
         * The getter is named isIsGroup and the setter setIsGroup because the field itself is
         * called isGroup. If either name changes, every caller must change with it.
         */
        public boolean isIsGroup() {
            return isGroup;
        }

        public void setIsGroup(boolean isGroup) {
            this.isGroup = isGroup;
        }

        public boolean isHasOldMachine() {
            return hasOldMachine;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public double getEconomize() {
            return economize;
        }

        public boolean isUnSelect() {
            return unSelect;
        }

        public void setUnSelect(boolean unSelect) {
            this.unSelect = unSelect;
        }

        public GroupTypeBean getGroupType() {
            return groupType;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        public List<ProductBean> getAvailableProduct() {
            return availableProduct;
        }

        public void setAvailableProduct(List<ProductBean> availableProduct) {
            this.availableProduct = availableProduct;
        }

        /**
         * Header of a cart group: a title and description, a clear action (clearText,
         * clearBasketIds, clearFlag), a rush state (rushCart, rushResidueSeconds) and a link with
         * its title. Only title, description and link have setters.
         */
        public static class GroupTypeBean {
            private String title;
            private String description;
            private String clearText;
            /**
             * Basket ids here are Long, while ProductBean.basketId is an int. Calling
             * contains(product.getBasketId()) on this list boxes 5 to an Integer, which never
             * equals a Long 5, so it returns false. Widen to long first.
             */
            private List<Long> clearBasketIds;
            /**
             * Read through getClearFlag, not an is-prefixed getter.
             */
            private boolean clearFlag;
            private boolean rushCart;
            /**
             * This value is a long count of seconds. Converting it to milliseconds multiplies by
             * 1000, so 90 gives 90000, and the long type keeps large values from overflowing.
             */
            private long rushResidueSeconds;
            private String link;
            private String linkTitle;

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

            public String getClearText() {
                return clearText;
            }

            public List<Long> getClearBasketIds() {
                return clearBasketIds;
            }

            public boolean getClearFlag() {
                return clearFlag;
            }

            public boolean isRushCart() {
                return rushCart;
            }

            public long getRushResidueSeconds() {
                return rushResidueSeconds;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getLinkTitle() {
                return linkTitle;
            }
        }

        /**
         * ActivityBean only wraps a GroupBuyBean and has no setter. getGroupBuy can return null,
         * so callers must check it before reading the title or link.
         */
        public static class ActivityBean {
            private GroupBuyBean groupBuy;

            public GroupBuyBean getGroupBuy() {
                return groupBuy;
            }

            /**
             * linkText has a getter but no setter, unlike title, description and link.
             */
            public static class GroupBuyBean {
                private String title;
                private String description;
                private String linkText;
                private String link;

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

                public String getLinkText() {
                    return linkText;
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
         * One product line, identified by basketId and ppid and tied to a group by groupId.
         * Callers can reset most of its flags and texts. detailLink, originalPriceText,
         * rushOriginalPrice, sourceType, availableText, canEditCount, depreciateInfo, limitTips,
         * isSale, saleText, gift and the four tag beans are read-only.
         */
        public static class ProductBean {
            private int basketId;
            private int ppid;
            private int groupId;
            private String name;
            private String detailLink;
            private String imagePath;
            /**
             * All four price fields are text, so any arithmetic, such as price times count, needs
             * parsing first and a plan for null or non-numeric text.
             */
            private String price;
            private String originalPrice;
            private String originalPriceText;
            private String rushOriginalPrice;
            private int sourceType;
            /**
             * count is a primitive int, so an unset count reads as 0. canEditCount has no setter,
             * so callers can read whether the count is editable but not change it.
             */
            private int count;
            /**
             * checked, defaultSelected, unSelect and available are four separate flags, and
             * setting one leaves the others unchanged. Code that ticks a product must itself
             * decide how unSelect and available limit that.
             */
            private boolean checked;
            private boolean defaultSelected;
            private boolean unSelect;
            private boolean available;
            private String availableText;
            /**
             * The accessors for isOldMachine and isSale repeat the prefix (isIsOldMachine,
             * isIsSale) because the field names already start with is.
             */
            private boolean isOldMachine;
            private boolean canEditCount;
            private boolean showline;
            private String depreciateInfo;
            private String limitTips;
            private boolean isSale;
            private String saleText;
            private SourceTypeTagBean sourceTypeTag;
            private SpecChooseBean specChoose;
            private SaveMoneyTagBean saveMoneyTag;
            private SevenDaysReturnBean sevenDaysReturn;
            /**
             * gift is read-only, while service and packing can be replaced. Each setter stores the
             * list reference as given rather than a copy.
             */
            private List<GiftBean> gift;
            private List<ServiceBean> service;
            /**
             * Holds ServiceBean.SkuBean entries, the same type as each service's sku list, so
             * entries taken from a service can be stored here unchanged.
             */
            private List<ServiceBean.SkuBean> boughtedService;
            private List<PackingBean> packing;

            public int getBasketId() {
                return basketId;
            }

            public void setBasketId(int basketId) {
                this.basketId = basketId;
            }

            public int getPpid() {
                return ppid;
            }

            public void setPpid(int ppid) {
                this.ppid = ppid;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDetailLink() {
                return detailLink;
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

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getOriginalPriceText() {
                return originalPriceText;
            }

            public String getRushOriginalPrice() {
                return rushOriginalPrice;
            }

            public int getSourceType() {
                return sourceType;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isDefaultSelected() {
                return defaultSelected;
            }

            public void setDefaultSelected(boolean defaultSelected) {
                this.defaultSelected = defaultSelected;
            }

            public boolean isUnSelect() {
                return unSelect;
            }

            public void setUnSelect(boolean unSelect) {
                this.unSelect = unSelect;
            }

            public boolean isAvailable() {
                return available;
            }

            public void setAvailable(boolean available) {
                this.available = available;
            }

            public String getAvailableText() {
                return availableText;
            }

            public boolean isIsOldMachine() {
                return isOldMachine;
            }

            public void setIsOldMachine(boolean isOldMachine) {
                this.isOldMachine = isOldMachine;
            }

            public boolean isCanEditCount() {
                return canEditCount;
            }

            public boolean isShowline() {
                return showline;
            }

            public void setShowline(boolean showline) {
                this.showline = showline;
            }

            public String getDepreciateInfo() {
                return depreciateInfo;
            }

            public String getLimitTips() {
                return limitTips;
            }

            public boolean isIsSale() {
                return isSale;
            }

            public String getSaleText() {
                return saleText;
            }

            public SourceTypeTagBean getSourceTypeTag() {
                return sourceTypeTag;
            }

            public SpecChooseBean getSpecChoose() {
                return specChoose;
            }

            public SaveMoneyTagBean getSaveMoneyTag() {
                return saveMoneyTag;
            }

            public SevenDaysReturnBean getSevenDaysReturn() {
                return sevenDaysReturn;
            }

            public List<GiftBean> getGift() {
                return gift;
            }

            public List<ServiceBean> getService() {
                return service;
            }

            public void setService(List<ServiceBean> service) {
                this.service = service;
            }

            public void setBoughtedService(List<ServiceBean.SkuBean> boughtedService) {
                this.boughtedService = boughtedService;
            }

            public List<PackingBean> getPacking() {
                return packing;
            }

            public void setPacking(List<PackingBean> packing) {
                this.packing = packing;
            }

            /**
             * Wraps a single text value. The product's sourceTypeTag may itself be null, so both
             * levels need a check before use.
             */
            public static class SourceTypeTagBean {
                private String text;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * Holds a spec text, an edit hint and a showFlag, all three read-only. isEmptyBean
             * does not look at showFlag.
             */
            public static class SpecChooseBean {
                private String specText;
                private String editText;
                private boolean showFlag;

                public String getSpecText() {
                    return specText;
                }

                public String getEditText() {
                    return editText;
                }

                public boolean isShowFlag() {
                    return showFlag;
                }

                /** No spec text and no edit hint: the spec row is hidden. */
                public boolean isEmptyBean() {
                    // Unlike AddressParseBean.isDataEmpty, there is no trim here. A specText of a
                    // single space with a null editText returns false, so the row counts as
                    // present.
                    return (specText == null || specText.isEmpty()) && (editText == null || editText.isEmpty());
                }
            }

            /**
             * Splits a tag into a prefix and a text. Both are settable and either may be null.
             */
            public static class SaveMoneyTagBean {
                private String prefix;
                private String text;

                public String getPrefix() {
                    return prefix;
                }

                public void setPrefix(String prefix) {
                    this.prefix = prefix;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * support is read-only, while text, imagePath and url can be set. Nothing ties them
             * together, so a caller may see text while support is false.
             */
            public static class SevenDaysReturnBean {
                private boolean support;
                private String text;
                private String imagePath;
                private String url;

                public boolean isSupport() {
                    return support;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * A gift's count is its own int and separate from the product's count. Nothing here
             * scales one by the other.
             */
            public static class GiftBean {
                private int ppid;
                private String name;
                private int count;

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

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }
            }

            /**
             * A named service with its SKU choices. The sku list is read-only and may be null.
             */
            public static class ServiceBean {
                private String name;
                private List<SkuBean> sku;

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
                 * This SkuBean is a different type from RecommendBean.ListBean.SkuBean despite the
                 * same simple name. It has isBought but no image path, so imports must use the
                 * nested path to pick the right one.
                 */
                public static class SkuBean {
                    private int ppid;
                    private String name;
                    private String price;
                    private boolean isBought;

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

                    /**
                     * isBought has no setter and is read through isIsBought.
                     */
                    public boolean isIsBought() {
                        return isBought;
                    }
                }
            }

            /**
             * A packing option with ppid, name, a text price, a read-only isBought flag and an
             * optional ContentBean. Its fields match ServiceBean.SkuBean plus content.
             */
            public static class PackingBean {
                private int ppid;
                private String name;
                private String price;
                private boolean isBought;
                private ContentBean content;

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

                public boolean isIsBought() {
                    return isBought;
                }

                public ContentBean getContent() {
                    return content;
                }

                public void setContent(ContentBean content) {
                    this.content = content;
                }

                /**
                 * Three text fields: from, to and content. PackingBean.getContent returns this
                 * bean, but getContent here returns a String, so the shared name hides two
                 * different types.
                 */
                public static class ContentBean {
                    private String from;
                    private String to;
                    private String content;

                    public String getFrom() {
                        return from;
                    }

                    public void setFrom(String from) {
                        this.from = from;
                    }

                    public String getTo() {
                        return to;
                    }

                    public void setTo(String to) {
                        this.to = to;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }
                }
            }
        }
    }

    /**
     * The recommendation block: a title image and a list of ListBean entries, each with its own
     * SKUs. Both fields are settable, and the list is stored by reference.
     */
    public static class RecommendBean {
        private String titleImage;
        private List<ListBean> list;

        public String getTitleImage() {
            return titleImage;
        }

        public void setTitleImage(String titleImage) {
            this.titleImage = titleImage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * ListBean has a settable id and name, but its sku list is read-only and may be null.
         */
        public static class ListBean {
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
             * A recommended SKU with ppid, name, text price and image path, all four settable.
             */
            public static class SkuBean {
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
}
