/*
 * One provider category with id, name, image address and type; every field is a string, including
 * type, so compare it as text.
 */
package com.torvotia.style.bean;

/**
 * 服务商类别 (Facilitator/getCat)
 */
public class ServiceProviderTypeBean {
    private String id;
    private String cat_name;
    private String img;
    private String type;

    public String getId() {
        return id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }
}
