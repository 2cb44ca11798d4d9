/*
 * Bottom sheet form for joining a group activity with a name, an 11-character phone number and,
 * for guests, an SMS code. A logged-in user gets the phone pre-filled and the code box and send
 * button hidden, so prepareJoin skips the code check. Sending a code starts the countdown on the
 * send button before the request and cancels it if the request fails. On confirm, prepareJoin
 * validates in a fixed order. join then posts the values, reports true through the dialog callback
 * and closes the dialog on success.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.ProtocolActivity;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.UserInfo;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.widget.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

public class JoinGroupActivityDialog extends BaseFragmentDialog {

    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.et_tel)
    EditText telEt;
    @BindView(R.id.et_code)
    EditText codeEt;
    @BindView(R.id.bt_send_code)
    Button sendCodeBtn;

    String activityId;
    String name,tel,code;
    /**
     * Countdown shown on the send-code button. It is bound to the button in initView and released
     * in onDestroy, so those two calls must stay paired.
     */
    MyCountDownTimer mCountDown = new MyCountDownTimer(60, "重新发送(%s)", "发送验证码", 0, 0);
    /**
     * Starts true, so the form can be submitted without touching the agreement box; unticking the
     * box blocks the join.
     */
    boolean agreeDeal = true;

    @Override
    protected void initView(View view) {
        setAnimStyle(R.style.bottomDialog);
        setShowGrivity(Gravity.BOTTOM);
        // Needs sendCodeBtn to be bound already, so view binding must happen before initView.
        mCountDown.autoHandleWhenActivityCreate(sendCodeBtn);
    }

    @Override
    protected void initData(Context context) {
        BaseActivity activity = (BaseActivity) context;
        if (activity.isLogin() && activity.getUserInfo() != null) {
            telEt.setText(StringUtils.security(activity.getUserInfo().getMobile()));
            // Hiding codeEt is what switches off the code check in prepareJoin.
            codeEt.setVisibility(View.GONE);
            sendCodeBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the countdown once the dialog is destroyed.
        mCountDown.autoHandleWhenActivityDestroy();
    }

    @OnClick({R.id.bt_send_code, R.id.bt_confirm, R.id.ib_close, R.id.bt_check_protocol})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.bt_confirm:
                prepareJoin();
                break;
            case R.id.bt_send_code:
                prepareSendCode();
                break;
            case R.id.bt_check_protocol:
                Intent intent = new Intent(getContext(), ProtocolActivity.class);
                // Opens the protocol page, passing protocol_type for ProtocolActivity to read.
                intent.putExtra("protocol_type", 4002);
                startActivity(intent);
                break;
        }
    }

    @OnCheckedChanged(R.id.cb_agreement)
    void checkChange(CompoundButton button,boolean checked){
        if (button.getId() == R.id.cb_agreement){
            agreeDeal = checked;
        }
    }

    private void prepareSendCode() {
        // tel is kept in a field because sendCode reads it rather than taking it as a parameter.
        tel = telEt.getText().toString().trim();
        if (StringUtils.isEmpty(tel)) {
            showToast("请输入手机号码");
        } else if (tel.length() != 11) {
            showToast("请输入正确的手机号码");
        } else {
            // The timer starts before the request, so the button counts down at once; sendCode
            // cancels it if the request fails.
            mCountDown.autoHandleRequestStartTimer();
            sendCode();
        }
    }

    private void prepareJoin() {
        tel = telEt.getText().toString().trim();
        name = nameEt.getText().toString().trim();
        code = codeEt.getText().toString().trim();
        // Checks run in order and stop at the first failure: name, phone present, phone length,
        // code (only while visible), then the agreement.
        if (StringUtils.isEmpty(name)) {
            showToast("请输入姓名");
        } else if (StringUtils.isEmpty(tel)) {
            showToast("请输入手机号码");
        } else if (tel.length() != 11) {
            showToast("请输入正确的手机号码");
        } else if (codeEt.getVisibility() != View.GONE && StringUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (!agreeDeal){
            showToast("请同意《拼团免责协议》");
        } else {
            join();
        }
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", tel);
        params.put("action", "subscribe");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Index/sendcode", this, params, new JsonCallback<BaseResponseBean<UserInfo>>() {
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

    /**
     * 参与拼团
     */
    private void join() {
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", activityId);
        params.put("username", name);
        params.put("phone", tel);
        // code is sent even when the code box is hidden, holding whatever that box contains.
        params.put("code", code);

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/joinTuanTeam", this, params, new DialogCallback<BaseResponseBean<UserInfo>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                showToast("加入成功");
                if (getDialgCallback() != null) {
                    getDialgCallback().onClickConfirm(true);
                }
                dismiss();
            }

            @Override
            public void onError(Response<BaseResponseBean<UserInfo>> response) {
                super.onError(response);
                handleError(response);
                // A failed join also cancels the send-code countdown.
                mCountDown.autoHandleRequestCancelTimer();
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_join_group_activity;
    }
}
