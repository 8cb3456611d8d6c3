/*
 * Serializable container for a name, a count, several string lists and a list of FlowTipBean
 * items. Every member is a plain getter or setter with no logic. Nothing here ties the lists to
 * each other or to flowlistlenth, so code that pairs entries across lists must check the sizes
 * itself. Java serialization of a whole instance also needs each list object and its elements to
 * be serializable.
 */
package com.ch999.topic.model;

import java.io.Serializable;
import java.util.List;

public class FrameData implements Serializable {
    private String name;
    /**
     * Stored on its own and never derived from flowlist, so calling setFlowlist leaves this count
     * unchanged.
     */
    private int flowlistlenth;
    private List<String> paypriselist;
    private List<String> flowlist;
    private List<String> priselist;
    private List<String> phonePay;
    private List<String> phonePayPrice;
    /**
     * Wildcard element type. The setter accepts a list of any element type, and readers see the
     * elements only as Object.
     */
    private List<?> tip;
    /**
     * The list and its FlowTipBean items are stored by reference, so changes made through
     * getFlowTip affect this object.
     */
    private List<FlowTipBean> flowTip;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFlowlistlenth() {
        return flowlistlenth;
    }

    public void setFlowlistlenth(int flowlistlenth) {
        this.flowlistlenth = flowlistlenth;
    }

    public List<String> getPaypriselist() {
        return paypriselist;
    }

    public void setPaypriselist(List<String> paypriselist) {
        this.paypriselist = paypriselist;
    }

    public List<String> getFlowlist() {
        return flowlist;
    }

    public void setFlowlist(List<String> flowlist) {
        this.flowlist = flowlist;
    }

    public List<String> getPriselist() {
        return priselist;
    }

    public void setPriselist(List<String> priselist) {
        this.priselist = priselist;
    }

    public List<String> getPhonePay() {
        return phonePay;
    }

    public void setPhonePay(List<String> phonePay) {
        this.phonePay = phonePay;
    }

    public List<String> getPhonePayPrice() {
        return phonePayPrice;
    }

    public void setPhonePayPrice(List<String> phonePayPrice) {
        this.phonePayPrice = phonePayPrice;
    }

    public List<?> getTip() {
        return tip;
    }

    public void setTip(List<?> tip) {
        this.tip = tip;
    }

    public List<FlowTipBean> getFlowTip() {
        return flowTip;
    }

    public void setFlowTip(List<FlowTipBean> flowTip) {
        this.flowTip = flowTip;
    }

    /**
     * Serializable, so a FrameData whose flowTip list holds items can be serialized.
     */
    public static class FlowTipBean implements Serializable {
        private String str;
        private String replace;
        private String url;

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public String getReplace() {
            return replace;
        }

        public void setReplace(String replace) {
            this.replace = replace;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
