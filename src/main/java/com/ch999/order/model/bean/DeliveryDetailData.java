/*
 * Holds one order's delivery progress as a tree of plain holders with no logic: the top object
 * keeps two labels, a LogisticsTab, a LogisticCompanyInfo and a list of OrderLogistics, and each
 * of these nests further lists. Data goes in only through the setters and comes out through the
 * getters, so a reader walks the tree from the top object down. No call order is required, and
 * nothing checks that the parts agree with each other. Every object field and list starts null and
 * every int starts at 0 until it is set, so callers test each branch for null before walking it.
 * LogisticCompanyInfo is used twice: once at the top, and again inside each Log.
 */
package com.ch999.order.model.bean;

import java.util.List;

/**
 * An order's delivery progress (order/delivery): the map tab (who delivers, positions, route
 * way, traces), the express company, the logistics steps with their logs, and the order labels.
 */

public class DeliveryDetailData {
    /**
     * Both labels are plain text stored as given; they are null until set and are never derived
     * from the other fields.
     */
    private String subIdLabel;
    private String subCountLabel;
    /**
     * Null until setLogisticsTab runs, so readers test it before reaching the nested traces or
     * images.
     */
    private LogisticsTab logisticsTab;
    /**
     * Has the same type as each Log's logisticsDetailLink, but the two are separate objects unless
     * a caller passes one instance to both setters; in that case a change made through one getter
     * shows through the other.
     */
    private LogisticCompanyInfo logisticsInfo;
    /**
     * The list reference is stored as given, not copied, so the getter hands back the same list,
     * and adding to it changes this object.
     */
    private List<OrderLogistics> orderLogistics;

    public String getSubIdLabel() {
        return subIdLabel;
    }

    public void setSubIdLabel(String subIdLabel) {
        this.subIdLabel = subIdLabel;
    }

    public String getSubCountLabel() {
        return subCountLabel;
    }

    public void setSubCountLabel(String subCountLabel) {
        this.subCountLabel = subCountLabel;
    }

    public LogisticsTab getLogisticsTab() {
        return logisticsTab;
    }

    public void setLogisticsTab(LogisticsTab logisticsTab) {
        this.logisticsTab = logisticsTab;
    }

    public LogisticCompanyInfo getLogisticsInfo() {
        return logisticsInfo;
    }

    public void setLogisticsInfo(LogisticCompanyInfo logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public List<OrderLogistics> getOrderLogistics() {
        return orderLogistics;
    }

    /**
     * Replaces the list reference outright; passing null makes getOrderLogistics return null
     * again.
     */
    public void setOrderLogistics(List<OrderLogistics> orderLogistics) {
        this.orderLogistics = orderLogistics;
    }

    /**
     * Map-tab holder: status and planWay are ints that read 0 until set, so an unset tab cannot be
     * told apart from one explicitly set to 0; every string and list reads null until set.
     */
    public static class LogisticsTab {
        private int status;
        private int planWay;
        private String label;
        private String subStatusLabel;
        /**
         * Kept as text rather than a date type, so ordering or comparing arrival times needs the
         * reader to parse it first.
         */
        private String estimatedArrivalTime;
        private String sender;
        private String senderImg;
        private String senderPhone;
        private String senderSatisfaction;
        /**
         * The position strings senderGps, areaGps and addressGps are each passed through
         * unchanged, with no parsing or check here, so any format rule lies with the code that
         * writes or reads them.
         */
        private String senderGps;
        private String areaName;
        private String areaAddress;
        private String areaPhone;
        private String areaGps;
        private String addressGps;
        /**
         * Image strings are kept in the order given; the list may be null or empty, and nothing
         * here tells those two cases apart.
         */
        private List<String> productImgs;
        /**
         * Traces keep their list order; this class neither sorts nor trims them.
         */
        private List<LogisticsTraces> logisticsTraces;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPlanWay() {
            return planWay;
        }

        public void setPlanWay(int planWay) {
            this.planWay = planWay;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getSubStatusLabel() {
            return subStatusLabel;
        }

        public void setSubStatusLabel(String subStatusLabel) {
            this.subStatusLabel = subStatusLabel;
        }

        public String getEstimatedArrivalTime() {
            return estimatedArrivalTime;
        }

        public void setEstimatedArrivalTime(String estimatedArrivalTime) {
            this.estimatedArrivalTime = estimatedArrivalTime;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getSenderImg() {
            return senderImg;
        }

        public void setSenderImg(String senderImg) {
            this.senderImg = senderImg;
        }

        public String getSenderPhone() {
            return senderPhone;
        }

        public void setSenderPhone(String senderPhone) {
            this.senderPhone = senderPhone;
        }

        public String getSenderSatisfaction() {
            return senderSatisfaction;
        }

        public void setSenderSatisfaction(String senderSatisfaction) {
            this.senderSatisfaction = senderSatisfaction;
        }

        public String getSenderGps() {
            return senderGps;
        }

        public void setSenderGps(String senderGps) {
            this.senderGps = senderGps;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaAddress() {
            return areaAddress;
        }

        public void setAreaAddress(String areaAddress) {
            this.areaAddress = areaAddress;
        }

        public String getAreaPhone() {
            return areaPhone;
        }

        public void setAreaPhone(String areaPhone) {
            this.areaPhone = areaPhone;
        }

        public String getAreaGps() {
            return areaGps;
        }

        public void setAreaGps(String areaGps) {
            this.areaGps = areaGps;
        }

        public String getAddressGps() {
            return addressGps;
        }

        public void setAddressGps(String addressGps) {
            this.addressGps = addressGps;
        }

        public List<String> getProductImgs() {
            return productImgs;
        }

        public void setProductImgs(List<String> productImgs) {
            this.productImgs = productImgs;
        }

        public List<LogisticsTraces> getLogisticsTraces() {
            return logisticsTraces;
        }

        public void setLogisticsTraces(List<LogisticsTraces> logisticsTraces) {
            this.logisticsTraces = logisticsTraces;
        }

        /**
         * One pos string paired with its tip text; both are null until set and are never checked
         * against each other.
         */
        public static class LogisticsTraces {
            private String pos;
            private String tip;

            public String getPos() {
                return pos;
            }

            public void setPos(String pos) {
                this.pos = pos;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }
        }
    }

    /**
     * Company contact data with its links; because Log reuses this type, it can appear once per
     * log entry as well as once per order.
     */
    public static class LogisticCompanyInfo {
        private String company;
        private String logisticsNo;
        private String phone;
        /**
         * Null until set, and an empty list is also accepted, so readers check both before showing
         * any link.
         */
        private List<Link> links;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public List<Link> getLinks() {
            return links;
        }

        public void setLinks(List<Link> links) {
            this.links = links;
        }
    }

    /**
     * One labelled step of the logistics list; its logs keep the order in which the list was
     * given.
     */
    public static class OrderLogistics {
        private String label;
        private List<Log> logs;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<Log> getLogs() {
            return logs;
        }

        public void setLogs(List<Log> logs) {
            this.logs = logs;
        }
    }

    /**
     * A single log line whose label and time are plain text; the time is not parsed, so sorting
     * logs by time needs the reader to parse it.
     */
    public static class Log {
        private String label;
        private String time;
        /**
         * Reads null for any log whose setter was never called, so callers test it before reading
         * its links.
         */
        private LogisticCompanyInfo logisticsDetailLink;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public LogisticCompanyInfo getLogisticsDetailLink() {
            return logisticsDetailLink;
        }

        public void setLogisticsDetailLink(LogisticCompanyInfo logisticsDetailLink) {
            this.logisticsDetailLink = logisticsDetailLink;
        }
    }

    /**
     * One action entry made of six independent strings; nothing here requires the field that
     * matches type to be filled, so readers test the one they need for null.
     */
    public static class Link {
        private String type;
        private String icon;
        private String label;
        private String phone;
        private String orderNo;
        private String link;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
