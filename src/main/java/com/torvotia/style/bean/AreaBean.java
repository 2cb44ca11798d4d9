/*
 * Read-only id and name of one district, both strings.
 */
package com.torvotia.style.bean;

/**
 * 区县 (Default/getregion，CityBean.area)
 */
public class AreaBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
