/*
 * Describes one product group on the confirm screen: group flags, group totals as text, an
 * optional type block and the list of product lines. Each ProductBean line carries ids, prices, a
 * count and flags, plus nested tag, gift, service and packing blocks, all plain holders with no
 * logic. StockStateTimeData keeps a list of these, so its product list has the same shape. Prices
 * stay strings throughout and no sum is taken, so the group totals are never derived from the
 * lines.
 */
package com.ch999.cart.model;

import java.util.List;

/**
 * One group of products on the confirm-order screen (a single product, a combo or a trade-in).
 */
public class OrderProductBean {
    /**
     * isGroup has a setter but hasOldMachine does not; nothing here checks hasOldMachine against
     * the isOldMachine flags of the lines.
     */
    private boolean isGroup;
    private boolean hasOldMachine;
    /**
     * Stored as given: a group whose lines are priced 10 and 20 still reports whatever totalPrice
     * string was stored, not 30, because nothing here adds up the lines.
     */
    private String totalPrice;
    /**
     * originalTotalPrice and economize have getters only and stay null unless written directly.
     */
    private String originalTotalPrice;
    private String economize;
    /**
     * It is null when no type block was filled, and getGroupType returns it without a fallback.
     */
    private GroupTypeBean groupType;
    private List<ProductBean> product;

    /**
     * The accessor names come from the field isGroup as it stands, which gives isIsGroup and
     * setIsGroup.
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

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public String getEconomize() {
        return economize;
    }

    public GroupTypeBean getGroupType() {
        return groupType;
    }

    /**
     * Returns the stored list itself, so changes made through it show up on this bean; null until
     * set.
     */
    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public static class GroupTypeBean {
        private String title;
        private String description;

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
    }

    /**
     * One product line; basketId and ppid are separate ints, and each reads 0 when unset.
     */
    public static class ProductBean {
        private int basketId;
        private int ppid;
        private String name;
        private String imagePath;
        private String price;
        private String originalPrice;
        private String originalPriceText;
        /**
         * Plain int with no bounds; the setter stores zero or negative counts as given.
         */
        private int count;
        private boolean isOldMachine;
        private boolean mobile;
        /**
         * saleText, originalPriceText, the three tag objects and gift have getters only, so they
         * stay null unless filled by direct field writes.
         */
        private String saleText;
        private SourceTypeTagBean sourceTypeTag;
        private SaveMoneyTagBean saveMoneyTag;
        private SevenDaysReturnBean sevenDaysReturn;
        private List<GiftBean> gift;
        /**
         * service and packing can be replaced whole through their setters, which store the
         * caller's list reference.
         */
        private List<ServiceBean> service;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isIsOldMachine() {
            return isOldMachine;
        }

        public void setIsOldMachine(boolean isOldMachine) {
            this.isOldMachine = isOldMachine;
        }

        public boolean isMobile() {
            return mobile;
        }

        public void setMobile(boolean mobile) {
            this.mobile = mobile;
        }

        public String getSaleText() {
            return saleText;
        }

        public SourceTypeTagBean getSourceTypeTag() {
            return sourceTypeTag;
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

        public List<PackingBean> getPacking() {
            return packing;
        }

        public void setPacking(List<PackingBean> packing) {
            this.packing = packing;
        }

        /**
         * Text-only tag; SaveMoneyTagBean below adds a prefix string next to its text.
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
         * Pairs a text with an image path, both settable.
         */
        public static class SevenDaysReturnBean {
            private String text;
            private String imagePath;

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
        }

        /**
         * A gift entry with its own ppid and count, separate from the parent line's ppid and
         * count.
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
         * A named service with its sku options; sku has no setter, so the option list can only be
         * read or edited in place.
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
             * Has the same four fields as PackingBean but is a separate type, so the two can't be
             * used in each other's place; isBought has no setter in either and reads false unless
             * written directly.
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

                public boolean isIsBought() {
                    return isBought;
                }
            }
        }

        /**
         * A packing option held directly on the product line, rather than under a named group as
         * ServiceBean does.
         */
        public static class PackingBean {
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

            public boolean isIsBought() {
                return isBought;
            }
        }
    }
}
