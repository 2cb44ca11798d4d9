/*
 * Describes one local file waiting for upload: the object key, the file name and the local path.
 * All three are set through setters and are read back through getters.
 */
package com.torvotia.style.bean;

/**
 * 待上传到 OSS 的文件 (Oss2Utils)
 */
public class UploadFileBean {
    private String ossKey;
    private String picName;
    /**
     * All three fields start null; set them before handing the bean over for upload.
     */
    private String picPath;

    public String getOssKey() {
        return ossKey;
    }

    public void setOssKey(String ossKey) {
        this.ossKey = ossKey;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
