/*
 * Returns true only when DateUtils reports a positive day offset from a fixed millisecond
 * timestamp to the current time.
 */
package com.torvotia.style.utils;

import android.util.Log;

/**
 * describe:请求审核状态
 */
public class AppStoreUtils {

    //判断审核中 true 审核中
    public static boolean isReview() {
        String startTime = "1672371587000";
        long dayOffset = DateUtils.getDayOffset(Long.parseLong(startTime), System.currentTimeMillis());
        Log.i("相差天数", dayOffset + "");
        return dayOffset > 0;
    }
}
