/*
 * Shows one pending order fetched from the server and lets the user pay it through a dialog.
 * onCreate inflates the layout, wraps the content area in a LoadSir load service, sets the title
 * and posts the request. The response callback stores the order in waitPaidBean and switches the
 * load service to the content, empty or error state. waitPaidBean is the state that the click
 * handler, loadData and showPayDialog share, and nothing is shown or payable until it is set. A
 * successful payment reported by the dialog closes the screen.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.PayParams;
import com.torvotia.style.bean.WaitPaidBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.callback.StateCallback.EmptyCallback;
import com.torvotia.style.callback.StateCallback.ErrorCallback;
import com.torvotia.style.callback.StateCallback.LoadingCallback;
import com.torvotia.style.utils.DateUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.view.PayDialog;

import java.util.HashMap;

public class WaitPaidActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.ll_content)
    LinearLayout contentLl;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_duration)
    TextView durationTv;
    @BindView(R.id.tv_order_number)
    TextView orderNumberTv;
    @BindView(R.id.tv_create_time)
    TextView createTimeTv;
    @BindView(R.id.tv_price)
    TextView prcieTv;

    /**
     * Swaps contentLl between loading, empty, error and content states.
     */
    LoadService loadService;

    /**
     * Set only by a successful response; it is null before the first reply and when the reply
     * carried no order.
     */
    WaitPaidBean waitPaidBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews so that the content view it registers with LoadSir
        // exists.
        setContentView(R.layout.activity_wait_paid);
        initViews();
        initDatas();
    }

    private void initViews() {
        loadService = LoadSir.getDefault().register(contentLl, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows the loading state before the new request so the user sees progress instead
                // of the old error or empty page.
                loadService.showCallback(LoadingCallback.class);
                getWaitPaidInfo();
            }
        });
    }

    @OnClick({R.id.bt_pay})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_pay:
                // Nothing to pay until an order has loaded, or when the server returned none.
                if (waitPaidBean != null) showPayDialog();
                break;
        }
    }

    private void initDatas() {
        navTitleTv.setText("待支付");
        getWaitPaidInfo();
    }

    private void loadData() {
        if (waitPaidBean == null) {
            return;
        }
        titleTv.setText(waitPaidBean.getRemark());
        durationTv.setText(waitPaidBean.getTerm() + waitPaidBean.getTerm_type());
        orderNumberTv.setText(waitPaidBean.getOrderid());
        prcieTv.setText("￥" + waitPaidBean.getPayment());
        createTimeTv.setText(DateUtils.timeStamp2Date((waitPaidBean.getCreate_time()),"yyyy-MM-dd HH:mm:ss"));
    }

    private void showPayDialog() {
        PayParams payParams = new PayParams();
        payParams.setPayName(waitPaidBean.getRemark());
        // The payment text is parsed into a number for the dialog, e.g. "99.00" becomes 99.0,
        // while the screen keeps showing the original text.
        payParams.setOrderPrice(Double.valueOf(waitPaidBean.getPayment()));
        payParams.setOrderId(waitPaidBean.getOrderid());
        PayDialog payDialog = PayDialog.newInstance(payParams);
        //设置弹窗回调
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object confirmType) {
                // confirmType carries a Boolean success flag; only true dismisses the dialog and
                // finishes this activity, and false leaves the dialog open.
                boolean isWechatSuccess = (boolean)confirmType;
                if(isWechatSuccess){
                    payDialog.dismiss();
                    WaitPaidActivity.this.finish();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        payDialog.show(getSupportFragmentManager());
    }

    private void getWaitPaidInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Payment/getSettledOrder", this, params, new JsonCallback<BaseResponseBean<WaitPaidBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<WaitPaidBean>> response) {
                super.onSuccess(response);
                // The order arrives in the list field of the response body.
                waitPaidBean = response.body().list;
                // A null order means nothing is pending, so it is shown as the empty state rather
                // than as an error.
                if (waitPaidBean == null) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    // loadData fills the views before showSuccess reveals the content, so the
                    // content is never revealed before it is filled.
                    loadData();
                    loadService.showSuccess();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<WaitPaidBean>> response) {
                super.onError(response);
                // The shared handleError runs before the error state is shown; waitPaidBean is
                // left as it was.
                handleError(response);
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }
}
