/*
 * Runs a password reset screen: the user enters a phone number, requests an SMS code, then enters
 * the code and a new password twice. Bound click and text handlers call into this class.
 * prepareSendCode and prepareRegister copy the trimmed inputs into shared fields and validate
 * them. Only then do they call sendCode or findPwd, which post those same fields to the server. A
 * countdown timer is given the send-code button in onCreate, started before each code request,
 * cancelled when that request fails, and handled again in onDestroy.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.UserInfo;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.DialogEncryptCallback;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.widget.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * @Package com.torvotia.style.activity
 * @Description: 修改密码页
 */

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText accountEt;
    @BindView(R.id.et_pwd)
    EditText pwdEt;
    @BindView(R.id.et_pwd2)
    EditText pwd2Et;
    @BindView(R.id.et_sms_code)
    EditText smsCodeEt;
    @BindView(R.id.tl_account)
    TextInputLayout accountLayout;
    @BindView(R.id.tl_code)
    TextInputLayout codeLayout;
    @BindView(R.id.tl_pwd)
    TextInputLayout pwdLayut;
    @BindView(R.id.tl_pwd2)
    TextInputLayout pwd2Layout;
    @BindView(R.id.bt_send_code)
    Button sendCodeBtn;

    /**
     * Snapshots of the trimmed inputs, written by the prepare methods and read by the request
     * methods, so each request sends the values captured at the moment of the click.
     */
    String account, smsCode, pwd, pwd2;
    /**
     * Countdown tied to the send-code button, built from 60, two label strings (one with a
     * placeholder) and two zero values; it is started per code request and cancelled on request
     * failure.
     */
    MyCountDownTimer mCountDown = new MyCountDownTimer(60, "重新发送(%s)", "发送验证码", 0, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Called after setContentView, which inflates the layout that the send-code button comes
        // from.
        mCountDown.autoHandleWhenActivityCreate(sendCodeBtn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the create-time call so the timer's per-activity handling is undone when the
        // screen goes away.
        mCountDown.autoHandleWhenActivityDestroy();
    }

    /**
     * One handler for three views, chosen by view id: bt_send_code requests a code, bt_next
     * submits the new password, ib_close finishes the activity without any request.
     */
    @OnClick({R.id.bt_next, R.id.bt_send_code, R.id.ib_close})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_send_code:
                prepareSendCode();
                break;
            case R.id.bt_next:
                prepareRegister();
                break;
            case R.id.ib_close:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the account error as soon as the field becomes non-empty; emptying the field leaves
     * any shown error in place.
     */
    @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAccountTextChanged(Editable editable) {
        String account = editable.toString();
        if (!StringUtils.isEmpty(account)) {
            accountLayout.setErrorEnabled(false);
        }
    }

    /**
     * Same rule as the account field, applied to the SMS code layout.
     */
    @OnTextChanged(value = R.id.et_sms_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterSmsCodeTextChanged(Editable editable) {
        String account = editable.toString();
        if (!StringUtils.isEmpty(account)) {
            codeLayout.setErrorEnabled(false);
        }
    }

    /**
     * Same rule, applied to the password layout.
     */
    @OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPwdTextChanged(Editable editable) {
        String account = editable.toString();
        if (!StringUtils.isEmpty(account)) {
            pwdLayut.setErrorEnabled(false);
        }
    }

    /**
     * Same rule, applied to the confirmation layout.
     */
    @OnTextChanged(value = R.id.et_pwd2, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPwd2TextChanged(Editable editable) {
        String account = editable.toString();
        if (!StringUtils.isEmpty(account)) {
            pwd2Layout.setErrorEnabled(false);
        }
    }

    /**
     * Validates only the account before requesting a code; on empty input it shows an error and
     * neither the timer nor the request starts.
     */
    private void prepareSendCode() {
        account = accountEt.getText().toString().trim();
        // The error is reset first so a stale message disappears even when the input is now valid.
        accountLayout.setErrorEnabled(false);
        if (StringUtils.isEmpty(account)) {
            accountLayout.setError("请输入手机号码");
        } else {
            // The timer starts before the request is sent, and sendCode's onError cancels it.
            mCountDown.autoHandleRequestStartTimer();
            sendCode();
        }
    }

    /**
     * Checks fields in a fixed order and reports only the first problem: account, code, password,
     * confirmation, then equality. For example, an empty code with mismatched passwords shows only
     * the code error. findPwd runs only when every check passes, and trimmed passwords are what
     * get compared and sent.
     */
    private void prepareRegister() {
        account = accountEt.getText().toString().trim();
        smsCode = smsCodeEt.getText().toString().trim();
        pwd = pwdEt.getText().toString().trim();
        pwd2 = pwd2Et.getText().toString().trim();

        // Clears all errors first so only the one set below stays visible.
        accountLayout.setErrorEnabled(false);
        codeLayout.setErrorEnabled(false);
        pwdLayut.setErrorEnabled(false);
        pwd2Layout.setErrorEnabled(false);
        pwd2Layout.setErrorEnabled(false);

        if (StringUtils.isEmpty(account)) {
            accountLayout.setError("请输入手机号码");
        } else if (StringUtils.isEmpty(smsCode)) {
            codeLayout.setError("请输入验证码");
        } else if (StringUtils.isEmpty(pwd)) {
            pwdLayut.setError("请输入密码");
        } else if (StringUtils.isEmpty(pwd2)) {
            pwd2Layout.setError("请确认密码");
        } else if (!pwd.equals(pwd2)) {
            pwd2Layout.setError("两次密码不一致");
        } else {
            findPwd();
        }
    }

    /**
     * Posts the mobile number with a password-recovery action; on success the response body is not
     * read, and only a toast is shown.
     */
    private void sendCode() { //忘记密码
        Map<String, String> params = new HashMap<>();
        params.put("mobile", account);
        params.put("action", "forgotpassword");

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Index/sendcode", this, params, new DialogCallback<BaseResponseBean<UserInfo>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                showToast("验证码发送成功");
            }

            @Override
            public void onError(Response<BaseResponseBean<UserInfo>> response) {
                super.onError(response);
                // Failure goes through the base class's handleError, then the timer start made in
                // prepareSendCode is undone.
                handleError(response);
                mCountDown.autoHandleRequestCancelTimer();
            }
        });
    }

    /**
     * Sends the mobile number, the code and both password copies, using DialogEncryptCallback
     * rather than the DialogCallback used for the code request. On success the screen closes; on
     * failure it stays open with the inputs kept for a retry.
     */
    private void findPwd() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", account);
        params.put("code", smsCode);
        params.put("password", pwd);
        params.put("repassword", pwd2);

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Index/changepwd", this, params, new DialogEncryptCallback<BaseResponseBean<Void>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                showToast("修改成功");
                finish();
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
