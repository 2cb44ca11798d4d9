/*
 * One apartment layout with id and name; the setters allow entries to be built in code as well as
 * read from the server.
 */
package com.torvotia.style.bean;

/**
 * 户型 (Case/getApartment)
 */
public class RoomTypeTagBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 选择器(PickerUtils)滚轮上显示的文字
     */
    @Override
    public String toString() {
        // Returns null, not an empty string, when name is unset.
        return name;
    }
}
