/*
 * One row of a permission table shown by a multi-type list adapter, which calls getItemType to
 * pick the row layout. Header rows use titles and package rows use costId.
 */
package com.torvotia.style.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 店铺权限表的一行：itemType 1 表头，2 套餐行
 */
public class CustomServicePwderBean implements MultiItemEntity {
    /**
     * An unset int is 0, which matches neither row kind, so call setItemType before the row
     * reaches the adapter.
     */
    private int itemType;
    private List<String> titles;
    private String costId;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public String getCostId() {
        return costId;
    }

    public void setCostId(String costId) {
        this.costId = costId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
