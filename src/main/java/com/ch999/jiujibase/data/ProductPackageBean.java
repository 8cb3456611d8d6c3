/*
 * Holds a bundle in the older flat format: a single goods list, with prices stored as
 * package-level totals. getBean converts it into a ProductNewPackageBean flagged as old data. In
 * the result every good sits in one group and is marked selected, and the main product carries
 * only the picture. Pricing for such beans then comes from the oldPackage fields copied here, not
 * from the goods.
 */
package com.ch999.jiujibase.data;

import com.ch999.jiujibase.util.PririlixTools;

import java.util.ArrayList;
import java.util.List;

public class ProductPackageBean {
    private int id;
    private String name;
    private String price;
    private double specialPrice;
    private String reducedPrice;
    private String description;
    private List<ProductNewPackageBean.GoodsBean> goodsList;
    private List<String> packagePicList; //套餐图片
    private String imagePath;

    /**
     * getGoodsList must be non-null, or the selection loop throws.
     */
    public ProductNewPackageBean getBean() {
        ProductNewPackageBean packageBean = new ProductNewPackageBean();
        packageBean.setOldData(true);
        packageBean.setId(id);
        packageBean.setName(name);
        // price is kept as the raw string. getOldPackagePrice falls back to it whenever the
        // special price is not positive.
        packageBean.setOldPackagePrice(price);
        // The double becomes text so that getOldPackagePrice can parse it back and compare it with
        // zero.
        packageBean.setOldPackageSpecialPrice(specialPrice+"");
        packageBean.setOldPackageReducePrice(PririlixTools.parseToDouble(reducedPrice));

        // Builds an HTML snippet that shows the formatted reducedPrice inside a red font tag,
        // meant for a view that renders markup.
        packageBean.setDescription("本套餐包含以下商品，可省<font color=\"#f21c1c\">¥"+PririlixTools.formatPrice(reducedPrice)+"</font>");
        List<ProductNewPackageBean.GroupInfosBean> subGroups = new ArrayList<>();
        ProductNewPackageBean.GroupInfosBean subGroup = new ProductNewPackageBean.GroupInfosBean();
        // Sets the flags on the GoodsBean objects this bean holds, which then become the new
        // bean's goods, so both share them. Every item counts as chosen, which makes
        // getSelectedPpid return all ppids.
        for (ProductNewPackageBean.GoodsBean goodsBean: getGoodsList()) {
            goodsBean.setSelected(true);
        }
        subGroup.setGoods(goodsList);
        subGroups.add(subGroup);
        packageBean.setGroupInfos(subGroups);

        // Only the picture is set. Its prices stay at zero, which is harmless because old-data
        // pricing never reads the main product.
        ProductNewPackageBean.GoodsBean mainGoods = new ProductNewPackageBean.GoodsBean();
        mainGoods.setPicUrl(imagePath);
        packageBean.setMainProduct(mainGoods);
        // Passes through this bean's own picture list. getPackageListBean does not rebuild it for
        // converted beans.
        packageBean.setPackagePicList(packagePicList);
        return packageBean;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(double specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getReducedPrice() {
        return reducedPrice;
    }

    public void setReducedPrice(String reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ProductNewPackageBean.GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ProductNewPackageBean.GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<String> getPackagePicList() {
        return packagePicList;
    }

    public void setPackagePicList(List<String> packagePicList) {
        this.packagePicList = packagePicList;
    }
    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
