/*
 * One permission a sub-account can hold, as its id and name.
 */
package com.torvotia.style.bean;

/**
 * 子账号权限 (Power/getChildUserPowerList)
 */
public class PermissionBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
