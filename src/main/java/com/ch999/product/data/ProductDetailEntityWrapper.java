/*
 * Collects everything a product detail view shows into one mutable bean, filled by two merge
 * steps: wrapperStatic copies fields from a ProductDetailStaticEntity, and wrapperRelated copies
 * fields from a ProductDetailRelatedEntity. The two merges write disjoint sets of fields, so they
 * can run in either order, and repeating one overwrites only its own fields. A few fields, such as
 * stock, deliveryinfo, province and Description, are written only by their own setters. Non-static
 * inner classes model the nested parts. The static ProductDetailPromotionGiftWrapper flattens
 * promotions and gift groups into uniform tag, description and link rows.
 */
package com.ch999.product.data;

import java.util.ArrayList;

/**
 * Getters hand back the stored field references, lists and arrays included, so a caller that edits
 * a returned list edits this object's state. Setters store the given reference as is.
 */
public class ProductDetailEntityWrapper {

    /**
     * Until a merge or setter runs, the String, list and object fields stay null, the int counts
     * stay 0 and the booleans stay false. Readers must therefore expect nulls for any part whose
     * merge has not happened yet.
     */
    private String productname;
    private String shotname;
    private QiYeCaiGou qiYeCaiGou;
    private String product_color;
    /**
     * Copied by wrapperStatic from getBuyLimit, and 0 until then.
     */
    private int buylimit;// 每单限购数量
    /**
     * The field name is capitalised, but its accessors are getGoumaiZixunCount and
     * setGoumaiZixunCount; wrapperStatic fills it from the static entity's getter of the same
     * name.
     */
    private int GoumaiZixunCount;
    /**
     * Prices are kept as strings exactly as the source entity returns them; nothing here parses,
     * compares or formats them.
     */
    private String marketprice;
    private String productprice;
    /**
     * deliveryinfo, stock, shopStore and buyEnabledDes are not written by either merge method;
     * they change only through their own setters.
     */
    private String deliveryinfo;
    private String stock;
    private String shopStore;
    private String buyEnabledDes;
    /**
     * buyEnabled and buyClientEnable are separate flags, both copied by wrapperStatic.
     * buyEnabledDes is not updated when they change.
     */
    private boolean buyEnabled;
    private boolean buyClientEnable;
    /**
     * baseparameters and productdecription are written only by their setters, whereas config is
     * filled by wrapperStatic.
     */
    private String baseparameters;
    /**
     * Copied whole by wrapperRelated from getFenqi; see ProductDetailFenQi for the four People
     * groups it carries.
     */
    private ProductDetailFenQi fenqi;
    private String productdecription;
    /**
     * These four counts come from two sources: useexperiencecount and Consultcount from
     * wrapperStatic, FittingCount and FixFittingCount from wrapperRelated. After only one merge,
     * two of them are still 0.
     */
    private int useexperiencecount;
    private int Consultcount;
    private int FittingCount;
    private int FixFittingCount;//適配维修次数
    /**
     * BrandId, Cid and cidfamily are strings copied by wrapperStatic; nothing here converts them
     * to numbers.
     */
    private String BrandId;
    private String Cid;
    private String cidfamily;
    private ProductDetailParamEntity param;
    /**
     * Evaluation is an int copied by wrapperStatic from getEvaluation.
     */
    private int Evaluation;
    /**
     * Filled by wrapperStatic from isHave3DImg.
     */
    private boolean have3Dimg;
    private String reminder;
    /**
     * Img is written only by setImg; neither merge fills it, unlike productimgurl, which
     * wrapperStatic copies from getProductImgUrl.
     */
    private String Img;
    /**
     * Filled by wrapperRelated from isZeroDelivery rather than from a getter of the same name. Its
     * accessors are isDawnDeliver and setDawnDeliver, so the bean property drops the is prefix
     * while the field keeps it.
     */
    private boolean isDawnDeliver;
    /**
     * The comment summary is copied whole by wrapperStatic from getComment.
     */
    private ProductDetailCommentEntity Comment;
    private String RepairAddress;
    /**
     * Copied by wrapperRelated from getGiftList. ProductDetailPromotionGiftWrapper.wrapperGift
     * calls getList on the object it receives, so this must be non-null before it is passed there.
     */
    private ProductDetailGiftListEntity giftlist;
    /**
     * Kept as the raw int from the related entity; getHasMarkinfo turns it into a boolean that is
     * true only for exactly 1.
     */
    private int hasMarkinfo;
    /**
     * Ershou and bargain share the Used type, a price and a url, and both are copied by
     * wrapperStatic.
     */
    private Used Ershou;
    private Used bargain;
    /**
     * Copied by wrapperStatic from getVideo.
     */
    private String video;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public QiYeCaiGou getQiYeCaiGou() {
        return qiYeCaiGou;
    }

    public void setQiYeCaiGou(QiYeCaiGou qiYeCaiGou) {
        this.qiYeCaiGou = qiYeCaiGou;
    }

    public boolean isDawnDeliver() {
        return isDawnDeliver;
    }

    public void setDawnDeliver(boolean dawnDeliver) {
        isDawnDeliver = dawnDeliver;
    }

    /**
     * The cues accessors sit before the field they expose. The list is filled by wrapperRelated
     * from getCues.
     */
    public ArrayList<Cues> getCues() {
        return cues;
    }

    public void setCues(ArrayList<Cues> cues) {
        this.cues = cues;
    }

    private ArrayList<Cues> cues;

    /**
     * A non-static inner class, so constructing one with new needs an enclosing instance of the
     * class that declares it. The same holds for every nested type here except
     * ProductDetailPromotionGiftWrapper. The img field has package access.
     */
    public class Cues{
        String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    //商品ID
    private String productid;
    //PPID
    private String ppid;
    //参数
    private String config;
    //商品大图
    private ArrayList<String> productimgurl;
    //促销信息
    private ArrayList<ProductDetailPromotionEntity> promotions;
    //领券
    private ArrayList<ProductDetailLingQuan> lingQuan;
    //商品信息
    private ArrayList<KeyValueEntity> productbaseinfo;
    //颜色
    private ArrayList<ProductDetailFourElementsEntity> productcolor;
    //容量
    private ArrayList<ProductDetailFourElementsEntity> productcapacity;
    //产品
    private ArrayList<ProductDetailProductstEntity> productst;
    //版本
    private ArrayList<PPIDValueEntity> version;
    //省份
    private ArrayList<IDValueEntity> province;
    /**
     * Each ProductStandListEntity is a named group of StandInfoListEntity options; wrapperStatic
     * copies the whole list from getProductStandList.
     */
    private ArrayList<ProductStandListEntity> productstandList;
    //商品拥有的服务
    private ArrayList<SupportServiceEntity> supportserver;
    //商品拥有的服务
    private ArrayList<ProductDetailCh999ServerEntity> ch999server;
    //data:文本描述
    private String Description;
    //data:图文描述
    private String DescriptionWithLink;
    //推荐使用
    private ArrayList<ProductDetailTopListEntity> TopList;
    //经常一起购买
    private ArrayList<ProductDetailLikeListEntity> LikeList;
    //配件
    private ArrayList<ProductDetailPJDataEntity> pjdata;

    //广告位
    private ArrayList<Advertisement> adup;
    /**
     * adup and addown share the Advertisement type and are filled together by wrapperRelated from
     * getAdUp and getAdDown.
     */
    private ArrayList<Advertisement> addown;

    public ArrayList<Advertisement> getAdup() {
        return adup;
    }

    public void setAdup(ArrayList<Advertisement> adup) {
        this.adup = adup;
    }

    public ArrayList<Advertisement> getAddown() {
        return addown;
    }

    public void setAddown(ArrayList<Advertisement> addown) {
        this.addown = addown;
    }

    /**
     * Pairs an image string with a link string; neither value is checked here.
     */
    public class Advertisement {
        private String img;
        private String link;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * A named group whose StandInfoList entries carry the same name, ppid, value and hasProduct
     * fields as ProductDetailFourElementsEntity, plus a price and an isBase flag.
     */
    public class ProductStandListEntity {

        private String name;
        private ArrayList<StandInfoListEntity> StandInfoList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<StandInfoListEntity> getStandInfoList() {
            return StandInfoList;
        }

        public void setStandInfoList(ArrayList<StandInfoListEntity> standInfoList) {
            StandInfoList = standInfoList;
        }

        /**
         * Declared inside ProductStandListEntity, so new needs an instance of that class rather
         * than of the outer wrapper.
         */
        public class StandInfoListEntity {

            private String name;
            private String ppid;
            private String value;
            private boolean hasProduct;
            private String price;// 型号价格
            private boolean isBase;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPpid() {
                return ppid;
            }

            public void setPpid(String ppid) {
                this.ppid = ppid;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public boolean isHasProduct() {
                return hasProduct;
            }

            public void setHasProduct(boolean hasProduct) {
                this.hasProduct = hasProduct;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * isBase and setBase name the bean property base, while the field keeps the is prefix.
             */
            public boolean isBase() {
                return isBase;
            }

            public void setBase(boolean base) {
                isBase = base;
            }
        }

    }

    /**
     * Its three fields have package access, so code in com.ch999.product.data can read them
     * without the getters. wrapperStatic fills the outer field from getQiyeCaigou.
     */
    public class QiYeCaiGou {

        String des;
        String link;
        String name;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    /**
     * Description is written only through setDescription. wrapperRelated fills DescriptionWithLink
     * but not Description, so one can be null while the other is set.
     */
    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDescriptionWithLink() {
        return DescriptionWithLink;
    }

    public void setDescriptionWithLink(String descriptionWithLink) {
        DescriptionWithLink = descriptionWithLink;
    }

    /**
     * wrapperStatic fills ppid from the static entity's getPPriceId.
     */
    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    /**
     * This list reference can be passed to ProductDetailPromotionGiftWrapper.wrapperPromotion,
     * whose for-each throws NullPointerException if it is null.
     */
    public ArrayList<ProductDetailPromotionEntity> getPromotions() {
        return promotions;
    }

    public void setPromotions(ArrayList<ProductDetailPromotionEntity> promotions) {
        this.promotions = promotions;
    }

    public String getProductname() {
        return productname;
    }

    /**
     * lingQuan is filled by wrapperRelated from getLingQuan. No method here converts it to display
     * rows.
     */
    public ArrayList<ProductDetailLingQuan> getLingQuan() {
        return lingQuan;
    }

    public void setLingQuan(ArrayList<ProductDetailLingQuan> lingQuan) {
        this.lingQuan = lingQuan;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getShotname() {
        return shotname;
    }

    public void setShotname(String shotname) {
        this.shotname = shotname;
    }

    public String getProduct_color() {
        return product_color;
    }

    public void setProduct_color(String product_color) {
        this.product_color = product_color;
    }

    public String getProductprice() {
        return productprice;
    }

    public void setProductprice(String productprice) {
        this.productprice = productprice;
    }

    public int getBuylimit() {
        return buylimit;
    }

    public void setBuylimit(int buylimit) {
        this.buylimit = buylimit;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    /**
     * The image URL list from getProductImgUrl, returned without copying.
     */
    public ArrayList<String> getProductimgurl() {
        return productimgurl;
    }

    public void setProductimgurl(ArrayList<String> productimgurl) {
        this.productimgurl = productimgurl;
    }

    public ArrayList<KeyValueEntity> getProductbaseinfo() {
        return productbaseinfo;
    }

    public void setProductbaseinfo(ArrayList<KeyValueEntity> productbaseinfo) {
        this.productbaseinfo = productbaseinfo;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * productcolor and productcapacity both hold ProductDetailFourElementsEntity rows, filled from
     * getProductColorList and getProductCapacityList. The single product_color string comes from
     * getProductColor instead.
     */
    public ArrayList<ProductDetailFourElementsEntity> getProductcolor() {
        return productcolor;
    }

    public void setProductcolor(ArrayList<ProductDetailFourElementsEntity> productcolor) {
        this.productcolor = productcolor;
    }

    public ArrayList<ProductDetailFourElementsEntity> getProductcapacity() {
        return productcapacity;
    }

    public void setProductcapacity(ArrayList<ProductDetailFourElementsEntity> productcapacity) {
        this.productcapacity = productcapacity;
    }

    /**
     * productst is written only by setProductst; neither merge fills it.
     */
    public ArrayList<ProductDetailProductstEntity> getProductst() {
        return productst;
    }

    public void setProductst(ArrayList<ProductDetailProductstEntity> productst) {
        this.productst = productst;
    }

    /**
     * Filled by wrapperStatic from getVersion as a list of PPIDValueEntity.
     */
    public ArrayList<PPIDValueEntity> getVersion() {
        return version;
    }

    public void setVersion(ArrayList<PPIDValueEntity> version) {
        this.version = version;
    }

    public int getGoumaiZixunCount() {
        return GoumaiZixunCount;
    }

    public void setGoumaiZixunCount(int goumaiZixunCount) {
        GoumaiZixunCount = goumaiZixunCount;
    }

    /**
     * province is written only by setProvince; neither merge fills it.
     */
    public ArrayList<IDValueEntity> getProvince() {
        return province;
    }

    public void setProvince(ArrayList<IDValueEntity> province) {
        this.province = province;
    }

    public String getDeliveryinfo() {
        return deliveryinfo;
    }

    public void setDeliveryinfo(String deliveryinfo) {
        this.deliveryinfo = deliveryinfo;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getShopStore() {
        return shopStore;
    }

    public void setShopStore(String shopStore) {
        this.shopStore = shopStore;
    }

    public boolean isBuyEnabled() {
        return buyEnabled;
    }

    public void setBuyEnabled(boolean buyEnabled) {
        this.buyEnabled = buyEnabled;
    }

    public String getBuyEnabledDes() {
        return buyEnabledDes;
    }

    public void setBuyEnabledDes(String buyEnabledDes) {
        this.buyEnabledDes = buyEnabledDes;
    }

    public boolean isBuyClientEnable() {
        return buyClientEnable;
    }

    public void setBuyClientEnable(boolean buyClientEnable) {
        this.buyClientEnable = buyClientEnable;
    }

    /**
     * supportserver comes from wrapperRelated, while ch999server comes from wrapperStatic, so the
     * two service lists can be present independently.
     */
    public ArrayList<SupportServiceEntity> getSupportserver() {
        return supportserver;
    }

    public void setSupportserver(ArrayList<SupportServiceEntity> supportserver) {
        this.supportserver = supportserver;
    }

    public ArrayList<ProductDetailCh999ServerEntity> getCh999server() {
        return ch999server;
    }

    public void setCh999server(ArrayList<ProductDetailCh999ServerEntity> ch999server) {
        this.ch999server = ch999server;
    }

    public String getBaseparameters() {
        return baseparameters;
    }

    public void setBaseparameters(String baseparameters) {
        this.baseparameters = baseparameters;
    }

    public String getProductdecription() {
        return productdecription;
    }

    public void setProductdecription(String productdecription) {
        this.productdecription = productdecription;
    }

    public int getUseexperiencecount() {
        return useexperiencecount;
    }

    public void setUseexperiencecount(int useexperiencecount) {
        this.useexperiencecount = useexperiencecount;
    }

    public int getConsultcount() {
        return Consultcount;
    }

    public void setConsultcount(int consultcount) {
        Consultcount = consultcount;
    }

    public int getFittingCount() {
        return FittingCount;
    }

    public void setFittingCount(int fittingCount) {
        FittingCount = fittingCount;
    }

    /**
     * Filled by wrapperRelated from getFixFittingCount.
     */
    public int getFixFittingCount() {
        return FixFittingCount;
    }

    public void setFixFittingCount(int fixFittingCount) {
        this.FixFittingCount = fixFittingCount;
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

    public String getCidfamily() {
        return cidfamily;
    }

    public void setCidfamily(String cidfamily) {
        this.cidfamily = cidfamily;
    }

    public ArrayList<ProductDetailPJDataEntity> getPjdata() {
        return pjdata;
    }

    public void setPjdata(ArrayList<ProductDetailPJDataEntity> pjdata) {
        this.pjdata = pjdata;
    }

    /**
     * Copied by wrapperStatic from getParam.
     */
    public ProductDetailParamEntity getParam() {
        return param;
    }

    public void setParam(ProductDetailParamEntity param) {
        this.param = param;
    }

    public int getEvaluation() {
        return Evaluation;
    }

    public void setEvaluation(int evaluation) {
        Evaluation = evaluation;
    }

    /**
     * TopList and LikeList are both filled by wrapperRelated.
     */
    public ArrayList<ProductDetailTopListEntity> getTopList() {
        return TopList;
    }

    public void setTopList(ArrayList<ProductDetailTopListEntity> topList) {
        TopList = topList;
    }

    public ArrayList<ProductDetailLikeListEntity> getLikeList() {
        return LikeList;
    }

    public void setLikeList(ArrayList<ProductDetailLikeListEntity> likeList) {
        LikeList = likeList;
    }

    public boolean isHave3Dimg() {
        return have3Dimg;
    }

    public void setHave3Dimg(boolean have3Dimg) {
        this.have3Dimg = have3Dimg;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public ProductDetailCommentEntity getComment() {
        return Comment;
    }

    public void setComment(ProductDetailCommentEntity comment) {
        Comment = comment;
    }

    public String getRepairAddress() {
        return RepairAddress;
    }

    public void setRepairAddress(String repairAddress) {
        RepairAddress = repairAddress;
    }

    public ProductDetailGiftListEntity getGiftlist() {
        return giftlist;
    }

    public void setGiftlist(ProductDetailGiftListEntity giftlist) {
        this.giftlist = giftlist;
    }

    public Used getBargain() {
        return bargain;
    }

    public void setBargain(Used bargain) {
        this.bargain = bargain;
    }

    public Used getErshou() {
        return Ershou;
    }

    /**
     * The parameter shares the field's name, so the assignment uses this to reach the field.
     */
    public void setErshou(Used Ershou) {
        this.Ershou = Ershou;
    }

    public ProductDetailFenQi getFenqi() {
        return fenqi;
    }

    public void setFenqi(ProductDetailFenQi fenqi) {
        this.fenqi = fenqi;
    }

    /**
     * Returns true only when the stored int is exactly 1: a value of 1 gives true, while 0, 2 or
     * -1 all give false. The getter returns boolean but the setter takes an int, so the two do not
     * form a matching bean property pair.
     */
    public boolean getHasMarkinfo() {
        return hasMarkinfo == 1 ? true : false;
    }

    /**
     * Stores any int unchanged; only the value 1 reads back as true.
     */
    public void setHasMarkinfo(int hasMarkinfo) {
        this.hasMarkinfo = hasMarkinfo;
    }

    public ArrayList<ProductStandListEntity> getProductstandList() {
        return productstandList;
    }

    public void setProductstandList(ArrayList<ProductStandListEntity> productstandList) {
        this.productstandList = productstandList;
    }

    // 合并商品详情的静态数据
    public void wrapperStatic(ProductDetailStaticEntity staticEntity) {
        // staticEntity must be non-null, since its getters are called straight away. Each
        // assignment overwrites the field with whatever the getter returns, null included, so a
        // second call replaces every field listed here. Fields owned by wrapperRelated are left
        // untouched.
        useexperiencecount = staticEntity.getUserExperienceCount();
        Consultcount = staticEntity.getConsultCount();
        BrandId = staticEntity.getBrandId();
        Cid = staticEntity.getCid();
        cidfamily = staticEntity.getCidFamily();
        param = staticEntity.getParam();
        Evaluation = staticEntity.getEvaluation();
        have3Dimg = staticEntity.isHave3DImg();
        reminder = staticEntity.getReminder();
        Comment = staticEntity.getComment();
        GoumaiZixunCount = staticEntity.getGoumaiZixunCount();
        RepairAddress = staticEntity.getRepairAddress();
        bargain = staticEntity.getBargain();
        Ershou = staticEntity.getErshou();
        productid = staticEntity.getProductId();
        productimgurl = staticEntity.getProductImgUrl();
        marketprice = staticEntity.getMarketPrice();
        // ppid is taken from getPPriceId, not from a getter named after ppid.
        ppid = staticEntity.getPPriceId();
        ch999server = staticEntity.getCh999Server();
        buyEnabled = staticEntity.isBuyEnabled();
        config = staticEntity.getConfig();
        buylimit = staticEntity.getBuyLimit();
        productname = staticEntity.getProductName();
        shotname = staticEntity.getShotName();
        product_color = staticEntity.getProductColor();
        productprice = staticEntity.getProductPrice();
        productcapacity = staticEntity.getProductCapacityList();
        productcolor = staticEntity.getProductColorList();
        productstandList = staticEntity.getProductStandList();
        buyClientEnable = staticEntity.isBuyClientEnable();
        productbaseinfo = staticEntity.getProductBaseInfo();
        version = staticEntity.getVersion();
        // qiYeCaiGou is read from getQiyeCaigou, whose casing differs from the field's.
        qiYeCaiGou = staticEntity.getQiyeCaigou();
        video = staticEntity.getVideo();
    }

    // 合并商品详情的关联数据
    public void wrapperRelated(ProductDetailRelatedEntity relatedEntity) {
        // relatedEntity must be non-null. None of the fields set here overlap those set by
        // wrapperStatic, so running both merges in either order gives the same result. Null values
        // returned here overwrite earlier ones.
        DescriptionWithLink = relatedEntity.getDescriptionWithLink();
        FittingCount = relatedEntity.getFittingCount();
        adup = relatedEntity.getAdUp();
        addown = relatedEntity.getAdDown();
        TopList = relatedEntity.getTopList();
        promotions = relatedEntity.getPromotions();
        FixFittingCount = relatedEntity.getFixFittingCount();
        cues = relatedEntity.getCues();
        lingQuan = relatedEntity.getLingQuan();
        pjdata = relatedEntity.getPjData();
        fenqi = relatedEntity.getFenqi();
        supportserver = relatedEntity.getSupportServer();
        LikeList = relatedEntity.getLikeList();
        giftlist = relatedEntity.getGiftList();
        // Copies the raw int; getHasMarkinfo later reduces it to a boolean.
        hasMarkinfo = relatedEntity.getHasMarkinfo();
        // isDawnDeliver is fed from isZeroDelivery; the names differ, but the boolean is copied
        // directly.
        isDawnDeliver = relatedEntity.isZeroDelivery();
    }

    /**
     * Rows for the pjdata list, each holding a ppid, an image URL, a name and a price, all as
     * strings.
     */
    public class ProductDetailPJDataEntity {

        private String ppid;

        private String imgUrl;// 图片地址

        private String pjname;// 名称

        private String price;// 价格

        public String getPpid() {
            return ppid;
        }

        public void setPpid(String ppid) {
            this.ppid = ppid;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPjname() {
            return pjname;
        }

        public void setPjname(String pjname) {
            this.pjname = pjname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Holds a tag, a describe text and four People entries: huabei, shehui, xueshen and zaixian.
     * wrapperRelated copies the whole object from getFenqi, and each People may be null.
     */
    public class ProductDetailFenQi {

        private String tag;
        private People huabei;
        private People shehui;
        private People xueshen;
        private People zaixian;
        private String describe;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public People getShehui() {
            return shehui;
        }

        public void setShehui(People shehui) {
            this.shehui = shehui;
        }

        public People getXueshen() {
            return xueshen;
        }

        public void setXueshen(People xueshen) {
            this.xueshen = xueshen;
        }

        public People getZaixian() {
            return zaixian;
        }

        public void setZaixian(People zaixian) {
            this.zaixian = zaixian;
        }

        public People getHuabei() {
            return huabei;
        }

        public void setHuabei(People huabei) {
            this.huabei = huabei;
        }

        /**
         * A named list of FenQiDetail rows. It is declared inside ProductDetailFenQi, so new needs
         * an instance of that class.
         */
        public class People {

            private String name;
            private ArrayList<FenQiDetail> detail;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public ArrayList<FenQiDetail> getDetail() {
                return detail;
            }

            public void setDetail(ArrayList<FenQiDetail> detail) {
                this.detail = detail;
            }

        }

        /**
         * Each row carries yuegong, explain and icon as strings; nothing here relates yuegong to a
         * product price.
         */
        public class FenQiDetail {

            private String yuegong;
            private String explain;
            private String icon;

            public String getYuegong() {
                return yuegong;
            }

            public void setYuegong(String yuegong) {
                this.yuegong = yuegong;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

        }

    }

    /**
     * Pairs a Key string with a Data list of ProductDetailFourElementsEntity. The productst field
     * holds a list of these and is set only through setProductst.
     */
    public class ProductDetailProductstEntity {

        private ArrayList<ProductDetailFourElementsEntity> Data;
        private String Key;

        public ArrayList<ProductDetailFourElementsEntity> getData() {
            return Data;
        }

        public void setData(ArrayList<ProductDetailFourElementsEntity> data) {
            Data = data;
        }

        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }
    }

    /**
     * The shared row shape for productcolor, productcapacity and the Data of
     * ProductDetailProductstEntity: a name, a ppid, a value, and a hasProduct flag that defaults
     * to false.
     */
    public class ProductDetailFourElementsEntity {

        private String name;
        private String ppid;
        private String value;
        private boolean hasProduct;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPpid() {
            return ppid;
        }

        public void setPpid(String ppid) {
            this.ppid = ppid;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isHasProduct() {
            return hasProduct;
        }

        public void setHasProduct(boolean hasProduct) {
            this.hasProduct = hasProduct;
        }
    }

    /**
     * Holds a canshu string plus a list of SingleArgEntity; wrapperStatic copies the whole object
     * from getParam.
     */
    public class ProductDetailParamEntity {

        private String canshu;
        private ArrayList<SingleArgEntity> args;

        public String getCanshu() {
            return canshu;
        }

        public void setCanshu(String canshu) {
            this.canshu = canshu;
        }

        public ArrayList<SingleArgEntity> getArgs() {
            return args;
        }

        public void setArgs(ArrayList<SingleArgEntity> args) {
            this.args = args;
        }

    }

    /**
     * A static nested class, so unlike the other nested types it can be created with new without
     * an enclosing wrapper instance. Each instance is one display row: tag, description, link URL,
     * link text, and an optional list of gift names.
     */
    public static class ProductDetailPromotionGiftWrapper {
        private String tag;//标签
        private String description;//描述
        private String linkUrl;//链接
        private String linkName;// 链接文字
        private ArrayList<ProductDetailGiftListEntity.GiftList.NameList> giftList;

        public ArrayList<ProductDetailGiftListEntity.GiftList.NameList> getGiftList() {
            return giftList;
        }

        /**
         * Public and chainable: it returns this, so a row can be built in one expression.
         */
        public ProductDetailPromotionGiftWrapper setGiftList(ArrayList<ProductDetailGiftListEntity.GiftList.NameList> giftList) {
            this.giftList = giftList;
            return this;
        }

        public String getLinkName() {
            return linkName;
        }

        /**
         * This and the other chainable setters below have package access, so only code in
         * com.ch999.product.data can set them; other code reads the values through the public
         * getters.
         */
        ProductDetailPromotionGiftWrapper setLinkName(String linkName) {
            this.linkName = linkName;
            return this;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        ProductDetailPromotionGiftWrapper setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public String getTag() {
            return tag;
        }

        ProductDetailPromotionGiftWrapper setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public String getDescription() {
            return description;
        }

        ProductDetailPromotionGiftWrapper setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * Maps each promotion to one row, keeping list order: the tag comes from getTag, the
         * description from getTagDescription and the link from getLinkUrl. getLinkName is never
         * read, so linkName stays null, and giftList stays null too. An empty input yields an
         * empty list, and a null input throws NullPointerException in the for-each. Example: three
         * promotions in give three rows out, in the same order.
         */
        public static ArrayList<ProductDetailPromotionGiftWrapper> wrapperPromotion(ArrayList<ProductDetailPromotionEntity> promotionList) {
            ArrayList<ProductDetailPromotionGiftWrapper> wrapperList = new ArrayList<>();
            for (ProductDetailPromotionEntity it : promotionList) {
                ProductDetailPromotionGiftWrapper wrapper = new ProductDetailPromotionGiftWrapper()
                        .setTag(it.getTag())
                        .setDescription(it.getTagDescription())
                        .setLinkUrl(it.getLinkUrl());
                wrapperList.add(wrapper);
            }
            return wrapperList;
        }


        /**
         * Turns a gift list entity into display rows. gift itself must be non-null, while a null
         * getList gives an empty result. Each GiftList yields one grouped row when it has more
         * than one name, or one row per name otherwise.
         */
        public static ArrayList<ProductDetailPromotionGiftWrapper> wrapperGift(ProductDetailGiftListEntity gift) {
            ArrayList<ProductDetailPromotionGiftWrapper> promotions = new ArrayList<>();
            // This guards only the outer list; a GiftList whose getNameList returns null still
            // throws NullPointerException at size().
            if (gift.getList() != null) {
                for (ProductDetailGiftListEntity.GiftList it : gift.getList()) {
                    // Example: id 7 with names A (ppid 11) and B (ppid 12) gives one row with tag
                    // 7, description A, and a giftList holding both names. The linkUrl of that row
                    // stays null.
                    if (it.getNameList().size() > 1) {
                        // A new ArrayList is built from the name list, so the row keeps its own
                        // list if the source list is later changed; the NameList objects
                        // themselves are shared.
                        ArrayList<ProductDetailGiftListEntity.GiftList.NameList> nameLists = new ArrayList<>(it.getNameList());
                        // The group's description is the name of its first entry; the other names
                        // reach the caller only through giftList.
                        String description = it.getNameList().get(0).getName();
                        ProductDetailPromotionGiftWrapper wrapper = new ProductDetailPromotionGiftWrapper()
                                .setTag(String.valueOf(it.getId()))
                                .setDescription(description)
                                .setGiftList(nameLists);
                        promotions.add(wrapper);
                    } else {
                        // This branch handles one name or none: one name gives one row, and an
                        // empty list gives none. Example: a single name C with ppid 13 gives tag
                        // 13, description C and linkUrl 13, since tag and linkUrl both come from
                        // String.valueOf of the int ppid.
                        for (ProductDetailGiftListEntity.GiftList.NameList item : it.getNameList()) {
                            ProductDetailPromotionGiftWrapper wrapper = new ProductDetailPromotionGiftWrapper()
                                    .setTag(String.valueOf(item.getPpid()))
                                    .setDescription(item.getName())
                                    .setLinkUrl(String.valueOf(item.getPpid()));
                            promotions.add(wrapper);
                        }
                    }
                }
            }
            return promotions;
        }
    }

    /**
     * Gift data copied by wrapperRelated. wrapperGift reads only list, and from each GiftList its
     * id and nameList, so giftClass, giftLable and giftMsg play no part in building rows.
     */
    public class ProductDetailGiftListEntity {
        private int giftClass ;    //礼品类型
        private String giftLable;   //礼品标题
        private String giftMsg;     //礼品信息

        public void setGiftClass(int giftClass) {
            this.giftClass = giftClass;
        }
        public int getGiftClass() {
            return giftClass;
        }

        public void setGiftLable(String giftLable) {
            this.giftLable = giftLable;
        }
        public String getGiftLable() {
            return giftLable;
        }

        public void setGiftMsg(String giftMsg) {
            this.giftMsg = giftMsg;
        }
        public String getGiftMsg() {
            return giftMsg;
        }

        private ArrayList<GiftList> list;

        public void setList(ArrayList<GiftList> list) {
            this.list = list;
        }
        public ArrayList<GiftList> getList() {
            return list;
        }

        /**
         * A gift group made of an int id and a list of NameList entries. wrapperGift uses the id
         * as the tag only when the group has more than one name.
         */
        public class GiftList {
            private int id ;            //赠品id
            private ArrayList<NameList> nameList ;

            public void setId(int id) {
                this.id = id;
            }
            public int getId() {
                return id;
            }

            public void setNameList(ArrayList<NameList> nameList) {
                this.nameList = nameList;
            }
            public ArrayList<NameList> getNameList() {
                return nameList;
            }

            /**
             * One gift name with an int ppid, which defaults to 0 if never set. wrapperGift turns
             * the ppid into text with String.valueOf when it emits a single-name row.
             */
            public class NameList {
                private int ppid ;          //赠品ppid
                private String name ;       //赠品名称

                public void setPpid(int ppid) {
                    this.ppid = ppid;
                }
                public int getPpid() {
                    return ppid;
                }

                public void setName(String name) {
                    this.name = name;
                }
                public String getName() {
                    return name;
                }
            }
        }
    }

    /**
     * Shared by the bargain and Ershou fields: a price string and a url string, both copied by
     * wrapperStatic.
     */
    public class Used {

        private String price;
        private String url;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A comment summary copied whole by wrapperStatic, made of four int counts and a detail list.
     * The counts are stored independently; nothing here checks that Goodnum, generalnum and badnum
     * add up to TotalCount.
     */
    public class ProductDetailCommentEntity {

        private int TotalCount;
        private int Goodnum;
        private int generalnum;
        private int badnum;
        private ArrayList<CommentDetailEntity> detail;

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int totalCount) {
            TotalCount = totalCount;
        }

        public int getGoodnum() {
            return Goodnum;
        }

        public void setGoodnum(int goodnum) {
            Goodnum = goodnum;
        }

        public int getGeneralnum() {
            return generalnum;
        }

        public void setGeneralnum(int generalnum) {
            this.generalnum = generalnum;
        }

        public int getBadnum() {
            return badnum;
        }

        public void setBadnum(int badnum) {
            this.badnum = badnum;
        }

        public ArrayList<CommentDetailEntity> getDetail() {
            return detail;
        }

        public void setDetail(ArrayList<CommentDetailEntity> detail) {
            this.detail = detail;
        }

        /**
         * One comment entry with string fields. The imgStr array is stored and returned by
         * reference, so callers share it with this object.
         */
        public class CommentDetailEntity {

            private String expid;
            private String author;
            private String face;
            private String stars;
            private String writetime;
            private String exp;
            private String[] imgStr;

            public String getExpid() {
                return expid;
            }

            public void setExpid(String expid) {
                this.expid = expid;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getStars() {
                return stars;
            }

            public void setStars(String stars) {
                this.stars = stars;
            }

            public String getWritetime() {
                return writetime;
            }

            public void setWritetime(String writetime) {
                this.writetime = writetime;
            }

            public String getExp() {
                return exp;
            }

            public void setExp(String exp) {
                this.exp = exp;
            }

            public String[] getImgStr() {
                return imgStr;
            }

            public void setImgStr(String[] imgStr) {
                this.imgStr = imgStr;
            }

        }
    }

    /**
     * Rows for ch999server, copied by wrapperStatic; every field, memberprice included, is a
     * string.
     */
    public class ProductDetailCh999ServerEntity {

        private String id;
        private String rank;
        private String value;
        private String memberprice;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(String memberprice) {
            this.memberprice = memberprice;
        }
    }

    /**
     * Rows for supportserver, copied by wrapperRelated. Where a ch999server row has rank and
     * memberprice, this one has des.
     */
    public class SupportServiceEntity {

        private String id;
        private String value;
        private String des;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Has the same four fields as ProductDetailPromotionEntity but is a distinct type, so a
     * lingQuan list cannot be passed to ProductDetailPromotionGiftWrapper.wrapperPromotion as is.
     */
    public class ProductDetailLingQuan {

        private String Tag;
        private String TagDescription;
        private String LinkUrl;
        private String LinkName;

        public String getTag() {
            return Tag;
        }

        public void setTag(String tag) {
            Tag = tag;
        }

        public String getTagDescription() {
            return TagDescription;
        }

        public void setTagDescription(String tagDescription) {
            TagDescription = tagDescription;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            LinkUrl = linkUrl;
        }

        public String getLinkName() {
            return LinkName;
        }

        public void setLinkName(String linkName) {
            LinkName = linkName;
        }
    }

    /**
     * The input type of wrapperPromotion, which copies Tag, TagDescription and LinkUrl but not
     * LinkName.
     */
    public class ProductDetailPromotionEntity {

        private String Tag;
        private String TagDescription;
        private String LinkUrl;
        private String LinkName;

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            LinkUrl = linkUrl;
        }

        public String getLinkName() {
            return LinkName;
        }

        public void setLinkName(String linkName) {
            LinkName = linkName;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String tag) {
            Tag = tag;
        }

        public String getTagDescription() {
            return TagDescription;
        }

        public void setTagDescription(String tagDescription) {
            TagDescription = tagDescription;
        }
    }


    /**
     * Rows for TopList, filled by wrapperRelated. This type carries customizeName and remark,
     * which ProductDetailLikeListEntity lacks, while that type has areaPrice instead.
     */
    public class ProductDetailTopListEntity {

        private String productId;
        private String name;
        private String customizeName;
        private String decription;
        private String pic;
        private String memberPrice;
        private String marketPrice;
        private String remark;
        private String ppriceid;
        /**
         * isMobile is exposed here as isMobile and setMobile, but in ProductDetailLikeListEntity
         * as getIsMobile and setIsMobile, so the bean property names differ between the two types.
         */
        private boolean isMobile;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getPpriceid() {
            return ppriceid;
        }

        public void setPpriceid(String ppriceid) {
            this.ppriceid = ppriceid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCustomizeName() {
            return customizeName;
        }

        public void setCustomizeName(String customizeName) {
            this.customizeName = customizeName;
        }

        public String getDecription() {
            return decription;
        }

        public void setDecription(String decription) {
            this.decription = decription;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isMobile() {
            return isMobile;
        }

        public void setMobile(boolean mobile) {
            isMobile = mobile;
        }
    }

    /**
     * Rows for LikeList, filled by wrapperRelated. All its prices, areaPrice included, are
     * strings.
     */
    public class ProductDetailLikeListEntity {

        private String productId;
        private String ppriceid;
        private String name;
        private String decription;
        private String pic;
        private String memberPrice;
        private String areaPrice;
        private String marketPrice;
        private boolean isMobile;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getPpriceid() {
            return ppriceid;
        }

        public void setPpriceid(String ppriceid) {
            this.ppriceid = ppriceid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDecription() {
            return decription;
        }

        public void setDecription(String decription) {
            this.decription = decription;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getAreaPrice() {
            return areaPrice;
        }

        public void setAreaPrice(String areaPrice) {
            this.areaPrice = areaPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        /**
         * Named getIsMobile rather than isMobile, so the bean property here is isMobile, not
         * mobile as in ProductDetailTopListEntity.
         */
        public boolean getIsMobile() {
            return isMobile;
        }

        public void setIsMobile(boolean isMobile) {
            this.isMobile = isMobile;
        }
    }


}
