package com.torvotia.style.pay.base;

import android.app.Activity;

/**
 *  基础支付接口
 */
public interface BasePayWay<T extends BasePayBean> {
    /**
     * 开始支付
     * @param activity 当前Activity
     * @param orderPayBean 订单信息
     * @param payCallBack 支付结果监听
     */
    void startPay(Activity activity,T orderPayBean, PayCallBack payCallBack);
}
