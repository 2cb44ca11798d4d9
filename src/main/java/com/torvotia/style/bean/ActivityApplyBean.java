/*
 * Holds one activity application entry: its text and its creation time, both as strings.
 */
package com.torvotia.style.bean;

/**
 * 活动申请记录 (Activity/sjGetShenqingList)；created_at 为秒级时间戳
 */
public class ActivityApplyBean {
    private String content;
    /**
     * Seconds, not milliseconds: multiply the parsed value by 1000 before passing it to
     * java.util.Date.
     */
    private String created_at;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
