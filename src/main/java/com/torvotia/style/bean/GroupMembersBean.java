/*
 * Describes one member who signed up or joined a group, with name, phone, portrait, address split
 * into province, city, district and detail, and creation time. It is Serializable, so a whole
 * member can be placed in a Bundle or written to a stream. Only is_renling and is_called have
 * setters, so those two are the fields that can change after loading.
 */
package com.torvotia.style.bean;

import java.io.Serializable;

/**
 * 活动报名/拼团成员；is_renling 为认领状态
 */
public class GroupMembersBean implements Serializable {
    private String join_id;
    private String order_id;
    private String tuan_id;
    private String username;
    private String phone;
    private String portrait_img;
    private String province_name;
    private String city_name;
    private String area_name;
    private String area_info;
    private String created_at;
    /**
     * An int, so it reads 0 when absent; its setter lets a row be updated in place.
     */
    private int is_renling;
    /**
     * A string, unlike is_renling, so compare it as text rather than as a number.
     */
    private String is_called;
    /**
     * A string; parse it before doing any arithmetic.
     */
    private String renling_price;

    public String getJoin_id() {
        return join_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTuan_id() {
        return tuan_id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortrait_img() {
        return portrait_img;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIs_renling() {
        return is_renling;
    }

    public void setIs_renling(int is_renling) {
        this.is_renling = is_renling;
    }

    public String getIs_called() {
        return is_called;
    }

    public void setIs_called(String is_called) {
        this.is_called = is_called;
    }

    public String getRenling_price() {
        return renling_price;
    }
}
