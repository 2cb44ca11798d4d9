/*
 * Holds payment parameters filled in by Gson. The getters return the deserialized values
 * unchanged, and WeChatWay copies each of them into the matching PayReq field.
 */
package com.torvotia.style.pay.bean;

import com.google.gson.annotations.SerializedName;
import com.torvotia.style.pay.base.BasePayBean;

/**
 * 支付参数 (Payment/createOrderByWeiXin、Payment/createOrderByAlipay)。
 * 支付宝只用 sign：整个订单串；微信用其余字段和 sign (PayReq)。
 */
public class OrderPayBean extends BasePayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is "package", which is a Java keyword and cannot be a field name, so Gson maps
     * it onto this field.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
