/*
 * One entry in the article list, which can be a guide, a diary or an advert row added on the
 * client. getItemType returns file_single directly, so this one value picks the list layout, and
 * advert rows keep their data in advertBean.
 */
package com.torvotia.style.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 攻略/日记列表项 (Article/getArticleList)；file_single 1 攻略，2 日记，3 广告(客户端插入，带 advertBean)
 */
public class StrategyBean implements MultiItemEntity {
    private String id;
    private String title;
    private String content;
    private String status;
    private String p_tag;
    private String tag;
    private String name;
    private String logo;
    private String author_name;
    private String author_img;
    /**
     * Has no initializer, so it is 0 until the server or setFile_single sets it, and 0 matches
     * none of the three kinds.
     */
    private int file_single;
    /**
     * Can be null when never set, so check it before taking the first image.
     */
    private List<FilesBean> files;
    /**
     * Null on guide and diary rows.
     */
    private AdvertBean advertBean;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public String getP_tag() {
        return p_tag;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_img() {
        return author_img;
    }

    public int getFile_single() {
        return file_single;
    }

    public void setFile_single(int file_single) {
        this.file_single = file_single;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public AdvertBean getAdvertBean() {
        return advertBean;
    }

    public void setAdvertBean(AdvertBean advertBean) {
        this.advertBean = advertBean;
    }

    @Override
    public int getItemType() {
        // Unlike ExampleBean and GoodsBean there is no separate itemType field, so changing
        // file_single also changes the layout chosen for the row.
        return file_single;
    }
}
