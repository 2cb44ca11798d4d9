/*
 * Describes one advert slot with its name, an image and the slot's size.
 */
package com.torvotia.style.bean;

/**
 * 广告位 (Advert/getAdvertPosition)
 */
public class AdvertPositionBean {
    private String name;
    private String img;
    /**
     * Ints that stay 0 when the server leaves them out.
     */
    private int wide;
    private int high;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getWide() {
        return wide;
    }

    public int getHigh() {
        return high;
    }
}
