/*
 * Starts the application. The static instance and MMKV are set up first, and a lifecycle callback
 * records each created activity in MyActivityManager and drops it again on destroy. The SDK setup
 * in initSDKByAgree runs at once only when SystemPermission already reports the privacy flag;
 * otherwise it has to be called later, for example through getInstance(). The OkHttp client built
 * there passes every request through toServer before LoginInterceptor, so a style.server system
 * property can send requests for hosts ending in .example to another server.
 */
package com.torvotia.style;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.coder.zzq.smartshow.core.SmartShow;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;
import com.torvotia.style.callback.StateCallback.EmptyCallback;
import com.torvotia.style.callback.StateCallback.ErrorCallback;
import com.torvotia.style.callback.StateCallback.LoadingCallback;
import com.torvotia.style.interceptor.LoginInterceptor;
import com.torvotia.style.pay.wechat.WeChatWay;
import com.torvotia.style.permission.system.SystemPermission;
import com.torvotia.style.utils.MyActivityManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 应用入口：MMKV 与页面记录随启动就绪；网络、加载状态页、提示和微信等 SDK 在用户同意隐私协议后
 * (initSDKByAgree) 才初始化，之前已同意过的在启动时直接初始化。
 */
public class MyApp extends Application {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Assigned in onCreate, so getInstance() returns null until the framework has created the
     * application.
     */
    private static MyApp instance;
    /**
     * Becomes true on the first initSDKByAgree call and never goes back, so every later call
     * returns at once.
     */
    private boolean sdkReady;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        // Only creation and destruction are tracked; the other callbacks are deliberately empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                MyActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                MyActivityManager.getInstance().removeActivity(activity);
            }
        });
        if (SystemPermission.getInstance().getPrivacyAnyXyFlag()) {
            initSDKByAgree();
        }
    }

    /**
     * 同意隐私协议后初始化各 SDK；重复调用只生效一次。
     */
    public void initSDKByAgree() {
        if (sdkReady) {
            return;
        }
        // The flag is set before the setup runs, so if a step below throws, a second call still
        // returns early instead of retrying.
        sdkReady = true;
        // OkHttp runs application interceptors in the order they are added, so LoginInterceptor
        // only ever sees the request after toServer has rewritten it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(toServer(chain.request())))
                .addInterceptor(new LoginInterceptor())
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        // Registers the three state pages globally; a page wrapped by LoadSir starts on
        // LoadingCallback unless it is told otherwise.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        SmartShow.init(this);
        WeChatWay.getInstance(WX_APP_ID);
    }

    /**
     * 设置了系统属性 style.server (如 http://127.0.0.1:8089) 时，把 *.example 主机的请求改发到该地址，
     * 路径和参数不变。
     */
    private static Request toServer(Request request) {
        String server = System.getProperty("style.server");
        HttpUrl url = request.url();
        if (server == null || !url.host().endsWith(".example")) {
            return request;
        }
        // HttpUrl.get throws IllegalArgumentException for a value that is not an http or https
        // URL, so the call throws instead of being sent.
        HttpUrl target = HttpUrl.get(server);
        return request.newBuilder()
                .url(url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                .build();
    }
}
