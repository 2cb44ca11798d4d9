/*
 * Presents a bottom sheet for choosing WeChat Pay or Alipay for an order, agreeing to the payment
 * terms and starting payment. newInstance stores a PayParams in the arguments, and initData reads
 * it back, shows its name and price, and defaults the channel to WeChat. On confirm, the order id
 * is posted to a server endpoint chosen by payChannel, and the returned OrderPayBean goes to the
 * matching payment wrapper. The payment result then reaches the dialog callback as a Boolean
 * through onClickConfirm.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.ProtocolActivity;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.PayParams;
import com.torvotia.style.callback.DialogEncryptCallback;
import com.torvotia.style.pay.alipay.AliPayWay;
import com.torvotia.style.pay.base.PayCallBack;
import com.torvotia.style.pay.bean.OrderPayBean;
import com.torvotia.style.pay.wechat.WeChatWay;
import com.torvotia.style.utils.OkGoUtils;

import java.util.HashMap;
import java.util.Map;

public class PayDialog extends BaseFragmentDialog {

    PayParams payParams;
    /**
     * Channel code shared by the selection handler, the order request and its success callback.
     * The value 1111 selects the WeChat path and 11112 selects the Alipay path.
     */
    int payChannel;
    @BindView(R.id.iv_wx_flag)
    ImageView wxPayFalgIv;
    @BindView(R.id.iv_ali_flag)
    ImageView aliPayFalgIv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.cb_agreement)
    CheckBox agreementBox;
    public static PayDialog newInstance(PayParams payParams) {
        PayDialog fragment = new PayDialog();
        Bundle args = new Bundle();
        // PayParams travels in the argument Bundle as a Serializable, so it is restored along with
        // the fragment's arguments.
        args.putSerializable("params",payParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        setAnimStyle(R.style.bottomDialog);
        setShowGrivity(Gravity.BOTTOM);
        setOutCancel(true);
    }

    @Override
    protected void initData(Context context) {
        // Preselects WeChat in both state and icon, so the two match until the user taps the other
        // option.
        payChannel=1111;
        wxPayFalgIv.setImageResource(R.mipmap.icon_xuanzhong);
        payParams=(PayParams)getArguments().getSerializable("params");
        // A missing PayParams closes the dialog before the title and price are filled in.
        if(payParams==null){
            dismiss();
            return;
        }
        titleTv.setText(payParams.getPayName());
        // Appends the yuan sign to the price, so an order price of 9.9 shows as 9.9元.
        priceTv.setText(payParams.getOrderPrice()+"元");
    }

    @OnClick({R.id.iv_wx_flag, R.id.iv_ali_flag})
    public void onSelectPayChannel(View view){
        // Both flags are cleared first and only the tapped one is set again, so exactly one
        // channel icon shows as selected.
        wxPayFalgIv.setImageResource(R.mipmap.icon_kong);
        aliPayFalgIv.setImageResource(R.mipmap.icon_kong);
        switch (view.getId()){
            case R.id.iv_wx_flag:
                payChannel=1111;
                wxPayFalgIv.setImageResource(R.mipmap.icon_xuanzhong);
                break;
            case R.id.iv_ali_flag:
                payChannel=11112;
                aliPayFalgIv.setImageResource(R.mipmap.icon_xuanzhong);
                break;

        }
    }
    @OnClick({R.id.bt_confirm, R.id.bt_check_protocol})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.bt_confirm:
                if(payChannel==0){
                    showToast("请选择支付方式");
                }else if(!agreementBox.isChecked()){
                    showToast("请同意《支付协议》");
                }else{
                    getPayOrderInfo();
                }
                break;
            case R.id.bt_check_protocol:
                Intent intent=new Intent(getContext(), ProtocolActivity.class);
                intent.putExtra("protocol_type", 4000);
                startActivity(intent);
                break;
        }
    }
    private void wxPay(OrderPayBean payParams){
        WeChatWay.getInstance("YOUR_WECHAT_APP_ID").startPay(getActivity(), payParams, new PayCallBack() {
            @Override
            public void onResponse(int code) {
                // Code 0 counts as success, -1 as failure and any other code as cancelled. Only
                // success sends true to the callback.
                boolean isSuccess=false;
                if (code == 0){
                    showToast("支付成功");
                    isSuccess=true;
                }else if (code == -1){
                    showToast("支付失败");
                }else{
                    showToast("支付取消");
                }
                if(getDialgCallback()!=null){
                    getDialgCallback().onClickConfirm(isSuccess);
                }
            }
        });
    }

    private void aliPay(OrderPayBean payParams){

        new AliPayWay().startPay(getActivity(), payParams, new PayCallBack() {
            @Override
            public void onResponse(int code) {
                // Uses the same result mapping as wxPay, so the dialog callback gets one Boolean
                // whichever channel was used.
                boolean isSuccess=false;
                if (code == 0){
                    showToast("支付成功");
                    isSuccess=true;
                }else if (code == -1){
                    showToast("支付失败");
                }else{
                    showToast("支付取消");
                }
                if(getDialgCallback()!=null){
                    getDialgCallback().onClickConfirm(isSuccess);
                }
            }
        });
    }

    private void getPayOrderInfo(){
        String url="";
        // Chooses the order-creation endpoint from the channel selected when confirm is pressed.
        if(payChannel==1111){
            url= "https://shop.example/index.php?s=/ApiV2/Payment/createOrderByWeiXin";
        }else if(payChannel==11112){
            url = "https://shop.example/index.php?s=/ApiV2/Payment/createOrderByAlipay";
        }
        Map<String,String> params=new HashMap<>();
        // Only the order id is sent, turned into text with String.valueOf; for example, 42 becomes
        // "42".
        params.put("orderid",String.valueOf(payParams.getOrderId()));
        OkGoUtils.postRequest(url, this, params, new DialogEncryptCallback<BaseResponseBean<OrderPayBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<OrderPayBean>> response) {
                super.onSuccess(response);
                // The payment payload is read from the list field of the response body and passed
                // unchanged to the chosen wrapper.
                OrderPayBean orderPayBean=response.body().list;
                // payChannel is read again when the response arrives, so the branch follows the
                // channel selected at that moment.
                if (payChannel == 1111){
                    wxPay(orderPayBean);
                    Log.i("微信支付","微信支付");

                }else if (payChannel == 11112){
                    aliPay(orderPayBean);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<OrderPayBean>> response) {
                super.onError(response);
                // On failure the response goes to handleError and no payment wrapper is started.
                handleError(response);
            }
        });
    }
    @Override
    protected int initLayout() {
        return R.layout.view_pay_dialog;
    }
}
