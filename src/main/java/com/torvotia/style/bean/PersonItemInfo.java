/*
 * One personal-center row: an int icon and a title, both read-only.
 */
package com.torvotia.style.bean;

/**
 * 个人中心的子项：图标和标题
 */
public class PersonItemInfo {
    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
