/*
 * A generic option built in code through one of three constructors, which fill id and title and
 * then, in turn, detail and an int icon. Fields have no setters, so an item is fixed once built.
 */
package com.torvotia.style.bean;

/**
 * 通用选项：id、标题、说明、图标
 */
public class GeneralItemBean {
    private int id;
    private String title;
    /**
     * Stays null when the two-argument constructor is used.
     */
    private String detail;
    /**
     * Stays 0 unless the four-argument constructor is used, so callers must treat 0 as no icon.
     */
    private int normalIcon;

    public GeneralItemBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public GeneralItemBean(int id, String title, String detail) {
        this.id = id;
        this.title = title;
        this.detail = detail;
    }

    public GeneralItemBean(int id, String title, String detail, int normalIcon) {
        this.id = id;
        this.title = title;
        this.detail = detail;
        this.normalIcon = normalIcon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    /**
     * 选择器(PickerUtils)滚轮上显示的文字
     */
    @Override
    public String toString() {
        return title;
    }
}
