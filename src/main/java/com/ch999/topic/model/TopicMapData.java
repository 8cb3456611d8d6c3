/*
 * Holds one store's map answer: a status, the position in data, the area name and the company
 * address. Every field except stats can be both read and set, so code can build one by hand; stats
 * can only be set.
 */
package com.ch999.topic.model;

/**
 * A store on the map, read from the whole ".aspx" answer: stats 1 is success and data is the
 * store's position "lng,lat".
 */
public class TopicMapData {
    private int stats;
    private String data;
    private String areaName;
    private String companyAddress;

    public void setStats(int stats) {
        this.stats = stats;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }
}
