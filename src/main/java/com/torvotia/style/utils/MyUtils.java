package com.torvotia.style.utils;

import android.content.Context;
import android.widget.TextView;

import com.torvotia.style.R;

import java.util.Random;

public class MyUtils {

    /**
     * 设置vip标识
     *
     * @param mContext
     * @param status   1经济人 2行家 3行家带V
     * @param tvName   控件名称
     */
    public static void setCertificationStatus(Context mContext, int status, TextView tvName) {
        //根据认证状态设置icon
        switch (status) {
            // Status 2 maps to btn_vip3; every other value, including 3, falls back to btn_vip2.
            case 1:
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.btn_vip1), null);
                break;
            case 2:
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.btn_vip3), null);
                break;
            default:
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.btn_vip2), null);
                break;
        }


    }

    private static long lastStamp;

    /**
     * 获取文件在Oss的名称
     *
     * @param pic  本地文件地址
     * @return
     */
    public static String getOSSObjectName(String pic) {
        // Builds "yyyy-MM-dd/<timestamp><.ext>", e.g. "2024-01-02/1704153600000.jpg"; a path with
        // no dot gets no extension.
        if (StringUtils.isEmpty(pic)) return "";
        String TimeStamp = DateUtils.getCurrentTime("yyyy-MM-dd");
        // Files named within the same millisecond (several editor images) would share one object
        // name and overwrite each other, so each name takes a later millisecond than the last.
        lastStamp = Math.max(Long.parseLong(DateUtils.getTimeStamp()), lastStamp + 1);
        String fileName = String.valueOf(lastStamp);
        String ss = FileUtils.getFileNameWithSuffix(pic);
        return TimeStamp + "/" + fileName + ss;
    }

    /**
     * 是否插入广告
     *
     * @return true 插入广告
     */
    public static boolean insertAdvert() {
        Random random = new Random();
        // nextInt(9) returns 0 to 8, so the modulo changes nothing; 0 or 1 gives true, a chance of
        // 2 in 9.
        int num = random.nextInt(9);
        num = 0 + num % 10;
        return num < 2;
    }
}
