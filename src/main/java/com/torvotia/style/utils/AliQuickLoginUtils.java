package com.torvotia.style.utils;

import android.app.Activity;
import android.content.Intent;

import com.torvotia.style.activity.LoginActivity;

/**
 * 一键登录 (阿里云号码认证) 是外部的登录服务，这里没有它：下面的 QuickLoginService 是一个简单的
 * 替身，环境检查总是回答"不可用"，于是 oneKeyLogin 打开应用自己的登录页 LoginActivity。
 */
public class AliQuickLoginUtils {

    private static final AliQuickLoginUtils instance = new AliQuickLoginUtils();

    private AliQuickLoginUtils() {
    }

    public static AliQuickLoginUtils getInstance() {
        return instance;
    }

    public void oneKeyLogin(Activity activity) {
        if (!QuickLoginService.checkEnvAvailable()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * Stand-in for the one-key login service (not available here): it always answers "not available".
     */
    private static class QuickLoginService {
        static boolean checkEnvAvailable() {
            return false;
        }
    }
}
