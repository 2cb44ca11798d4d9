/*
 * Collects the title, content, link and image address for a share action, filled through setters
 * before use. It is Serializable, so it can be passed whole between components in a Bundle.
 */
package com.torvotia.style.bean;

import java.io.Serializable;

/**
 * 分享参数
 */
public class ShareParams implements Serializable {
    private int dataType;
    private String title;
    private String content;
    /**
     * Null until setUrl is called.
     */
    private String url;
    /**
     * An address string, not a loaded image.
     */
    private String imageUrl;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
