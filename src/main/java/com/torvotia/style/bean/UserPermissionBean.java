package com.torvotia.style.bean;

/**
 * 账户权限
 */
public class UserPermissionBean {
    //权限Id
    private String id;

    //英文名称
    private String en_name;
}
