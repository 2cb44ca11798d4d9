/*
 * Holds a city and its districts and serves as an entry of the indexed list. The list reads name
 * as the text to index and writes name and pinyin back through the interface setters.
 */
package com.torvotia.style.bean;

import me.yokeyword.indexablerv.IndexableEntity;

import java.util.List;

/**
 * 城市 (ProvinceBean.city)，按 name 的拼音建索引
 */
public class CityBean implements IndexableEntity {
    private String id;
    private String name;
    private String pinyin;
    private List<AreaBean> area;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    @Override
    public String getFieldIndexBy() {
        // The index is built from the display name itself, so the list groups cities by the pinyin
        // of name.
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Writing the index field overwrites name, so the shown name and the indexed text are
        // always the same field.
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // pinyin's only setter; it is filled through the index interface.
        this.pinyin = pinyin;
    }
}
