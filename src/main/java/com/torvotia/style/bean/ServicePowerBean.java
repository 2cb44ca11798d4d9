/*
 * A package permission; flag is an int, so an absent flag reads 0.
 */
package com.torvotia.style.bean;

/**
 * 套餐权限 (Power/getPowerList)，flag 0 为无
 */
public class ServicePowerBean {
    private String id;
    private int flag;

    public String getId() {
        return id;
    }

    public int getFlag() {
        return flag;
    }
}
