/*
 * Shows an explanation dialog before asking for runtime permissions through XXPermissions, then
 * forwards the outcome to the caller's callback. If the permission set is already fully granted,
 * the dialog and the request are both skipped, and the callback gets onGranted with the requested
 * list and true at once. Otherwise the system request starts only when the dialog's confirm
 * listener fires. From that request, onGranted is passed on only when every permission was
 * granted, while onDenied is always passed on.
 */
package com.torvotia.style.permission.system;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.view.PermissionTipDialog;

import java.util.ArrayList;
import java.util.List;

public class SystemPermissionTip {

    private SystemPermissionTip(){}

    private static final SystemPermissionTip instance = new SystemPermissionTip();
    public static SystemPermissionTip getInstance(){
        return instance;
    }

    /**
     * 储存空间权限信息
     */
    public void showStoragePermission(Activity context, OnPermissionCallback permission){
        // Both storage permissions go into one list, so the caller hears onGranted only after both
        // are granted.
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");

        showPermission(context, permissions, "使用手机存储、相机权限说明", "为您提供上传头像展示功能，我们会请求您开启手机存储权限、相机权限，拒绝提供该权限将无法使用上传头像展示功能。", permission);
    }

    /**
     * 麦克风权限信息
     */
    public void showAudioPermission(Activity context, OnPermissionCallback permission){
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.RECORD_AUDIO");

        showPermission(context, permissions, "使用麦克风权限说明", "为您提供语音识别工能，我们会请求您开启麦克风权限，拒绝提供该权限将无法使用语音识别功能。", permission);
    }


    /**
     * 权限提示
     */
    private void showPermission(Activity activity, List<String> permissions, String title, String content, OnPermissionCallback permissionCallback){
        // isGranted checks the whole list, so a single missing permission is enough to show the
        // dialog.
        if (!XXPermissions.isGranted(activity, permissions)) {
            PermissionTipDialog dialog = new PermissionTipDialog().setTitle(title).setContent(content).setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request runs inside the click handler, so nothing is asked of the system
                    // until the user confirms.
                    XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissionList, boolean allGranted) {
                            // A partial grant stops here: when allGranted is false, the granted
                            // part never reaches the caller's onGranted.
                            if(allGranted) permissionCallback.onGranted(permissionList, allGranted);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionList, boolean doNotAskAgain) {
                            permissionCallback.onDenied(permissionList, doNotAskAgain);
                        }

                    });
                }
            });
            // The dialog can only be shown from a BaseActivity
            if (activity instanceof BaseActivity) {
                dialog.show(((BaseActivity) activity).getSupportFragmentManager());
            }
        }else{
            // The requested list itself is reported as the granted list, with allGranted set to
            // true.
            permissionCallback.onGranted(permissions, true);
        }
    }

    /**
     * The same flow without the explanation dialog: the request starts at once when any permission
     * in the list is missing.
     */
    private void showPermission(Activity activity, List<String> permissions,  OnPermissionCallback permissionCallback){
        if (!XXPermissions.isGranted(activity, permissions)) {
            XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {

                @Override
                public void onGranted(@NonNull List<String> permissionList, boolean allGranted) {
                    if(allGranted) permissionCallback.onGranted(permissionList, allGranted);
                }

                @Override
                public void onDenied(@NonNull List<String> permissionList, boolean doNotAskAgain) {
                    permissionCallback.onDenied(permissionList, doNotAskAgain);
                }

            });
        }else{
            permissionCallback.onGranted(permissions, true);
        }
    }

}
