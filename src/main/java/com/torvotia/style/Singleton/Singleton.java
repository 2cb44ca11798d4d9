/*
 * Keeps process-wide user state in one eagerly created instance with plain getters and setters and
 * no locking, so every caller reads and writes the same values.
 */
package com.torvotia.style.Singleton;

import com.torvotia.style.bean.OrderRedDotBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程内共享的状态：强制登录开关、未登录时的点击计数、当前用户的权限列表(从不为 null)和订单红点。
 */
public class Singleton {

    private static final Singleton instance = new Singleton();

    private boolean forcedLogin;
    private int clickNum;
    /**
     * Starts empty, and setPermissions turns null into a new empty list. The list object itself is
     * handed out and stored, so changes a caller makes to it show up here.
     */
    private List<String> permissions = new ArrayList<>();
    /**
     * Stays null until setRedDotBean is called.
     */
    private OrderRedDotBean redDotBean;

    private Singleton() {
    }

    public static Singleton getInstance() {
        return instance;
    }

    public boolean isForcedLogin() {
        return forcedLogin;
    }

    public void setForcedLogin(boolean forcedLogin) {
        this.forcedLogin = forcedLogin;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions == null ? new ArrayList<>() : permissions;
    }

    public OrderRedDotBean getRedDotBean() {
        return redDotBean;
    }

    public void setRedDotBean(OrderRedDotBean redDotBean) {
        this.redDotBean = redDotBean;
    }
}
