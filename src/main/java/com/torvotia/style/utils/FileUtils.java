/*
 * Gives a fixed cache file in app-private storage, and splits paths or URLs into an extension or a
 * base name using their last dot and last slash.
 */
package com.torvotia.style.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    //文件缓存沙盒路径
    public static File getSaveFile(Context context) {
        // This is the same file on every call, so each save overwrites the previous one.
        File file = new File(context.getFilesDir(), "pic.jpg");
        return file;
    }

    public static String getFileNameWithSuffix(String picname) {
        if (picname.lastIndexOf(".") == -1) return "";
        // The dot is kept: "dir/a.jpg" gives ".jpg", and a name with no dot gives "".
        String ss = picname.substring(picname.lastIndexOf("."));
        return ss;
    }

    /**
     * 获取文件后缀名
     */
    public static String getFileSuffix(String url) {

        if (TextUtils.isEmpty(url)) return "";

        if (url.lastIndexOf(".") == -1) return "";
        // The dot is dropped: "a.png" gives "png".
        String ss = url.substring(url.lastIndexOf(".") + 1);
        return ss;
    }

    /**
     * 获取路径最后文件名称
     */
    public static String getFileName(String url) {

        int start = url.lastIndexOf("/");
        int end = url.lastIndexOf(".");
        if (start != -1 && end > start) {
            return url.substring(start + 1, end);
        } else {
            return null;
        }
    }
}
