/*
 * Holds an int status, a time text and a list of strings through plain accessors; the list setter
 * keeps the caller's list, not a copy.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.List;

public class PSPicData implements Serializable {

    private int stats;
    private String ctime;
    private List<String> data;

    public void setStats(int stats) {
        this.stats = stats;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public int getStats() {
        return stats;
    }

    public String getCtime() {
        return ctime;
    }

    public List<String> getData() {
        return data;
    }


}
