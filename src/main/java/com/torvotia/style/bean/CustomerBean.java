/*
 * Holds one user in a follow list as read from the server: both user ids, the nickname and the
 * portrait image, all read-only strings.
 */
package com.torvotia.style.bean;

/**
 * 关注/粉丝用户
 */
public class CustomerBean {
    private String user_id;
    private String focus_user_id;
    private String nickname;
    private String portrait_img;

    public String getUser_id() {
        return user_id;
    }

    public String getFocus_user_id() {
        return focus_user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait_img() {
        return portrait_img;
    }
}
