/*
 * Models the city-specific product detail answer as a tree of plain beans read through getters.
 * The root holds flags, pictures and one bean per page area, and each nested static class
 * describes one of those areas. Almost nothing here can be written, so values come in from
 * outside, and the only logic is a few read helpers that pick a fallback. BannerBean chooses an
 * image per product type, GoodsListBean chooses between special and member price, and
 * ProductAdBean reports whether any advert slot is filled. Several nested classes share the name
 * ListBean, so which one a field means depends on where it is declared.
 */
package com.ch999.product.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Product detail data for the user's city: pictures, promotions, instalments, accessories, combos and adverts.
 */
public class ProCityDetailEntity {

    private boolean appIsFavorPrice;

    public boolean isAppIsFavorPrice() {
        return appIsFavorPrice;
    }

    private boolean shareInSP;

    public boolean isShareInSP() {
        return shareInSP;
    }

    private String reminder;

    public String getReminder() {
        return reminder;
    }

    /**
     * Declared as ArrayList rather than List, and the getter returns the stored list itself, so
     * changes made through it show up in this entity.
     */
    private ArrayList<String> pictures;

    public ArrayList<String> getPictures() {
        return pictures;
    }

    private RecommendBean accessories;

    public RecommendBean getAccessories() {
        return accessories;
    }

    private GuessYouLike guessYouLike;

    public GuessYouLike getGuessYouLike() {
        return guessYouLike;
    }

    private HireBean hire;

    public HireBean getHire() {
        return hire;
    }

    private InstalmentBean instalment;

    public InstalmentBean getInstalment() {
        return instalment;
    }

    private ProductAdBean productAd;

    public ProductAdBean getProductAd() {
        return productAd;
    }

    /**
     * Each promotion can have a goods list attached after loading through
     * PromotionsBean.setGoodsListBeans.
     */
    private List<PromotionsBean> promotions;

    public List<PromotionsBean> getPromotions() {
        return promotions;
    }

    private RecommendPackageBean recommendPackage;

    public RecommendPackageBean getRecommendPackage() {
        return recommendPackage;
    }

    private TradeInBean tradeIn;

    public TradeInBean getTradeIn() {
        return tradeIn;
    }

    /**
     * The hire price is a double, while GoodsListBean keeps its prices as strings, so the two
     * cannot be compared without converting one side.
     */
    public static class HireBean {
        private double price;

        public double getPrice() {
            return price;
        }

        private String link;

        public String getLink() {
            return link;
        }

        private String tag;

        public String getTag() {
            return tag;
        }
    }

    public static class TradeInBean {
        private String subsidyAppUrl;

        public String getSubsidyAppUrl() {
            return subsidyAppUrl;
        }
    }

    /**
     * One advert image with its link, used for all six ProductAdBean slots. typeImages maps a
     * product type, written as a decimal string, to an image of its own.
     */
    public static class BannerBean {
        private String imagePath;

        public String getImagePath() {
            return imagePath;
        }

        private String link;

        public String getLink() {
            return link;
        }

        private Map<String, String> typeImages;

        /** The image for the given product type, or the common image when that type has none. */
        public String getImagePath(int productType) {
            // The int is turned into text because the map is keyed by strings, so productType 2
            // looks up the key "2". A null map skips the lookup and leaves path null.
            String path = typeImages == null ? null : typeImages.get(String.valueOf(productType));
            // A missing or empty entry falls back to the common image, which may itself be null.
            // With typeImages {"1": "a.png"}, type 1 gives "a.png" while type 3 gives imagePath.
            return path == null || path.isEmpty() ? imagePath : path;
        }
    }

    /**
     * One product row of a combo or promotion goods list. Its prices stay as strings, and none is
     * parsed here.
     */
    public static class GoodsListBean {
        private int ppid;

        public int getPpid() {
            return ppid;
        }

        private String name;

        public String getName() {
            return name;
        }

        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        private String price;

        public String getPrice() {
            return price;
        }

        private String memberPrice;

        public String getMemberPrice() {
            return memberPrice;
        }

        private String specialPrice;

        public String getSpecialPrice() {
            return specialPrice;
        }

        private String reducedPrice;

        public String getReducedPrice() {
            return reducedPrice;
        }

        /** The special price when it applies and is set, otherwise the member price. */
        public String getPriceBySpecial(boolean isSpecialPrice) {
            // isSpecialPrice is checked first, so when it is false the member price wins even if a
            // special price is set. (true, "99") gives "99", while (true, "") or (true, null)
            // gives memberPrice, which may be null. price and reducedPrice are never considered.
            return isSpecialPrice && specialPrice != null && !specialPrice.isEmpty() ? specialPrice : memberPrice;
        }
    }

    public static class GuessYouLike {
        private String titleImage;

        public String getTitleImage() {
            return titleImage;
        }

        /**
         * This resolves to the top-level ListBean (a name plus sku entries), not the ListBean
         * nested inside InstalmentBean.DetailBean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * Instalment section: heading, tag and calculator entry, plus a list of DetailBean rows that
     * can nest further through ChildenBean.
     */
    public static class InstalmentBean {
        private String name;

        public String getName() {
            return name;
        }

        private String tag;

        public String getTag() {
            return tag;
        }

        private String description;

        public String getDescription() {
            return description;
        }

        private String calculatorTitle;

        public String getCalculatorTitle() {
            return calculatorTitle;
        }

        private String calculatorUrl;

        public String getCalculatorUrl() {
            return calculatorUrl;
        }

        private List<DetailBean> detail;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String name;

            public String getName() {
                return name;
            }

            private String tips;

            public String getTips() {
                return tips;
            }

            private String tip2;

            public String getTip2() {
                return tip2;
            }

            private int type;

            public int getType() {
                return type;
            }

            private boolean isBaitiao;

            public boolean isIsBaitiao() {
                return isBaitiao;
            }

            private String imagePath;

            public String getImagePath() {
                return imagePath;
            }

            /**
             * This resolves to DetailBean.ListBean (description, monthPays, tips), because the
             * nested class hides the top-level ListBean of the same name.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            private List<ChildenBean> childen;

            public List<ChildenBean> getChilden() {
                return childen;
            }

            /**
             * The eight-argument constructor does not set this, so it stays null unless filled
             * from outside.
             */
            private List<LinkItem> linkItems;

            public List<LinkItem> getLinkItems() {
                return linkItems;
            }

            /**
             * Leaves every field at its default: null strings and lists, type 0 and a false flag.
             */
            public DetailBean() {
            }

            /**
             * Fills every field except linkItems. The lists are stored as the given references, so
             * later changes to those lists show up in this bean.
             */
            public DetailBean(String name, String tips, String tip2, int type, boolean isBaitiao, String imagePath, List<ListBean> list, List<ChildenBean> childen) {
                this.name = name;
                this.tips = tips;
                this.tip2 = tip2;
                this.type = type;
                this.isBaitiao = isBaitiao;
                this.imagePath = imagePath;
                this.list = list;
                this.childen = childen;
            }

            /**
             * Same shape as DetailBean, minus linkItems and the constructors. childen refers to
             * ChildenBean itself, so rows can nest to any depth, and code walking them must stop
             * at a null or empty list.
             */
            public static class ChildenBean {
                private String name;

                public String getName() {
                    return name;
                }

                private String tips;

                public String getTips() {
                    return tips;
                }

                private String tip2;

                public String getTip2() {
                    return tip2;
                }

                private int type;

                public int getType() {
                    return type;
                }

                private boolean isBaitiao;

                public boolean isIsBaitiao() {
                    return isBaitiao;
                }

                private String imagePath;

                public String getImagePath() {
                    return imagePath;
                }

                /**
                 * This also resolves to DetailBean.ListBean, since ChildenBean sits inside
                 * DetailBean.
                 */
                private List<ListBean> list;

                public List<ListBean> getList() {
                    return list;
                }

                private List<ChildenBean> childen;

                public List<ChildenBean> getChilden() {
                    return childen;
                }
            }

            public static class LinkItem {
                private String text;

                public String getText() {
                    return text;
                }

                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public static class ListBean {
                private String description;

                public String getDescription() {
                    return description;
                }

                private String monthPays;

                public String getMonthPays() {
                    return monthPays;
                }

                private String tips;

                public String getTips() {
                    return tips;
                }
            }
        }
    }

    /**
     * Top-level ListBean used by GuessYouLike: a named group of sku entries. It is a different
     * type from DetailBean.ListBean and PromotionsBean.Option.ListBean despite the shared name.
     */
    public static class ListBean {
        private String name;

        public String getName() {
            return name;
        }

        private List<SkuBean> sku;

        public List<SkuBean> getSku() {
            return sku;
        }

        public static class SkuBean {
            private int ppid;

            public int getPpid() {
                return ppid;
            }

            private String name;

            public String getName() {
                return name;
            }

            private String price;

            public String getPrice() {
                return price;
            }

            private String imagePath;

            public String getImagePath() {
                return imagePath;
            }
        }
    }

    /**
     * Advert slots for the detail page, each a BannerBean. productType is the only writable field
     * of this class.
     */
    public static class ProductAdBean {
        /**
         * Five int codes from 0 to 4, declared beside productType. Nothing in this class compares
         * productType with them, and BannerBean.getImagePath takes such an int as its map key.
         */
        public static final int GENERAL = 0;
        public static final int LIMITED_TIME_PURCHASE = 1;
        public static final int APPOINTMENT = 2;
        public static final int PRE_SALE = 3;
        public static final int ALL_NETWORK_PUSH = 4;

        private int productType;

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        private BannerBean bottom;

        public BannerBean getBottom() {
            return bottom;
        }

        private BannerBean priceBackground;

        public BannerBean getPriceBackground() {
            return priceBackground;
        }

        private BannerBean rightCorner;

        public BannerBean getRightCorner() {
            return rightCorner;
        }

        private BannerBean upperLeftCorner;

        public BannerBean getUpperLeftCorner() {
            return upperLeftCorner;
        }

        private BannerBean upperRightCorner;

        public BannerBean getUpperRightCorner() {
            return upperRightCorner;
        }

        private BannerBean productTitleCorner;

        public BannerBean getProductTitleCorner() {
            return productTitleCorner;
        }

        /** True when no advert slot is filled. */
        public boolean isEmpty() {
            // Checks references only, so a slot holding a BannerBean whose image is null or empty
            // still counts as filled and makes this return false.
            return bottom == null && priceBackground == null && rightCorner == null && upperLeftCorner == null
                    && upperRightCorner == null && productTitleCorner == null;
        }
    }

    /**
     * type and promotionType are two separate ints, and nothing in this class relates them.
     */
    public static class PromotionsBean {
        private int type;

        public int getType() {
            return type;
        }

        private int promotionType;

        public int getPromotionType() {
            return promotionType;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        private String description;

        public String getDescription() {
            return description;
        }

        private String link;

        public String getLink() {
            return link;
        }

        private List<Option> options;

        public List<Option> getOptions() {
            return options;
        }

        private List<GoodsListBean> goodsListBeans;

        public List<GoodsListBean> getGoodsListBeans() {
            return goodsListBeans;
        }

        /**
         * The only list in this file with a setter, so goods can be attached to a promotion after
         * it is filled. The given list is stored as the same reference, not copied.
         */
        public void setGoodsListBeans(List<GoodsListBean> goodsListBeans) {
            this.goodsListBeans = goodsListBeans;
        }

        public static class Option {
            /**
             * This resolves to Option.ListBean (ppid, name, image, link), not the top-level
             * ListBean.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int ppid;

                public int getPpid() {
                    return ppid;
                }

                private String name;

                public String getName() {
                    return name;
                }

                private String imagePath;

                public String getImagePath() {
                    return imagePath;
                }

                private String link;

                public String getLink() {
                    return link;
                }
            }
        }
    }

    /**
     * Backs the accessories area. Its entries are ListBeanX, a separate type that adds a price and
     * a url to the usual id, name and image.
     */
    public static class RecommendBean {
        private String name;

        public String getName() {
            return name;
        }

        private String label;

        public String getLabel() {
            return label;
        }

        private String link;

        public String getLink() {
            return link;
        }

        private String linkText;

        public String getLinkText() {
            return linkText;
        }

        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {
            private int ppid;

            public int getPpid() {
                return ppid;
            }

            private String name;

            public String getName() {
                return name;
            }

            private String imagePath;

            public String getImagePath() {
                return imagePath;
            }

            private String price;

            public String getPrice() {
                return price;
            }

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * mainProduct and every goodsList entry share the GoodsListBean type, so getPriceBySpecial
     * picks prices the same way for the main product and the listed goods.
     */
    public static class RecommendPackageBean {
        private boolean newGroupFlag;

        public boolean isNewGroupFlag() {
            return newGroupFlag;
        }

        private String checkOutMorePackage;

        public String getCheckOutMorePackage() {
            return checkOutMorePackage;
        }

        private String recommendPackageDynamicUrl;

        public String getRecommendPackageDynamicUrl() {
            return recommendPackageDynamicUrl;
        }

        private GoodsListBean mainProduct;

        public GoodsListBean getMainProduct() {
            return mainProduct;
        }

        private List<GoodsListBean> goodsList;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }
}
