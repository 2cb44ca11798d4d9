/*
 * Carries the identity from a third-party login: channel, user id, icon, nickname and gender, all
 * strings with getters only. Because it is Serializable, it can travel as an Intent or Bundle
 * extra.
 */
package com.torvotia.style.bean;

import java.io.Serializable;

/**
 * 第三方登录的授权信息
 */
public class AuthBean implements Serializable {
    private String authChannel;
    private String userID;
    private String icon;
    private String nickname;
    private String gender;

    public String getAuthChannel() {
        return authChannel;
    }

    public String getUserID() {
        return userID;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }
}
