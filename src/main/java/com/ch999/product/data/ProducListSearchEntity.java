/*
 * Models one product search answer as a tree of beans. The ProductBean page holds the product
 * rows, and side lists carry categories, model and brand pickers, filters, sorts, search types and
 * adverts. Most fields only have getters, but selection flags, checked states, filter values and a
 * few row extras have setters, so selection state can be kept on these same objects. isEmpty looks
 * only at the product rows. ValueBean.getBean makes a separate copy of a filter value, so changes
 * to the copy leave the original unchanged. The read helpers treat null and empty text alike when
 * deciding whether an advert or activity filter is empty.
 */
package com.ch999.product.data;

import com.ch999.jiujibase.data.HintTag;
import java.util.ArrayList;
import java.util.List;

/**
 * A product search answer: the product page, filters, sorts, categories, models and adverts.
 */
public class ProducListSearchEntity {

    private boolean hasGift;

    public boolean isHasGift() {
        return hasGift;
    }

    private List<String> analyzer;

    public List<String> getAnalyzer() {
        return analyzer;
    }

    private ProductBean product;

    public ProductBean getProduct() {
        return product;
    }

    private List<CateBean> cate;

    public List<CateBean> getCate() {
        return cate;
    }

    /**
     * modelList, searchTypes, screening and sort are declared as ArrayList, and each getter
     * returns the stored list itself rather than a copy.
     */
    private ArrayList<ModelListBean> modelList;

    public ArrayList<ModelListBean> getModelList() {
        return modelList;
    }

    private List<RecommendCateBean> recommendCate;

    public List<RecommendCateBean> getRecommendCate() {
        return recommendCate;
    }

    private ArrayList<SearchTypes> searchTypes;

    public ArrayList<SearchTypes> getSearchTypes() {
        return searchTypes;
    }

    private ArrayList<ScreeningBean> screening;

    public ArrayList<ScreeningBean> getScreening() {
        return screening;
    }

    private ScreeningActivity screeningActivity;

    public ScreeningActivity getScreeningActivity() {
        return screeningActivity;
    }

    private ArrayList<SortBean> sort;

    public ArrayList<SortBean> getSort() {
        return sort;
    }

    private List<AdvertisementsBean> advertisements;

    public List<AdvertisementsBean> getAdvertisements() {
        return advertisements;
    }

    /** True when the answer holds no product. */
    public boolean isEmpty() {
        // The order of the checks matters: product is checked before its list, and the list for
        // null before isEmpty, so a missing page or missing list counts as empty instead of
        // throwing. Page counts are not consulted, so any page with zero rows is empty too.
        return product == null || product.getPorductList() == null || product.getPorductList().isEmpty();
    }
    public static class AdvertisementsBean {
        private String title;

        public String getTitle() {
            return title;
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

    /**
     * A category with a tree of ChildrenBean below it, where each child can hold children of its
     * own.
     */
    public static class CateBean {
        private int id;

        public int getId() {
            return id;
        }

        private String name;

        public String getName() {
            return name;
        }

        /**
         * first can be written through its setter, but no getter for it exists in this class.
         */
        private boolean first;

        public void setFirst(boolean first) {
            this.first = first;
        }

        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * children refers back to ChildrenBean, so the tree can be any depth, and a walker must
         * stop at a null or empty list.
         */
        public static class ChildrenBean {
            private int id;

            public int getId() {
                return id;
            }

            private int parentId;

            public int getParentId() {
                return parentId;
            }

            /**
             * Unlike id, parentId can be overwritten after loading, so its value may differ from
             * what was loaded.
             */
            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            private String name;

            public String getName() {
                return name;
            }

            private List<ChildrenBean> children;

            public List<ChildrenBean> getChildren() {
                return children;
            }
        }
    }

    /**
     * Three nested levels, category, brand and model, each carry their own selected flag. Each
     * setter changes one flag only, so nothing keeps a brand's flag in line with its category or
     * its models.
     */
    public static class ModelListBean {
        private int categoryId;

        public int getCategoryId() {
            return categoryId;
        }

        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }

        private String pic;

        public String getPic() {
            return pic;
        }

        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        private List<BrandsBean> brands;

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public static class BrandsBean {
            private int brandId;

            public int getBrandId() {
                return brandId;
            }

            private String brandName;

            public String getBrandName() {
                return brandName;
            }

            private boolean selected;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            private List<ProductsBean> products;

            public List<ProductsBean> getProducts() {
                return products;
            }

            public static class ProductsBean {
                private String pname;

                public String getPname() {
                    return pname;
                }

                /**
                 * A model can map to several product ids, which are kept as strings.
                 */
                private List<String> pidList;

                public List<String> getPidList() {
                    return pidList;
                }

                private boolean selected;

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                /** The first product id of the given model, or "" when it has none. */
                public String getFirstPid(ProductsBean product) {
                    // Reads the argument, not this instance, and takes the first id in list order.
                    // pidList ["12", "15"] gives "12", while a null argument, null list or empty
                    // list gives "".
                    return product != null && product.pidList != null && !product.pidList.isEmpty() ? product.pidList.get(0) : "";
                }
            }
        }
    }

    /**
     * One page of results with its page position and page count. The outer isEmpty looks only at
     * porductList.
     */
    public static class ProductBean {
        private int currentPage;

        public int getCurrentPage() {
            return currentPage;
        }

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        private ArrayList<PorductListEntity> porductList;

        public ArrayList<PorductListEntity> getPorductList() {
            return porductList;
        }

        /**
         * One result row. Prices, counts and rates are kept as text. checked, hintTags and
         * spaciaPriceEntity are the only settable fields, so row state and extra tags can be
         * changed on the loaded row.
         */
        public static class PorductListEntity {
            private String id;

            public String getId() {
                return id;
            }

            private String ppid;

            public String getPpid() {
                return ppid;
            }

            private String name;

            public String getName() {
                return name;
            }

            private String nameTag;

            public String getNameTag() {
                return nameTag;
            }

            private String price;

            public String getPrice() {
                return price;
            }

            private String priceText;

            public String getPriceText() {
                return priceText;
            }

            private String profile;

            public String getProfile() {
                return profile;
            }

            private String imagePath;

            public String getImagePath() {
                return imagePath;
            }

            private String url;

            public String getUrl() {
                return url;
            }

            private String installment;

            public String getInstallment() {
                return installment;
            }

            private String commentCount;

            public String getCommentCount() {
                return commentCount;
            }

            private String praiseRate;

            public String getPraiseRate() {
                return praiseRate;
            }

            private String stockName;

            public String getStockName() {
                return stockName;
            }

            private String promotionImage;

            public String getPromotionImage() {
                return promotionImage;
            }

            private String promotionImage2;

            public String getPromotionImage2() {
                return promotionImage2;
            }

            private boolean checked;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            private boolean hasAppPrice;

            public boolean isHasAppPrice() {
                return hasAppPrice;
            }

            private boolean soldFlag;

            public boolean isSoldFlag() {
                return soldFlag;
            }

            private List<String> tag;

            public List<String> getTag() {
                return tag;
            }

            /**
             * hintTags and discountTags are separate lists of the same HintTag type, and only
             * hintTags can be replaced.
             */
            private ArrayList<HintTag> hintTags;

            public ArrayList<HintTag> getHintTags() {
                return hintTags;
            }

            public void setHintTags(ArrayList<HintTag> hintTags) {
                this.hintTags = hintTags;
            }

            private ArrayList<HintTag> discountTags;

            public ArrayList<HintTag> getDiscountTags() {
                return discountTags;
            }

            private ProTagBean bargain;

            public ProTagBean getBargain() {
                return bargain;
            }

            private ProTagBean newProduct;

            public ProTagBean getNewProduct() {
                return newProduct;
            }

            private ProTagBean secondHand;

            public ProTagBean getSecondHand() {
                return secondHand;
            }

            /**
             * This type resolves to the nested PorductListEntity.ProductAdBean below, which holds
             * three corner images as plain strings. It is not ProCityDetailEntity.ProductAdBean
             * with its BannerBean slots.
             */
            private ProductAdBean productAd;

            public ProductAdBean getProductAd() {
                return productAd;
            }

            private ProductStatusBean productStatus;

            public ProductStatusBean getProductStatus() {
                return productStatus;
            }

            private RankBean rankBean;

            public RankBean getRankBean() {
                return rankBean;
            }

            private SpaciaPriceEntity spaciaPriceEntity;

            public SpaciaPriceEntity getSpaciaPriceEntity() {
                return spaciaPriceEntity;
            }

            public void setSpaciaPriceEntity(SpaciaPriceEntity spaciaPriceEntity) {
                this.spaciaPriceEntity = spaciaPriceEntity;
            }

            public static class ProTagBean {
                private String price;

                public String getPrice() {
                    return price;
                }

                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public static class ProductAdBean {
                private String upperLeftCorner;

                public String getUpperLeftCorner() {
                    return upperLeftCorner;
                }

                private String upperRightCorner;

                public String getUpperRightCorner() {
                    return upperRightCorner;
                }

                private String rightCorner;

                public String getRightCorner() {
                    return rightCorner;
                }

                /** True when no corner image is set. */
                public boolean isEmpty() {
                    // Blank means null or empty only, and isBlank does not trim, so a corner of "
                    // " counts as set. upperLeftCorner "" with the other two null gives true,
                    // while any non-empty corner gives false.
                    return isBlank(upperLeftCorner) && isBlank(upperRightCorner) && isBlank(rightCorner);
                }

                private static boolean isBlank(String s) {
                    return s == null || s.isEmpty();
                }
            }

            /**
             * Status label with a colour string and an alpha stored as a double. No range is
             * checked on the alpha here.
             */
            public static class ProductStatusBean {
                private String text;

                public String getText() {
                    return text;
                }

                private String color;

                public String getColor() {
                    return color;
                }

                private double alpha;

                public double getAlpha() {
                    return alpha;
                }
            }

            /**
             * has is stored apart from text and link and is not derived from them, so a row can
             * carry text while has is false.
             */
            public static class RankBean {
                private boolean has;

                public boolean isHas() {
                    return has;
                }

                private String text;

                public String getText() {
                    return text;
                }

                private String link;

                public String getLink() {
                    return link;
                }
            }
        }
    }

    public static class RecommendCateBean {
        private int id;

        public int getId() {
            return id;
        }

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ScreeningActivity {
        private String frontText;

        public String getFrontText() {
            return frontText;
        }

        private String backText;

        public String getBackText() {
            return backText;
        }

        private String selectedImg;

        public String getSelectedImg() {
            return selectedImg;
        }

        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        /** True when no activity filter is offered. */
        public boolean isEmpty() {
            // Only the two texts decide, and selectedImg and selected are ignored. frontText ""
            // with backText null gives true, while a non-empty frontText alone gives false.
            return (frontText == null || frontText.isEmpty()) && (backText == null || backText.isEmpty());
        }
    }

    /**
     * A named filter with its values. Unlike most beans here it is fully writable, so filter lists
     * can be built or rebuilt in code.
     */
    public static class ScreeningBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private ArrayList<ValueBean> value;

        public ArrayList<ValueBean> getValue() {
            return value;
        }

        public void setValue(ArrayList<ValueBean> value) {
            this.value = value;
        }

        public static class ValueBean {
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * A plain int that defaults to 0, and the two-argument constructor leaves it at 0.
             */
            private int posationToList;

            public int getPosationToList() {
                return posationToList;
            }

            public void setPosationToList(int posationToList) {
                this.posationToList = posationToList;
            }

            public ValueBean() {
            }

            public ValueBean(String id, String name) {
                this.id = id;
                this.name = name;
            }

            /** A copy of the given value. */
            public static ValueBean getBean(ValueBean bean) {
                // Builds a new ValueBean from id and name, then copies posationToList, which the
                // constructor does not set. The String references are shared, but strings cannot
                // change, so a later setId or setName on either object does not affect the other.
                // A null bean throws NullPointerException on the first field read.
                ValueBean copy = new ValueBean(bean.id, bean.name);
                copy.posationToList = bean.posationToList;
                // Because the copy is a separate object, setting posationToList on it later leaves
                // the original's value unchanged.
                return copy;
            }
        }
    }

    public static class SearchTypes {
        private int type;

        public int getType() {
            return type;
        }

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * A sort group whose items each carry an order list of integers and a selected flag.
     * setSelected changes one item only, so keeping a single item selected is up to the caller.
     */
    public static class SortBean {
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {
            private int id;

            public int getId() {
                return id;
            }

            private String name;

            public String getName() {
                return name;
            }

            private String fullName;

            public String getFullName() {
                return fullName;
            }

            private List<Integer> order;

            public List<Integer> getOrder() {
                return order;
            }

            private boolean selected;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
