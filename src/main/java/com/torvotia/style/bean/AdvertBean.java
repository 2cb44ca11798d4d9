/*
 * Holds one advert with its image path, link and image size, all read-only.
 */
package com.torvotia.style.bean;

/**
 * 广告 (Advert/getAdvert)；wide、high 为图片宽高
 */
public class AdvertBean {
    private String file_path;
    private String url;
    /**
     * Both stay 0 when the field is absent, so a height-over-width ratio would divide by zero.
     */
    private int wide;
    private int high;

    public String getFile_path() {
        return file_path;
    }

    public String getUrl() {
        return url;
    }

    public int getWide() {
        return wide;
    }

    public int getHigh() {
        return high;
    }
}
