/*
 * Holds a merchant's submitted entry data as read-only strings: review status and reason, logo,
 * tags, category, contact details, location and package type.
 */
package com.torvotia.style.bean;

/**
 * 商家入驻资料 (Facilitator/getModify)；tag、tag_id 为逗号分隔
 */
public class BusinessDetailBean {
    /**
     * Status is text rather than an int, so compare it as a string.
     */
    private String status;
    private String reason;
    private String logo;
    /**
     * Each of tag_id and tag is a single string; split it on commas to get the individual entries.
     */
    private String tag_id;
    private String tag;
    private String parent_cat_name;
    private String name;
    private String telephone;
    private String remark;
    /**
     * Province, city and district come as names only, with no ids.
     */
    private String province_name;
    private String city_name;
    private String area_name;
    private String address;
    /**
     * The coordinates stay text and have to be parsed, for example with Double.parseDouble, before
     * use as numbers.
     */
    private String lat;
    private String lng;
    /**
     * Also a string; compare it as text.
     */
    private String package_type;

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getLogo() {
        return logo;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getTag() {
        return tag;
    }

    public String getParent_cat_name() {
        return parent_cat_name;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getRemark() {
        return remark;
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

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPackage_type() {
        return package_type;
    }
}
