/*
 * Three nested levels of beans. ProvinceData holds ChildrenBeanX cities, and those hold
 * ChildrenBean districts, which have no children of their own. Each level carries its own id, name
 * and hasShop. The flags are stored separately, and nothing here derives a parent's flag from its
 * children.
 */
package com.ch999.commonModel;

import java.util.List;

/**
 * One province of the area tree (getAllAreaTree): its cities are children, and each city's
 * districts are its children. hasShop says whether a store is in that area.
 */
public class ProvinceData {
    private int id;
    private String name;
    /**
     * False until set; a province's flag is not computed from its cities.
     */
    private boolean hasShop;
    /**
     * The cities of this province; null until setChildren runs.
     */
    private List<ChildrenBeanX> children;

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

    public boolean isHasShop() {
        return hasShop;
    }

    public void setHasShop(boolean hasShop) {
        this.hasShop = hasShop;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * One city; it has the same shape as the province but holds districts.
     */
    public static class ChildrenBeanX {
        private int id;
        private String name;
        private boolean hasShop;
        /**
         * The districts of this city; null until set.
         */
        private List<ChildrenBean> children;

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

        public boolean isHasShop() {
            return hasShop;
        }

        public void setHasShop(boolean hasShop) {
            this.hasShop = hasShop;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * One district: the last level, with no children list.
         */
        public static class ChildrenBean {
            private int id;
            private String name;
            private boolean hasShop;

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

            public boolean isHasShop() {
                return hasShop;
            }

            public void setHasShop(boolean hasShop) {
                this.hasShop = hasShop;
            }
        }
    }
}
