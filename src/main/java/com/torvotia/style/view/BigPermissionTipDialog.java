/*
 * Shows an agreement page in a bottom dialog and holds the confirm button until the reader has
 * spent a fixed time on it. initData picks the content from the protocol type. It either loads a
 * fixed page or posts a key to the server and renders the returned HTML. When the WebView finishes
 * a page, the CountDownTimer built in initView starts, unless the user already agreed. Its ticks
 * keep the button disabled, and onFinish enables it. Confirming calls the caller's listener and
 * then dismisses; dismissal cancels the timer.
 */
package com.torvotia.style.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.ProtocolBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.noober.background.drawable.DrawableCreator;

import java.util.HashMap;
import java.util.Map;

import me.jingbin.progress.WebProgress;

public class BigPermissionTipDialog extends BaseFragmentDialog {

    private static final long DEFAULT_INTERVAL = 1000;//1秒
    private static final long DEFAULT_COUNT = 5000;//默认5秒
    @BindView(R.id.wb_webview)
    WebView mWebView;
    @BindView(R.id.progress)
    WebProgress mProgress;
    @BindView(R.id.bt_confirm)
    Button confirmBtn;
    @BindView(R.id.tv_title)
    TextView titleTv;
    boolean isLoadFinish = false;
    /**
     * True while the countdown runs. Cleared on finish, on dismiss and when the user already
     * agreed.
     */
    private boolean isCountDownNow;
    String title;
    int protocolType;
    /**
     * When true, the button starts enabled and no countdown is ever started.
     */
    boolean isAgree;
    /**
     * Runs only on confirm, never on the close button.
     */
    View.OnClickListener onConfirmListener;
    private CountDownTimer mCountDownTimer;

    /**
     * Configure the result with the chained setters before showing it, because initView and
     * initData read those fields.
     */
    public static BigPermissionTipDialog newInstance() {
        return new BigPermissionTipDialog();
    }

    @SuppressLint({"JavascriptInterface", "NewApi"})
    @Override
    protected void initView(View view) {
        setShowGrivity(Gravity.BOTTOM);
        setOutCancel(false);
        // The timer is built only once per instance, so a repeated initView reuses it rather than
        // leaving an older timer still ticking.
        if (null == mCountDownTimer) {
            mCountDownTimer = new CountDownTimer(DEFAULT_COUNT, DEFAULT_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 4,700 ms remaining shows as "4s". The button
                    // is disabled again on every tick.
                    confirmBtn.setText("请阅读完本协议再同意 (" + (millisUntilFinished / 1000) + "s)");
                    confirmBtn.setEnabled(false);
                    isCountDownNow = true;
                }

                @Override
                public void onFinish() { //结束
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    isCountDownNow = false;
                    confirmBtn.setEnabled(true);
                    confirmBtn.setText("我已阅读并同意");

                    // Gives the enabled button a solid background with 22dp rounded corners. The
                    // same drawable is built in the agreed branch below.
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtils.dp2px(getContext(), 22))
                            .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_text_6))
                            .build();

                    confirmBtn.setBackground(drawable);
                }
            };
        }
        // Already agreed: show the enabled state at once, with the same text and background the
        // timer's onFinish would set.
        if (isAgree) {
            isCountDownNow = false;
            confirmBtn.setEnabled(true);
            confirmBtn.setText("我已阅读并同意");
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dp2px(getContext(), 22))
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_text_6))
                    .build();
            confirmBtn.setBackground(drawable);
        }
        mProgress.setColor(("#D81B60"));
        mProgress.setColor("#00D81B60", "#D81B60");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Colour 0 is fully transparent, so the dialog's own background shows behind the page.
        mWebView.setBackgroundColor(0);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Starts the countdown only once content has loaded, so slow loading does not use
                // up the reading time.
                mProgress.hide();
                isLoadFinish = true;
                super.onPageFinished(view, url);
                if (!isAgree) {
                    if (null != mCountDownTimer) {
                        mCountDownTimer.start();
                    }
                    isCountDownNow = true;
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Feeds the page's load percentage (0 to 100) into the progress bar, which
                // onPageFinished later hides.
                mProgress.setProgress(newProgress);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_big_permission_tip;
    }

    @Override
    protected void initData(Context context) {
        // A title given through setTitle is shown as is. The titles assigned in the switch below
        // are not written to titleTv here.
        if (!StringUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        // The privacy policy is shown from a fixed page instead of the server setting
        if (protocolType == 4006) {
            mWebView.loadUrl("https://protocol.example/privacy.html");
            return;
        }
        // Each known type maps to a server setting key. A type not listed, including the default
        // 0, falls to default and sends the key as initialized here.
        String key = "";
        switch (protocolType) {
            case 4000:
                title = "支付协议";
                key = "Agreement_payment";
                break;
            case 4001:
                title = "用户协议";
                key = "Agreement_Register";
                break;
            case 4002:
                title = "拼团协议";
                key = "Agreement_Assemble";
                break;
            case 4003:
                title = "入驻免费版店铺协议";
                key = "Agreement_Settled_Free";
                break;
            case 4004:
                title = "入驻预约版店铺协议";
                key = "Agreement_Settled_Subscribe";
                break;
            case 4005:
                title = "入驻推客版店铺协议";
                key = "Agreement_Settled_Pusher";
                break;
            case 4006:
                title = "隐私政策";
                key = "Privacy_Agreement";
                break;
            case 4007:
                title = "注销协议";
                key = "Cancel_Agreement";
                break;
            case 4009:
                title = "实名认证协议";
                key = "Auth_Agreement";
                break;
            case 4010:
                title = "信息保护说明";
                key = "Info_Protection_Agreement";
                break;
            default:
                title = "协议";
        }
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        // The key is posted as a form field, and the callback fills the WebView from the server's
        // answer.
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getSetUp", this, map, new JsonCallback<BaseResponseBean<ProtocolBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onSuccess(response);
                ProtocolBean protocol = response.body().list;
                // The setting's value is raw HTML. With a null base URL, relative links in it have
                // no origin to resolve against.
                mWebView.loadDataWithBaseURL(null, protocol.getValue(), "text/html", "UTF-8", null);
            }

            @Override
            public void onError(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onError(response);
                // On failure the WebView stays empty and the countdown never starts, so the
                // confirm button stays disabled.
                handleError(response);
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Stops pending ticks so they do not update the button after the dialog is gone.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
        isCountDownNow = false;
        super.onDismiss(dialog);
    }

    /**
     * Each setter returns this so calls can be chained after newInstance.
     */
    public BigPermissionTipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public BigPermissionTipDialog setProtocol(int protocolType) {
        this.protocolType = protocolType;
        return this;
    }

    public BigPermissionTipDialog setAgree(boolean agree) {
        isAgree = agree;
        return this;
    }

    public BigPermissionTipDialog setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    @OnClick({R.id.bt_confirm, R.id.ib_close})
    public void onClickView(View view) {
        // The listener runs before dismiss, so it still sees the dialog attached.
        if (view.getId() == R.id.bt_confirm) {
            if (onConfirmListener != null) {
                onConfirmListener.onClick(view);
            }
            dismiss();
        } else if (view.getId() == R.id.ib_close) {
            dismiss();
        }
    }
}
