/*
 * Runs the app's main screen. It builds a bottom tab bar whose selections swap fragments into
 * R.id.container, and it starts two server checks when the screen is created. When
 * AppStoreUtils.isReview() is true the bar has three tabs; otherwise it has five, and the round
 * middle tab opens a publish dialog instead of changing page. onCreate calls initView, initData
 * and initListenes in that order, then shows the permission notice unless SystemPermission says it
 * was already confirmed. The version check can start an APK download that reports progress back
 * into its dialog, and the privacy check compares a stored version number with the server's. Back
 * presses are caught, and only a second press within two seconds closes every activity.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.Singleton.Singleton;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.VersionUpdateBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.fragment.main.MainActivityFragment;
import com.torvotia.style.fragment.main.MainExampleFragment;
import com.torvotia.style.fragment.main.MainHomeFragment;
import com.torvotia.style.fragment.main.MainPersonFragment;
import com.torvotia.style.permission.system.SystemPermission;
import com.torvotia.style.utils.AppStoreUtils;
import com.torvotia.style.utils.DeviceUtils;
import com.torvotia.style.utils.MyActivityManager;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.view.IssueEntranceDialog;
import com.torvotia.style.view.PermissionTipDialog;
import com.torvotia.style.view.PrivacyAgreementDialog;
import com.torvotia.style.view.TabBarItem;
import com.torvotia.style.view.TabBarRoundItem;
import com.torvotia.style.view.VersionUpdateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    //底部tab
    @BindView(R.id.tab)
    PageNavigationView tab;

    List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always gets the hint rather than exiting.
     */
    long mExitTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initData();
        initListenes();
        // Only the confirm listener below saves the flag, so the notice keeps appearing on each
        // creation until the user confirms it.
        if(!SystemPermission.getInstance().getPermissionTipFlag())
        new PermissionTipDialog().setContent("您在使用装修风格图库时，最小必要权限为：使用手机存储权限、相机权限，如不提供以上权限，将无法使用相关功能。您可自行手动设置权限管理关闭，您在登陆后点击右上角设置-权限设置中开启和关闭权限。")
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SystemPermission.getInstance().savePermissionTipFlag(true);
                    }
                }).show(getSupportFragmentManager());
    }

    private void initView(){
        // Review layout has three tabs, so index 2 here is the personal page, while in the
        // five-tab layout index 2 is the publish button; the two switches must be edited
        // separately.
        if(AppStoreUtils.isReview()){
            tab.custom()
                    .addItem(newItem(R.mipmap.tab_home,R.mipmap.tab,"首页"))
                    .addItem(newItem(R.mipmap.tab_anli,R.mipmap.tab_anli_pre,"案例"))
                    .addItem(newItem(R.mipmap.tab_pc,R.mipmap.tab_pc_pre,"我的"))
                    .build().addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
                @Override
                public void onSelected(int index, int old) {
                    switch (index){
                        case 0:
                            addFragment(getSupportFragmentManager(),MainHomeFragment.class,R.id.container, null);
                            break;
                        case 1:
                            addFragment(getSupportFragmentManager(), MainExampleFragment.class,R.id.container, null);
                            break;
                        case 2:
                            addFragment(getSupportFragmentManager(), MainPersonFragment.class,R.id.container, null);
                            break;
                    }
                }
            });
        }else{
            // The controller is kept in a local so the listener can call setSelect on it when the
            // publish tab is tapped.
            NavigationController navigationController = tab.custom()
                    .addItem(newItem(R.mipmap.tab_home, R.mipmap.tab,"首页"))
                    .addItem(newItem(R.mipmap.tab_anli, R.mipmap.tab_anli_pre,"案例"))
                    .addItem(newRoundItem(R.mipmap.icon_tab_issue,R.mipmap.icon_tab_issue,"发布"))
                    .addItem(newItem(R.mipmap.tab_huodong, R.mipmap.tab_huodong_pre,"活动"))
                    .addItem(newItem(R.mipmap.tab_pc, R.mipmap.tab_pc_pre,"我的"))
                    .build();

            navigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
                @Override
                public void onSelected(int index, int old) {
                    switch (index){
                        case 0:
                            addFragment(getSupportFragmentManager(),MainHomeFragment.class,R.id.container, null);
                            break;
                        case 1:
                            addFragment(getSupportFragmentManager(), MainExampleFragment.class,R.id.container, null);
                            break;
                        case 2:
                            //特殊按钮：恢复原选中项并打开发布菜单
                            navigationController.setSelect(old);
                            showIssueMenus();
                            break;
                        case 3:
                            addFragment(getSupportFragmentManager(), MainActivityFragment.class,R.id.container, null);
                            break;
                        case 4:
                            addFragment(getSupportFragmentManager(), MainPersonFragment.class,R.id.container, null);
                            break;
                    }
                }
            });
        }
        // Loads the home fragment for the first display without waiting for any tab-selection
        // callback.
        addFragment(getSupportFragmentManager(),MainHomeFragment.class,R.id.container, null);
    }

    /**
     * Builds a normal tab with different default and checked text colours, so the selected label
     * changes colour.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text){
        TabBarItem mainTabberItem = new TabBarItem(this);
        mainTabberItem.initialize(drawable, checkedDrawable, text);
        mainTabberItem.setTextDefaultColor(0xff323232);
        mainTabberItem.setTextCheckedColor(0xff0d61d0);
        return mainTabberItem;
    }

    /**
     * Builds the round publish tab with the same colour for both states, since this tab is never
     * kept selected.
     */
    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, String text){
        TabBarRoundItem mainTabberItem = new TabBarRoundItem(this);
        mainTabberItem.initialize(drawable, checkedDrawable, text);
        mainTabberItem.setTextDefaultColor(0xff323232);
        mainTabberItem.setTextCheckedColor(0xff323232);
        return mainTabberItem;
    }

    /**
     * 打开发布菜单
     */
    private void showIssueMenus(){
        IssueEntranceDialog issueEntranceDialog = new IssueEntranceDialog();
        // Both callback methods are empty, so nothing in this activity reacts to the dialog's
        // buttons.
        issueEntranceDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickCancel() {

            }
            @Override
            public void onClickConfirm(Object object) {

            }
        });
        issueEntranceDialog.show(getSupportFragmentManager());
    }

    /**
     * getConfigs runs first, so the forced-login flag is already false before either server
     * request is sent.
     */
    private void initData(){
        getConfigs();
        updateVersion();
        checkProtocolVersion();
    }

    private void initListenes(){

    }

    /**
     * 获取配置信息
     */
    private void getConfigs(){
        // Sets the shared Singleton's forced-login flag to false; other screens reading it see
        // this value after the main screen starts.
        Singleton.getInstance().setForcedLogin(false);
    }


    /**
     * Reads the agreement flag and stored privacy version before the request, so the callback
     * compares against the values held at send time.
     */
    private void checkProtocolVersion(){
        boolean isAgreePrivacy = SystemPermission.getInstance().getPrivacyAnyXyFlag();
        int localCode = SystemPermission.getInstance().getPrivacyVersion();
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/common/checkPrivacyModifyCode", this, new HashMap(), new JsonCallback<BaseResponseBean<VersionUpdateBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<VersionUpdateBean>> response) {
                super.onSuccess(response);
                // The server's current privacy version is taken from the list field of the
                // response body.
                int code = response.body().list.getCode();
                // If the user has not yet agreed, the agreement flag and the server version are
                // stored without any dialog, so the update dialog only appears for users who
                // accepted an older version.
                if(!isAgreePrivacy){
                    SystemPermission.getInstance().savePrivacyAnyXyFlag(true);
                    SystemPermission.getInstance().savePrivacyVersion(code);
                    return;
                }
                Log.i("协议版本号", code+"--"+localCode);
                // Example: stored 3 and server 5 shows the dialog. Confirming stores 5, so on the
                // next launch 5 < 5 is false and no dialog appears. Cancelling stores nothing, so
                // the dialog returns next time.
                if(localCode<code){
                    PrivacyAgreementDialog protocolUpdateDialog = new PrivacyAgreementDialog();
                    protocolUpdateDialog.setUpdate(true);
                    protocolUpdateDialog.setDialgCallback(new DialogActionCallback() {
                        @Override
                        public void onClickConfirm(Object object) {
                            SystemPermission.getInstance().savePrivacyVersion(code);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    protocolUpdateDialog.show(getSupportFragmentManager());
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<VersionUpdateBean>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 获取版本信息
     */
    private void updateVersion(){
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getVersion", this, new HashMap(), new JsonCallback<BaseResponseBean<VersionUpdateBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<VersionUpdateBean>> response) {
                super.onSuccess(response);
                // The server's latest release (code, content, version name and download path)
                // arrives in the list field.
                VersionUpdateBean versionUpdateBean = response.body().list;
                int versionCode = DeviceUtils.getVersionCode(MainActivity.this);
                // A dialog appears only when the installed version code is lower. For example,
                // installed 12 and server 13 shows it; equal or higher codes show nothing.
                if(versionCode<versionUpdateBean.getCode()){
                    VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog();
                    versionUpdateDialog.setContent(versionUpdateBean.getContent());
                    versionUpdateDialog.setVersion(versionUpdateBean.getVersion());
                    versionUpdateDialog.setDialgCallback(new DialogActionCallback() {
                        @Override
                        public void onClickConfirm(Object object) {
                            // The download is configured and started only when the user confirms;
                            // cancelling leaves everything unchanged.
                            UpdateConfiguration configuration = new UpdateConfiguration()
                                    //输出日志
                                    .setEnableLog(true)
                                    //下载完成自动跳动安装页面
                                    .setJumpInstallPage(true)
                                    //设置下载过程的监听
                                    .setOnDownloadListener(new OnDownloadListener() {
                                        @Override
                                        public void start() {
                                            versionUpdateDialog.updateDownState(0, VersionUpdateDialog.DOWN_STATE_START);
                                        }
                                        @Override
                                        public void downloading(int max, int progress) {
                                            Log.i("进度-最大", max+"");
                                            Log.i("进度-", progress+"");
                                            // Converts bytes to a whole percentage by floating
                                            // division and then truncation. For example, 512 of
                                            // 2048 gives 25.
                                            versionUpdateDialog.updateDownState((int) (progress/(double) max * 100), VersionUpdateDialog.DOWN_STATE_DOING);
                                        }
                                        @Override
                                        public void done(File apk) {
                                            // Completion is always shown as 100 regardless of the
                                            // last progress value.
                                            versionUpdateDialog.updateDownState(100, VersionUpdateDialog.DOWN_STATE_DONE);
                                        }
                                        @Override
                                        public void cancel() {
                                            // Cancel and error are reported the same way: state
                                            // fail with progress 0.
                                            versionUpdateDialog.updateDownState(0, VersionUpdateDialog.DOWN_STATE_FAIL);
                                        }
                                        @Override
                                        public void error(Exception e) {
                                            versionUpdateDialog.updateDownState(0, VersionUpdateDialog.DOWN_STATE_FAIL);
                                        }
                                    });
                            // The file name, the download URL from the server's path, the
                            // notification icon and the listener configuration are all set before
                            // download() starts the transfer.
                            DownloadManager manager = DownloadManager.getInstance(MainActivity.this);
                            manager.setApkName("装修风格图库.apk")
                                    .setApkUrl(versionUpdateBean.getPath())
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setConfiguration(configuration)
                                    .download();
                        }
                        @Override
                        public void onClickCancel() {

                        }
                    });
                    versionUpdateDialog.show(getSupportFragmentManager());
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<VersionUpdateBean>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled here; held-down repeats with a repeat
        // count above 0 go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Two-second window: a press at time t shows the hint and records t. Another press before
        // t+2000 ms finishes all activities tracked by MyActivityManager and then ends the process
        // with System.exit(0). A later press starts a new window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showToast( "再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            MyActivityManager.getInstance().finishAllActivity();
            System.exit(0);
        }

    }
}
