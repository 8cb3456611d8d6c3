/*
 * Holds the detail-tab data of a product: two page addresses and grouped parameters. Each
 * ParamsBean is a titled group whose arguments are key, value and link triples.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * Introduction, parameters and after-sale pages of a product.
 */
public class ProductDetailDetailEntity {

    private String introductionUrl;

    public String getIntroductionUrl() {
        return introductionUrl;
    }

    private String afterSaleUrl;

    public String getAfterSaleUrl() {
        return afterSaleUrl;
    }

    private List<ParamsBean> params;

    public List<ParamsBean> getParams() {
        return params;
    }

    public static class AfterServiceBean {
        private String title;

        public String getTitle() {
            return title;
        }

        private String content;

        public String getContent() {
            return content;
        }
    }

    public static class ParamsBean {
        private String title;

        public String getTitle() {
            return title;
        }

        private List<ArgumentsBean> arguments;

        public List<ArgumentsBean> getArguments() {
            return arguments;
        }

        public static class ArgumentsBean {
            private String key;

            public String getKey() {
                return key;
            }

            private String value;

            public String getValue() {
                return value;
            }

            /**
             * The link travels with its key and value; nothing here checks that it is present.
             */
            private String link;

            public String getLink() {
                return link;
            }
        }
    }
}
