/*
 * Lets the user buy a number of red-envelope placements for the offer bean passed in by
 * RedEnvelopeActivity; the screen shows the offer's prices, a live total and rule text. Pressing
 * pay checks the quantity and the agreement box, then buyHongBao posts the purchase. A response
 * code of 112 ends the flow at once; otherwise createOrder posts a payment order for the displayed
 * total and, unless it also returns 112, showPayDialog opens a payment dialog. Each success path
 * shows a toast and, after 500 ms, closes RedEnvelopeActivity through MyActivityManager and then
 * this screen. afterBuyNumTextChanged writes the total into totalPriceTv, and createOrder and
 * showPayDialog read it back as the price.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CreateOrderBean;
import com.torvotia.style.bean.HongBaoBean;
import com.torvotia.style.bean.HongBaoOrderBean;
import com.torvotia.style.bean.PayParams;
import com.torvotia.style.bean.ProtocolBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.DialogEncryptCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.MyActivityManager;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.PayDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class RedEnvelopeInfoActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.tv_conditions)
    TextView conditionsTv;
    @BindView(R.id.tv_pay_price)
    TextView payPriceTv;
    @BindView(R.id.et_buy_num)
    EditText buyNumEt;
    @BindView(R.id.tv_total_price)
    TextView totalPriceTv;
    @BindView(R.id.tv_intro)
    TextView ruleTv;
    /**
     * Starts true, so paying is allowed until the checkbox is unchecked; checkChange keeps it in
     * step with cb_agreement.
     */
    boolean agreeDeal = true;
    HongBaoBean hongBaoBean;
    /**
     * Quantity text captured in preparePay and sent by buyHongBao. It stays null until pay is
     * pressed.
     */
    String buyNum;
    /**
     * Set from buyHongBao's response. createOrder reads its hongbao_pay_id, so createOrder must
     * run only after that response arrives.
     */
    HongBaoOrderBean hongBaoOrderBean;
    /**
     * Set from createOrder's response; showPayDialog reads the order id from it.
     */
    CreateOrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope_info);
        initViews();
        initData();
    }

    @OnClick({R.id.bt_check_protocol, R.id.bt_pay})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_check_protocol:
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("protocol_type", 4000);
                startActivity(intent);
                break;
            case R.id.bt_pay:
                preparePay();
                break;
        }
    }

    @OnCheckedChanged(R.id.cb_agreement)
    void checkChange(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_agreement:
                agreeDeal = isChecked;
                break;
        }
    }

    @OnTextChanged(value = R.id.et_buy_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterBuyNumTextChanged(Editable editable) {
        // The local buyNum shadows the field. The total is pay price × quantity, computed with
        // BigDecimal: a pay price of "2.5" and a quantity of 4 gives "10.0". An empty field shows
        // "0".
        String buyNum = buyNumEt.getText().toString().trim();
        if (StringUtils.isEmpty(buyNum)) {
            totalPriceTv.setText("0");
        } else {
            int buyNumInt = Integer.valueOf(buyNum);
            double doubleValue = Double.valueOf(hongBaoBean.getPay_price());
            totalPriceTv.setText(BigDecimal.valueOf(doubleValue).multiply(BigDecimal.valueOf(buyNumInt)).toPlainString());
        }
    }

    private void initViews() {

    }

    private void initData() {
        navTitleTv.setText("红包投放次数购买");
        // Filled from the "hong_bao_data" extra set by RedEnvelopeActivity. Without it the screen
        // closes before any view is filled.
        hongBaoBean = (HongBaoBean) getIntent().getSerializableExtra("hong_bao_data");
        if (hongBaoBean == null) {
            finish();
            return;
        }
        priceTv.setText(hongBaoBean.getPaper_price());
        conditionsTv.setText("消费满" + hongBaoBean.getCanuse_price() + "可使用");
        payPriceTv.setText(hongBaoBean.getPay_price());
        // Until a quantity is typed, the total shows the price of a single unit.
        totalPriceTv.setText(hongBaoBean.getPay_price());
        getRule();
    }

    private void preparePay() {
        // The guards run in order: the quantity must be non-empty and non-zero, then the agreement
        // box must be checked. Only then is the purchase posted.
        buyNum = buyNumEt.getText().toString().trim();
        if (StringUtils.isEmpty(buyNum) || Integer.valueOf(buyNum) == 0) {
            showToast("请输入购买数量");
            return;
        }
        if (!agreeDeal) {
            showToast("请阅读并同意《支付协议》");
            return;
        }
        buyHongBao();
    }

    private void showPayDialog() {
        final PayParams params = new PayParams();
        params.setPayName(hongBaoBean.getTitle());
        // The order id comes from createOrder's response. The price is the total text parsed back
        // into a double.
        params.setOrderId(orderBean.getOrderid());
        params.setOrderPrice(Double.valueOf(totalPriceTv.getText().toString().trim()));
        final PayDialog payDialog = PayDialog.newInstance(params);
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object obj) {
                // The dialog reports success as a boolean. On false, nothing happens and the
                // dialog stays open.
                boolean isPaySuccess = (boolean) obj;
                if (isPaySuccess) {
                    showToast("投放成功");
                    payDialog.dismiss();
                    Handler handler = new Handler();
                    // After 500 ms the list screen is closed through MyActivityManager and then
                    // this one, so the user returns past both.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyActivityManager.getInstance().finishActivity(RedEnvelopeActivity.class);
                            finish();
                        }
                    }, 500);
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        payDialog.show(getSupportFragmentManager());
    }

    /**
     * 购买
     */
    protected void buyHongBao() {
        Map<String, String> params = new HashMap<>();
        // Sends the offer id and the quantity captured by preparePay.
        params.put("hongbao_id", hongBaoBean.getId());
        params.put("pay_num", buyNum);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Hongbao/sjPayHongbao", this, params, new DialogCallback<BaseResponseBean<HongBaoOrderBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<HongBaoOrderBean>> response) {
                super.onSuccess(response);
                BaseResponseBean<HongBaoOrderBean> responseBean = response.body();
                hongBaoOrderBean = responseBean.list;
                // Code 112 gets the same toast and delayed close as a paid order, with no payment
                // step. Any other successful response goes on to create a payment order for the
                // displayed total.
                if (responseBean.code == 112) {
                    showToast("投放成功");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyActivityManager.getInstance().finishActivity(RedEnvelopeActivity.class);
                            finish();
                        }
                    }, 500);
                } else {
                    String totalPrice = totalPriceTv.getText().toString().trim();
                    createOrder(totalPrice);
                }

            }

            @Override
            public void onError(Response<BaseResponseBean<HongBaoOrderBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    protected void createOrder(String payPrice) {
        Map<String, String> params = new HashMap<>();
        params.put("order_price", payPrice);
        // order_price and payment carry the same total string.
        params.put("payment", payPrice);
        // The bean's type string is parsed: offer type 2 is sent as order type 4, and type 1 as 5.
        // Any other type sends no type parameter.
        if (Integer.valueOf(hongBaoBean.getType()) == 2) {
            params.put("type", String.valueOf(4));
        } else if (Integer.valueOf(hongBaoBean.getType()) == 1) {
            params.put("type", String.valueOf(5));
        }
        // Links the order to the purchase record returned by buyHongBao.
        params.put("from_id", hongBaoOrderBean.getHongbao_pay_id());
        Log.i("测试", params.toString());
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Payment/createOrder", this, params, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onSuccess(response);
                BaseResponseBean<CreateOrderBean> responseBean = response.body();
                orderBean = responseBean.list;
                // The check is inverted compared with buyHongBao's. Here any code other than 112
                // opens the payment dialog, while 112 ends the flow directly.
                if (responseBean.code != 112) {
                    showPayDialog();
                } else {
                    showToast("投放成功");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyActivityManager.getInstance().finishActivity(RedEnvelopeActivity.class);
                            finish();
                        }
                    }, 500);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }


    private void getRule() {
        // Uses a fixed setting key whatever the offer type. An empty value is shown as "" in
        // ruleTv.
        String key = "Coupon_use_Rule";
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getSetUp", this, params, new JsonCallback<BaseResponseBean<ProtocolBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onSuccess(response);
                BaseResponseBean<ProtocolBean> responseBean = response.body();
                ProtocolBean list = responseBean.list;
                ruleTv.setText(StringUtils.isEmpty(list.getValue()) ? "" : list.getValue());
            }

            @Override
            public void onError(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
