/*
 * Result of publishing an activity: its new id and the price, which stays a string.
 */
package com.torvotia.style.bean;

/**
 * 发布活动的结果 (Activity/sjAddClaim、Activity/sjAddTuan)
 */
public class IssueOrderBean {
    private String activity_id;
    private String price;

    public String getActivity_id() {
        return activity_id;
    }

    public String getPrice() {
        return price;
    }
}
