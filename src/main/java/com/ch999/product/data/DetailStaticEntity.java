/*
 * Models the cacheable part of a product detail page: ids, names, price as a string, config and
 * selling-point text, picture lists, params, tags, questions, comments, brand zone, rank, purchase
 * records and video. Values are read-only and filled from outside, except in ProTagBean, whose
 * four fields all have setters. DetailNoCacheEntity.SaleModelBean holds ProTagBean objects, so the
 * two entity types share that class.
 */
package com.ch999.product.data;

import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Product detail data that can be cached: names, pictures, params, tags, comments, brand zone.
 */
public class DetailStaticEntity {

    /**
     * ppid and productId are separate ints, and both read 0 when absent.
     */
    private int ppid;

    public int getPpid() {
        return ppid;
    }

    private int productId;

    public int getProductId() {
        return productId;
    }

    private String productName;

    public String getProductName() {
        return productName;
    }

    private String skuName;

    public String getSkuName() {
        return skuName;
    }

    /**
     * A display String here, while ProTagBean.price below is a double.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    private String config;

    public String getConfig() {
        return config;
    }

    private String profile;

    public String getProfile() {
        return profile;
    }

    private String sellingpoint;

    public String getSellingpoint() {
        return sellingpoint;
    }

    /**
     * An int that reads 0 when absent, the same as an explicit 0.
     */
    private int buyLimit;

    public int getBuyLimit() {
        return buyLimit;
    }

    /**
     * Field eSmoke has the getter isESmoke, and field isMobile has the getter isIsMobile.
     */
    private boolean eSmoke;

    public boolean isESmoke() {
        return eSmoke;
    }

    private boolean isMobile;

    public boolean isIsMobile() {
        return isMobile;
    }

    private AskEveryOneBean askEveryOne;

    public AskEveryOneBean getAskEveryOne() {
        return askEveryOne;
    }

    /**
     * closeUpPic and openPictures are declared as ArrayList, while the other lists use List.
     */
    private ArrayList<String> closeUpPic;

    public ArrayList<String> getCloseUpPic() {
        return closeUpPic;
    }

    private CommentBean comment;

    public CommentBean getComment() {
        return comment;
    }

    private MonopolyBean monopoly;

    public MonopolyBean getMonopoly() {
        return monopoly;
    }

    private ArrayList<String> openPictures;

    public ArrayList<String> getOpenPictures() {
        return openPictures;
    }

    private List<ParamsBean> params;

    public List<ParamsBean> getParams() {
        return params;
    }

    private String promotionImage2;

    public String getPromotionImage2() {
        return promotionImage2;
    }

    private List<PurchaseRecord> purchaseRecord;

    public List<PurchaseRecord> getPurchaseRecord() {
        return purchaseRecord;
    }

    private RankBean rank;

    public RankBean getRank() {
        return rank;
    }

    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    private List<String> threeDimensionalPicture;

    public List<String> getThreeDimensionalPicture() {
        return threeDimensionalPicture;
    }

    private VideoBean video;

    public VideoBean getVideo() {
        return video;
    }

    /**
     * has reads false when absent. text and link describe the rank entry.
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

    public static class AskEveryOneBean {
        /**
         * total is taken as given, not computed from the questions list.
         */
        private int total;

        public int getTotal() {
            return total;
        }

        private List<QuestionsBean> questions;

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public static class QuestionsBean {
            private String question;

            public String getQuestion() {
                return question;
            }

            private int answerCount;

            public int getAnswerCount() {
                return answerCount;
            }
        }
    }

    public static class CommentBean {
        private List<CommentDataListBean> list;

        public List<CommentDataListBean> getList() {
            return list;
        }

        private PicInfoBean picInfo;

        public PicInfoBean getPicInfo() {
            return picInfo;
        }

        public static class PicInfoBean {
            /**
             * total is taken as given, not computed from the files list.
             */
            private int total;

            public int getTotal() {
                return total;
            }

            private List<FilesBean> files;

            public List<FilesBean> getFiles() {
                return files;
            }
        }
    }

    /**
     * Brand zone: name, title image, careNum as a String, button text and image, a store link, and
     * product entries with category, image and link.
     */
    public static class MonopolyBean {
        private String name;

        public String getName() {
            return name;
        }

        private String titleImage;

        public String getTitleImage() {
            return titleImage;
        }

        private String careNum;

        public String getCareNum() {
            return careNum;
        }

        private String btnText;

        public String getBtnText() {
            return btnText;
        }

        private String btnImage;

        public String getBtnImage() {
            return btnImage;
        }

        private String brandStoreLink;

        public String getBrandStoreLink() {
            return brandStoreLink;
        }

        private List<ProductListBean> productList;

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public static class ProductListBean {
            private String categoryName;

            public String getCategoryName() {
                return categoryName;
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

    /**
     * One parameter row: key and value, a link, an image path, and detailShow, which reads false
     * when absent.
     */
    public static class ParamsBean {
        private String key;

        public String getKey() {
            return key;
        }

        private String value;

        public String getValue() {
            return value;
        }

        private String link;

        public String getLink() {
            return link;
        }

        private String imgPath;

        public String getImgPath() {
            return imgPath;
        }

        private boolean detailShow;

        public boolean isDetailShow() {
            return detailShow;
        }
    }

    /**
     * The only class in either entity with a setter for every field, so its instances, including
     * those in DetailNoCacheEntity.SaleModelBean, can change after loading. price is a double
     * here.
     */
    public static class ProTagBean {
        private double price;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private boolean hire;

        public boolean isHire() {
            return hire;
        }

        public void setHire(boolean hire) {
            this.hire = hire;
        }
    }

    /**
     * One purchase record: a head-portrait string and a description text.
     */
    public static class PurchaseRecord {
        private String headPortrait;

        public String getHeadPortrait() {
            return headPortrait;
        }

        private String description;

        public String getDescription() {
            return description;
        }
    }

    /**
     * Video source and poster image strings.
     */
    public static class VideoBean {
        private String src;

        public String getSrc() {
            return src;
        }

        private String poster;

        public String getPoster() {
            return poster;
        }
    }
}
