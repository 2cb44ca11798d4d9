/*
 * Describes one extra sign-up form field by its name and placeholder text, both read-only.
 */
package com.torvotia.style.bean;

/**
 * 活动报名的自定义字段 (Activity/getClaimFieldList)
 */
public class CustomFieldBean {
    private String name;
    private String placeholder;

    public String getName() {
        return name;
    }

    public String getPlaceholder() {
        return placeholder;
    }
}
