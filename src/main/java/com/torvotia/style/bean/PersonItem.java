/*
 * Describes one row of a multi-type list. getItemType lets an adapter built on MultiItemEntity
 * choose the row layout, while the title, the icon and either a class name or a list of child
 * PersonItemInfo entries give the row its content. Display state such as the arrow flag, order
 * counts, red-dot number, detail text and permission flag is set after construction through
 * setters.
 */
package com.torvotia.style.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 二级Item
 */
public class PersonItem implements MultiItemEntity {
    /**
     * The constructors store any int they are given; PITEM_TYPE_ONE and PITEM_TYPE_TWO below are
     * the named values for it.
     */
    private int itemType;
     private String title;//标题
    private String className;
    private int icon;
    private boolean showArrowIcon;//是否显示箭头
    private boolean showOrderNum;//是否显示待接单数量
    private int receiveOrderNum;//待接单数量
    private int redDotNumber;//订单数量
    private String detail;//详情说明

    private List<PersonItemInfo> childItems;

    /**
     * Defaults to true, so an item counts as permitted unless setHavePermission(false) is called.
     */
    private boolean havePermission=true;

    public static final int PITEM_TYPE_ONE = 1;
    public static final int PITEM_TYPE_TWO = 2;


    /**
     * Leaves childItems null, so code that reads getChildItems must handle null for items built
     * this way.
     */
    public PersonItem(int itemType, int icon, String title, String className) {
        this.itemType = itemType;
        this.icon = icon;
        this.title = title;
        this.className = className;
    }

    /**
     * Leaves className null and stores the given list reference itself, so later changes to that
     * list show through getChildItems.
     */
    public PersonItem(int itemType, int icon, String title, List<PersonItemInfo> childItems) {
        this.itemType = itemType;
        this.icon = icon;
        this.title = title;
        this.childItems = childItems;
        this.showArrowIcon = showArrowIcon;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * The adapter reads this to pick the view type. There is no setter, so the type is fixed once
     * the item is constructed.
     */
    @Override
    public int getItemType() {
        return itemType;
    }


    public int getReceiveOrderNum() {
        return receiveOrderNum;
    }


    public void setReceiveOrderNum(int receiveOrderNum) {
        this.receiveOrderNum = receiveOrderNum;
    }

    public boolean isShowOrderNum() {
        return showOrderNum;
    }

    public void setShowOrderNum(boolean showOrderNum) {
        this.showOrderNum = showOrderNum;
    }


    public boolean isShowArrowIcon() {
        return showArrowIcon;
    }

    public void setShowArrowIcon(boolean showArrowIcon) {
        this.showArrowIcon = showArrowIcon;
    }

    public boolean isHavePermission() {
        return havePermission;
    }

    public void setHavePermission(boolean havePermission) {
        this.havePermission = havePermission;
    }

    public int getRedDotNumber() {
        return redDotNumber;
    }

    public void setRedDotNumber(int redDotNumber) {
        this.redDotNumber = redDotNumber;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<PersonItemInfo> getChildItems() {
        return childItems;
    }

    public void setChildItems(List<PersonItemInfo> childItems) {
        this.childItems = childItems;
    }


}
