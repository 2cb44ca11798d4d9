/*
 * Runs a screen where the user picks one priced option, pays for it, and then sees when the
 * placement expires. onCreate binds the layout. initViews then sets up the two-column option grid,
 * and initData sends three independent POST requests whose callbacks fill the views. The chosen
 * option is held in costId and costPrice, which are shared by the adapter, the tap listener and
 * the order code. createOrder must succeed and store orderBean before showPayDialog runs, and a
 * successful payment re-queries the expiry.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CostBean;
import com.torvotia.style.bean.CreateOrderBean;
import com.torvotia.style.bean.PayParams;
import com.torvotia.style.bean.ProtocolBean;
import com.torvotia.style.bean.ServiceStickBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.DialogEncryptCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.DateUtils;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.PayDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameCityTopActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.tv_expiration_time)
    TextView expirationTimeTv;
    @BindView(R.id.rv_cost_list_view)
    RecyclerView costView;
    @BindView(R.id.tv_intro)
    TextView ruleTv;

    /**
     * Adapter over costDatas. It draws each option and highlights the one whose id equals costId.
     */
    BaseQuickAdapter copstViewAdapter;
    List<CostBean> costDatas = new ArrayList<>();
    /**
     * costId and costPrice together describe the selected option. They start empty, which
     * preparePay treats as nothing chosen, and are set by the first loaded option or by a tap.
     */
    String costId = "";
    String costPrice = "";
    /**
     * Only createOrder's success callback sets this, and showPayDialog reads it for the order id.
     */
    CreateOrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_city_top);
        initViews();
        initData();
    }

    private void initViews(){
        // Spacing is laid out for two spans to match the grid layout manager below, with 10dp
        // converted to pixels for the screen's density.
        costView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(this, 10), false));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        costView.setLayoutManager(layoutManager);
        copstViewAdapter = new BaseQuickAdapter<CostBean, BaseViewHolder>(R.layout.item_upgrade_cost, costDatas) {
            @Override
            protected void convert(BaseViewHolder helper, CostBean item) {
                helper.setText(R.id.tv_title, item.getName());
                helper.setText(R.id.tv_price, item.getPrice());
                // Highlight the currently selected cost option
                if (costId.equals(item.getId())){
                    helper.setBackgroundRes(R.id.m_view, R.mipmap.btn_x_l);
                }else{
                    helper.setBackgroundRes(R.id.m_view, R.mipmap.btn_x_b);
                }
            }
        };
        costView.setAdapter(copstViewAdapter);
        copstViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap stores the tapped option's id and price, then redraws every item so
                // convert moves the highlight from the old selection to the new one.
                costId = costDatas.get(position).getId();
                costPrice = costDatas.get(position).getPrice();
                copstViewAdapter.notifyDataSetChanged();
            }
        });
    }
    private void initData(){
        navTitleTv.setText("置顶服务");
        // The three requests do not depend on each other and their callbacks may arrive in any
        // order. Each one fills only its own view or the option list.
        getCoseDatas();
        getTopInfo();
        getRule();
    }

    @OnClick({R.id.bt_confirm})
    public void onClickView(View view){
        if (view.getId() == R.id.bt_confirm){
            preparePay();
        }
    }
    private void preparePay(){
        // Both values must be non-empty. This holds once the option list has loaded with at least
        // one item, or after a tap.
        if (StringUtils.isEmpty(costId) || StringUtils.isEmpty(costPrice)){
            showToast("请选择费用");
            return;
        }
        createOrder();
    }
    private void showPayDialog() {
        // orderBean is set by the time this runs because only createOrder's success path calls it.
        // costPrice is parsed with Double.valueOf, so it must be a numeric string; for example
        // "99.00" becomes 99.0.
        PayParams payParams = new PayParams();
        payParams.setPayName("同城置顶");
        payParams.setOrderId(orderBean.getOrderid());
        payParams.setOrderPrice(Double.valueOf(costPrice));
        PayDialog payDialog = PayDialog.newInstance(payParams);
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object data) {
                // The dialog reports the payment result as a Boolean. On true the expiry is
                // fetched again and the dialog closes; on false the dialog stays open.
                boolean isSuccess = (boolean) data;
                if (isSuccess){
                    getTopInfo();
                    payDialog.dismiss();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        payDialog.show(getSupportFragmentManager());
    }


    private void getTopInfo(){
        Map<String, String> params = new HashMap<String, String>();
        // The placement status is looked up by the current user's facilitator id.
        params.put("fac_id",getUserInfo().getFacilitator_id());
        OkGoUtils.postRequest("https://api.app-server.example/index.php?s=/ApiV2/Facilitator/getStickTime",SameCityTopActivity.this, params, new JsonCallback<BaseResponseBean<ServiceStickBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ServiceStickBean>> response) {
                super.onSuccess(response);
                ServiceStickBean serviceStickBean = response.body().list;
                // is_stick arrives as a string and is parsed to an int. A value of 0 means nothing
                // has been bought; any other value shows the due time.
                if (Integer.valueOf(serviceStickBean.getIs_stick()) == 0){
                    expirationTimeTv.setText("您还未购买置顶服务");
                }else{
                    // The due time is formatted as yyyy-MM-dd HH:mm and wrapped in a font tag, so
                    // Html.fromHtml colors only the date and not the surrounding words.
                    String html = "套餐将于<font color = \"#DCC487\">" + DateUtils.timeStamp2Date(serviceStickBean.getStick_due_time(), "yyyy-MM-dd HH:mm") + "</font>到期";
                    expirationTimeTv.setText(Html.fromHtml(html));
                }
            }
            @Override
            public void onError(Response<BaseResponseBean<ServiceStickBean>> response) {
                super.onError(response);
                // Failures go to the base activity's handleError, and the expiry text keeps
                // whatever it showed before.
                handleError(response);
            }
        });
    }
    private void getCoseDatas(){
        // The list is cleared before the request so that a repeat call does not append a second
        // copy of the options.
        costDatas.clear();
        Map<String, String> params = new HashMap<String, String>();
        params.put("p_cat_id", getUserInfo().getCat_parent_id());
        // cost_type is fixed at "2" for this screen's options, and createOrder likewise sends type
        // 2.
        params.put("cost_type", "2");
        OkGoUtils.postRequest("https://api.app-server.example/index.php?s=/ApiV2/Cost/getCostList", SameCityTopActivity.this, params, new JsonCallback<BaseResponseBean<List<CostBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CostBean>>> response) {
                super.onSuccess(response);
                List<CostBean> costs = response.body().list;
                // New items are appended to the same list the adapter was built with, so the
                // adapter sees them after the notify without being given a new list.
                costDatas.addAll(costs);
                // Preselect the first cost option
                if (!costDatas.isEmpty()){
                    copstViewAdapter.notifyDataSetChanged();
                    // If the server returns no options, costId and costPrice stay empty on the
                    // first load, and confirming shows the choose-a-fee toast.
                    costId = costs.get(0).getId();
                    costPrice = costs.get(0).getPrice();
                }
            }
            @Override
            public void onError(Response<BaseResponseBean<List<CostBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    protected void createOrder(){
        Map<String, String> params = new HashMap<>();
        // order_price and payment both carry the selected price string unchanged, and from_id ties
        // the order to the selected option's id.
        params.put("order_price", String.valueOf(costPrice));
        params.put("payment", String.valueOf(costPrice));
        params.put("type", String.valueOf(2));
        params.put("from_id", costId);
        OkGoUtils.postRequest("https://api.app-server.example/index.php?s=/ApiV2/Payment/createOrder", this, params, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onSuccess(response);
                // This local variable shadows the field, so the outer instance is named explicitly
                // to store the order before the pay dialog reads it.
                CreateOrderBean orderBean = response.body().list;
                SameCityTopActivity.this.orderBean = orderBean;
                showPayDialog();
            }
            @Override
            public void onError(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void getRule(){
        Map<String, String> params = new HashMap<String, String>();
        // The rule text is looked up by this fixed settings key.
        params.put("key", "City_Top_Rule");
        OkGoUtils.postRequest("https://api.app-server.example/index.php?s=/ApiV2/Default/getSetUp", this, params, new JsonCallback<BaseResponseBean<ProtocolBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onSuccess(response);
                ProtocolBean protocolBean = response.body().list;
                // A null or empty setting value is shown as blank text.
                ruleTv.setText(StringUtils.isEmpty(protocolBean.getValue()) ? "" : protocolBean.getValue());
            }

            @Override
            public void onError(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
