/*
 * Holds the static detail data of one product: identifiers, names, price strings, image urls, buy
 * flags and limits, and several nested entities from ProductDetailEntityWrapper for parameters,
 * comments, spec lists and option lists. Every field has a getter and setter with no checks or
 * conversion, so whatever is set is returned unchanged, including null. The class is also an
 * ObjectHandler typed to itself and is built from a url that goes straight to the superclass.
 */
package com.ch999.product.data;

import com.gardevex.mylib.http.iface.ObjectHandler;

import java.util.ArrayList;

/**
 * The type argument is the class itself, so the onSuccess override receives a
 * ProductDetailStaticEntity as its second argument.
 */
public class ProductDetailStaticEntity extends ObjectHandler<ProductDetailStaticEntity>{

    /**
     * All reference fields start as null and the int and boolean fields start as 0 and false,
     * because none has an initializer; a value never set reads back as these defaults.
     */
    private String video;
    private ProductDetailEntityWrapper.QiYeCaiGou QiyeCaigou;
    /**
     * The three int counts are plain Java ints, so an unset count reads as 0 and cannot be told
     * apart from a real zero.
     */
    private int UserExperienceCount;
    private int ConsultCount;
    private String ProductId;
    /**
     * Holds image urls in the order they were set; the getter returns this same list object, so a
     * caller that changes it changes this entity.
     */
    private ArrayList<String> ProductImgUrl;
    /**
     * Market and product prices are kept as text, so any comparison or arithmetic needs the caller
     * to parse them first.
     */
    private String MarketPrice;
    private String PPriceId;
    private ArrayList<ProductDetailEntityWrapper.ProductDetailCh999ServerEntity> Ch999Server;
    /**
     * BuyEnabled and BuyClientEnable are separate flags, each false until set; reading one tells
     * nothing about the other.
     */
    private boolean BuyEnabled;
    private String Config;
    /**
     * BuyLimit is an int with no range check in its setter, so zero or negative values are stored
     * as given.
     */
    private int BuyLimit;
    private String ProductName;
    private String ShotName;
    private String ProductColor;
    private String ProductPrice;
    /**
     * Capacity and colour option lists share the element type ProductDetailFourElementsEntity, so
     * the same code can build entries for either list.
     */
    private ArrayList<ProductDetailEntityWrapper.ProductDetailFourElementsEntity> ProductCapacityList;
    private ArrayList<ProductDetailEntityWrapper.ProductDetailFourElementsEntity> ProductColorList;
    private boolean BuyClientEnable;
    /**
     * Base info is a list of KeyValueEntity, and Version is a list of PPIDValueEntity.
     */
    private ArrayList<KeyValueEntity> ProductBaseInfo;
    private ArrayList<PPIDValueEntity> Version;
    private ArrayList<ProductDetailEntityWrapper.ProductStandListEntity> ProductStandList;
    /**
     * BrandId, Cid and CidFamily are strings, not numbers, so an id such as "007" keeps its
     * leading zeros.
     */
    private String BrandId;
    private String Cid;
    private String CidFamily;
    private ProductDetailEntityWrapper.ProductDetailParamEntity Param;
    private int Evaluation;
    private boolean Have3DImg;
    private String Reminder;
    private ProductDetailEntityWrapper.ProductDetailCommentEntity Comment;
    private int GoumaiZixunCount;
    private String RepairAddress;
    /**
     * Bargain and Ershou share the nested type Used and are stored independently; setting one
     * leaves the other as it was.
     */
    private ProductDetailEntityWrapper.Used Bargain;
    private ProductDetailEntityWrapper.Used Ershou;


    /**
     * This is the only constructor, so the class has no no-argument constructor and every instance
     * must be created with a url.
     */
    public ProductDetailStaticEntity(String url) {
        super(url);
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public ProductDetailEntityWrapper.QiYeCaiGou getQiyeCaigou() {
        return QiyeCaigou;
    }

    public void setQiyeCaigou(ProductDetailEntityWrapper.QiYeCaiGou qiyeCaigou) {
        QiyeCaigou = qiyeCaigou;
    }

    public int getUserExperienceCount() {
        return UserExperienceCount;
    }

    public void setUserExperienceCount(int userExperienceCount) {
        UserExperienceCount = userExperienceCount;
    }

    public int getConsultCount() {
        return ConsultCount;
    }

    public void setConsultCount(int consultCount) {
        ConsultCount = consultCount;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    public String getCidFamily() {
        return CidFamily;
    }

    public void setCidFamily(String cidFamily) {
        CidFamily = cidFamily;
    }

    public ProductDetailEntityWrapper.ProductDetailParamEntity getParam() {
        return Param;
    }

    public void setParam(ProductDetailEntityWrapper.ProductDetailParamEntity param) {
        Param = param;
    }

    public int getEvaluation() {
        return Evaluation;
    }

    public void setEvaluation(int evaluation) {
        Evaluation = evaluation;
    }

    /**
     * Boolean getters use the "is" prefix on the field name, giving isHave3DImg, isBuyEnabled and
     * isBuyClientEnable.
     */
    public boolean isHave3DImg() {
        return Have3DImg;
    }

    public void setHave3DImg(boolean have3DImg) {
        Have3DImg = have3DImg;
    }

    public String getReminder() {
        return Reminder;
    }

    public void setReminder(String reminder) {
        Reminder = reminder;
    }

    public ProductDetailEntityWrapper.ProductDetailCommentEntity getComment() {
        return Comment;
    }

    public void setComment(ProductDetailEntityWrapper.ProductDetailCommentEntity comment) {
        Comment = comment;
    }

    public int getGoumaiZixunCount() {
        return GoumaiZixunCount;
    }

    public void setGoumaiZixunCount(int goumaiZixunCount) {
        GoumaiZixunCount = goumaiZixunCount;
    }

    public String getRepairAddress() {
        return RepairAddress;
    }

    public void setRepairAddress(String repairAddress) {
        RepairAddress = repairAddress;
    }

    public ProductDetailEntityWrapper.Used getBargain() {
        return Bargain;
    }

    public void setBargain(ProductDetailEntityWrapper.Used bargain) {
        Bargain = bargain;
    }

    public ProductDetailEntityWrapper.Used getErshou() {
        return Ershou;
    }

    public void setErshou(ProductDetailEntityWrapper.Used ershou) {
        Ershou = ershou;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public ArrayList<String> getProductImgUrl() {
        return ProductImgUrl;
    }

    public void setProductImgUrl(ArrayList<String> productImgUrl) {
        ProductImgUrl = productImgUrl;
    }

    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        MarketPrice = marketPrice;
    }

    public String getPPriceId() {
        return PPriceId;
    }

    /**
     * The parameter has the same name as the field, so "this." is needed; without it the
     * assignment would only change the parameter.
     */
    public void setPPriceId(String PPriceId) {
        this.PPriceId = PPriceId;
    }

    public ArrayList<ProductDetailEntityWrapper.ProductDetailCh999ServerEntity> getCh999Server() {
        return Ch999Server;
    }

    public void setCh999Server(ArrayList<ProductDetailEntityWrapper.ProductDetailCh999ServerEntity> ch999Server) {
        Ch999Server = ch999Server;
    }

    public boolean isBuyEnabled() {
        return BuyEnabled;
    }

    public void setBuyEnabled(boolean buyEnabled) {
        BuyEnabled = buyEnabled;
    }

    public String getConfig() {
        return Config;
    }

    public void setConfig(String config) {
        Config = config;
    }

    public int getBuyLimit() {
        return BuyLimit;
    }

    public void setBuyLimit(int buyLimit) {
        BuyLimit = buyLimit;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getShotName() {
        return ShotName;
    }

    public void setShotName(String shotName) {
        ShotName = shotName;
    }

    public String getProductColor() {
        return ProductColor;
    }

    public void setProductColor(String productColor) {
        ProductColor = productColor;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(String productPrice) {
        ProductPrice = productPrice;
    }

    public ArrayList<ProductDetailEntityWrapper.ProductDetailFourElementsEntity> getProductCapacityList() {
        return ProductCapacityList;
    }

    public void setProductCapacityList(ArrayList<ProductDetailEntityWrapper.ProductDetailFourElementsEntity> productCapacityList) {
        ProductCapacityList = productCapacityList;
    }

    public ArrayList<ProductDetailEntityWrapper.ProductDetailFourElementsEntity> getProductColorList() {
        return ProductColorList;
    }

    public void setProductColorList(ArrayList<ProductDetailEntityWrapper.ProductDetailFourElementsEntity> productColorList) {
        ProductColorList = productColorList;
    }

    public boolean isBuyClientEnable() {
        return BuyClientEnable;
    }

    public void setBuyClientEnable(boolean buyClientEnable) {
        BuyClientEnable = buyClientEnable;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<KeyValueEntity> getProductBaseInfo() {
        return ProductBaseInfo;
    }

    public void setProductBaseInfo(ArrayList<KeyValueEntity> productBaseInfo) {
        ProductBaseInfo = productBaseInfo;
    }

    public ArrayList<PPIDValueEntity> getVersion() {
        return Version;
    }

    public void setVersion(ArrayList<PPIDValueEntity> version) {
        Version = version;
    }

    public ArrayList<ProductDetailEntityWrapper.ProductStandListEntity> getProductStandList() {
        return ProductStandList;
    }

    public void setProductStandList(ArrayList<ProductDetailEntityWrapper.ProductStandListEntity> productStandList) {
        ProductStandList = productStandList;
    }

    @Override
    public void onFailur(String failurString, Exception e) {

    }

    /**
     * The first parameter is an int even though it is named successString.
     */
    @Override
    public void onSuccess(int successString, ProductDetailStaticEntity productDetailStaticEntity) {

    }
}
