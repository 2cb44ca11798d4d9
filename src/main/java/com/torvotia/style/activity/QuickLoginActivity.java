/*
 * Entry screen offering one-tap login, password login and links to the privacy policy and user
 * agreement. A checkbox keeps agreeDeal in step with its state. The one-tap button refuses to
 * proceed while agreeDeal is false; otherwise it hands off to AliQuickLoginUtils.oneKeyLogin.
 * quickLogin exchanges a login token with the server, stores the returned user data, token and a
 * logged-in flag in the default MMKV store, then opens MainActivity and asks MyActivityManager to
 * finish all activities.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.coder.zzq.smartshow.dialog.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.UserInfo;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.utils.AliQuickLoginUtils;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.MyActivityManager;
import com.torvotia.style.utils.OkGoUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * 直接登录页面
 */
public class QuickLoginActivity extends BaseActivity {

    /**
     * Starts true, so one-tap login is allowed until the agreement checkbox is unchecked.
     */
    boolean agreeDeal = true;

    /**
     * Created once per activity instance with a large style and message text. It is shown when
     * one-tap login is tapped.
     */
    LoadingDialog dialog = new LoadingDialog().large().withMsg(true).message("请求网络中.");
    int retryCount = 0;

    @Override
    protected void configurationStatusBar() {
        // Overrides the base status bar setup so that the screen is laid out under a transparent
        // status bar.
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        loginAuthUIConfig();
    }

    private void loginAuthUIConfig() {
        Button btLoginView = new Button(this);
        btLoginView.setText("其他方式登录");
        btLoginView.setTextColor(getResources().getColor(R.color.color_text_6));
        btLoginView.setBackgroundResource(R.mipmap.btn_dl_2);
        int leftOffset = DensityUtils.dp2px(this, 30);
        // Despite its name, this value is the button's top margin: 300dp down, with 30dp on the
        // left and right.
        int navBarHeight = DensityUtils.dp2px(this,300);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftOffset, navBarHeight, leftOffset, 0);
        btLoginView.setLayoutParams(layoutParams);
    }

    @OnCheckedChanged(R.id.cb_agreement)
    void checkChange(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_agreement:
                agreeDeal = isChecked;
                break;
        }
    }

    @OnClick({R.id.bt_quick_login, R.id.bt_pwd_login, R.id.bt_private_protocol, R.id.bt_check_protocol})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_quick_login:
                // The agreement guard runs before the dialog is shown, so a refused tap leaves no
                // dialog on screen.
                if (!agreeDeal) {
                    showToast("请同意《用户协议》和《隐私政策》");
                    return;
                }
                dialog.showInActivity(this);
                startLoginAuth();
                break;
            case R.id.bt_pwd_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.bt_private_protocol:
                Intent privateIntent = new Intent(this, ProtocolActivity.class);
                // 4006 and 4001 are the type codes that ProtocolActivity maps to its fixed privacy
                // policy and user agreement pages.
                privateIntent.putExtra("protocol_type", 4006);
                startActivity(privateIntent);
                break;
            case R.id.bt_check_protocol:
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("protocol_type", 4001);
                startActivity(intent);
                break;
        }
    }

    private void quickLogin(String token) {
        Map<String, String> params = new HashMap<>();
        // The token obtained from one-tap login is posted under the key loginToken.
        params.put("loginToken", token);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Index/jgLoign", this, params,
                new DialogCallback<BaseResponseBean<UserInfo>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<UserInfo>> response) {
                        super.onSuccess(response);
                        UserInfo userInfo = response.body().list;
                        MMKV mmkv = MMKV.defaultMMKV();
                        // The user object, its token and the login flag are all written to the
                        // store before navigation starts.
                        mmkv.encode("dayu_user_info", userInfo);
                        mmkv.encode("dayu_user_token", userInfo.getToken());
                        mmkv.encode("dayu_user_login_flag", true);
                        startActivity(new Intent(QuickLoginActivity.this, MainActivity.class));
                        // The start request for MainActivity is issued before MyActivityManager
                        // finishes the tracked activities.
                        MyActivityManager.getInstance().finishAllActivity();
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<UserInfo>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                });
    }

    /**
     * 一键登录服务不可用时，AliQuickLoginUtils 改开密码登录页。
     */
    private void startLoginAuth() {
        // The loading dialog shown by onClickView is dismissed at once, before the one-key flow is
        // started.
        dialog.dismiss();
        AliQuickLoginUtils.getInstance().oneKeyLogin(this);
    }
}
