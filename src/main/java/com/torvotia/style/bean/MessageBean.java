/*
 * One message in the list: id, title, image address and creation time, the time kept as the
 * server's string rather than parsed.
 */
package com.torvotia.style.bean;

/**
 * 消息列表项 (Default/getMassageList)
 */
public class MessageBean {
    private String id;
    private String title;
    private String img;
    private String created_at;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getCreated_at() {
        return created_at;
    }
}
