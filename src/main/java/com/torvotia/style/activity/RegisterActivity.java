/*
 * Runs a phone-number registration screen: the user enters a number, requests an SMS code, types a
 * password twice and ticks an agreement box, then submits. Butter Knife binds the views and sends
 * clicks, check changes and text edits to the handler methods here. Requesting a code starts a
 * countdown on the send button, and the countdown is cancelled if the request fails. Submitting
 * checks the fields in a fixed order and posts only when every check passes. On success the
 * returned user, token and a login flag go into MMKV, the main screen opens, and MyActivityManager
 * is asked to finish all activities.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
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
import com.torvotia.style.utils.MyActivityManager;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.widget.MyCountDownTimer;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tl_account) TextInputLayout accountLayout;
    @BindView(R.id.tl_code) TextInputLayout codeLayout;
    @BindView(R.id.tl_pwd) TextInputLayout pwdLayut;
    @BindView(R.id.tl_pwd2) TextInputLayout pwd2Layout;
    @BindView(R.id.bt_send_code) Button sendCodeBtn;

    @BindView(R.id.et_account) EditText accountEt;
    @BindView(R.id.et_sms_code) EditText smsCodeEt;
    @BindView(R.id.et_pwd) EditText pwdEt;
    @BindView(R.id.et_pwd2) EditText pwd2Et;

    /**
     * prepareSendCode and prepareRegister fill these from the trimmed inputs, and sendCode and
     * userRegister read them later, so each request carries the values captured at the click.
     */
    String account;
    String smsCode;
    String pwd;
    String pwd2;

    /**
     * A single timer serves the send button: it is attached in onCreate, started before each code
     * request, cancelled when a request fails and released in onDestroy. The two strings are the
     * counting label with a %s slot and the idle label.
     */
    MyCountDownTimer mCountDown = new MyCountDownTimer(60, "重新发送(%s)", "发送验证码", 0, 0);
    /**
     * Tracks the agreement check box. It starts false, so registration stays blocked until the box
     * has been ticked.
     */
    boolean agreeDeal = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Needs sendCodeBtn, which only exists once the layout on the line above has been set.
        mCountDown.autoHandleWhenActivityCreate(sendCodeBtn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onCreate call so the timer does not outlive the screen.
        mCountDown.autoHandleWhenActivityDestroy();
    }

    @OnCheckedChanged(R.id.cb_agreement)
    void checkChange(CompoundButton compoundButton, boolean b){
        // Only the agreement box is routed here, so any other id is ignored.
        switch (compoundButton.getId()) {
            case R.id.cb_agreement:
                agreeDeal = b;
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.bt_next,
            R.id.bt_send_code,
            R.id.ib_close,
            R.id.bt_check_protocol,
            R.id.bt_check_user_protocol})
    public void onClickView(View view) {

        // One handler serves all five bound buttons and dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.bt_next:
                prepareRegister();
                break;
            case R.id.bt_send_code:
                prepareSendCode();
                break;
            case R.id.ib_close:
                finish();
                break;
            case R.id.bt_check_protocol:
                // Both protocol buttons open the same screen and differ only in the protocol_type
                // extra, 4006 here and 4001 below.
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("protocol_type", 4006);
                startActivity(intent);
                break;
            case R.id.bt_check_user_protocol:
                Intent intent2 = new Intent(this, ProtocolActivity.class);
                intent2.putExtra("protocol_type", 4001);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAccountTextChanged(Editable s) {
        // Clears the error as soon as the field has text again. Emptying the field leaves the
        // error state unchanged. The three handlers below do the same for their fields.
        if (!StringUtils.isEmpty(s.toString())) {
            accountLayout.setErrorEnabled(false);
        }
    }
    @OnTextChanged(value = R.id.et_sms_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterSmsCodeTextChanged(Editable s) {
        if (!StringUtils.isEmpty(s.toString())) {
            codeLayout.setErrorEnabled(false);
        }
    }
    @OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPwdTextChanged(Editable s) {
        if (!StringUtils.isEmpty(s.toString())) {
            pwdLayut.setErrorEnabled(false);
        }
    }
    @OnTextChanged(value = R.id.et_pwd2, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPwd2TextChanged(Editable s) {
        if (!StringUtils.isEmpty(s.toString())) {
            pwd2Layout.setErrorEnabled(false);
        }
    }


    private void prepareSendCode() {
        // 手机号码判断
        account = accountEt.getText().toString().trim();
        // Clears any earlier error first, so a valid number shows none.
        accountLayout.setErrorEnabled(false);
        if (StringUtils.isEmpty(account)) {
            accountLayout.setError("请输入手机号码");
        } else {
            // The countdown starts before the request is sent, so the button is already counting
            // while the request is in flight. sendCode's onError cancels it.
            mCountDown.autoHandleRequestStartTimer();
            // 发送验证码
            sendCode();
        }
    }

    private void prepareRegister() {
        // 手机号码判断
        account = accountEt.getText().toString().trim();
        smsCode = smsCodeEt.getText().toString().trim();
        pwd = pwdEt.getText().toString().trim();
        pwd2 = pwd2Et.getText().toString().trim();

        // All errors are reset, then the chain below sets at most one, for the first failing check
        // in field order. For example, with an empty code and mismatched passwords, only the code
        // field shows an error.
        accountLayout.setErrorEnabled(false);
        codeLayout.setErrorEnabled(false);
        pwdLayut.setErrorEnabled(false);
        pwd2Layout.setErrorEnabled(false);
        pwd2Layout.setErrorEnabled(false);

        if (StringUtils.isEmpty(account)) {
            accountLayout.setError("请输入手机号码");
        } else
        // 验证码判断
        if (StringUtils.isEmpty(smsCode)) {
            codeLayout.setError("请输入验证码");
        } else
        // 密码判断
        if (StringUtils.isEmpty(pwd)) {
            pwdLayut.setError("请输入密码");
        } else
        // 密码确认
        if (StringUtils.isEmpty(pwd2)) {
            pwd2Layout.setError("请确认密码");
        } else
        // 两次密码判断
        if (!pwd.equals(pwd2)) {
            pwd2Layout.setError("两次密码不一致");
        } else
        // 是否同意用户协议
        if (!agreeDeal){
            showToast("请同意《用户协议》和《隐私政策》");
        } else {
            // 注册
            userRegister();
        }
    }

    /**
     * 获取验证码
     */
    private void sendCode(){
        String sendCodeUrl = "https://api.example/index.php?s=/ApiV2/Index/sendcode";
        // Sends the number together with action "register".
        Map<String, String> map = new HashMap<>();
        map.put("mobile", account);
        map.put("action", "register");
        // The callbacks call super first, so DialogCallback's own handling runs before this
        // screen's toast or error handling.
        OkGoUtils.postRequest(sendCodeUrl, this, map, new DialogCallback<BaseResponseBean<UserInfo>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                RegisterActivity.this.showToast("验证码发送成功");
            }

            @Override
            public void onError(Response<BaseResponseBean<UserInfo>> response) {
                super.onError(response);
                RegisterActivity.this.handleError(response);
                // Frees the send button at once, so the user can request a new code after a failed
                // send.
                mCountDown.autoHandleRequestCancelTimer();
            }
        });
    }

    /**
     * 用户注册
     */
    private void userRegister(){
        String registerUrl = "https://api.example/index.php?s=/ApiV2/Index/register";
        Map<String, String> map = new HashMap<>();
        map.put("mobile", account);
        map.put("code", smsCode);
        map.put("password", pwd);
        // Both passwords are sent, even though they were already checked to be equal.
        map.put("repassword", pwd2);

        // Registration uses DialogEncryptCallback, while sendCode uses DialogCallback.
        OkGoUtils.postRequest(registerUrl,this, map, new DialogEncryptCallback<BaseResponseBean<UserInfo>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                // The user record comes from the response body's list field, and its token is read
                // from it below.
                UserInfo userInfo = response.body().list;

                MMKV kv = MMKV.defaultMMKV();
                // These three keys hold the user record, its token and a logged-in flag.
                kv.encode("dayu_user_info", userInfo);
                kv.encode("dayu_user_token", userInfo.getToken());
                kv.encode("dayu_user_login_flag", true);

                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                RegisterActivity.this.startActivity(intent);
                // MainActivity is started before the finish-all call is made.
                MyActivityManager.getInstance().finishAllActivity();
            }

            @Override
            public void onError(Response<BaseResponseBean<UserInfo>> response) {
                super.onError(response);
                RegisterActivity.this.handleError(response);
            }
        });
    }

}
