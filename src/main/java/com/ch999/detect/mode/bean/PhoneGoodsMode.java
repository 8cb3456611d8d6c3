/*
 * Holds the goods-list answer as a two-level tree: each DataBean is a brand with its id, name, a
 * selection flag and its items. Each ItemsBean is one model with its pid, pname, goodsId, its
 * brand's id again and its own selection flag. The classes carry no logic, so every field keeps
 * its Java default (0, false or null) until a setter fills it. Every level is Serializable, so the
 * whole tree can be passed on as one object.
 */
package com.ch999.detect.mode.bean;

import java.io.Serializable;
import java.util.List;

/** All brands and their models (answer of app/allGoods). */
public class PhoneGoodsMode implements Serializable {
    private int code;
    /**
     * Null until set, so code that walks the brands needs a null check first.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

        /**
         * One brand; its seleced flag and its models' selected flags are separate fields, and
         * nothing here keeps them in step, so selecting a brand does not select its models.
         */
        public static class DataBean implements Serializable {
        private int brandId;
        private String name;
        private boolean seleced;
        private List<ItemsBean> items;

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSeleced() {
            return seleced;
        }

        public void setSeleced(boolean seleced) {
            this.seleced = seleced;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

                /**
                 * One model of the brand; pid and brandId are ints here while PhoneVersion keeps
                 * pid as a String, so matching the two needs a conversion.
                 */
                public static class ItemsBean implements Serializable {
            private int pid;
            private String pname;
            private String goodsId;
            /**
             * Repeats the owning DataBean's brandId; nothing here checks that the two values
             * agree.
             */
            private int brandId;
            private boolean selected;

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public int getBrandId() {
                return brandId;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
