/*
 * Data holder for the tags of one star rating. star has no getter here, so code reads only the
 * item list, and each item is an id with a display name.
 */
package com.ch999.chatjiuji.model;

import java.util.List;

/**
 * The tags a user can pick for one rating (1 to 5 stars) of a service staff member.
 */
public class EvaluateTagBean {
    private int star;
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
