package com.coder.zzq.toolkit;

/**
 * APP编译器自动生成的文件，重新编译会自动更新
 */
public final class R {
    private R(){

    }

    /** 文字资源id */
    public static final class string {
        private string() {}

        public static final int app_name = 0x7f11001d;

    }
}
