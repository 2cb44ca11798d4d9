/*
 * Holds the full detail of one guide or diary: type, title and content, author and user ids,
 * author name and image, related name and logo, share link, tags, reason, images and three state
 * flags. Collection, follow and praise each have setters, so a detail screen can flip them in
 * place after a toggle, while every other field stays as loaded.
 */
package com.torvotia.style.bean;

import java.util.List;

/**
 * 攻略/日记详情 (Article/getArticle)，content 为 HTML
 */
public class StrategyDetailBean {
    private String id;
    /**
     * A string, so compare it as text rather than as a number.
     */
    private String type;
    private String title;
    private String content;
    private String author_id;
    private String user_id;
    private String author_name;
    private String author_img;
    private String name;
    private String logo;
    private String share_url;
    private String p_tag;
    private String tag;
    private String tag_id;
    private String reason;
    /**
     * These three flags are primitive booleans, so absent values read false and are never null.
     */
    private boolean is_collection;
    private boolean is_focuson;
    private boolean is_praise;
    /**
     * Can be null when never set, so check it before iterating.
     */
    private List<FilesBean> files;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_img() {
        return author_img;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getP_tag() {
        return p_tag;
    }

    public String getTag() {
        return tag;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getReason() {
        return reason;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public boolean isIs_focuson() {
        return is_focuson;
    }

    public void setIs_focuson(boolean is_focuson) {
        this.is_focuson = is_focuson;
    }

    public boolean isIs_praise() {
        return is_praise;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }

    public List<FilesBean> getFiles() {
        return files;
    }
}
