package com.torvotia.style.bean;

/**
 * 设置项/协议 (Default/getSetUp)，value 为 HTML 或文本
 */
public class ProtocolBean {
    private String value;

    public String getValue() {
        return value;
    }
}
