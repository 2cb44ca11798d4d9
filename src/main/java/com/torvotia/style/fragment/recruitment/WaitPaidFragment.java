/*
 * Shows the pending settled order returned by the server and lets the user pay it. getWaitPaidInfo
 * fetches the order into waitPaidBean. A LoadSir service registered on the content layout then
 * shows the empty state when no order came back, the error state on failure, or the filled content
 * otherwise. Tapping pay opens a PayDialog built from that same bean, and a successful payment
 * finishes the hosting activity. initView must run before initData because the response callbacks
 * use loadService.
 */
package com.torvotia.style.fragment.recruitment;

import android.content.Context;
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
import com.torvotia.style.base.BaseFragment;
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

public class WaitPaidFragment extends BaseFragment {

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
     * Wraps contentLl so the loading, empty and error states can replace it.
     */
    LoadService loadService;
    /**
     * Null until a successful response carries an order; both loadData and the pay button depend
     * on it.
     */
    WaitPaidBean waitPaidBean;

    @Override
    protected void initView(View view) {
        // A retry from the empty or error state shows the loading state before re-issuing the
        // request.
        loadService = LoadSir.getDefault().register(contentLl, new Callback.OnReloadListener() {


            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                getWaitPaidInfo();
            }
        });

    }

    @Override
    protected void initData(Context context) {
        getWaitPaidInfo();
    }

    @OnClick({R.id.bt_pay})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_pay:
                // Nothing to pay until an order has loaded, or when the server returned none.
                if (waitPaidBean != null) showPayDialog();
                break;
            default:
                break;
        }

    }

    private void loadData(){
        if (waitPaidBean == null) return;
        titleTv.setText(waitPaidBean.getRemark());
        // The term and its unit are joined directly, with no separator between them.
        durationTv.setText(waitPaidBean.getTerm()+waitPaidBean.getTerm_type());
        orderNumberTv.setText(waitPaidBean.getOrderid());
        // The payment string is shown after a full-width yuan sign.
        prcieTv.setText("￥"+waitPaidBean.getPayment());
        // The creation time is formatted with seconds, unlike the minute precision of the
        // top-placement expiry.
        createTimeTv.setText(DateUtils.timeStamp2Date(waitPaidBean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));

    }

    private void showPayDialog() {
        PayParams params = new PayParams();
        params.setPayName(waitPaidBean.getRemark());
        // The dialog's title, amount and order id all come from the loaded bean; the price string
        // is parsed to a double.
        params.setOrderPrice(Double.valueOf(waitPaidBean.getPayment()));
        params.setOrderId(waitPaidBean.getOrderid());
        PayDialog payDialog = PayDialog.newInstance(params);
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object object) {
                boolean success = (boolean) object;
                if (success) {
                    payDialog.dismiss();
                    // On success the dialog is dismissed and the hosting activity is finished,
                    // which leaves this screen entirely.
                    getActivity().finish();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        payDialog.show(getChildFragmentManager());
    }

    private void getWaitPaidInfo(){
        // No parameters are sent; the request body is an empty map.
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Payment/getSettledOrder", this, new HashMap<>(), new JsonCallback<BaseResponseBean<WaitPaidBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<WaitPaidBean>> response) {
                super.onSuccess(response);
                waitPaidBean = response.body().list;
                // A successful response without an order shows the empty state. waitPaidBean stays
                // null, so the pay button does nothing.
                if (waitPaidBean == null){
                    loadService.showCallback(EmptyCallback.class);
                }else {
                    loadData();
                    loadService.showSuccess();
                }



            }

            @Override
            public void onError(Response<BaseResponseBean<WaitPaidBean>> response) {
                super.onError(response);
                handleError(response);
                // handleError reports the failure, then the error state replaces the content and
                // offers a reload.
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_wait_paid;
    }
}
