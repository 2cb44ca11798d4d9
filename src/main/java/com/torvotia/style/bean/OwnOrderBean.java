/*
 * One dispatched appointment order with the customer's name, portrait and mobile, the area, budget
 * and house details, the city, community and address, and the requested style, service type,
 * remark and time. Only sign has a setter, so marking an order can update its row in place without
 * reloading the list.
 */
package com.torvotia.style.bean;

/**
 * 预约订单 (Subscribe/getDispatchList)；sign "1" 为已标记
 */
public class OwnOrderBean {
    private String id;
    private String name;
    private String portrait_img;
    private String mobile;
    /**
     * Compare as text, for example "1".equals(sign), which also treats null as not marked.
     */
    private String sign;
    private String area_info;
    /**
     * Budget is a string, so parse it before any calculation.
     */
    private String budget;
    private String house_info;
    private String city_name;
    private String community;
    private String address;
    private String decorate_style;
    private String service_type;
    private String remark;
    private String add_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPortrait_img() {
        return portrait_img;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getBudget() {
        return budget;
    }

    public String getHouse_info() {
        return house_info;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCommunity() {
        return community;
    }

    public String getAddress() {
        return address;
    }

    public String getDecorate_style() {
        return decorate_style;
    }

    public String getService_type() {
        return service_type;
    }

    public String getRemark() {
        return remark;
    }

    public String getAdd_time() {
        return add_time;
    }
}
