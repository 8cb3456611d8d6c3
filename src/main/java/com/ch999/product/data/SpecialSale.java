/*
 * Holds a category's special-sale floor: a sample block with a title and price rows, and a list of
 * category blocks, each with a title, a more link and text, and product entries. Product entries
 * reuse the save-money tag type from ProductCategoryHotSaleEntity, so both floors read the tag in
 * one shape. Everything is read-only once loaded.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * The special-sale floor of a category: a sample row and lists by category.
 */
public class SpecialSale {

    private SampleBean sample;

    public SampleBean getSample() {
        return sample;
    }

    private List<CateListBean> cateList;

    public List<CateListBean> getCateList() {
        return cateList;
    }

    public static class CateListBean {
        private String title;

        public String getTitle() {
            return title;
        }

        /**
         * moreLink and moreText are separate; nothing here ensures one is present when the other
         * is.
         */
        private String moreLink;

        public String getMoreLink() {
            return moreLink;
        }

        private String moreText;

        public String getMoreText() {
            return moreText;
        }

        private List<SpecialSaleProductVOSBean> specialSaleProductVOS;

        public List<SpecialSaleProductVOSBean> getSpecialSaleProductVOS() {
            return specialSaleProductVOS;
        }

        public static class SpecialSaleProductVOSBean {
            private String productName;

            public String getProductName() {
                return productName;
            }

            private String pic;

            public String getPic() {
                return pic;
            }

            private String detailLink;

            public String getDetailLink() {
                return detailLink;
            }

            /**
             * lastPrice and memberPrice are both strings, so any comparison between them needs
             * parsing first.
             */
            private String lastPrice;

            public String getLastPrice() {
                return lastPrice;
            }

            private String memberPrice;

            public String getMemberPrice() {
                return memberPrice;
            }

            /**
             * Shared type: adding or renaming a field in SaveMoneyTag affects this entry and the
             * hot-sale products together.
             */
            private ProductCategoryHotSaleEntity.HotProductConfigListBean.SaveMoneyTag saveMoneyTag;

            public ProductCategoryHotSaleEntity.HotProductConfigListBean.SaveMoneyTag getSaveMoneyTag() {
                return saveMoneyTag;
            }
        }
    }

    public static class SampleBean {
        private String title;

        public String getTitle() {
            return title;
        }

        private List<SampleListBean> sampleList;

        public List<SampleListBean> getSampleList() {
            return sampleList;
        }

        /**
         * Sample rows carry no product name and no save-money tag, unlike the category entries, so
         * code reading both must not expect those fields on sample rows.
         */
        public static class SampleListBean {
            private String pic;

            public String getPic() {
                return pic;
            }

            private String detailLink;

            public String getDetailLink() {
                return detailLink;
            }

            private String lastPrice;

            public String getLastPrice() {
                return lastPrice;
            }

            private String memberPrice;

            public String getMemberPrice() {
                return memberPrice;
            }
        }
    }
}
