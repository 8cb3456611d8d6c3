/*
 * Maps buyer comments from a JSON array with Gson, each comment carrying a list of label-value
 * TextBean rows. HomeCommentsBean also embeds these beans through its own Gson parse.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * One buyer's comment: who, when, stars, text and labelled facts (label + value).
 */
public class ErShouCommentBean {

    private String avatar;
    private String userName;
    private String date;
    private String content;
    private int star;
    private List<TextBean> text;

    /**
     * Null data gives an empty list.
     */
    public static List<ErShouCommentBean> getList(JSONArray data) {
        if (data == null) {
            return new ArrayList<>();
        }
        // Fields are matched by name, so a missing key leaves a null field or a star of 0. A value
        // of the wrong type makes Gson throw to the caller.
        return new Gson().fromJson(data.toString(), new TypeToken<List<ErShouCommentBean>>() {
        }.getType());
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public int getStar() {
        return star;
    }

    /**
     * Null when the comment has no text array.
     */
    public List<TextBean> getText() {
        return text;
    }

    public static class TextBean {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
