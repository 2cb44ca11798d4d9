/*
 * Attaches a mobile number to the account described by an AuthBean passed in the launching intent.
 * The user enters a number and an SMS code, asks for a code, and then binds. On success the
 * returned user session is stored and the main screen opens. The binding class sends clicks to
 * onClickView, which calls prepareSendCode or prepareBind. Those methods check the input, store it
 * in the account and smsCode fields, and only then call sendCode or bindMobile. The countdown
 * timer is attached to the send button between onCreate and onDestroy. It starts when a code is
 * requested and is cancelled if that request fails.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.AuthBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.UserInfo;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.DialogEncryptCallback;
import com.torvotia.style.utils.MyActivityManager;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.widget.MyCountDownTimer;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public class BindMobileActivity extends BaseActivity {
    @BindView(R.id.tl_account)
    TextInputLayout accountLayout;
    @BindView(R.id.tl_code)
    TextInputLayout codeLayout;
    @BindView(R.id.bt_send_code)
    Button sendCodeBtn;
    @BindView(R.id.et_account)
    EditText accountEt;
    @BindView(R.id.et_sms_code)
    EditText smsCodeEt;


    /**
     * Shared by onCreate, onDestroy, prepareSendCode and sendCode's error path, which attach,
     * release, start and cancel it.
     */
    MyCountDownTimer mCountDown = new MyCountDownTimer(60, "重新发送(%s)", "发送验证码", 0, 0);

    /**
     * Trimmed input stored by the prepare methods and read by the request methods, so it must be
     * filled before sendCode or bindMobile runs.
     */
    String account, smsCode;
    /**
     * Starts true, so binding is allowed until the agreement box is unchecked.
     */
    boolean agreeDeal = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        // Hands the send button to the timer once the layout is in place; onDestroy releases it
        // again.
        mCountDown.autoHandleWhenActivityCreate(sendCodeBtn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountDown.autoHandleWhenActivityDestroy();
    }

    @OnCheckedChanged(R.id.cb_agreement)
    void checkChange(CompoundButton button, boolean isChecked) {
        // Only the agreement box is wired to this handler; its checked state is copied into
        // agreeDeal for prepareBind to test.
        switch (button.getId()) {
            case R.id.cb_agreement:
                agreeDeal = isChecked;
                break;
        }
    }

    @OnClick({R.id.ib_close, R.id.bt_next, R.id.bt_send_code, R.id.bt_check_protocol})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                finish();
                break;
            case R.id.bt_check_protocol: {
                Intent protocolIntent = new Intent(this, ProtocolActivity.class);
                // 4001 is passed as the protocol_type extra for ProtocolActivity to read.
                protocolIntent.putExtra("protocol_type", 4001);
                startActivity(protocolIntent);
            }
            break;
            case R.id.bt_send_code: {
                prepareSendCode();
            }
            break;
            case R.id.bt_next: {
                prepareBind();
            }
            break;
        }
    }

    private void prepareSendCode() {
        // Clears any error left over from an earlier attempt before checking the input again.
        accountLayout.setErrorEnabled(false);
        account = accountEt.getText().toString().trim();
        if (StringUtils.isEmpty(account)) {
            accountLayout.setError("请输入手机号码");
        } else {
            // The timer starts before the request is sent, so the button counts down at once.
            // sendCode's onError cancels it if the request fails.
            mCountDown.autoHandleRequestStartTimer();
            sendCode();
        }
    }

    private void prepareBind() {
        accountLayout.setErrorEnabled(false);
        codeLayout.setErrorEnabled(false);
        account = accountEt.getText().toString().trim();
        smsCode = smsCodeEt.getText().toString().trim();
        // Checks run in order and stop at the first failure. With both the number and the code
        // empty, only the number field shows an error and the code is not checked.
        if (StringUtils.isEmpty(account)) {
            accountLayout.setError("请输入手机号码");
        } else if (StringUtils.isEmpty(smsCode)) {
            codeLayout.setError("请输入验证码");
        } else if(!agreeDeal){
            showToast("请同意《用户协议与隐私政策》");
        } else {
            bindMobile();
        }
    }

    private void sendCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", account);
        params.put("action", "binding");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Index/sendcode", this, params, new DialogCallback<BaseResponseBean<UserInfo>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                showToast("验证码发送成功");
            }

            @Override
            public void onError(Response<BaseResponseBean<UserInfo>> response) {
                super.onError(response);
                handleError(response);
                mCountDown.autoHandleRequestCancelTimer();
            }
        });
    }

    private void bindMobile() {
        // The auth details come from the launching intent. Without them the method returns with no
        // request and no message to the user.
        AuthBean authBean = (AuthBean) getIntent().getSerializableExtra("auth_info");
        if (authBean == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("mobile", account);
        params.put("code", smsCode);
        // The key is sent exactly as written. The remaining fields copy the AuthBean's icon,
        // nickname, gender, user id and channel.
        params.put("bindingg_type", "1");
        params.put("portrait_img", authBean.getIcon());
        params.put("nickname", authBean.getNickname());
        params.put("sex", authBean.getGender());
        params.put("openid", authBean.getUserID());
        params.put("login_type", authBean.getAuthChannel());

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Index/binding", this, params, new DialogEncryptCallback<BaseResponseBean<UserInfo>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                // The response's list field holds a single UserInfo here, not a collection.
                UserInfo userInfo = response.body().list;
                MMKV mmkv = MMKV.defaultMMKV();
                // User object, token and logged-in flag are all written to the default MMKV store
                // before MainActivity is started.
                mmkv.encode("dayu_user_info", userInfo);
                mmkv.encode("dayu_user_token", userInfo.getToken());
                mmkv.encode("dayu_user_login_flag", true);
                Intent intent = new Intent(BindMobileActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishes the activities tracked by MyActivityManager, after MainActivity has
                // already been started.
                MyActivityManager.getInstance().finishAllActivity();
            }

            @Override
            public void onError(Response<BaseResponseBean<UserInfo>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
