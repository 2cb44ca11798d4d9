/*
 * Version check result: an int code that reads 0 when absent, plus version name, content text and
 * path, all read-only.
 */
package com.torvotia.style.bean;

/**
 * 版本更新 (Default/getVersion)
 */
public class VersionUpdateBean {
    private int code;
    private String version;
    private String content;
    private String path;

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getPath() {
        return path;
    }
}
