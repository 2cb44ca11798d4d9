/*
 * Result of a grab request; status is an int, so when it is absent it reads 0, which is not the
 * success value.
 */
package com.torvotia.style.bean;

/**
 * 抢单/线索弹窗结果，status 1 为成功
 */
public class GrabBean {
    private int status;
    private String log_id;

    public int getStatus() {
        return status;
    }

    public String getLog_id() {
        return log_id;
    }
}
