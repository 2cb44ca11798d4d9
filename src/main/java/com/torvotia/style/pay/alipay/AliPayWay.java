/*
 * Runs an Alipay payment off the main thread and turns the SDK's resultStatus into the shared
 * callback codes 0, -1 and -2. startPay stores the activity and callback in fields, then a new
 * thread calls PayTask.payV2 with the order string and posts the result map to mHandler, which
 * reads it on the handler's thread. The fields are overwritten on every call, so a result is
 * delivered to whichever callback and activity were stored last.
 */
package com.torvotia.style.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.torvotia.style.pay.base.BasePayWay;
import com.torvotia.style.pay.base.PayCallBack;
import com.torvotia.style.pay.bean.OrderPayBean;

import java.util.Map;

public class AliPayWay implements BasePayWay<OrderPayBean> {
    private Activity mActivity;
    public static final  int SDK_PAY_FLAG = 1;
    /**
     * Written by startPay and read by mHandler when the result message arrives; it is public, so
     * outside code can replace it before then.
     */
    public PayCallBack mPayCallBack;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * object, so AliPayWay must be constructed on a Looper thread such as the main thread; the
     * callback and Toast then run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // A status of "6001" reports -2, "8000" only shows a toast and leaves the
                    // callback uncalled, and any other status, such as "4000" or null, falls
                    // through to -1.
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        mPayCallBack.onResponse(0);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultInfo, "8000")) {
                            Toast.makeText(mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultInfo, "6001")) {
                            // 用户中途取消
                            mPayCallBack.onResponse(-2);

                        } else {
                            // 其他值判断为支付失败
                            mPayCallBack.onResponse(-1);

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void startPay(Activity activity, OrderPayBean bean, PayCallBack payCallBack) {
        this.mActivity = activity;
        this.mPayCallBack = payCallBack;
        // The bean's sign value is passed whole to payV2 as the order string.
        final String orderInfo = bean.getSign(); // 订单信息

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // payV2 blocks until the payment flow returns, which is why it runs on payThread
                // rather than the caller's thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map travels in msg.obj with what set to SDK_PAY_FLAG, the only value
                // handleMessage acts on.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
