package com.ch999.jiujibase.data;

import java.util.List;

/**
 * Time spent looking at display models, per shop and product, for one order.
 */
public class ModelMachineRecordEntity {
    public ModelMachineRecordEntity(String orderId) {
        this.orderId = orderId;
    }
    private String orderId;
    private List<RecordBean> recordBeans;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<RecordBean> getRecordBeans() {
        return recordBeans;
    }

    public void setRecordBeans(List<RecordBean> recordBeans) {
        this.recordBeans = recordBeans;
    }

    public static class RecordBean {
        public RecordBean(String shopid, String ppid, long duration) {
            this.shopid = shopid;
            this.ppid = ppid;
            this.duration = duration;
        }

        private String shopid;
        private String ppid;
        private long duration;

        public String getShopid() {
            return shopid;
        }

        public String getPpid() {
            return ppid;
        }

        public void setPpid(String ppid) {
            this.ppid = ppid;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }
}
