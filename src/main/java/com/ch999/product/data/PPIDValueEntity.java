/*
 * Holds a ppid string with a string value; both are plain fields with accessors and stay null
 * until set.
 */
package com.ch999.product.data;

public class PPIDValueEntity {

    /**
     * ppid : 2525
     * value : 去皱
     */

    private String ppid;
    private String value;

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
