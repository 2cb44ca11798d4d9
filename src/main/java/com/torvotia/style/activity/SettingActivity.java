/*
 * A settings screen that shows the cache size and the stored mobile number, and turns each row tap
 * into an action. onCreate sets the layout and then initDatas fills the title, cache label and
 * phone number. onClickView dispatches by view id, either to plain navigation or to a helper that
 * asks for confirmation in a dialog before acting. Logout and account deletion both clear the same
 * user keys from the default MMKV store and finish activities through MyActivityManager, but
 * account deletion does so only after its server request succeeds.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.utils.CacheUtils;
import com.torvotia.style.utils.MyActivityManager;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.Tip1Dialog;
import com.torvotia.style.view.TipDialog;
import com.tencent.mmkv.MMKV;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.tv_cahce)
    TextView cacheTv;//缓存
    @BindView(R.id.tv_mobile)
    TextView mobileTv;//手机号



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initDatas so the TextViews it writes to exist.
        setContentView(R.layout.activity_setting);
        initViews();
        initDatas();
    }

    /**
     * Every id listed here has a case below; an id added here without a case falls to default and
     * does nothing.
     */
    @OnClick({R.id.bt_exit_login,R.id.rl_undo_protocol,R.id.rl_system_setting,R.id.rl_edit_info,R.id.rl_exit_account,R.id.rl_edit_pwd,R.id.rl_clear_cache,R.id.rl_protocol,R.id.rl_private_protocol})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.rl_edit_info://修改个人信息
                startActivity(new Intent(SettingActivity.this, EditPersonInfoActivity.class));
                break;
            case R.id.rl_edit_pwd://修改密码
                startActivity(new Intent(SettingActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.rl_clear_cache://清除缓存
                clearCache();
                break;
            case R.id.rl_system_setting://系统设置
                jumpSetting();
                break;
            case R.id.rl_undo_protocol://撤销用户同意协议
                undoProtocol();
                break;
            case R.id.bt_exit_login://退出登录
                exitLogin();
                break;
            case R.id.rl_protocol://用户协议
                // Both protocol rows open ProtocolActivity and differ only in the int passed as
                // the protocol_type extra.
                Intent intent = new Intent(SettingActivity.this, ProtocolActivity.class);
                intent.putExtra("protocol_type",4001);
                startActivity(intent);
                break;
            case R.id.rl_private_protocol://隐私协议
                Intent intent1 = new Intent(SettingActivity.this, ProtocolActivity.class);
                intent1.putExtra("protocol_type",4006);
                startActivity(intent1);
                break;
            case R.id.rl_exit_account://注销账号
                accountExit();
                break;
            default:
                break;
        }
    }

    private void initViews(){

    }

    private void initDatas(){
        navTitleTv.setText("设置");
        // getTotalCacheSize may throw; the exception is only printed, so the cache label then
        // keeps the text it already had.
        try {
            String size = CacheUtils.getTotalCacheSize(SettingActivity.this);
            cacheTv.setText(size);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The number is shown only when user info exists and its mobile is non-empty; otherwise
        // mobileTv is left unchanged.
        if(getUserInfo() != null && !StringUtils.isEmpty(getUserInfo().getMobile())){
            mobileTv.setText(getUserInfo().getMobile());
        }
    }

    //跳转系统设置
    private void jumpSetting() {



        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two conditions together cover every SDK_INT value, so exactly one branch fills the
        // intent. From API 9 up, the application details page is addressed by a package-scheme URI
        // built from this app's package name.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }



    /**
     * 清除缓存
     */
    private void clearCache() {
        TipDialog tipDialog = new TipDialog();
        tipDialog.setMessageText("是否清除缓存？");
        tipDialog.setCancelText("取消");
        tipDialog.setConfirmText("确定");
        tipDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object obj) {
                tipDialog.dismiss();
                // After clearing, the label is set to a fixed zero string rather than measured
                // again with getTotalCacheSize.
                CacheUtils.clearAllCache(SettingActivity.this);
                cacheTv.setText("0.0B");
            }

            @Override
            public void onClickCancel() {
                tipDialog.dismiss();
            }
        });
        tipDialog.show(getSupportFragmentManager());
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        TipDialog tipDialog = new TipDialog();
        tipDialog.setMessageText("是否退出登录？");
        tipDialog.setCancelText("取消");
        tipDialog.setConfirmText("退出");
        tipDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object obj) {
                tipDialog.dismiss();
                //清除本地数据
                MMKV mmkv = MMKV.defaultMMKV();
                // accountExit removes these same three keys on success, so the two lists must be
                // kept in step.
                mmkv.remove("dayu_user_info");
                mmkv.remove("dayu_user_token");
                mmkv.remove("dayu_user_login_flag");
                // MainActivity is started first, and only then is MyActivityManager asked to
                // finish its activities.
                SettingActivity.this.startActivity(new Intent(SettingActivity.this, MainActivity.class));
                MyActivityManager.getInstance().finishAllActivity();
            }

            // Cancel runs no code here, unlike clearCache, whose cancel dismisses the dialog
            // explicitly.
            @Override
            public void onClickCancel() {

            }
        });
        tipDialog.show(getSupportFragmentManager());
    }


    /**
     * 撤销用户协议
     */
    private void undoProtocol(){
        TipDialog tipDialog = new TipDialog();
        tipDialog.setMessageText("是否要撤销同意条款？\n（注意：撤销后将无法继续使用本程序）");
        tipDialog.setCancelText("取消");
        tipDialog.setConfirmText("确定");
        tipDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object obj) {
                tipDialog.dismiss();
                MMKV mmkv = MMKV.defaultMMKV();
                // Removing the consent key (SystemPermission.AGREE_PRIVACY_AND_XY) makes the next
                // launch ask for consent again; the process then exits straight away.
                mmkv.remove("is_agree_privacy_xy");
                MyActivityManager.getInstance().finishAllActivity();
                System.exit(0);
            }

            @Override
            public void onClickCancel() {

            }
        });
        tipDialog.show(getSupportFragmentManager());
    }

    /**
     * 注销账号
     */
    private void accountExit(){
        // Uses Tip1Dialog instead of TipDialog, with the same setters and callback shape.
        Tip1Dialog tipDialog = new Tip1Dialog();
        tipDialog.setMessageText("是否要注销该账号？");
        tipDialog.setCancelText("取消");
        tipDialog.setConfirmText("确定");
        tipDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object obj) {
                tipDialog.dismiss();
                // The request passes null as its parameter argument. Local data is cleared only in
                // onSuccess, so a failed request leaves the stored login in place and hands the
                // response to handleError.
                OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/index/destructionUser", this,null,new DialogCallback<BaseResponseBean>(SettingActivity.this){
                    @Override
                    public void onSuccess(Response<BaseResponseBean> response) {
                        // super.onSuccess runs first, so DialogCallback's own handling happens
                        // before the local data is cleared.
                        super.onSuccess(response);
                        //清除本地数据
                        MMKV mmkv = MMKV.defaultMMKV();
                        mmkv.remove("dayu_user_info");
                        mmkv.remove("dayu_user_token");
                        mmkv.remove("dayu_user_login_flag");
                        SettingActivity.this.startActivity(new Intent(SettingActivity.this, MainActivity.class));
                        MyActivityManager.getInstance().finishAllActivity();
                    }

                    @Override
                    public void onError(Response<BaseResponseBean> response) {
                        super.onError(response);
                        // handleError, inherited from BaseActivity, receives the failed response
                        // after DialogCallback's own onError has run.
                        handleError(response);
                    }
                });
            }

            @Override
            public void onClickCancel() {

            }
        });
        tipDialog.show(getSupportFragmentManager());
    }
}
