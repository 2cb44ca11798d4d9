/*
 * Carries the name, order id and price handed to a payment dialog; it is Serializable, so it can
 * travel whole inside a Bundle.
 */
package com.torvotia.style.bean;

import java.io.Serializable;

/**
 * 支付弹窗参数
 */
public class PayParams implements Serializable {
    private String payName;
    private String orderId;
    /**
     * A boxed Double, so it is null until set, and unboxing it to a double then throws
     * NullPointerException.
     */
    private Double orderPrice;

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Double orderPrice) {
        this.orderPrice = orderPrice;
    }
}
