/*
 * Signs a user in with a mobile number and password. prepareLogin checks both fields and the
 * agreement checkbox, then userLogin posts the credentials. On success it writes the user object,
 * its token and a logged-in flag to the default MMKV store, opens MainActivity and calls
 * MyActivityManager's finishAllActivity. thirdLogin takes the same storage path for an external
 * account, or opens a mobile-binding screen when the response code asks for it. The remaining
 * buttons open the password-reset, registration and protocol screens, and the field listeners
 * clear validation errors as the user types.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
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
import com.torvotia.style.bean.AuthBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.UserInfo;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.DialogEncryptCallback;
import com.torvotia.style.utils.MyActivityManager;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.til_account_layout)
    TextInputLayout accountInputTil;
    @BindView(R.id.til_pwd_layout)
    TextInputLayout apwdInputTil;
    @BindView(R.id.et_account)
    EditText accountEt;
    @BindView(R.id.et_pwd)
    EditText pwdEt;
    int channel;
    /**
     * Set only by the agreement checkbox; starting at false means login is refused until the box
     * has been checked.
     */
    boolean agreeDeal = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initData();
    }

    /**
     * One handler serves all nine ids; the three external-login buttons pass the codes 1001, 1002
     * and 1003 to thirdAuthor unchanged.
     */
    @OnClick({R.id.bt_forget_pwd, R.id.bt_login, R.id.bt_register, R.id.bt_wx, R.id.bt_qq, R.id.bt_weibo, R.id.bt_check_protocol, R.id.bt_private_protocol,R.id.ib_close})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                this.finish();
                break;
            case R.id.bt_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.bt_login:
                prepareLogin();
                break;
            case R.id.bt_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.bt_wx:
                thirdAuthor(1001);
                break;
            case R.id.bt_qq:
                thirdAuthor(1002);
                break;
            case R.id.bt_weibo:
                thirdAuthor(1003);
                break;
            // Both protocol buttons open ProtocolActivity and differ only in the protocol_type
            // extra, 4001 or 4006.
            case R.id.bt_check_protocol: {
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("protocol_type", 4001);
                startActivity(intent);
            }
            break;
            case R.id.bt_private_protocol: {
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("protocol_type", 4006);
                startActivity(intent);
            }
            break;
        }
    }

    private void initData() {
    }

    private void thirdAuthor(int type) {
    }

    @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAccountTextChanged(Editable editable) {
        // The error is hidden as soon as the field holds any text; emptying it again does not
        // bring the error back, only prepareLogin sets it.
        if (!StringUtils.isEmpty(editable.toString())) {
            accountInputTil.setErrorEnabled(false);
        }
    }

    @OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPwdeTextChanged(Editable editable) {
        if (!StringUtils.isEmpty(editable.toString())) {
            apwdInputTil.setErrorEnabled(false);
        }
    }

    @OnCheckedChanged(R.id.cb_agreement)
    void checkChange(CompoundButton button, boolean b) {
        // Only cb_agreement is bound to this method, so the switch always takes its single case
        // and stores the new checked state.
        switch (button.getId()){
            case R.id.cb_agreement:
                agreeDeal = b;
                break;
        }
    }

    private void prepareLogin() {
        // Both values are trimmed, so input made only of spaces counts as empty and a password
        // with outer spaces is sent without them.
        String account = accountEt.getText().toString().trim();
        String pwd = pwdEt.getText().toString().trim();

        // Errors from an earlier attempt are cleared first, so at most one message is showing
        // after this call.
        accountInputTil.setErrorEnabled(false);
        apwdInputTil.setErrorEnabled(false);

        // Checks run in order and stop at the first failure. With an account entered, a password
        // of three spaces and the box checked, only the password error appears and no request is
        // sent.
        if (StringUtils.isEmpty(account)) {
            accountInputTil.setError("请输入手机号码");
        } else if (StringUtils.isEmpty(pwd)) {
            apwdInputTil.setError("请输入手机密码");
        } else if(!agreeDeal){
            showToast("请同意《用户协议与隐私政策》");
        }else {
            userLogin(account, pwd);
        }
    }

    private void userLogin(String account, String pwd) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", account);
        map.put("password", pwd);
        // This request uses DialogEncryptCallback, while thirdLogin uses DialogCallback; in both,
        // a failure goes to handleError after the base callback has run.
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Index/login", LoginActivity.this, map, new DialogEncryptCallback<BaseResponseBean<UserInfo>>(LoginActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                // The whole UserInfo is stored under dayu_user_info and its token again under
                // dayu_user_token. Both writes happen before MainActivity is started, which in
                // turn happens before finishAllActivity is called.
                UserInfo userInfo = response.body().list;
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.encode("dayu_user_info", userInfo);
                mmkv.encode("dayu_user_token",userInfo.getToken());
                mmkv.encode("dayu_user_login_flag",true);
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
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
     * 第三方授权用api登录
     */
    private void thirdLogin(AuthBean bean) {
        Map<String,String> map = new HashMap<>();
        map.put("login_type",bean.getAuthChannel());
        map.put("openid",bean.getUserID());
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Index/thirdlogin", LoginActivity.this, map, new DialogCallback<BaseResponseBean<UserInfo>>(LoginActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                // Only codes 200 and 109 lead anywhere; any other code in a successful response
                // leaves the user on this screen with nothing shown here.
                if(response.body().code == 200){
                    UserInfo userInfo = response.body().list;
                    MMKV mmkv = MMKV.defaultMMKV();
                    mmkv.encode("dayu_user_info", userInfo);
                    mmkv.encode("dayu_user_token",userInfo.getToken());
                    mmkv.encode("dayu_user_login_flag",true);
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    MyActivityManager.getInstance().finishAllActivity();
                }else if(response.body().code == 109){
                    // the account has to bind a mobile number first
                    Intent intent = new Intent (LoginActivity.this,BindMobileActivity.class);
                    // The whole AuthBean travels as an extra, so it must stay Serializable or
                    // Parcelable for this putExtra call to compile.
                    intent.putExtra("auth_info",bean);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<UserInfo>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
