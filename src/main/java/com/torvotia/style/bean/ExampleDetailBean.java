/*
 * Holds the full detail of one case as read from the server: the user, author and facilitator ids,
 * apartment and style as both name and id, area, remark, reason, share link, collection flag and a
 * list of images. Only is_collection has a setter, so the collected state is the one field that
 * can change after loading.
 */
package com.torvotia.style.bean;

import java.util.List;

/**
 * 案例详情 (Case/getCase)
 */
public class ExampleDetailBean {
    private String id;
    private String title;
    private String user_id;
    private String author_id;
    private String facilitator_id;
    private String name;
    private String logo;
    private String apart_name;
    private String apartment_id;
    private String style_name;
    private String style_id;
    /**
     * Area is a string, not a number, so parse it before any calculation.
     */
    private String acreage;
    private String remark;
    private String reason;
    private String share_url;
    /**
     * A primitive boolean, so it reads false when never set and is never null.
     */
    private boolean is_collection;
    /**
     * Can be null when never set, so check it before iterating or taking the first image.
     */
    private List<FilesBean> files;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getFacilitator_id() {
        return facilitator_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getApart_name() {
        return apart_name;
    }

    public String getApartment_id() {
        return apartment_id;
    }

    public String getStyle_name() {
        return style_name;
    }

    public String getStyle_id() {
        return style_id;
    }

    public String getAcreage() {
        return acreage;
    }

    public String getRemark() {
        return remark;
    }

    public String getReason() {
        return reason;
    }

    public String getShare_url() {
        return share_url;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public List<FilesBean> getFiles() {
        return files;
    }
}
