/*
 * Carries the order id returned after an order is created.
 */
package com.torvotia.style.bean;

/**
 * 下单结果 (Payment/createOrder)
 */
public class CreateOrderBean {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
