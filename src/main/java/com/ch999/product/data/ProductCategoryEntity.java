/*
 * Holds one top category as a tree: the category's own fields, a list of adverts, and child groups
 * that each hold value entries. Only the child-group list can be replaced after construction,
 * through setChildren; every other value arrives through the private fields, since no setter or
 * constructor here assigns them. Every class in the tree implements Serializable, so the whole
 * category can be written out with Java serialization.
 */
package com.ch999.product.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A top category with its child groups and adverts.
 */
public class ProductCategoryEntity implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    private int productType;

    public int getProductType() {
        return productType;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    private String cateImage;

    public String getCateImage() {
        return cateImage;
    }

    private String cateSmallTag;

    public String getCateSmallTag() {
        return cateSmallTag;
    }

    /**
     * Declared as List, so whether it serializes depends on the list object actually stored;
     * getAdInfoList hands out that same object, not a copy.
     */
    private List<AdInfoEntity> adInfoList;

    public List<AdInfoEntity> getAdInfoList() {
        return adInfoList;
    }

    /**
     * The only field with a setter; setChildren stores the caller's list itself, so later changes
     * the caller makes to that list show through getChildren.
     */
    private ArrayList<ProductChildEntity> children;

    public ArrayList<ProductChildEntity> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ProductChildEntity> children) {
        this.children = children;
    }

    /**
     * Must stay Serializable: writing a ProductCategoryEntity whose advert list holds entries
     * fails with NotSerializableException if the entries' class does not implement it.
     */
    public static class AdInfoEntity implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }

        private String imageSize;

        public String getImageSize() {
            return imageSize;
        }

        private String link;

        public String getLink() {
            return link;
        }
    }

    /**
     * A child group; its own children list nests one level further into ProductChildValueEntity,
     * and like the adverts it must remain Serializable for the parent to serialize.
     */
    public static class ProductChildEntity implements Serializable {
        private int id;

        public int getId() {
            return id;
        }

        private String style;

        public String getStyle() {
            return style;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        private String titleImage;

        public String getTitleImage() {
            return titleImage;
        }

        private String backgroundImage;

        public String getBackgroundImage() {
            return backgroundImage;
        }

        private String bottomTagName;

        public String getBottomTagName() {
            return bottomTagName;
        }

        private String bottomTagLink;

        public String getBottomTagLink() {
            return bottomTagLink;
        }

        private String name2;

        public String getName2() {
            return name2;
        }

        private String link2;

        public String getLink2() {
            return link2;
        }

        private ArrayList<ProductChildValueEntity> children;

        public ArrayList<ProductChildValueEntity> getChildren() {
            return children;
        }

        /**
         * Leaf of the category tree; it holds no further children.
         */
        public static class ProductChildValueEntity implements Serializable {
            private String title;

            public String getTitle() {
                return title;
            }

            private String picture;

            public String getPicture() {
                return picture;
            }

            private String link;

            public String getLink() {
                return link;
            }

            private String style;

            public String getStyle() {
                return style;
            }
        }
    }
}
