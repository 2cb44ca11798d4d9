/*
 * Extends JsonCallback so that a loading dialog with a fixed message covers the activity from
 * onStart until onFinish. The dialog is kept in a field so that onFinish closes the same instance.
 */
package com.torvotia.style.callback;

import android.app.Activity;

import com.coder.zzq.smartshow.dialog.LoadingDialog;
import com.lzy.okgo.request.base.Request;

/**
 * 请求期间在 activity 上显示加载框 (请求开始时显示，结束时关闭)。
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {

    private final Activity activity;
    private LoadingDialog dialog;

    public DialogCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // No dialog is shown for a null or finishing activity, so dialog stays null.
        if (activity != null && !activity.isFinishing()) {
            dialog = new LoadingDialog().large().withMsg(true).message("请求网络中.");
            dialog.showInActivity(activity);
        }
    }

    @Override
    public void onFinish() {
        // The null check covers the case where onStart showed nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
