/*
 * Result of uploading one image: its type, stored address and file extension, all read-only.
 */
package com.torvotia.style.bean;

/**
 * 上传图片的结果 (default/uploadImages)
 */
public class ImageBean {
    private String type;
    private String img;
    private String ext;

    public String getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getExt() {
        return ext;
    }
}
