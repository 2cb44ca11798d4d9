/*
 * Shows one agreement text in a WebView, chosen by the integer extra protocol_type, with a
 * matching Chinese title. Types 4006 and 4001 load a fixed web page directly. Other types map to a
 * settings key that getProtocol posts to the server, and the HTML in the response is rendered in
 * the same WebView. initViews must configure the WebView before initData loads anything into it.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.ProtocolBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.OkGoUtils;

import java.util.HashMap;
import java.util.Map;

public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.wb_webview)
    WebView webView;

    /**
     * Settings key sent by getProtocol. Only the switch assigns it, so it stays null for types the
     * switch does not name.
     */
    String protocolKey;
    int protocolType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        initViews();
        initData();
    }

    private void initViews() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Loading the link here and returning true keeps every followed link inside this WebView
        // instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initData() {
        // A missing extra yields 0. That reaches the switch's default case, which only sets the
        // generic title.
        protocolType = getIntent().getIntExtra("protocol_type", 0);
        String navTitle = "";
        // These two types are served from fixed pages and return early, so the server request
        // below is not made for them.
        if (protocolType == 4006) {
            navTitle = "隐私政策";
            navTitleTv.setText(navTitle);
            webView.loadUrl("https://docs.example/privacy.html");
            return;
        } else if (protocolType == 4001) {
            navTitle = "用户协议";
            navTitleTv.setText(navTitle);
            webView.loadUrl("https://share.example/agree/agree.html?type=zxj_member_agree");
            return;
        }
        switch (protocolType) {
            case 4001:
                navTitle = "用户协议";
                protocolKey = "Agreement_Register";
                break;
            case 4002:
                navTitle = "拼团协议";
                protocolKey = "Agreement_Assemble";
                break;
            case 4000:
                navTitle = "支付协议";
                protocolKey = "Agreement_payment";
                break;
            case 4003:
                navTitle = "店铺协议";
                protocolKey = "Agreement_Settled_Free";
                break;
            case 4004:
                navTitle = "店铺协议";
                protocolKey = "Agreement_Settled_Subscribe";
                break;
            case 4005:
                navTitle = "店铺协议";
                protocolKey = "Agreement_Settled_Pusher";
                break;
            case 4007:
                navTitle = "注销协议";
                protocolKey = "Cancel_Agreement";
                break;
            case 4006:
                protocolKey = "Privacy_Agreement";
                break;
            default:
                navTitle = "协议";
                break;
        }
        // The title is set before the request, so it is visible while the text is still loading.
        navTitleTv.setText(navTitle);
        getProtocol();
    }

    private void getProtocol() {
        Map<String, String> params = new HashMap<>();
        params.put("key", protocolKey);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getSetUp", this, params,
                new JsonCallback<BaseResponseBean<ProtocolBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<ProtocolBean>> response) {
                        super.onSuccess(response);
                        // For this request the response field list holds a single ProtocolBean,
                        // whose value is rendered as HTML.
                        ProtocolBean protocolBean = response.body().list;
                        // With a null base URL, the HTML string is rendered as a standalone page,
                        // decoded as UTF-8.
                        webView.loadDataWithBaseURL(null, protocolBean.getValue(), "text/html",
                                "UTF-8", null);
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<ProtocolBean>> response) {
                        super.onError(response);
                        // On failure nothing new is loaded into the WebView. handleError deals
                        // with the response.
                        handleError(response);
                    }
                });
    }
}
