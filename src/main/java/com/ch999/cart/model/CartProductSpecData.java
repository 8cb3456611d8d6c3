/*
 * Holds what is needed to switch one product to another spec: the chosen ppid with its price,
 * image, pictures and config, the spec labels, rows of selectable SKU values, related products,
 * service groups and two package lists. The outer ppid, price, imagePath and config can be
 * rewritten, while every list is read-only here. The two package lists use bean types from
 * com.ch999.jiujibase.data.
 */
package com.ch999.cart.model;

import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.jiujibase.data.ProductPackageBean;

import java.util.List;

/**
 * The specs a cart product can be changed to (the "change spec" dialog): SKUs, related products,
 * services, packages and pictures of the spec now chosen.
 */
public class CartProductSpecData {
    private int ppid;
    private String price;
    private String imagePath;
    private List<String> pictures;
    private String config;
    /**
     * selectedSpec is a single string and showKeys a list of strings. Nothing here links them to
     * the selected flags in the SKU rows or in RelationBean, so code that changes one must update
     * the others itself.
     */
    private String selectedSpec;
    private List<String> showKeys;
    private List<SkuBean> sku;
    private List<RelationBean> relation;
    private List<PririlixServiceBean> pririlixService;
    /**
     * The two package lists have different element types and are independent of each other, so
     * either one may be null or empty while the other is not.
     */
    private List<ProductNewPackageBean> newPackagesList;
    private List<ProductPackageBean> packagesList;

    public int getPpid() {
        return ppid;
    }

    public void setPpid(int ppid) {
        this.ppid = ppid;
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

    public List<String> getPictures() {
        return pictures;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getSelectedSpec() {
        return selectedSpec;
    }

    public List<String> getShowKeys() {
        return showKeys;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public List<RelationBean> getRelation() {
        return relation;
    }

    public List<PririlixServiceBean> getPririlixService() {
        return pririlixService;
    }

    public List<ProductNewPackageBean> getNewPackagesList() {
        return newPackagesList;
    }

    public List<ProductPackageBean> getPackagesList() {
        return packagesList;
    }

    /**
     * One spec row: a title and its values. Each ListBean value names the ppid it leads to, with
     * selected and enable flags stored separately, so a value can be both selected and not
     * enabled.
     */
    public static class SkuBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int ppid;
            private String value;
            /**
             * diy has a getter but no setter, unlike the other ListBean fields.
             */
            private String diy;
            private boolean selected;
            private boolean enable;

            public int getPpid() {
                return ppid;
            }

            public void setPpid(int ppid) {
                this.ppid = ppid;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getDiy() {
                return diy;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }
        }
    }

    /**
     * Has the same ppid, value, selected and enable fields as SkuBean.ListBean, but no diy field
     * and no titled row around it.
     */
    public static class RelationBean {
        private int ppid;
        private String value;
        private boolean selected;
        private boolean enable;

        public int getPpid() {
            return ppid;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }

    /**
     * A service group with a name, an icon, a read-only serviceTitle and serviceLink, and its SKU
     * list.
     */
    public static class PririlixServiceBean {
        private String name;
        private String icon;
        private String serviceTitle;
        private String serviceLink;
        private List<SkuBean> sku;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getServiceTitle() {
            return serviceTitle;
        }

        public String getServiceLink() {
            return serviceLink;
        }

        public List<SkuBean> getSku() {
            return sku;
        }

        /**
         * This SkuBean differs from CartProductSpecData.SkuBean and from the cart list's service
         * SkuBean. Its price is a double, not text, so adding it to a text price means parsing
         * that text first: 99.0 plus "1999" gives 2098.0 only after Double.parseDouble.
         */
        public static class SkuBean {
            private int ppid;
            private String name;
            private double price;
            private String remark;
            private String config;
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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getConfig() {
                return config;
            }

            public void setConfig(String config) {
                this.config = config;
            }

            /**
             * isBought has no setter and is read through isIsBought.
             */
            public boolean isIsBought() {
                return isBought;
            }
        }
    }
}
