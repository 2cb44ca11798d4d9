/*
 * One entry in the goods list, either a product read from the server or an advert row added on the
 * client. A multi-type list adapter reads getItemType to choose the layout, and advert rows keep
 * their data in advertBean while product fields stay empty.
 */
package com.torvotia.style.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 商品列表项 (Goods/getGoodsList)；itemType 1 商品，2 广告(客户端插入，带 advertBean)
 */
public class GoodsBean implements MultiItemEntity {
    private String id;
    private String name;
    private String price;
    private String status;
    /**
     * No setter here, so the flag reflects the state at the time the list was loaded.
     */
    private boolean is_collection;
    private String fac_name;
    private String logo;
    private FilesBean files;
    /**
     * Null on product rows, so check getItemType before reading it.
     */
    private AdvertBean advertBean;
    /**
     * Starts at 1, so products need no setter call; advert rows must be switched with
     * setItemType(2).
     */
    private int itemType = 1;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    public String getFac_name() {
        return fac_name;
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
