/*
 * Holds a two-level list through plain getters and setters. The outer list holds
 * PrivateServiceBean groups, each keyed by an id string and holding its own list of
 * PrivateServiceItem title and link pairs. Nothing here checks ids for duplicates or fills in
 * empty lists, so every list stays null until it is set. Unlike the other models here, neither
 * this class nor its nested types implement Serializable.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * The privacy service documents: groups (by id) of titled links.
 */
public class PrivateServiceInfo {

    private List<PrivateServiceBean> items;

    public List<PrivateServiceBean> getItems() {
        return items;
    }

    public void setItems(List<PrivateServiceBean> items) {
        this.items = items;
    }

    public static class PrivateServiceBean {
        private String id;
        private List<PrivateServiceItem> items;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<PrivateServiceItem> getItems() {
            return items;
        }

        public void setItems(List<PrivateServiceItem> items) {
            this.items = items;
        }
    }

    public static class PrivateServiceItem {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
