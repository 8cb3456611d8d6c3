/*
 * Serializable model of a product's check items: its pid, its bjgz string and a list of AttrBean
 * functions, each with candidate ValuesBean answers. The chosen answer is stored as an index,
 * itemPosation, on the AttrBean itself, and getParams turns that index into the chosen value's id.
 * The nested classes are Serializable too, so they do not block serialising the object.
 */
package com.ch999.detect.mode.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A model's check items (answer of app/getParms, and of the after-sale check): also the rules
 * that its check runs, as the check screen reads them.
 */
public class GoodsBjgz extends RuleDetails implements Serializable {
    private int pid;
    private String bjgz;
    /**
     * Null until it is set. getAttr returns this same list, so a change to a bean's choice is seen
     * by every holder of the list.
     */
    private List<AttrBean> attr;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getBjgz() {
        return bjgz;
    }

    public void setBjgz(String bjgz) {
        this.bjgz = bjgz;
    }

    public List<AttrBean> getAttr() {
        return attr;
    }

    public void setAttr(List<AttrBean> attr) {
        this.attr = attr;
    }

    /** One checked function; itemPosation is the chosen value (-1 while not checked). */
    public static class AttrBean implements Serializable {
        private String id;
        private String tpname;
        private String ismul;
        private List<ValuesBean> values;
        /**
         * -1 means nothing is chosen. FacationAdatper and getParams treat any index outside values
         * the same way.
         */
        private int itemPosation = -1;
        /**
         * A separate flag; nothing in this class ties it to itemPosation.
         */
        private boolean checkBox;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTpname() {
            return tpname;
        }

        public void setTpname(String tpname) {
            this.tpname = tpname;
        }

        public String getIsmul() {
            return ismul;
        }

        public void setIsmul(String ismul) {
            this.ismul = ismul;
        }

        public List<ValuesBean> getValues() {
            return values;
        }

        public void setValues(List<ValuesBean> values) {
            this.values = values;
        }

        public int getItemPosation() {
            return itemPosation;
        }

        public void setItemPosation(int itemPosation) {
            this.itemPosation = itemPosation;
        }

        public boolean isCheckBox() {
            return checkBox;
        }

        public void setCheckBox(boolean checkBox) {
            this.checkBox = checkBox;
        }

        /** The id of the chosen value, or "" while none is chosen. */
        public String getParams() {
            // Example: with three values, itemPosation 1 gives the second value's id, while -1, 3
            // or a null list gives the empty string.
            if (values == null || itemPosation < 0 || itemPosation >= values.size()) {
                return "";
            }
            return values.get(itemPosation).getId();
        }

                /**
                 * One candidate answer. Its id is what getParams returns when it is chosen, and
                 * its name is the text FacationAdatper shows as the row's result.
                 */
                public static class ValuesBean implements Serializable {
            private String id;
            private String name;
            private String pic;
            private String miaoshu;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getMiaoshu() {
                return miaoshu;
            }

            public void setMiaoshu(String miaoshu) {
                this.miaoshu = miaoshu;
            }
        }
    }
}
