/*
 * Describes one image by its address, width and height; the sizes are ints, so unset values read
 * 0.
 */
package com.torvotia.style.bean;

/**
 * 图片：地址及宽高
 */
public class FilesBean {
    private String img;
    private int width;
    private int height;

    public String getImg() {
        return img;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
