/*
 * One reply to a comment: the replier's nickname and portrait, the text and the time, the time
 * kept as the server's string.
 */
package com.torvotia.style.bean;

/**
 * 评论的回复
 */
public class ReplyDetailBean {
    private String nickname;
    private String portrait_img;
    private String content;
    private String addtime;

    public String getNickname() {
        return nickname;
    }

    public String getPortrait_img() {
        return portrait_img;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }
}
