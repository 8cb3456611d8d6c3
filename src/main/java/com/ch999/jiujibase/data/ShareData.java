package com.ch999.jiujibase.data;

import java.io.Serializable;

/**
 * What to share and how: text, link, picture (a URL, or a local file when localImg), the dialog style, the
 * mini-program path and labels, and for a product the card drawn on the poster.
 */
public class ShareData implements Serializable {
    /**
     * @param description text of the share
     * @param type        kind of content: 3 a web page with title, description, link and picture
     */
    public ShareData(String description, int type) {
        this.description = description;
        this.type = type;
    }
    private String description;
    private int type;
    private String title;
    private String url;
    private String imagerUrl;
    private boolean localImg;
    private int dialogType;
    private boolean hasPoster;
    private String copyURl;
    private String smscontent;
    private String path;
    private String label;
    private String subLabel;
    private String setupParams;
    private ProductInfo productInfo;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagerUrl(String imagerUrl) {
        this.imagerUrl = imagerUrl;
    }

    public void setLocalImg(boolean localImg) {
        this.localImg = localImg;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setHasPoster(boolean hasPoster) {
        this.hasPoster = hasPoster;
    }

    public String getCopyURl() {
        return copyURl;
    }

    public void setCopyURl(String copyURl) {
        this.copyURl = copyURl;
    }

    public String getSmscontent() {
        return smscontent;
    }

    public void setSmscontent(String smscontent) {
        this.smscontent = smscontent;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public String getSetupParams() {
        return setupParams;
    }

    public void setSetupParams(String setupParams) {
        this.setupParams = setupParams;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public static class ProductInfo implements Serializable {
        public ProductInfo(String price, String originalPrice, String sellingPoint, String name) {
            this.price = price;
            this.originalPrice = originalPrice;
            this.sellingPoint = sellingPoint;
            this.name = name;
        }

        private String price;
        private String originalPrice;
        private String sellingPoint;
        private String name;
        private String tagImgPath;
        private String productTag;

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

        public String getSellingPoint() {
            return sellingPoint;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTagImgPath(String tagImgPath) {
            this.tagImgPath = tagImgPath;
        }

        public void setProductTag(String productTag) {
            this.productTag = productTag;
        }
    }
}
