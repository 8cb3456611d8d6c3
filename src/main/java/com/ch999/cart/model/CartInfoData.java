/*
 * Groups two separate bean families under an outer class that has no fields of its own. DataBean
 * pairs a basket id with its list of selectable service options. TuijianBean names a group of
 * recommended parts, each with a ppid, name, colour, text price and image. Only the TuijianBean
 * side implements Serializable.
 */
package com.ch999.cart.model;

import java.io.Serializable;
import java.util.List;

/**
 * A cart product with its service options, and the parts recommended for it.
 */
public class CartInfoData {
    public static class DataBean {
        private int basketId;
        private List<ServerOptionBean> serverOption;

        public int getBasketId() {
            return basketId;
        }

        public void setBasketId(int basketId) {
            this.basketId = basketId;
        }

        public List<ServerOptionBean> getServerOption() {
            return serverOption;
        }

        public static class ServerOptionBean {
            private int id;
            private String name;
            /**
             * Read through getIsChecked rather than an is-prefixed getter. It has no setter, so
             * the checked state can't be changed through this class.
             */
            private boolean isChecked;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean getIsChecked() {
                return isChecked;
            }
        }
    }

    /**
     * TuijianBean and PJListBean both implement Serializable. Java serialization writes the
     * List<PJListBean> along with its parent, so every type nested here must stay serializable.
     */
    public static class TuijianBean implements Serializable {
        private String name;
        /**
         * The field name PJList starts with capitals. Its getter is getPJList, and it has no
         * setter.
         */
        private List<PJListBean> PJList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<PJListBean> getPJList() {
            return PJList;
        }

        public static class PJListBean implements Serializable {
            private int ppid;
            private String name;
            private String color;
            /**
             * Price is text, not a number, so it must be parsed before any sum or comparison.
             */
            private String price;
            private String img;

            public int getPpid() {
                return ppid;
            }

            public void setPpid(int ppid) {
                this.ppid = ppid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
