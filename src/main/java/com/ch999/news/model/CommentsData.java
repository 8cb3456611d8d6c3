/*
 * Carries the detail response for one news item of type 1 to 3; setters fill it field by field and
 * getters read it back, with no logic between them. NewsDetailActivity passes the whole object to
 * another screen as a fastjson string. fastjson names each key after a getter, so renaming
 * getResult_str or any other accessor changes the text that gets written. Lists are stored as the
 * references given, not copied, so a caller that later edits its own list also edits this object's
 * list.
 */
package com.ch999.news.model;

import java.util.List;

/**
 * A news article as the detail screens show it: its kind (1 article, 2 picture set, 3 video),
 * reading and praise counts, share link, comments, related articles and products; result_str keeps
 * the raw "result" (the pictures of a picture set).
 */
public class CommentsData {
    /**
     * This is the same 1, 2, 3 code that NewsFragment reads when it picks a screen for a list row.
     */
    private int type;
    private int review;
    /**
     * countZan and praised are separate fields: marking the article praised does not change the
     * count, so both must be set together.
     */
    private int countZan;
    private boolean praised;
    private int ppid;
    /**
     * NewsDetailActivity puts linktitle and linkcontent into the title and body text of its header
     * after each successful load.
     */
    private String linktitle;
    private String linkcontent;
    private String linkurl;
    /**
     * Kept as one unparsed string. Nothing here checks or splits it, and it stays null until
     * setResult_str is called.
     */
    private String result_str;
    /**
     * Starts as null like every object field here, so a caller reading getReviews().getList() must
     * check both levels.
     */
    private ReviewsBean reviews;
    /**
     * Both lists start as null and stay null unless a setter runs, so readers must test them
     * before iterating.
     */
    private List<ProductBean> product;
    private List<LinkBean> linklist;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReview() {
        return review;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public int getCountZan() {
        return countZan;
    }

    public void setCountZan(int countZan) {
        this.countZan = countZan;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public int getPpid() {
        return ppid;
    }

    public void setPpid(int ppid) {
        this.ppid = ppid;
    }

    public String getLinktitle() {
        return linktitle;
    }

    public void setLinktitle(String linktitle) {
        this.linktitle = linktitle;
    }

    public String getLinkcontent() {
        return linkcontent;
    }

    public void setLinkcontent(String linkcontent) {
        this.linkcontent = linkcontent;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getResult_str() {
        return result_str;
    }

    public void setResult_str(String result_str) {
        this.result_str = result_str;
    }

    public ReviewsBean getReviews() {
        return reviews;
    }

    public void setReviews(ReviewsBean reviews) {
        this.reviews = reviews;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public List<LinkBean> getLinklist() {
        return linklist;
    }

    public void setLinklist(List<LinkBean> linklist) {
        this.linklist = linklist;
    }

    /**
     * A page of the article's comments.
     */
    public static class ReviewsBean {
        /**
         * totalPage is the page count as received; list holds only the comments of the page that
         * arrived.
         */
        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A comment: its writer, text, praise and the first replies (hotReply); itemType picks its row.
         */
        public static class ListBean {
            private String id;
            private int newsId;
            /**
             * Chooses the row layout for this comment; the value is not checked here.
             */
            private int itemType;
            private String userName;
            private String avatar;
            private String levelImg;
            private String content;
            private String device;
            private String pastTime;
            /**
             * praiseCount and isPraised change independently, so toggling a praise means updating
             * both.
             */
            private int praiseCount;
            private int replyCount;
            /**
             * The field is named isPraised, so the accessors carry a doubled Is prefix. Bean-based
             * JSON tools take the property name from these methods, so their names and the key
             * they map to must be kept together.
             */
            private boolean isPraised;
            /**
             * replyCount is stored apart from this list, so nothing here keeps its value in step
             * with the list's size.
             */
            private List<HotReplyBean> hotReply;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getNewsId() {
                return newsId;
            }

            public void setNewsId(int newsId) {
                this.newsId = newsId;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getLevelImg() {
                return levelImg;
            }

            public void setLevelImg(String levelImg) {
                this.levelImg = levelImg;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDevice() {
                return device;
            }

            public void setDevice(String device) {
                this.device = device;
            }

            public String getPastTime() {
                return pastTime;
            }

            public void setPastTime(String pastTime) {
                this.pastTime = pastTime;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public boolean isIsPraised() {
                return isPraised;
            }

            public void setIsPraised(boolean isPraised) {
                this.isPraised = isPraised;
            }

            public List<HotReplyBean> getHotReply() {
                return hotReply;
            }

            public void setHotReply(List<HotReplyBean> hotReply) {
                this.hotReply = hotReply;
            }
        }
    }

    /**
     * A product the article shows.
     */
    public static class ProductBean {
        private String productName;
        private String sellingPoint;
        /**
         * Price is kept as text and shown as received; nothing here parses it or formats it as a
         * number.
         */
        private String price;
        private String imagePath;
        /**
         * The link is stored as a plain string, without validation.
         */
        private String link;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSellingPoint() {
            return sellingPoint;
        }

        public void setSellingPoint(String sellingPoint) {
            this.sellingPoint = sellingPoint;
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

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * A related article: type 1 article, 2 picture set, 3 video.
     */
    public static class LinkBean {
        /**
         * id and type are the same pair NewsFragment uses to open a news item: type picks the
         * screen and id goes into the intent.
         */
        private int id;
        private int type;
        private String title;
        private String author;
        private String pic;
        private int review;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getReview() {
            return review;
        }

        public void setReview(int review) {
            this.review = review;
        }
    }
}
