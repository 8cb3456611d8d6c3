/*
 * Describes one suggestion shown while typing and plugs into a multi-type list adapter through
 * MultiItemEntity. getItemType returns whatever setViewType stored. A caller must set it before
 * the list binds the row, otherwise the row reports type 0.
 */
package com.ch999.product.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One suggestion while typing a search: a word, a brand zone or a product.
 */
public class ImmediateSearchEntity implements MultiItemEntity {

    private String name;

    public String getName() {
        return name;
    }

    private String image;

    public String getImage() {
        return image;
    }

    private String link;

    public String getLink() {
        return link;
    }

    private String productId;

    public String getProductId() {
        return productId;
    }

    private boolean brandMonopoly;

    public boolean isBrandMonopoly() {
        return brandMonopoly;
    }

    private int viewType;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemType() {
        return viewType;
    }
}
