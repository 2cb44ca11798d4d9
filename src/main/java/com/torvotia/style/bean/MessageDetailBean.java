/*
 * Holds a message's subtitle and body content, both read-only strings.
 */
package com.torvotia.style.bean;

/**
 * 消息详情 (Default/getMassage)，content 为 HTML
 */
public class MessageDetailBean {
    private String sub_title;
    private String content;

    public String getSub_title() {
        return sub_title;
    }

    public String getContent() {
        return content;
    }
}
