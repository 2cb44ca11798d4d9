/*
 * Registers this app with the WeChat SDK each time the receiver gets a broadcast, under the id
 * string held in onReceive.
 */
package com.torvotia.style.pay.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    /**
     * 作为激活微信SDK的广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The API object is created with a null app id; the id is supplied afterwards through
        // registerApp.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        String id = "YOUR_WECHAT_APP_ID";
        api.registerApp(id);
    }

}
