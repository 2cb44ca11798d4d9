/*
 * Lets a service provider buy a same-city top placement. It loads a grid of priced options, the
 * current placement expiry and a rule text, then creates an order for the chosen option and opens
 * a payment dialog. initData starts three independent POST requests, and their callbacks fill
 * costDatas, expirationTimeTv and ruleTv. The selection lives in costId and costPrice: the fee
 * fetch preselects the first option, item taps overwrite it, and preparePay refuses to go on while
 * either is empty. createOrder stores the returned order in orderBean before showPayDialog reads
 * it, and a successful payment re-fetches the expiry text.
 */
package com.torvotia.style.fragment.recruitment;

import android.content.Context;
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
import com.torvotia.style.base.BaseFragment;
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

public class SameCityTopFragment extends BaseFragment {

    @BindView(R.id.tv_expiration_time)
    TextView expirationTimeTv;
    @BindView(R.id.rv_cost_list_view)
    RecyclerView costView;
    @BindView(R.id.tv_intro)
    TextView ruleTv;

    /**
     * This is the same list the adapter was built on, so adding to it and notifying updates the
     * grid without replacing the adapter.
     */
    List<CostBean> costDatas = new ArrayList<>();
    BaseQuickAdapter copstViewAdapter;
    /**
     * An empty string means nothing is selected. preparePay checks both values, and convert
     * compares costId with each item's id to pick the background.
     */
    String costId = "", costPrice = "";
    /**
     * Set only by createOrder's success callback, just before showPayDialog reads its order id.
     */
    CreateOrderBean orderBean;


    @Override
    protected void initView(View view) {
        // Two-column grid with a 10dp gap converted to pixels for the current screen density.
        costView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(context, 10), false));
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        costView.setLayoutManager(manager);
        copstViewAdapter = new BaseQuickAdapter<CostBean, BaseViewHolder>(R.layout.item_upgrade_cost, costDatas) {
            @Override
            protected void convert(BaseViewHolder holder, CostBean bean) {
                holder.setText(R.id.tv_title, bean.getName());
                holder.setText(R.id.tv_price, bean.getPrice());
                // Every item whose id equals costId gets the selected background, and all others
                // get the plain one, so the highlight follows the stored selection rather than a
                // view state.
                if (costId.equals(bean.getId())) {
                    holder.setBackgroundRes(R.id.m_view, R.mipmap.btn_x_l);
                } else {
                    holder.setBackgroundRes(R.id.m_view, R.mipmap.btn_x_b);
                }
            }
        };
        costView.setAdapter(copstViewAdapter);

        copstViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Stores both the id and the price of the tapped option. The full refresh re-runs
                // convert on every visible item, so the previous highlight is cleared.
                costId = costDatas.get(i).getId();
                costPrice = costDatas.get(i).getPrice();
                copstViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData(Context context) {
        // The three requests are independent, and their callbacks may arrive in any order because
        // each one writes only its own field or view.
        getCoseDatas();
        getTopInfo();
        getRule();
    }

    @OnClick({R.id.bt_confirm})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                preparePay();
                break;
            default:
                break;
        }
    }

    private void preparePay() {
        // Blocks ordering while no option is chosen, for example before the fee list has loaded or
        // when it came back empty.
        if (StringUtils.isEmpty(costId) || StringUtils.isEmpty(costPrice)) {
            showToast("请选择费用");
            return;
        }
        createOrder();
    }

    private void showPayDialog() {
        PayParams params = new PayParams();
        params.setPayName("同城置顶");
        params.setOrderId(orderBean.getOrderid());
        // costPrice is the server's price string for the chosen option, parsed for the dialog; for
        // example "30.00" becomes 30.0.
        params.setOrderPrice(Double.valueOf(costPrice));
        PayDialog payDialog = PayDialog.newInstance(params);
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object object) {
                // The dialog passes a Boolean. Only true refreshes the expiry text so it shows the
                // new date, and only then is the dialog dismissed.
                boolean success = (boolean) object;
                if (success) {
                    getTopInfo();
                    payDialog.dismiss();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        payDialog.show(getChildFragmentManager());
    }

    //获取置顶信息
    private void getTopInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("fac_id", getUserInfo().getFacilitator_id());
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Facilitator/getStickTime", this, map, new JsonCallback<BaseResponseBean<ServiceStickBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ServiceStickBean>> response) {
                super.onSuccess(response);
                // The response can arrive after the views were unbound, so a cleared binding ends
                // the callback here.
                if (expirationTimeTv == null) return;
                ServiceStickBean list = response.body().list;
                // is_stick arrives as a string. "0" means no placement has been bought, and any
                // other number shows the due time.
                if (Integer.valueOf(list.getIs_stick()) == 0) {
                    expirationTimeTv.setText("您还未购买置顶服务");
                } else {
                    // The due timestamp is formatted to the minute and wrapped in a font tag, so
                    // Html.fromHtml colours only the date.
                    String t = "套餐将于<font color = \"#DCC487\">" + DateUtils.timeStamp2Date(list.getStick_due_time(), "yyyy-MM-dd HH:mm") + "</font>到期";
                    expirationTimeTv.setText(Html.fromHtml(t));
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<ServiceStickBean>> response) {
                super.onError(response);
            }
        });
    }

    //获取费用列表，默认选中第一项
    private void getCoseDatas() {
        // Cleared before the request so that a repeated call does not append a second copy of the
        // options.
        costDatas.clear();
        Map<String, String> map = new HashMap<>();
        map.put("p_cat_id", getUserInfo().getCat_parent_id());
        map.put("cost_type", "2");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Cost/getCostList", this, map, new JsonCallback<BaseResponseBean<List<CostBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CostBean>>> response) {
                super.onSuccess(response);
                List<CostBean> list = response.body().list;
                // Appended into the list the adapter holds. The first option becomes the default
                // selection only when something was returned.
                costDatas.addAll(list);
                if (!costDatas.isEmpty()) {
                    copstViewAdapter.notifyDataSetChanged();
                    costId = list.get(0).getId();
                    costPrice = list.get(0).getPrice();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<CostBean>>> response) {
                super.onError(response);
            }
        });
    }

    //创建订单
    protected void createOrder() {
        Map<String, String> map = new HashMap<>();
        // The order price and the payment both carry the chosen option's price. from_id links the
        // order to that option, and type is 2, the same value sent as cost_type when the options
        // were listed.
        map.put("order_price", String.valueOf(costPrice));
        map.put("payment", String.valueOf(costPrice));
        map.put("type", String.valueOf(2));
        map.put("from_id", costId);


        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Payment/createOrder", this, map, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onSuccess(response);
                // Must be stored before showPayDialog runs, since the dialog takes its order id
                // from here.
                orderBean = response.body().list;
                showPayDialog();
            }

            @Override
            public void onError(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    //获取规则
    private void getRule(){
        Map<String, String> map = new HashMap<>();
        map.put("key", "City_Top_Rule");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getSetUp", this, map, new JsonCallback<BaseResponseBean<ProtocolBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onSuccess(response);

                // Stops once the fragment has no context. ruleTv is checked separately because the
                // binding may already have been cleared.
                if (context==null)return;
                ProtocolBean list = response.body().list;

                if (ruleTv != null){
                    ruleTv.setText(StringUtils.isEmpty(list.getValue())?"":list.getValue());
                }

            }

            @Override
            public void onError(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_same_city_top;
    }
}
