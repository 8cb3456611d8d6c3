/*
 * Holds one page of picture comments with its page number. total is stored but has no getter, so
 * only the page and the list can be read.
 */
package com.ch999.topic.model;

import com.ch999.jiujibase.data.CommentDataListBean;

import java.util.List;

/**
 * One page of a store's picture comments.
 */
public class ShopPicCommentsBean {
    private int currentPage;
    private int total;
    private List<CommentDataListBean> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<CommentDataListBean> getList() {
        return list;
    }
}
