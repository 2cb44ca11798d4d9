/*
 * Holds one job position's id and name, both read-only.
 */
package com.torvotia.style.bean;

/**
 * 职位 (Team/getPosition)
 */
public class PositionBean {
    private String id;
    private String position_name;

    public String getId() {
        return id;
    }

    public String getPosition_name() {
        return position_name;
    }

    /**
     * 选择器(PickerUtils)滚轮上显示的文字
     */
    @Override
    public String toString() {
        // Returns null, not an empty string, when position_name is unset.
        return position_name;
    }
}
