package com.hjq.permissions;

import java.util.List;

/** Stand-in for XXPermissions 13's OnPermissionCallback (not served here). */
public interface OnPermissionCallback {
    /** permissions: the granted ones; allGranted: whether every requested one was granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions: the denied ones; doNotAskAgain: one of them is denied for good. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
