/*
 * Holds a located province, city and district; only city has a setter, so it can be replaced after
 * locating.
 */
package com.torvotia.style.bean;

/**
 * 定位所在的省、市、区
 */
public class LocationBean {
    private String province;
    private String city;
    private String area;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }
}
