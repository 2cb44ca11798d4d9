/*
 * A top-level goods category with its image and second-level children. Id and name are settable,
 * while image and children can only be read.
 */
package com.torvotia.style.bean;

import java.util.List;

/**
 * 商品分类 (Goods/getGoodsCat)
 */
public class GoodsCategoryBean {
    private String id;
    private String cat_name;
    private String img;
    private List<GoodsCatChildBean> child;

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

    public String getImg() {
        return img;
    }

    public List<GoodsCatChildBean> getChild() {
        // Can be null when never set, so check it before iterating.
        return child;
    }

    /**
     * 选择器(PickerUtils)滚轮上显示的文字
     */
    @Override
    public String toString() {
        // Returns only the name, so the children never appear in the picker text.
        return cat_name;
    }
}
