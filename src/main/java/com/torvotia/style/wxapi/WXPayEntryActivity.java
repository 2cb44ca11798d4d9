/*
 * Receives the result of a WeChat Open SDK request. The activity passes each intent it gets to the
 * IWXAPI obtained from WeChatWay, with itself as the handler. onResp forwards the response's
 * errCode to WeChatWay.onResponse and then closes the screen.
 */
package com.torvotia.style.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.torvotia.style.R;
import com.torvotia.style.pay.wechat.WeChatWay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        WeChatWay.getInstance("YOUR_WECHAT_APP_ID").getApi().handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // first started the activity.
        setIntent(intent);
        WeChatWay.getInstance("YOUR_WECHAT_APP_ID").getApi().handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("code-WX--->",baseResp.errCode+"");
        WeChatWay.getInstance("YOUR_WECHAT_APP_ID").onResponse(baseResp.errCode);
        // The activity closes after a single response, so the layout is only visible while the
        // result is being handled.
        finish();
    }
}
