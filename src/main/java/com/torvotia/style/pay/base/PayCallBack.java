package com.torvotia.style.pay.base;

/**
 *  设置支付监听,统一不同支付方式的支付结果响应
 */
public interface PayCallBack {
    /**
     * 设置支付的结果,0代表成功，-1代表失败，-2代表取消
     * @param isSuccess 支付结果码
     */
    void onResponse(int isSuccess);
}
