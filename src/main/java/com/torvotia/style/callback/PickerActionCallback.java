package com.torvotia.style.callback;

/**
 * 选择器 (PickerUtils) 确定时的回调，带上选中的结果。
 */
public interface PickerActionCallback<T> {

    void onClickConfirm(T data);
}
