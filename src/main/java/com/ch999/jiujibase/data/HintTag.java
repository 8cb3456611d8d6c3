package com.ch999.jiujibase.data;

import java.io.Serializable;

/**
 * A small price or hint tag: prefix, text and suffix, with an optional link.
 */
public class HintTag implements Serializable {

    public HintTag() {
    }

    public HintTag(String prefix, String text, int type, String suffix) {
        this.prefix = prefix;
        this.text = text;
        this.type = type;
        this.suffix = suffix;
    }

    private int type;
    private String prefix;
    private String text;
    private String suffix;
    private String exStr;
    private String link;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getExStr() {
        return exStr;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
