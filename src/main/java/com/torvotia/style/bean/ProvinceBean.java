/*
 * One province with its id, name and list of cities; the city list can be null when never set.
 */
package com.torvotia.style.bean;

import java.util.List;

/**
 * 省份 (Default/getRegionByname)
 */
public class ProvinceBean {
    private String id;
    private String name;
    private List<CityBean> city;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }
}
