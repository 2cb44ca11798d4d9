/*
 * Dialog result listener: confirm receives a typed value, and cancel receives nothing.
 */
package com.torvotia.style.callback;

/**
 * 弹窗的确定/取消回调，确定时带上弹窗的结果 (可为 null)。
 */
public interface DialogActionCallback<T> {

    void onClickConfirm(T data);

    void onClickCancel();
}
