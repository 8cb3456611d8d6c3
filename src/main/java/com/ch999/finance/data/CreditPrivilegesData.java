/*
 * Read-only list of credit privileges; the answer holds nothing besides this list, so the holder
 * has one field.
 */
package com.ch999.finance.data;

import java.util.List;

/**
 * The privileges that the user's credit opens.
 */
public class CreditPrivilegesData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each privilege has a name, a description, an icon, and a url with its urlLabel text.
     */
    public static class DataBean {
        private String name;
        private String description;
        private String urlLabel;
        private String icon;
        private String url;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getUrlLabel() {
            return urlLabel;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
