/*
 * Maps order reminder cards from a JSON array with Gson into a tree: a TitleBean for the header
 * line, a ContentBean whose type selects the order or delivery layout, an optional ProgressBean
 * under it, and a list of ButtonBean actions. Every value is read-only after parsing. The url on
 * the card, and the url on each button, names the page to open.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A reminder card of the user's latest order: a title line, the content (type 1 an order with a
 * button, type 2 a delivery with its progress) and the page it opens.
 */
public class OrderContent {

    private String url;
    private TitleBean title;
    private ContentBean content;
    private List<ButtonBean> button;

    /**
     * Null data gives an empty list.
     */
    public static List<OrderContent> getList(JSONArray data) {
        if (data == null) {
            return new ArrayList<>();
        }
        // Fields are matched by name, and absent objects such as title or content stay null; a
        // type mismatch makes Gson throw to the caller.
        return new Gson().fromJson(data.toString(), new TypeToken<List<OrderContent>>() {
        }.getType());
    }

    public String getUrl() {
        return url;
    }

    public TitleBean getTitle() {
        return title;
    }

    public ContentBean getContent() {
        return content;
    }

    public List<ButtonBean> getButton() {
        // An absent button array yields a fresh empty list on each call, so loops need no null
        // check, but anything added to that list is not kept.
        return button != null ? button : new ArrayList<>();
    }

    public static class TitleBean {
        private String icon;
        private String label;
        private String description;

        public String getIcon() {
            return icon;
        }

        public String getLabel() {
            return label;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class ButtonBean {
        private String label;
        private String color;
        private String url;

        public String getLabel() {
            return label;
        }

        public String getColor() {
            return color;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class ContentBean {
        private int type;
        private int imageStyle;
        private String imagePath;
        private String label;
        private String labelRight;
        private String description;
        /**
         * Null when the answer sends no progress object; check it before reading.
         */
        private ProgressBean progress;

        public int getType() {
            return type;
        }

        public int getImageStyle() {
            return imageStyle;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getLabel() {
            return label;
        }

        public String getLabelRight() {
            return labelRight;
        }

        public String getDescription() {
            return description;
        }

        public ProgressBean getProgress() {
            return progress;
        }

        public static class ProgressBean {
            private String tail;
            /**
             * Kept as the double that was sent, with no range check here.
             */
            private double percent;

            public String getTail() {
                return tail;
            }

            public double getPercent() {
                return percent;
            }
        }
    }
}
