/*
 * Collects product search filter values: an in-stock flag, a ppid, an hspid list, city and stock
 * ids, and a search type code. It has only accessors; inStock defaults to 0 and searchType to
 * SEARCH_TYPE_NEW.
 */
package com.ch999.product.data;

import java.util.ArrayList;
import java.util.List;

public class ProSearchFilterBean {
    /**
     * The four search type codes are the strings "1" to "4"; setSearchType accepts any string.
     */
    public static final String SEARCH_TYPE_NEW = "1";
    public static final String SEARCH_TYPE_FH = "2";
    public static final String SEARCH_TYPE_SH = "3";
    public static final String SEARCH_TYPE_ZJ = "4";

    private int inStock = 0;
    private String ppid;
    private List<String> hspid;
    private String cityId;
    private String stockId;
    private String searchType = SEARCH_TYPE_NEW;

    public int getInStock() {
        return inStock;
    }

    public void setInStock(int inStock) {
        this.inStock = inStock;
    }

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    /**
     * Never returns null: with no list set it returns a fresh empty list on each call, so items
     * added to that list are not kept in the bean.
     */
    public List<String> getHspid() {
        if (hspid == null) {
            return new ArrayList<>();
        }
        return hspid;
    }

    public void setHspid(List<String> hspid) {
        this.hspid = hspid;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
