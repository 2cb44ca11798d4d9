/*
 * Holds a top-level tag with its list of child tags. At both levels, toString returns the tag
 * text, so the objects can be handed to a picker directly.
 */
package com.torvotia.style.bean;

import java.util.List;

/**
 * 文章分类标签，两级 (Article/getTag、Article/getTagList)
 */
public class CategoryTagBean {
    private String id;
    private String tag;
    /**
     * Has no setter and stays null unless parsing fills it.
     */
    private List<ChildBean> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * 选择器(PickerUtils)滚轮上显示的文字
     */
    @Override
    public String toString() {
        // Returns null when tag was never set, because no default is given.
        return tag;
    }

    /**
     * A leaf tag with no further children; it is read-only.
     */
    public static class ChildBean {
        private String id;
        private String tag;

        public String getId() {
            return id;
        }

        public String getTag() {
            return tag;
        }

        /**
         * 选择器(PickerUtils)滚轮上显示的文字
         */
        @Override
        public String toString() {
            return tag;
        }
    }
}
