/*
 * Carries a code, msg and generic payload in public fields; toString prints the payload under the
 * label data.
 */
package com.torvotia.style.bean;

import java.io.Serializable;

public class BaseResponseBean<T> implements Serializable {
    public int code;
    public String msg;
    public T list;

    @Override
    public String toString() {
        return "XZResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + list +
                '}';
    }
}
