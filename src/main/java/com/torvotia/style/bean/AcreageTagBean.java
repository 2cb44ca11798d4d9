/*
 * Holds one area range with its name, and keeps both bounds as the strings received.
 */
package com.torvotia.style.bean;

/**
 * 面积区间 (Case/getAreaRange)
 */
public class AcreageTagBean {
    private String id;
    private String name;
    /**
     * The bounds stay text, so they have to be parsed before any numeric comparison.
     */
    private String min_area;
    private String max_area;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMin_area() {
        return min_area;
    }

    public void setMin_area(String min_area) {
        this.min_area = min_area;
    }

    public String getMax_area() {
        return max_area;
    }

    public void setMax_area(String max_area) {
        this.max_area = max_area;
    }
}
