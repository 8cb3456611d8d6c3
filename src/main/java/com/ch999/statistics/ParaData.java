/*
 * A single named request parameter value with an optional url, used for the ParaData list variant
 * of EventQueue.recordEvent.
 */
package com.ch999.statistics;

public class ParaData {
    /**
     * Defaults to an empty string, so the two-argument constructor leaves url as "" rather than
     * null.
     */
    private String url="";
    private String ParaName;
    private String Value;

    public ParaData(String paraName, String value) {
        ParaName = paraName;
        Value = value;
    }

    public ParaData(String paraName, String value,String url) {
        this.ParaName = paraName;
        this.Value = value;
        this.url=url;
    }

    public String getParaName() {
        return ParaName;
    }

    public void setParaName(String paraName) {
        ParaName = paraName;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
