/*
 * Opens the dialer with a number already filled in, and reads the app's own version code from the
 * package manager.
 */
package com.torvotia.style.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 拨号与应用版本号。
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * 打开拨号界面并填好号码 (不直接拨出)。
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer and does not place the call, so it needs no call
        // permission.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to 0 if the app's own package cannot be found.
            return 0;
        }
    }
}
