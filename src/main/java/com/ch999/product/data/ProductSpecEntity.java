/*
 * Holds the spec panel data of one product: images, a price tag title, the selected spec text, and
 * several lists of choices. Sku groups and relations both list choices keyed by an int ppid with a
 * rank and enable and selected flags; service groups list priced sku entries; supplement options
 * list id and value pairs; packages come in two shared base types. Nothing here links the selected
 * spec text to any selected flag, so code that shows both relies on the loaded data agreeing.
 */
package com.ch999.product.data;

import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.jiujibase.data.ProductPackageBean;
import java.util.List;

/**
 * Specs of a product: sku choices, related models, services, options and packages.
 */
public class ProductSpecEntity {

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    /**
     * pictures sits beside imagePath; nothing here keeps imagePath among them.
     */
    private List<String> pictures;

    public List<String> getPictures() {
        return pictures;
    }

    private String priceTagTitle;

    public String getPriceTagTitle() {
        return priceTagTitle;
    }

    /**
     * Plain text; it is not derived from the selected flags in sku or relation.
     */
    private String selectedSpec;

    public String getSelectedSpec() {
        return selectedSpec;
    }

    private List<SkuBean> sku;

    public List<SkuBean> getSku() {
        return sku;
    }

    /**
     * Relations carry the same ppid, value, rank and flags as a ListBeanX but without diy, and sit
     * in one flat list rather than titled groups.
     */
    private List<RelationBean> relation;

    public List<RelationBean> getRelation() {
        return relation;
    }

    private List<PririlixServiceBean> pririlixService;

    public List<PririlixServiceBean> getPririlixService() {
        return pririlixService;
    }

    private List<SupplementOptionBean> supplementOption;

    public List<SupplementOptionBean> getSupplementOption() {
        return supplementOption;
    }

    /**
     * Two package lists in different types; each is read on its own and neither is derived from
     * the other.
     */
    private List<ProductNewPackageBean> newPackagesList;

    public List<ProductNewPackageBean> getNewPackagesList() {
        return newPackagesList;
    }

    private List<ProductPackageBean> packagesList;

    public List<ProductPackageBean> getPackagesList() {
        return packagesList;
    }

    public static class PririlixServiceBean {
        private String name;

        public String getName() {
            return name;
        }

        private String icon;

        public String getIcon() {
            return icon;
        }

        private String serviceTitle;

        public String getServiceTitle() {
            return serviceTitle;
        }

        private String serviceLink;

        public String getServiceLink() {
            return serviceLink;
        }

        private List<SkuBeanX> sku;

        public List<SkuBeanX> getSku() {
            return sku;
        }

        /**
         * Price is a string, so any arithmetic on it needs parsing first, and the parse can fail
         * on text that is not a number.
         */
        public static class SkuBeanX {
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

            private String config;

            public String getConfig() {
                return config;
            }

            private String remark;

            public String getRemark() {
                return remark;
            }
        }
    }

    public static class RelationBean {
        private int ppid;

        public int getPpid() {
            return ppid;
        }

        private String value;

        public String getValue() {
            return value;
        }

        /**
         * rank is returned as loaded; the list is not sorted by it here, so callers that need
         * order must sort.
         */
        private int rank;

        public int getRank() {
            return rank;
        }

        /**
         * enable and selected are independent flags; nothing here stops an entry being selected
         * while not enabled.
         */
        private boolean enable;

        public boolean isEnable() {
            return enable;
        }

        private boolean selected;

        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * One titled group of choices; the sku list holds one SkuBean per group.
     */
    public static class SkuBean {
        private String title;

        public String getTitle() {
            return title;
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

            private String value;

            public String getValue() {
                return value;
            }

            private int rank;

            public int getRank() {
                return rank;
            }

            /**
             * diy is a string carried only by sku choices, not by relations.
             */
            private String diy;

            public String getDiy() {
                return diy;
            }

            private boolean enable;

            public boolean isEnable() {
                return enable;
            }

            private boolean selected;

            public boolean isSelected() {
                return selected;
            }
        }
    }

    /**
     * type is a string label; this class does not interpret it.
     */
    public static class SupplementOptionBean {
        private String type;

        public String getType() {
            return type;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        private List<ListBeanXX> list;

        public List<ListBeanXX> getList() {
            return list;
        }

        /**
         * Entries hold an int id and a display value; a missing id reads as 0.
         */
        public static class ListBeanXX {
            private int id;

            public int getId() {
                return id;
            }

            private String value;

            public String getValue() {
                return value;
            }
        }
    }
}
