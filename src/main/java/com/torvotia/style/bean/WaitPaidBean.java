/*
 * Read-only holder for one unpaid order, with no setters. Every value, including payment, term and
 * create_time, is kept as a String, so callers must parse or format them themselves.
 */
package com.torvotia.style.bean;

/**
 * 待支付订单 (Payment/getSettledOrder)
 */
public class WaitPaidBean {
    private String orderid;
    private String remark;
    private String payment;
    private String term;
    private String term_type;
    private String create_time;

    public String getOrderid() {
        return orderid;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayment() {
        return payment;
    }

    public String getTerm() {
        return term;
    }

    public String getTerm_type() {
        return term_type;
    }

    public String getCreate_time() {
        return create_time;
    }
}
