/*
 * One file entry for a publish request, fixed at construction. With no getters, its fields can
 * only be read by reflection, as JSON serialization does, so their names become the JSON keys.
 */
package com.torvotia.style.bean;

/**
 * 发布时提交的文件，列表转 JSON 后作为 files 参数
 */
public class UploadFileJson {
    private String type;
    private String img;
    private String name;
    private String ext;

    public UploadFileJson(String type, String img, String name, String ext) {
        this.type = type;
        this.img = img;
        this.name = name;
        this.ext = ext;
    }
}
