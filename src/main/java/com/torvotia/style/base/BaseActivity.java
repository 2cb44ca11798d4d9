/*
 * A base screen class. Each time content is set, it binds views and sets up the status bar. It
 * registers for EventBus events from onCreate until onDestroy. It offers login, authentication and
 * merchant check-in gates that read the user record stored in MMKV and open dialogs or login
 * screens when a check fails. Touch dispatch enforces a forced-login click counter shared between
 * screens, and hides the soft keyboard when a tap lands outside the focused text field. Event
 * codes received on the main thread drive a login-expired dialog, the store upgrade prompt and a
 * location permission notice, and the class also holds helpers for location results, one reusable
 * SweetAlert loading dialog and tag-keyed fragment switching.
 */
package com.torvotia.style.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.gyf.immersionbar.ImmersionBar;
import com.liuguangqiang.cookie.CookieBar;
import com.liuguangqiang.cookie.OnActionClickListener;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.Singleton.Singleton;
import com.torvotia.style.activity.LoginActivity;
import com.torvotia.style.activity.QuickLoginActivity;
import com.torvotia.style.activity.RecruitmentActivity;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.bean.UserInfo;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.utils.AliQuickLoginUtils;
import com.torvotia.style.utils.EventBusUtils;
import com.torvotia.style.utils.LocationUtils;
import com.torvotia.style.utils.MyActivityManager;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.TipDialog;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /**
     * Holds the last fix delivered by either startLocation overload; it stays null until the first
     * callback.
     */
    public LocationBean location = null;
    /**
     * Cached user record, filled lazily by getUserInfo and replaced by refreshUserInfo or
     * setUserInfo.
     */
    private UserInfo userInfo;

    /**
     * Paging state for subclasses' lists, starting at page 1 with 10 items per page; nothing in
     * this class reads it.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public boolean isNewRefresh = true;

    /**
     * The location permission notice, built once by showLocationPermissionDescr and kept so that
     * later requests do not build another.
     */
    public CookieBar cookieBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses opt out of events by overriding isRegisteredEventBus; this registration pairs
        // with the unregister in onDestroy.
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView so that the ids it looks up already exist in
        // the content view; each overload repeats the same binding and status bar setup.
        ButterKnife.bind(this);
        configurationStatusBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        configurationStatusBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
        configurationStatusBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from events, then hands this activity to OkGoUtils.cancel once the screen is
        // gone.
        EventBusUtils.unregister(this);
        OkGoUtils.cancel(BaseActivity.this);
    }

    /**
     * Optional lets layouts without an ib_nav_back view bind without failing; when the view is
     * present, the button finishes the screen.
     */
    @Optional
    @OnClick(R.id.ib_nav_back)
    public void onClickBack(View view) {
        finish();
    }

    public boolean isLogin() {
        // Login state is a boolean flag in the default MMKV instance, read as false when it was
        // never written.
        return MMKV.defaultMMKV().decodeBool("dayu_user_login_flag", false);
    }

    public boolean isAuth(){//已认证
        // Authenticated means logged in with an auth status other than 0.
        return isLogin() && getUserInfo().getAuth_status() != 0;
    }

    public boolean isIn(){//已入驻
        // Settled in requires login, a facilitator id that is neither empty nor "0", and a level
        // other than 1.
        return isLogin() && !StringUtils.isEmpty(getUserInfo().getFacilitator_id()) && !getUserInfo().getFacilitator_id().equals("0") && getUserInfo().getLevel() != 1;
    }

    /**
     * 是否需要登录
     *
     * @return
     */
    public boolean checkNeedLogin() {
        // Returns true when the user is not logged in, after starting the one-key login flow; when
        // already logged in it returns false and does nothing else.
        boolean flag = isLogin();
        if (!flag) {
            //跳转登录页面
            AliQuickLoginUtils.getInstance().oneKeyLogin(this);
        }
        return !flag;
    }
    /**
     * 是否需要认证
     *
     * @return
     */
    public boolean checkNeedAuth() {
        // Gives exactly the checkNeedLogin result, including its login launch; the personal and
        // company variants below behave the same way.
        boolean needLogin = checkNeedLogin();
        if (!needLogin) {
            return false;
        }
        return true;
    }
    /**
     * 是否需要个人认证
     *
     * @return
     */
    public boolean checkNeedPersonAuth() {
        boolean needLogin = checkNeedLogin();
        if (!needLogin) {
            return false;
        }
        return true;
    }
    /**
     * 是否需要企业认证
     *
     * @return
     */
    public boolean checkNeedCompanyAuth() {
        boolean needLogin = checkNeedLogin();
        if (!needLogin) {
            return false;
        }
        return true;
    }

    public boolean checkNeedIn() {
        // Returns false only for a logged-in user at level 2 or 3; every other path returns true,
        // meaning the caller must stop, and the first matching branch below decides what the user
        // sees.
        boolean needLogin = checkNeedAuth();
        if (!needLogin) {
            if(getUserInfo().getLevel() == 3 || getUserInfo().getLevel() == 2){
                return false;
            }
            // An empty check-in value prompts merchant check-in, and confirming opens
            // RecruitmentActivity with no tab extra.
            if(StringUtils.isEmpty(getUserInfo().getCheck_in())){
                TipDialog tipDialog = new TipDialog();
                tipDialog.setMessageText("请进行商家入驻后操作");
                tipDialog.setCancelText("取消");
                tipDialog.setConfirmText("去入驻");
                tipDialog.setDialgCallback(new DialogActionCallback() {
                    @Override
                    public void onClickConfirm(Object object) {
                        tipDialog.dismiss();
                        // Any RecruitmentActivity already open is finished first, so only the
                        // freshly started one remains in the stack.
                        if (MyActivityManager.getInstance().isContainsActivity(RecruitmentActivity.class)) {
                            MyActivityManager.getInstance().finishActivity(RecruitmentActivity.class);
                        }
                        Intent intent = new Intent(BaseActivity.this, RecruitmentActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                tipDialog.show(getSupportFragmentManager());
                return true;
            }
            // The check-in value is parsed as an integer: 1 shows a waiting-for-review toast, and
            // 0 prompts payment and opens RecruitmentActivity with select_index 1. A non-numeric
            // value makes Integer.valueOf throw NumberFormatException.
            String check_in = StringUtils.isEmpty(getUserInfo().getCheck_in()) ? "0":getUserInfo().getCheck_in();
            if(Integer.valueOf(check_in) == 1){
                showToast("等待审核，请稍候");
                return true;
            }
            if(Integer.valueOf(check_in) == 0){
                TipDialog tipDialog = new TipDialog();
                tipDialog.setMessageText("请支付入驻订单后操作");
                tipDialog.setCancelText("取消");
                tipDialog.setConfirmText("去支付");
                tipDialog.setDialgCallback(new DialogActionCallback() {
                    @Override
                    public void onClickConfirm(Object object) {
                        tipDialog.dismiss();
                        if (MyActivityManager.getInstance().isContainsActivity(RecruitmentActivity.class)) {
                            MyActivityManager.getInstance().finishActivity(RecruitmentActivity.class);
                        }
                        Intent intent = new Intent(BaseActivity.this, RecruitmentActivity.class);
                        intent.putExtra("select_index", 1);
                        startActivity(intent);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                tipDialog.show(getSupportFragmentManager());
                return true;
            }

        }
        return true;
    }

    public void upgrageStore() {
        // Only a logged-in user is handled. Level 2 gets a no-permission toast, and anyone else
        // for whom checkNeedIn returns false, which leaves only level 3, is offered the upgrade
        // dialog.
        boolean needLogin = checkNeedLogin();
        if (!needLogin) {
            if (getUserInfo().getLevel() == 2) {
                showToast("子帐号没有此权限");
            } else {
                if (!checkNeedIn()) {
                    TipDialog tipDialog = new TipDialog();
                    tipDialog.setMessageText("请升级店铺后操作");
                    tipDialog.setCancelText("取消");
                    tipDialog.setConfirmText("去升级");
                    tipDialog.setDialgCallback(new DialogActionCallback() {
                        @Override
                        public void onClickConfirm(Object object) {
                            tipDialog.dismiss();
                            if (MyActivityManager.getInstance().isContainsActivity(RecruitmentActivity.class)) {
                                MyActivityManager.getInstance().finishActivity(RecruitmentActivity.class);
                            }
                            Intent intent = new Intent(BaseActivity.this, RecruitmentActivity.class);
                            // The select_index here is 3, versus 1 for the payment prompt in
                            // checkNeedIn; it chooses what RecruitmentActivity opens on.
                            intent.putExtra("select_index", 3);
                            startActivity(intent);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    tipDialog.show(getSupportFragmentManager());
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // In forced-login mode, each down touch by a logged-out user raises a counter shared
            // through Singleton across activities. Once the counter exceeds 4, the touch is
            // swallowed and login is started, unless a login screen is already in the activity
            // stack, in which case touches pass through to it.
            if (Singleton.getInstance().isForcedLogin()) {
                if (!isLogin()) {
                    int clickNum = Singleton.getInstance().getClickNum();
                    clickNum = clickNum + 1;
                    Singleton.getInstance().setClickNum(clickNum);
                    if (clickNum > 4) {
                        if (MyActivityManager.getInstance().isContainsActivity(QuickLoginActivity.class)
                        || MyActivityManager.getInstance().isContainsActivity(LoginActivity.class)){
                            return super.dispatchTouchEvent(ev);
                        }
                        checkNeedLogin();
                        return false;
                    }
                }
            }
            //获取当前焦点所在View,如果没有则返回null
            View view = getCurrentFocus();
            //判断用户点击的地方是不是落在了输入框的区域. 如果是 则不隐藏键盘
            if (isShouldHideInput(view, ev)) {
                //获取输入法管理器
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏输入法
                if (inputMethodManager != null) {
                    // The keyboard is hidden only when the focused view is an EditText and the tap
                    // falls outside it; the touch is still dispatched normally afterwards.
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Actions other than ACTION_DOWN skip every check above: the window's views get them
        // first, and the activity's onTouchEvent handles the rest.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏输入法
     *
     * @param targetView
     * @param event
     * @return
     */
    public boolean isShouldHideInput(View targetView, MotionEvent event) {
        // Compares the touch against the EditText's bounds in window coordinates using strict
        // inequalities, so a touch on an edge counts as outside. Example: a field at left 100, top
        // 200, 300 wide and 50 high spans x 100–400 and y 200–250; a touch at (150, 220) returns
        // false and one at (150, 300) returns true. A null or non-EditText focus returns false.
        if (targetView != null && (targetView instanceof EditText)) {
            int[] leftTop = {0, 0};
            targetView.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + targetView.getHeight();
            int right = left + targetView.getWidth();
            boolean result = !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
            return result;
        } else {
            return false;
        }
    }

    /**
     * 发起定位
     *
     * @param isStop
     */
    protected void startLocation(Boolean isStop) {
        // Both overloads store each fix in location before calling onLocationResult, so overrides
        // can read either the argument or the field; isStop is passed straight to LocationUtils.
        LocationUtils.getInstance().start(isStop, new LocationUtils.OnLocationListener() {
            @Override
            public void getData(LocationBean locationBean) {
                location = locationBean;
                onLocationResult(location);
            }
        });
    }

    /**
     * 发起定位
     */
    protected void startLocation() {
        LocationUtils.getInstance().start(new LocationUtils.OnLocationListener() {
            @Override
            public void getData(LocationBean locationBean) {
                location = locationBean;
                onLocationResult(location);
            }
        });
    }

    /**
     * 定位结果
     *
     * @param locationBean
     */
    protected void onLocationResult(LocationBean locationBean) {

    }

    /**
     * One dialog shared by the show, change and dismiss helpers. The change methods use this field
     * without a null check, so showLoadingDialog must have run first.
     */
    SweetAlertDialog loadingDialog;

    /**
     * 显示加载框提示
     */
    public void showLoadingDialog(String title, String content, int alertType) {
        // Each call builds a new dialog and overwrites the field; a tap outside does not close it.
        loadingDialog = new SweetAlertDialog(this, alertType);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setTitleText(title);
        loadingDialog.setContentText(content);
        loadingDialog.show();
    }

    /**
     * 更改加载框
     */
    public void changeLoadingDialog(String title, String content, int alertType) {
        // Switches the open dialog to the given alert type, with a confirm button that finishes
        // this activity.
        loadingDialog.setTitleText(title)
                .setContentText(content)
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                })
                .changeAlertType(alertType);
    }

    /**
     * 可指定按钮
     *
     * @param title
     * @param content
     * @param confirmText
     * @param alertType
     * @param onSweetClickListener
     */
    public void changeLoadingDialog(String title, String content, String confirmText, int alertType, SweetAlertDialog.OnSweetClickListener onSweetClickListener) {
        // Same switch as above, but with caller-chosen button text and click handling instead of
        // finishing.
        loadingDialog.setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirmText)
                .setConfirmClickListener(onSweetClickListener)
                .changeAlertType(alertType);
    }

    /**
     * 关闭加载框
     */
    public void loadingDialogDismiss() {
        // Does nothing when no dialog has been shown yet.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    protected <T> void handleError(Response<T> response) {
        // Shows the message of the exception carried by the failed response as a centred toast.
        showToast(response.getException().getMessage());
    }

    protected void showToast(CharSequence text) {
        SmartToast.showInCenter(text);
    }

    /**
     * 是否注册事件
     * 如果需要接收事件必须设置为true
     * @return bool
     */
    protected boolean isRegisteredEventBus() {
        // Defaults to true; onCreate registers only when this returns true.
        return true;
    }

    /**
     * 配置沉浸式状态栏
     */
    protected void configurationStatusBar() {
        // Sets a white status bar with dark icons; fitsSystemWindows keeps the content below the
        // bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage e) {
        // Code 1002 means login expired, 1003 asks for the store upgrade and 1004 asks for the
        // location permission note; any other code is ignored.
        switch (e.getCode()) {
            case 1002://登录失效
                // The dialog is added under the tag tipDialogFlag, which isShow looks up in the
                // fragment manager, so repeated expiry events while it is showing add no second
                // dialog. The message is the event data cast to String.
                if(!isShow("tipDialogFlag")){
                    TipDialog tipDialog = new TipDialog();
                    tipDialog.setMessageText((String) e.getData());
                    tipDialog.setCancelText("取消");
                    tipDialog.setConfirmText("去登录");
                    tipDialog.setDialgCallback(new DialogActionCallback() {
                        @Override
                        public void onClickConfirm(Object object) {
                            tipDialog.dismiss();
                            //跳转登录页面
                            AliQuickLoginUtils.getInstance().oneKeyLogin(BaseActivity.this);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    tipDialog.iShow(getSupportFragmentManager(), "tipDialogFlag");
                }
                break;
            case 1003:
                upgrageStore();
                break;
            case 1004:
                showLocationPermissionDescr();
                break;
        }
    }

    private void showLocationPermissionDescr() {

        if(cookieBar==null){
            // Builds a ten-second notice with an empty action handler.
            cookieBar = new CookieBar.Builder(this)
                    .setTitle("位置权限使用说明")
                    .setIcon(R.mipmap.ic_launcher_foreground)
                    .setMessage("获取您的位置可以为您匹配周边服务商的案例等信息")
                    .setDuration(10000)
                    .setAction("知道了", new OnActionClickListener() {
                        @Override
                        public void onClick() {

                        }
                    })
                    .show();
        }
    }

    /**
     * Sticky events are delivered here on registration; the base class does nothing with them.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyEvent(EventMessage e) {

    }

    private boolean isShow(String title) {
        // True when a fragment with this tag is found in the support fragment manager.
        return ((getSupportFragmentManager().findFragmentByTag(title) != null) ? true : false);
    }

    protected void addFragment(FragmentManager manager,
                               Class<? extends BaseFragment> clazz,
                               int containerId,
                               Bundle bundle) {
        // The class name serves as the tag, so each fragment class has at most one instance per
        // manager and later calls reuse it.
        String tag = clazz.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        BaseFragment baseFragment = null;
        FragmentTransaction transaction = manager.beginTransaction();
        // A missing fragment is created and added. An existing one is shown if hidden, or added
        // again if it is no longer in the manager. If creating the fragment throws, the error is
        // printed and nothing is committed.
        if (fragment == null) {
            try {
                fragment = clazz.newInstance();
                baseFragment = ((BaseFragment) fragment);
                transaction.add(containerId, fragment, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (fragment.isAdded()) {
                if (fragment.isHidden()) {
                    transaction.show(fragment);
                }
            } else {
                transaction.add(containerId, fragment, tag);
            }
        }
        if (fragment != null) {
            // Arguments are replaced on every call, even for a reused fragment, and every other
            // visible fragment is hidden in the same transaction.
            fragment.setArguments(bundle);
            hideBeforeFragment(manager, transaction, fragment);
            transaction.commit();
        }
    }

    private void hideBeforeFragment(FragmentManager manager, FragmentTransaction transaction, Fragment showFragment) {
        // Walks every fragment in the manager and hides each visible one other than the target.
        List<Fragment> fragments = manager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != showFragment) {
                if (!fragment.isHidden()) {
                    transaction.hide(fragment);
                }
            }
        }
    }

    public void refreshUserInfo() {
        // Reloads the record from MMKV, dropping any value set through setUserInfo.
        this.userInfo = MMKV.defaultMMKV().decodeParcelable("dayu_user_info", UserInfo.class);
    }

    public UserInfo getUserInfo() {
        // Loaded lazily on first access. When nothing is stored, the exception is only printed and
        // null is returned, and the next call reads MMKV again.
        if (userInfo == null) {
            userInfo = MMKV.defaultMMKV().decodeParcelable("dayu_user_info", UserInfo.class);
            if(userInfo==null){
                try {
                    throw new IllegalStateException("捕获[铁住 UserInfo] empty");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
