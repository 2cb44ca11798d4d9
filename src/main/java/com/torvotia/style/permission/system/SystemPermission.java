/*
 * Persists consent and prompt-state values in the default MMKV store through one shared instance.
 * Each save writes a single key, and the matching get reads that key back, returning false, 0 or
 * 0L when it was never written, so a fresh install reads as not agreed, not shown and version 0.
 * The object itself holds no state, so calls may come in any order and saved values outlive the
 * process.
 */
package com.torvotia.style.permission.system;

import com.tencent.mmkv.MMKV;

public class SystemPermission {


    private SystemPermission(){}

    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance.
     */
    private static final SystemPermission instance = new SystemPermission();
    public static SystemPermission getInstance(){
        return instance;
    }

    // ================================= 隐私协议 =================================
    /**
     * 隐私政策与用户协议
     */
    public final static String AGREE_PRIVACY_AND_XY = "is_agree_privacy_xy";
    public void savePrivacyAnyXyFlag(boolean flag) {
        MMKV.defaultMMKV().putBoolean(AGREE_PRIVACY_AND_XY,flag);
    }
    public boolean getPrivacyAnyXyFlag() {
        return MMKV.defaultMMKV().getBoolean(AGREE_PRIVACY_AND_XY, false);
    }


    // ================================= 权限提示 =================================
    public static String LOCATION_TIP = "location_tip";
    public void saveLocationTipFlag(boolean flag) {
        MMKV.defaultMMKV().putBoolean(LOCATION_TIP,flag);
    }
    public boolean getLocationTipFlag() {
        return MMKV.defaultMMKV().getBoolean(LOCATION_TIP, false);
    }
    public static String PERMISSION_TIP = "permission_tip";
    public void savePermissionTipFlag(boolean flag) {
        MMKV.defaultMMKV().putBoolean(PERMISSION_TIP,flag);
    }
    public boolean getPermissionTipFlag() {
        return MMKV.defaultMMKV().getBoolean(PERMISSION_TIP, false);
    }

    public static String PRIVACY_VERSION = "privacy_version";
    public void savePrivacyVersion(int version) {
        MMKV.defaultMMKV().putInt(PRIVACY_VERSION, version);
    }
    public int getPrivacyVersion() {
        // Zero means no saved version, because getInt returns the default for a missing key.
        return MMKV.defaultMMKV().getInt(PRIVACY_VERSION, 0);
    }

    public static String LOCATION_DATE = "location_date";
    public void saveLocationDate(long date) {
        MMKV.defaultMMKV().putLong(LOCATION_DATE, date);
    }
    public long getLocationDate() {
        return MMKV.defaultMMKV().getLong(LOCATION_DATE, 0L);
    }
}
