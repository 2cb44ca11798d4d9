/*
 * One appointment order as shown in several list screens, carrying the customer's name, sex,
 * portrait and mobile, house and budget details, full address, remark, service and package type,
 * price, order type and task facilitator name. Every field is a string, and only status has a
 * setter, so a screen can change an order's state in place after acting on it.
 */
package com.torvotia.style.bean;

/**
 * 预约单 (Subscribe/GetReceiptHallList 等)
 */
public class ReservationOrderBean {
    private String id;
    private String name;
    private String sex;
    private String portrait_img;
    private String mobile;
    private String area_info;
    private String budget;
    private String house_info;
    /**
     * The address comes split into province, city and district names plus address and community
     * strings, so display code has to join the parts itself.
     */
    private String province_name;
    private String city_name;
    private String area_name;
    private String address;
    private String community;
    private String add_time;
    private String remark;
    private String service_type;
    private String package_type;
    /**
     * A string, so compare it as text, for example "1".equals(status), which also handles null.
     */
    private String status;
    /**
     * Price is a string; parse it before computing, and expect null when it is absent.
     */
    private String price;
    private String type;
    private String task_fac_name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPortrait_img() {
        return portrait_img;
    }

    public String getMobile() {
        return mobile;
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

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAddress() {
        return address;
    }

    public String getCommunity() {
        return community;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getService_type() {
        return service_type;
    }

    public String getPackage_type() {
        return package_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getTask_fac_name() {
        return task_fac_name;
    }
}
