/*
 * Pairs one history text with a showDelete flag, both set at construction and changeable later
 * through setters.
 */
package com.ch999.product.data;

public class SearchHistoryShowBean {

    private String text;
    private boolean showDelete;

    public SearchHistoryShowBean(String text, boolean showDelete) {
        this.text = text;
        this.showDelete = showDelete;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
