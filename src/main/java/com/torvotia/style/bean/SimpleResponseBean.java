/*
 * Holds a response's code and message and can copy them into a BaseResponseBean.
 */
package com.torvotia.style.bean;

public class SimpleResponseBean {

    public int code;
    public String msg;

    /**
     * Only code and msg are set on the new raw-typed object.
     */
    public BaseResponseBean toBaseResponse() {
        BaseResponseBean baseResponseBean = new BaseResponseBean<>();
        baseResponseBean.code = code;
        baseResponseBean.msg = msg;
        return baseResponseBean;
    }
}
