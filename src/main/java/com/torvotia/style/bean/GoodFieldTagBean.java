/*
 * Holds one expertise tag as its id and tag name, both read-only strings.
 */
package com.torvotia.style.bean;

/**
 * 擅长领域标签 (Facilitator/getTag)
 */
public class GoodFieldTagBean {
    private String id;
    private String tag_name;

    public String getId() {
        return id;
    }

    public String getTag_name() {
        return tag_name;
    }
}
