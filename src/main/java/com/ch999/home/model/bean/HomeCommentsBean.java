/*
 * Parses the comments floor from JSON text with Gson, nesting ErShouCommentBean entries under
 * comments.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;

/**
 * The comments floor of second-hand buyers, with the link to all comments.
 */
public class HomeCommentsBean {

    private String moreCommentLink;
    private List<ErShouCommentBean> comments;

    /**
     * Empty text or text Gson cannot read gives null.
     */
    public static HomeCommentsBean getBean(String json) {
        if (Tools.isEmpty(json)) {
            return null;
        }
        try {
            // Keys are matched by field name, and moreCommentLink and comments stay null when
            // absent, so a non-null bean can still have no list.
            return new Gson().fromJson(json, HomeCommentsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getMoreCommentLink() {
        return moreCommentLink;
    }

    public List<ErShouCommentBean> getComments() {
        return comments;
    }
}
