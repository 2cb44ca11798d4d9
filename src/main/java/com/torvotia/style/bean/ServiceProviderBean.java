/*
 * One service provider in the list, with name, logo, case and guide counts, address, distance,
 * stick flag, auth status and tag, plus embedded lists of its goods and cases. Every scalar field
 * is a string, so counts and distance must be parsed before comparing them numerically.
 */
package com.torvotia.style.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务商列表项 (Facilitator/getlist)
 */
public class ServiceProviderBean {
    private String user_id;
    private String name;
    private String logo;
    private String case_num;
    private String strategy_num;
    private String address;
    /**
     * A string as sent by the server, not a number.
     */
    private String distance;
    private String is_stick;
    private String auth_status;
    private String tag;
    private List<GoodsBean> goods;
    /**
     * case is a reserved word in Java, so the field is named caseX and Gson maps the JSON key
     * "case" to it through this annotation.
     */
    @SerializedName("case")
    private List<ExampleBean> caseX;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCase_num() {
        return case_num;
    }

    public String getStrategy_num() {
        return strategy_num;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getIs_stick() {
        return is_stick;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public String getTag() {
        return tag;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<ExampleBean> getCaseX() {
        return caseX;
    }
}
