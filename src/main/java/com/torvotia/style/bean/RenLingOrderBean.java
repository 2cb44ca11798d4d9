/*
 * Holds a claim record's id and integer status, which are read and written through plain
 * accessors.
 */
package com.torvotia.style.bean;

/**
 * 认领 类
 */

public class RenLingOrderBean {

    private String rengling_id;
    /**
     * An int, so it reads 0 until it is set.
     */
    private  int status;

    public String getRengling_id() {
        return rengling_id;
    }

    public void setRengling_id(String rengling_id) {
        this.rengling_id = rengling_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
