/*
 * Holds a designer's id and nickname, both read-only.
 */
package com.torvotia.style.bean;

/**
 * 设计师 (Case/getDesignerList)
 */
public class DesignerBean {
    private String id;
    private String nickname;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * 选择器(PickerUtils)滚轮上显示的文字
     */
    @Override
    public String toString() {
        // Returns null, not an empty string, when nickname is unset.
        return nickname;
    }
}
