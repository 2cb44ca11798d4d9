/*
 * Holds one service package's cost as read from the server: its id, name, price, package type and
 * give count. Every field is a string with only a getter, so price must be parsed before any
 * arithmetic.
 */
package com.torvotia.style.bean;

/**
 * 套餐费用 (Cost/getCostList、Cost/getSettledCostList)
 */
public class CostBean {
    private String id;
    private String name;
    private String price;
    private String package_type;
    private String give_num;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPackage_type() {
        return package_type;
    }

    public String getGive_num() {
        return give_num;
    }
}
