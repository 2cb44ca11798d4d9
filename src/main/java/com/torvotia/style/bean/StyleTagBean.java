/*
 * One decoration style with id and name; both are settable, so entries can be made in code as well
 * as read from the server.
 */
package com.torvotia.style.bean;

/**
 * 风格 (Case/getStyle)
 */
public class StyleTagBean {
    private String id;
    private String cat_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    /**
     * 选择器(PickerUtils)滚轮上显示的文字
     */
    @Override
    public String toString() {
        // Returns null, not an empty string, when cat_name is unset.
        return cat_name;
    }
}
