/*
 * Models a product bundle made of a main product plus groups of goods, and works out its display
 * prices from which goods are marked selected. The static getPackageListBean prepares a list for
 * display: it marks selections and builds each bundle's picture list, or it converts old-format
 * ProductPackageBean entries through their getBean. The price methods and getSelectedPpid all read
 * the GoodsBean isSelected flags, so selection must be set before any price is read. Bundles
 * flagged isOldData skip the goods and take their prices from the stored oldPackage string fields.
 */
package com.ch999.jiujibase.data;

import com.ch999.jiujibase.util.PririlixTools;

import java.util.ArrayList;
import java.util.List;

public class ProductNewPackageBean {

    /**
     * Compared with packageBean2's id in getPackageListBean to decide which bundle receives the
     * earlier selection.
     */
    private int id;
    private String name;
    private String remark;
    private String imagePath;
    private String description;
    private String linkName;
    private String link;
    private String dynamicLink;
    private boolean oneForEachGroupFlag;
    private GoodsBean mainProduct;
    private List<GroupInfosBean> groupInfos;

    /**
     * Set only by ProductPackageBean.getBean; when true, both price methods use the oldPackage
     * fields instead of summing goods.
     */
    private boolean isOldData;

    /**
     * For new-format bundles this is replaced by getPackageListBean with the main picture followed
     * by every good's picture, selected or not.
     */
    private List<String> packagePicList; //套餐图片

    /**
     * Added to the old package price to give the original price; unused for new-format bundles.
     */
    private double oldPackageReducePrice;
    private String oldPackagePrice;
    private String oldPackageSpecialPrice;
    /**
     * Mutates the beans in packageBeanList in place and returns a new list holding those same
     * objects. If packageBean2 is null, each bundle gets the first good of its first group
     * selected; that group and good must exist or get(0) throws. If packageBean2 is non-null, only
     * goods whose ppid is in packageBean2's selection, for the bundle with the same id, get
     * marked. No flag is ever cleared here. productPackageBeans is read only when packageBeanList
     * is null or empty, and must then be non-null.
     */
    public static List<ProductNewPackageBean> getPackageListBean(ProductNewPackageBean packageBean2, List<ProductNewPackageBean> packageBeanList, List<ProductPackageBean> productPackageBeans) {
        List<ProductNewPackageBean> packageBeans = new ArrayList<>();
        if (packageBeanList != null && !packageBeanList.isEmpty()) {
            // Set once before the loop and never reset per bundle, so a null packageBean2 enables
            // the default selection for every bundle.
            boolean selectMainProduct = true;
            if (packageBean2 != null) {
                selectMainProduct = false;
            }
            for (ProductNewPackageBean productNewPackageBean: packageBeanList) {
                List<String> picUrlList = new ArrayList<>();
                picUrlList.add(productNewPackageBean.getMainProduct().getPicUrl());

                List<Integer>selectedPpidList = new ArrayList<>();
                // Bundles with another id keep an empty list, so none of their goods are marked.
                if (packageBean2!=null && packageBean2.getId() == productNewPackageBean.getId()) {
                    selectedPpidList = packageBean2.getSelectedPpid();
                }

                for (GroupInfosBean subGroup: productNewPackageBean.getGroupInfos()) {
                    for (GoodsBean goodsBean: subGroup.goods) {
                        picUrlList.add(goodsBean.getPicUrl());
                        for (Integer ppid: selectedPpidList) {
                            // The Integer from the list is unboxed for the == comparison with the
                            // int ppid.
                            if (ppid==goodsBean.getPpid()) {
                                goodsBean.setSelected(true);
                                selectMainProduct = false;
                            }
                        }
                    }
                }
                if (selectMainProduct) {
                    productNewPackageBean.getGroupInfos().get(0).goods.get(0).setSelected(true);
                }
                productNewPackageBean.setPackagePicList(picUrlList);
            }
            // Added only after the loop, so the returned entries already carry their selections
            // and picture lists.
            packageBeans.addAll(packageBeanList);
        } else {
            for (ProductPackageBean oldPackageBean: productPackageBeans) {
                packageBeans.add(oldPackageBean.getBean());
            }
        }
        return packageBeans;
    }
    /**
     * Sums the main product price and the price of each selected good. For each item the special
     * price is used only when useSpecialPrice is set and that special price is above zero.
     * Example: main 100 with special 90, one selected good at 50 with special 0, useSpecialPrice
     * true gives 90 + 50 = 140. The sum is formatted through PririlixTools.formatPrice.
     */
    public String getPackagePriceTxt(boolean useSpecialPrice) {
        if (isOldData()) {
              return PririlixTools.formatPrice(getOldPackagePrice(useSpecialPrice));
        } else {
            double price = useSpecialPrice && getMainProduct().getSpecialPrice()>0 ? getMainProduct().getSpecialPrice(): getMainProduct().getPrice();
            for (GroupInfosBean subGroup: getGroupInfos()) {
                for (GoodsBean goods: subGroup.getGoods()) {
                    if (goods.isSelected()) {
                        price += useSpecialPrice && goods.getSpecialPrice()>0 ? goods.getSpecialPrice(): goods.getPrice();
                    }
                }
            }
            return PririlixTools.formatPrice(price+"");
        }
    }
    /**
     * Does the same sum as getPackagePriceTxt, but also adds each item's parsed reducedPrice.
     * Example: main 90 (special) with reduced "10", selected good 50 with reduced "5" gives 155.
     * In old data mode it adds oldPackageReducePrice to the chosen old price: "200" plus 30 gives
     * 230.
     */
    public String getPackageOriginalPrice(boolean useSpecialPrice) {
        if (isOldData()) {
            double originalPrice = PririlixTools.parseToDouble(getOldPackagePrice(useSpecialPrice)) + getOldPackageReducePrice();
            return PririlixTools.formatPrice(originalPrice+"");
        } else {
            double originalPrice = useSpecialPrice && getMainProduct().getSpecialPrice()>0 ? getMainProduct().getSpecialPrice(): getMainProduct().getPrice();
            originalPrice += PririlixTools.parseToDouble(getMainProduct().getReducedPrice());
            for (GroupInfosBean subGroup: getGroupInfos()) {
                for (GoodsBean goods: subGroup.getGoods()) {
                    if (goods.isSelected()) {
                        originalPrice += (useSpecialPrice && goods.getSpecialPrice()>0 ? goods.getSpecialPrice():goods.getPrice()) + PririlixTools.parseToDouble(goods.getReducedPrice());
                    }
                }
            }
            return PririlixTools.formatPrice(originalPrice+"");
        }
    }
    /**
     * 获取选中的 ppid
     */
    public List<Integer> getSelectedPpid() {
        List<Integer> ppidList = new ArrayList<>();
        for (GroupInfosBean subGroup: getGroupInfos()) {
            for (GoodsBean goods: subGroup.getGoods()) {
                if (goods.isSelected()) {
                    int ppid = goods.getPpid();
                    ppidList.add(ppid);
                }
            }
        }
        return ppidList;
    }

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDynamicLink() {
        return dynamicLink;
    }

    public void setDynamicLink(String dynamicLink) {
        this.dynamicLink = dynamicLink;
    }

    public boolean isOneForEachGroupFlag() {
        return oneForEachGroupFlag;
    }

    public void setOneForEachGroupFlag(boolean oneForEachGroupFlag) {
        this.oneForEachGroupFlag = oneForEachGroupFlag;
    }

    public GoodsBean getMainProduct() {
        return mainProduct;
    }

    public void setMainProduct(GoodsBean mainProduct) {
        this.mainProduct = mainProduct;
    }

    public List<GroupInfosBean> getGroupInfos() {
        return groupInfos;
    }

    public void setGroupInfos(List<GroupInfosBean> groupInfos) {
        this.groupInfos = groupInfos;
    }

    public boolean isOldData() {
        return isOldData;
    }

    public void setOldData(boolean oldData) {
        isOldData = oldData;
    }

    public List<String> getPackagePicList() {
        return packagePicList;
    }

    public void setPackagePicList(List<String> packagePicList) {
        this.packagePicList = packagePicList;
    }

    public static class GroupInfosBean {

        private String groupName;
        private List<GoodsBean> goods;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }
    }

    /**
     * One item in a bundle. Its prices feed the totals only while isSelected is true, except for
     * the main product, which is always counted.
     */
    public static class GoodsBean {
        /**
         * Held as a string and parsed with PririlixTools.parseToDouble only when computing the
         * original price.
         */
        private String reducedPrice;
        private String name;
        private String picUrl;
        private int ppid;
        private double price;
        /**
         * Used only when above zero; zero or below falls back to price.
         */
        private double specialPrice;
        private boolean isSelected;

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

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getReducedPrice() {
            return reducedPrice;
        }

        public void setReducedPrice(String reducedPrice) {
            this.reducedPrice = reducedPrice;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public double getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(double specialPrice) {
            this.specialPrice = specialPrice;
        }
    }

    /**
     * Returns the special price string only when useSpecialPrice is set and that string parses
     * above zero; otherwise it returns oldPackagePrice. ProductPackageBean.getBean stores a double
     * 0 here as text, which this rule treats as no special price.
     */
    public String getOldPackagePrice(boolean useSpecialPrice) {
        return useSpecialPrice && PririlixTools.parseToDouble(oldPackageSpecialPrice)>0? oldPackageSpecialPrice: oldPackagePrice;
    }

    public void setOldPackagePrice(String oldPackagePrice) {
        this.oldPackagePrice = oldPackagePrice;
    }

    public void setOldPackageSpecialPrice(String oldPackageSpecialPrice) {
        this.oldPackageSpecialPrice = oldPackageSpecialPrice;
    }

    public double getOldPackageReducePrice() {
        return oldPackageReducePrice;
    }

    public void setOldPackageReducePrice(double oldPackageReducePrice) {
        this.oldPackageReducePrice = oldPackageReducePrice;
    }
}
