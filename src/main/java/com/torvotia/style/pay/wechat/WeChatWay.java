/*
 * Holds one process-wide WeChat API client and at most one pending payment callback. startPay
 * stores the callback and sends the request; the later onResponse passes the result to that
 * callback once and then drops it.
 */
package com.torvotia.style.pay.wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvotia.style.MyApp;
import com.torvotia.style.pay.base.BasePayWay;
import com.torvotia.style.pay.base.PayCallBack;
import com.torvotia.style.pay.bean.OrderPayBean;

/**
 * 微信支付：startPay 把订单参数组成 PayReq 交给微信；微信的结果经 WXPayEntryActivity 回到 onResponse，
 * 再交给这次支付的 PayCallBack (0 成功、-1 失败、-2 取消)。没装微信时直接回调 -1。
 */
public class WeChatWay implements BasePayWay<OrderPayBean> {

    private static WeChatWay instance;

    private final IWXAPI api;
    private PayCallBack payCallBack;

    private WeChatWay(String appId) {
        api = WXAPIFactory.createWXAPI(MyApp.getInstance(), appId, true);
        api.registerApp(appId);
    }

    /**
     * The appId only matters on the first call. Later calls return the existing instance, even
     * when they pass a different appId.
     */
    public static synchronized WeChatWay getInstance(String appId) {
        if (instance == null) {
            instance = new WeChatWay(appId);
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    @Override
    public void startPay(Activity activity, OrderPayBean bean, PayCallBack payCallBack) {
        if (!api.isWXAppInstalled()) {
            // Returns before the callback is stored, so an earlier pending callback stays in
            // place.
            payCallBack.onResponse(-1);
            return;
        }
        // Stored before sendReq so that onResponse can find it. Starting a second payment before
        // the first one answers replaces the first callback.
        this.payCallBack = payCallBack;
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }

    /**
     * WXPayEntryActivity 收到的 errCode。
     */
    public void onResponse(int errCode) {
        if (payCallBack != null) {
            payCallBack.onResponse(errCode);
            // Cleared after the call, so a repeated response for the same payment reaches no
            // callback.
            payCallBack = null;
        }
    }
}
