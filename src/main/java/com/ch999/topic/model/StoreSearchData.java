/*
 * Holds the suggestion list for a keyword search. Each item carries an id and a name, but only the
 * name can be read here.
 */
package com.ch999.topic.model;

import java.util.List;

/**
 * Store names suggested for a typed keyword.
 */
public class StoreSearchData {
    private List<ItemBean> storeList;

    public List<ItemBean> getStoreList() {
        return storeList;
    }

    public static class ItemBean {
        private int id;
        private String name;

        public String getName() {
            return name;
        }
    }
}
