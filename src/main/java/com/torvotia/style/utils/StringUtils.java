/*
 * Helper methods that tolerate null: each one treats null as empty or returns false for it, and
 * each pattern check must match the whole string.
 */
package com.torvotia.style.utils;

/**
 * 字符串工具：判空、null 转 ""、手机号和姓名打码、手机号和纯数字校验。
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * null 返回 ""，其余原样返回。
     */
    public static String security(String s) {
        return s == null ? "" : s;
    }

    /**
     * 隐藏手机号中间四位，如 138****5678。
     */
    public static String getSafePhone(String mobile) {
        String s = security(mobile);
        // Strings shorter than 8 characters are returned unmasked. An 8-character string keeps its
        // first 3 and last 4 characters, so "12345678" becomes "123****5678".
        return s.length() < 8 ? s : s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    /**
     * 只显示姓名的第一个字，如 张**。
     */
    public static String getSafeName(String name) {
        String s = security(name);
        StringBuilder sb = new StringBuilder(s.length() > 0 ? s.substring(0, 1) : "");
        // Adds one star for each remaining character; an empty name gives "".
        for (int i = 1; i < s.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    public static boolean checkMobile(String mobile) {
        // matches requires the whole string to fit: 11 digits, starting with 1, with a second
        // digit from 3 to 9.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isNumeric(String s) {
        // An empty string does not count as numeric, so timeStamp2Date returns it unchanged as "".
        return s != null && s.matches("\\d+");
    }
}
