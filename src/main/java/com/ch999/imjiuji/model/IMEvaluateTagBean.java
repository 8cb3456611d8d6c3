/*
 * Holds the tag list for one rating; each ItemsBean pairs a tag id, kept as a string, with its
 * display name.
 */
package com.ch999.imjiuji.model;

import java.util.List;

/**
 * The tags a customer can pick when giving the staff one rating (one bean per star).
 */
public class IMEvaluateTagBean {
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
