/*
 * Holds the related data of a product detail page: a linked description, fitting counts,
 * app-price, mark and zero-delivery flags, an installment object, a gift list, and lists of cues,
 * upper and lower ads, top list entries, LingQuan entries, PjData, support services, like-list
 * items and promotions. It also extends ObjectHandler typed on itself; the constructor passes a
 * url to that superclass, and both callback overrides are empty, so this class adds no handling of
 * its own. All nested element types come from ProductDetailEntityWrapper.
 */
package com.ch999.product.data;

import com.gardevex.mylib.http.iface.ObjectHandler;

import java.util.ArrayList;

public class ProductDetailRelatedEntity extends ObjectHandler<ProductDetailRelatedEntity> {

    private String DescriptionWithLink;
    private int FittingCount;
    private int FixFittingCount;
    private boolean hasAppPrice;
    /**
     * Stored as an int rather than a boolean like hasAppPrice, so callers compare it with a
     * number.
     */
    private int hasMarkinfo;
    /**
     * Every object and list field stays null until set; the getters return the stored reference
     * itself, never an empty default, so callers must check for null.
     */
    private ProductDetailEntityWrapper.ProductDetailFenQi Fenqi;
    private ProductDetailEntityWrapper.ProductDetailGiftListEntity GiftList;
    private ArrayList<ProductDetailEntityWrapper.Cues> Cues;
    private ArrayList<ProductDetailEntityWrapper.Advertisement> AdUp;
    private ArrayList<ProductDetailEntityWrapper.Advertisement> AdDown;
    private ArrayList<ProductDetailEntityWrapper.ProductDetailTopListEntity> TopList;
    private ArrayList<ProductDetailEntityWrapper.ProductDetailLingQuan> LingQuan;
    private ArrayList<ProductDetailEntityWrapper.ProductDetailPJDataEntity> PjData;
    private ArrayList<ProductDetailEntityWrapper.SupportServiceEntity> SupportServer;
    private ArrayList<ProductDetailEntityWrapper.ProductDetailLikeListEntity> LikeList;
    /**
     * Read and written through isZeroDelivery and setZeroDelivery.
     */
    private boolean IsZeroDelivery;
    private ArrayList<ProductDetailEntityWrapper.ProductDetailPromotionEntity> Promotions ;

    public boolean isZeroDelivery() {
        return IsZeroDelivery;
    }

    public void setZeroDelivery(boolean zeroDelivery) {
        IsZeroDelivery = zeroDelivery;
    }

    public boolean isHasAppPrice() {
        return hasAppPrice;
    }

    public void setHasAppPrice(boolean hasAppPrice) {
        this.hasAppPrice = hasAppPrice;
    }

    public String getDescriptionWithLink() {
        return DescriptionWithLink;
    }

    public int getHasMarkinfo() {
        return hasMarkinfo;
    }

    public void setHasMarkinfo(int hasMarkinfo) {
        this.hasMarkinfo = hasMarkinfo;
    }

    public void setDescriptionWithLink(String descriptionWithLink) {
        DescriptionWithLink = descriptionWithLink;
    }

    public int getFittingCount() {
        return FittingCount;
    }

    public void setFittingCount(int fittingCount) {
        FittingCount = fittingCount;
    }

    /**
     * Getter and setter share one list object, so changes made through the returned list show in
     * this entity.
     */
    public ArrayList<ProductDetailEntityWrapper.Advertisement> getAdUp() {
        return AdUp;
    }

    public void setAdUp(ArrayList<ProductDetailEntityWrapper.Advertisement> adUp) {
        AdUp = adUp;
    }

    public ArrayList<ProductDetailEntityWrapper.Advertisement> getAdDown() {
        return AdDown;
    }

    public void setAdDown(ArrayList<ProductDetailEntityWrapper.Advertisement> adDown) {
        AdDown = adDown;
    }

    public ArrayList<ProductDetailEntityWrapper.ProductDetailTopListEntity> getTopList() {
        return TopList;
    }

    public void setTopList(ArrayList<ProductDetailEntityWrapper.ProductDetailTopListEntity> topList) {
        TopList = topList;
    }

    public ArrayList<ProductDetailEntityWrapper.ProductDetailPromotionEntity> getPromotions() {
        return Promotions;
    }

    public void setPromotions(ArrayList<ProductDetailEntityWrapper.ProductDetailPromotionEntity> promotions) {
        Promotions = promotions;
    }

    public int getFixFittingCount() {
        return FixFittingCount;
    }

    public void setFixFittingCount(int fixFittingCount) {
        FixFittingCount = fixFittingCount;
    }

    public ArrayList<ProductDetailEntityWrapper.Cues> getCues() {
        return Cues;
    }

    public void setCues(ArrayList<ProductDetailEntityWrapper.Cues> cues) {
        Cues = cues;
    }

    public ArrayList<ProductDetailEntityWrapper.ProductDetailLingQuan> getLingQuan() {
        return LingQuan;
    }

    public void setLingQuan(ArrayList<ProductDetailEntityWrapper.ProductDetailLingQuan> lingQuan) {
        LingQuan = lingQuan;
    }

    public ArrayList<ProductDetailEntityWrapper.ProductDetailPJDataEntity> getPjData() {
        return PjData;
    }

    public void setPjData(ArrayList<ProductDetailEntityWrapper.ProductDetailPJDataEntity> pjData) {
        PjData = pjData;
    }

    public ProductDetailEntityWrapper.ProductDetailFenQi getFenqi() {
        return Fenqi;
    }

    public void setFenqi(ProductDetailEntityWrapper.ProductDetailFenQi fenqi) {
        Fenqi = fenqi;
    }

    public ArrayList<ProductDetailEntityWrapper.SupportServiceEntity> getSupportServer() {
        return SupportServer;
    }

    public void setSupportServer(ArrayList<ProductDetailEntityWrapper.SupportServiceEntity> supportServer) {
        SupportServer = supportServer;
    }

    public ArrayList<ProductDetailEntityWrapper.ProductDetailLikeListEntity> getLikeList() {
        return LikeList;
    }

    public void setLikeList(ArrayList<ProductDetailEntityWrapper.ProductDetailLikeListEntity> likeList) {
        LikeList = likeList;
    }

    public ProductDetailEntityWrapper.ProductDetailGiftListEntity getGiftList() {
        return GiftList;
    }

    public void setGiftList(ProductDetailEntityWrapper.ProductDetailGiftListEntity giftList) {
        GiftList = giftList;
    }

    /**
     * The url is only passed on to ObjectHandler; this class keeps no field for it.
     */
    public ProductDetailRelatedEntity(String url) {
        super(url);
    }

    /**
     * Does nothing with the delivered data, including not copying its fields into this instance.
     */
    @Override
    public void onSuccess(int requestCode, ProductDetailRelatedEntity data) {

    }

    /**
     * Ignores the failure title and exception, so failures pass silently here.
     */
    @Override
    public void onFailur(String title, Exception e) {

    }
}
