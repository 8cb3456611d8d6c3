/*
 * Data holder for an advertising response: a list of entries, each an image and the link to open.
 */
package com.ch999.jiujibase.data;

import java.util.List;

/**
 * An advertising slot and its entries, as returned for a list of slot ids.
 */
public class AdBean {
    /**
     * Null until set; callers check it before iterating.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Both fields are plain strings, null until set.
     */
    public static class InfoBean {
        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
