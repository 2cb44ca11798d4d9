/*
 * Holds one comment with its author's nickname and portrait, time, text and replies. Only the
 * reply list can be replaced.
 */
package com.torvotia.style.bean;

import java.util.List;

/**
 * 评论 (Comment/getCommentsListById 等)，replylist 为回复
 */
public class CommentDetailBean {
    private String id;
    private String nickname;
    private String portrait_img;
    /**
     * A string as received; this class does not fix its format.
     */
    private String addtime;
    private String content;
    private List<ReplyDetailBean> replylist;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait_img() {
        return portrait_img;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public List<ReplyDetailBean> getReplylist() {
        return replylist;
    }

    /**
     * The only setter, so the replies can be swapped after loading while the other fields keep
     * their parsed values.
     */
    public void setReplylist(List<ReplyDetailBean> replylist) {
        this.replylist = replylist;
    }
}
