/*
 * One entry in the case list, either a case read from the server or an advert row added on the
 * client. A multi-type list adapter reads getItemType to choose the layout, and advert rows keep
 * their data in advertBean instead of the case fields, so both kinds can share one list.
 */
package com.torvotia.style.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 案例列表项 (Case/getCaseList)；itemType 1 案例，2 广告(客户端插入，带 advertBean)
 */
public class ExampleBean implements MultiItemEntity {
    private String id;
    private String title;
    private String status;
    private String apart_name;
    private String style_name;
    private String name;
    private String logo;
    /**
     * A single cover image here, while ExampleDetailBean holds a list of images.
     */
    private FilesBean files;
    /**
     * Null on case rows, so check getItemType before reading it.
     */
    private AdvertBean advertBean;
    /**
     * Starts at 1, so items built without calling setItemType show as cases; advert rows must be
     * switched with setItemType(2).
     */
    private int itemType = 1;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getApart_name() {
        return apart_name;
    }

    public String getStyle_name() {
        return style_name;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public FilesBean getFiles() {
        return files;
    }

    public AdvertBean getAdvertBean() {
        return advertBean;
    }

    public void setAdvertBean(AdvertBean advertBean) {
        this.advertBean = advertBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
