/*
 * Serializable tree for a topic detail response. It holds a list of IndexEntity entries, each with
 * paging numbers, pictures, share texts and a list of ProductListBean items, plus one Moreproduct
 * with a total page count and ProductEntity items. Only ProductListBean has behaviour: a compareTo
 * that orders items by the numeric value of their price string, so a list of them can go straight
 * to Collections.sort. ProductEntity carries the same fields but is not Comparable. Every nested
 * class implements Serializable, so Java serialization of the whole tree can succeed as long as
 * the list objects used are serializable too.
 */
package com.ch999.topic.model;

import java.io.Serializable;
import java.util.List;

public class TopicActDetailsData implements Serializable {
    /**
     * Only getIndex and setInde touch this list, and both pass the reference through unchanged.
     */
    private List<IndexEntity> index;
    /**
     * A single object rather than a list; it is null when never set.
     */
    private Moreproduct moreproduct;

    public Moreproduct getMoreproduct() {
        return moreproduct;
    }

    public void setMoreproduct(Moreproduct moreproduct) {
        this.moreproduct = moreproduct;
    }

    public List<IndexEntity> getIndex() {
        return index;
    }

    /**
     * The only writer of index in this class. It stores the given list reference as is.
     */
    public void setInde(List<IndexEntity> index) {
        this.index = index;
    }

    /**
     * One entry of index. Its ints, Strings and boolean are copied through with no checks; the
     * ints start at 0 and the Strings at null.
     */
    public static class IndexEntity implements Serializable {
        private int Id;

        /**
         * PageIndex and PageSize are stored independently. Nothing here derives one from the other
         * or checks either against the size of productList.
         */
        private int PageIndex;

        private int PageSize;

        private int CategoryId;

        private String Name;

        private String Indexpic;

        private String Detailpic;

        private String DetailpicLink;

        private int Platform;

        private int Rank;

        /**
         * Defaults to false when never set.
         */
        private boolean isdel;

        private String Createtime;

        /**
         * Three share texts stored as given; any of them may be null.
         */
        private String DetailShareTopic;
        private String DetailShareDis;
        private String DetailSharePic;

        /**
         * Public as well as exposed through a getter and setter, so other code can replace or read
         * it directly without going through setProductList.
         */
        public List<ProductListBean> productList;

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int pageSize) {
            PageSize = pageSize;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int pageIndex) {
            PageIndex = pageIndex;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(int categoryId) {
            CategoryId = categoryId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getIndexpic() {
            return Indexpic;
        }

        public void setIndexpic(String indexpic) {
            Indexpic = indexpic;
        }

        public String getDetailpic() {
            return Detailpic;
        }

        public void setDetailpic(String detailpic) {
            Detailpic = detailpic;
        }

        public String getDetailpicLink() {
            return DetailpicLink;
        }

        public void setDetailpicLink(String detailpicLink) {
            DetailpicLink = detailpicLink;
        }

        public int getPlatform() {
            return Platform;
        }

        public void setPlatform(int platform) {
            Platform = platform;
        }

        public int getRank() {
            return Rank;
        }

        public void setRank(int rank) {
            Rank = rank;
        }

        public boolean isIsdel() {
            return isdel;
        }

        public void setIsdel(boolean isdel) {
            this.isdel = isdel;
        }

        public String getCreatetime() {
            return Createtime;
        }

        public void setCreatetime(String createtime) {
            Createtime = createtime;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public String getDetailShareTopic() {
            return DetailShareTopic;
        }

        public void setDetailShareTopic(String detailShareTopic) {
            DetailShareTopic = detailShareTopic;
        }

        public String getDetailShareDis() {
            return DetailShareDis;
        }

        public void setDetailShareDis(String detailShareDis) {
            DetailShareDis = detailShareDis;
        }

        public String getDetailSharePic() {
            return DetailSharePic;
        }

        public void setDetailSharePic(String detailSharePic) {
            DetailSharePic = detailSharePic;
        }

        /**
         * Implements the raw Comparable, so compareTo takes an Object and casts it. Comparing
         * against anything that is not a ProductListBean throws ClassCastException.
         */
        public static class ProductListBean implements Serializable, Comparable {

            private int Id;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            private int ActId;

            private int Tagid;

            private int Ppid;

            private String Shortname;

            private String Description;

            private int Rank;

            private String Createtime;

            /**
             * The price is a String. compareTo parses it, so it must hold a number such as "12.5"
             * whenever these items are sorted.
             */
            private String productPic;
            private String productprice;
            private String TagPic;

            private int producttype;

            public int getActId() {
                return ActId;
            }

            public void setActId(int actId) {
                ActId = actId;
            }

            public int getTagid() {
                return Tagid;
            }

            public void setTagid(int tagid) {
                Tagid = tagid;
            }

            public int getPpid() {
                return Ppid;
            }

            public void setPpid(int ppid) {
                Ppid = ppid;
            }

            public String getShortname() {
                return Shortname;
            }

            public void setShortname(String shortname) {
                Shortname = shortname;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public int getRank() {
                return Rank;
            }

            public void setRank(int rank) {
                Rank = rank;
            }

            public String getCreatetime() {
                return Createtime;
            }

            public void setCreatetime(String createtime) {
                Createtime = createtime;
            }

            public String getProductPic() {
                return productPic;
            }

            public void setProductPic(String productPic) {
                this.productPic = productPic;
            }

            public String getProductprice() {
                return productprice;
            }

            public void setProductprice(String productprice) {
                this.productprice = productprice;
            }

            public String getTagPic() {
                return TagPic;
            }

            public void setTagPic(String tagPic) {
                TagPic = tagPic;
            }

            public int getProducttype() {
                return producttype;
            }

            public void setProducttype(int producttype) {
                this.producttype = producttype;
            }

            @Override
            public int compareTo(Object o) {
                ProductListBean other = (ProductListBean) o;
                // Compares parsed numbers, not strings. Comparing "12.5" with "9" finds 12.5 > 9
                // and returns 1, so the item priced 9 sorts first, whereas string order would put
                // "12.5" first. Each price may be parsed twice per call. A null price throws
                // NullPointerException, and a non-numeric one throws NumberFormatException.
                if (Double.parseDouble(this.productprice) < Double.parseDouble(other.getProductprice())) {
                    return -1;
                } else if (Double.parseDouble(this.productprice) > Double.parseDouble(other.getProductprice())) {
                    return 1;
                } else {
                    // Equal prices return 0, so a stable sort such as Collections.sort keeps those
                    // items in their original order.
                    return 0;
                }
            }

        }
    }


    /**
     * Stands apart from index. Nothing links totalPage to any IndexEntity's PageIndex or PageSize,
     * or checks it against the size of product.
     */
    public static class Moreproduct implements Serializable {

        private int totalPage;

        private List<ProductEntity> product;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ProductEntity> getProduct() {
            return product;
        }

        public void setProduct(List<ProductEntity> product) {
            this.product = product;
        }

        /**
         * Has the same fields as ProductListBean but does not implement Comparable. Calling
         * Collections.sort on a list of these without a Comparator throws ClassCastException.
         */
        public static class ProductEntity implements Serializable {
            private int Id;
            private int ActId;
            private int Tagid;
            private int Ppid;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            /**
             * Shortname, Description and Createtime start null, and Rank starts at 0, until their
             * setters run.
             */
            private String Shortname;
            private String Description;
            private int Rank;
            private String Createtime;

            public int getActId() {
                return ActId;
            }

            public void setActId(int actId) {
                ActId = actId;
            }

            public int getTagid() {
                return Tagid;
            }

            public void setTagid(int tagid) {
                Tagid = tagid;
            }

            public int getPpid() {
                return Ppid;
            }

            public void setPpid(int ppid) {
                Ppid = ppid;
            }

            public String getShortname() {
                return Shortname;
            }

            public void setShortname(String shortname) {
                Shortname = shortname;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public int getRank() {
                return Rank;
            }

            public void setRank(int rank) {
                Rank = rank;
            }

            public String getCreatetime() {
                return Createtime;
            }

            public void setCreatetime(String createtime) {
                Createtime = createtime;
            }

            public String getProductPic() {
                return productPic;
            }

            public void setProductPic(String productPic) {
                this.productPic = productPic;
            }

            public String getProductprice() {
                return productprice;
            }

            public void setProductprice(String productprice) {
                this.productprice = productprice;
            }

            public String getTagPic() {
                return TagPic;
            }

            public void setTagPic(String tagPic) {
                TagPic = tagPic;
            }

            public int getProducttype() {
                return producttype;
            }

            public void setProducttype(int producttype) {
                this.producttype = producttype;
            }

            /**
             * Declared after the accessors that use them, which Java allows. These Strings start
             * null and producttype starts at 0.
             */
            private String productPic;
            private String productprice;
            private String TagPic;

            private int producttype;
        }
    }
}
