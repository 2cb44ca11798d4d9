/*
 * A second-level goods category with id and name. Both have setters, so entries can be built in
 * code as well as read from the server.
 */
package com.torvotia.style.bean;

/**
 * 商品二级分类 (GoodsCategoryBean.child)
 */
public class GoodsCatChildBean {
    private String id;
    private String cat_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
