/*
 * Holds a service's pinning state as three strings: the expiry date, the pin duration in seconds
 * and a pin flag.
 */
package com.torvotia.style.bean;

/**
 * 服务置顶  实体类
 */

public class ServiceStickBean {
    //置顶到期日期
    private String stick_due_time;
    //置顶时间（秒）
    private String stick_time;
    //是否置顶1：顶  0：取消
    private String is_stick;

    public String getStick_due_time() {
        return stick_due_time;
    }

    public void setStick_due_time(String stick_due_time) {
        this.stick_due_time = stick_due_time;
    }

    public String getStick_time() {
        return stick_time;
    }

    public void setStick_time(String stick_time) {
        this.stick_time = stick_time;
    }

    /**
     * The flag is a string, so callers compare it against "1" or "0" as text. A null or any other
     * value matches neither.
     */
    public String getIs_stick() {
        return is_stick;
    }

    public void setIs_stick(String is_stick) {
        this.is_stick = is_stick;
    }
}
