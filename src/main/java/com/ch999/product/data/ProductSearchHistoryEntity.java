/*
 * Stores one search history row in Realm: the searched text, plus a time string that acts as both
 * the primary key and the sort field.
 */
package com.ch999.product.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProductSearchHistoryEntity extends RealmObject {
    //用来排序的字段
    public static final String SORT_KEY = "searchTime";

    /**
     * As the primary key, two rows with the same searchTime cannot coexist; an insert-or-update
     * with a repeated time overwrites the earlier row.
     */
    @PrimaryKey
    private String searchTime;

    private String searchKey;

    /**
     * Realm requires a public no-argument constructor to build objects it reads back.
     */
    public ProductSearchHistoryEntity(){}

    /**
     * Leaves searchTime null, so the caller must set it before storing the row.
     */
    public ProductSearchHistoryEntity(String key){
        this.searchKey = key;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

}
