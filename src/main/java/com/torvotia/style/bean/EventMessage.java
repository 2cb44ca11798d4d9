package com.torvotia.style.bean;

/**
 * An EventBus event: a code (1000 refresh, 1001 city chosen, 1002 login expired, 1003 upgrade
 * store, 1004 location notice) and the data that goes with it.
 */
public class EventMessage<T> {

    private int code;
    private T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
