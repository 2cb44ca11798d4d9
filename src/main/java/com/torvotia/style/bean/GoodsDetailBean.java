/*
 * Holds one product's detail: name, price, category name and id, content and a reason string, all
 * read-only. Price is a string, so it must be parsed before any arithmetic.
 */
package com.torvotia.style.bean;

/**
 * 商品详情 (Goods/getGoods)，content 为 HTML
 */
public class GoodsDetailBean {
    private String name;
    private String price;
    private String cat_name;
    private String goods_cat_id;
    private String content;
    private String reason;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getGoods_cat_id() {
        return goods_cat_id;
    }

    public String getContent() {
        return content;
    }

    public String getReason() {
        return reason;
    }
}
