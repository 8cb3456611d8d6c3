/*
 * Carries, for one level, a desc string and a list of TagsBean entries. Each tag holds an id, a
 * name and a select flag that starts false, so a fresh tag reads as unselected until a caller
 * marks it.
 */
package com.ch999.order.model.bean;

import java.util.List;

/**
 * The tags offered for one star level of an evaluation, with the hint shown for that level; a
 * tag remembers whether the user selected it.
 */

public class EvaluateTagsBean {
    /**
     * Plain int starting at 0; nothing checks that it lies in any range.
     */
    private int level;
    private String desc;
    private List<TagsBean> tags;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public static class TagsBean {
        private int id;
        private String name;
        private boolean select;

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

        public boolean isSelect() {
            return select;
        }

        /**
         * Changes only this tag and never clears the others, so several tags in one list can be
         * selected at once.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
