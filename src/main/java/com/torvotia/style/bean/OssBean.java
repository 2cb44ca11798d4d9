/*
 * Holds three credential strings, a security token plus an access key id and key secret, each
 * stored and returned as given.
 */
package com.torvotia.style.bean;

public class OssBean {

    private String SecurityToken;
    private String AccessKeyId;
    private String AccessKeySecret;

    public String getSecurityToken() {
        return SecurityToken;
    }

    /**
     * The fields keep their capitalised names, so the setters assign them without `this`; the
     * lower-case parameter names do not shadow them.
     */
    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }
}
