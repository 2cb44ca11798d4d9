/*
 * Carries one activity's detail as strings. Only the two flags have setters, so follow and join
 * state can change after loading while the other fields stay as received.
 */
package com.torvotia.style.bean;

/**
 * 活动详情 (Activity/getClaim)；has_focusoned、has_joined 为 "0"/"1"(has_joined "2" 已结束)，content 为 HTML
 */
public class ActivityDetailBean {
    private String id;
    private String title;
    private String banner;
    private String content;
    private String creater;
    private String nickname;
    private String portrait_img;
    private String share_url;
    /**
     * Compared as text, so any update must use the same "0"/"1" strings the server sends.
     */
    private String has_focusoned;
    /**
     * Unlike has_focusoned, this flag can take a third value.
     */
    private String has_joined;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }

    public String getContent() {
        return content;
    }

    public String getCreater() {
        return creater;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait_img() {
        return portrait_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getHas_focusoned() {
        return has_focusoned;
    }

    public void setHas_focusoned(String has_focusoned) {
        this.has_focusoned = has_focusoned;
    }

    public String getHas_joined() {
        return has_joined;
    }

    public void setHas_joined(String has_joined) {
        this.has_joined = has_joined;
    }
}
