/*
 * Shows one type of envelope package in a pull-to-refresh list. initView builds the list, adapter,
 * footer and refresh handler. initData reads the type and starts two independent requests: one for
 * the list page and one for the rule text shown in the footer. Tapping a row opens
 * RedEnvelopeInfoActivity with that row's bean.
 */
package com.torvotia.style.fragment.makeTool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.RedEnvelopeInfoActivity;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.HongBaoBean;
import com.torvotia.style.bean.ProtocolBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.RecycleViewDivider;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The red envelope tab of MarketingToolActivity (type 2 store, 1 platform), the fragment form of
 * RedEnvelopeActivity: the envelope packages to place with the rule below them; choosing one opens
 * RedEnvelopeInfoActivity, where the placements are bought and paid.
 */
public class RedEnvelopeFragment extends BaseFragment {

    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    int hongBaoType;
    /**
     * This list is handed to the adapter, which appends to it in addData. The refresh handler
     * clears it and the click handler indexes it, so all three treat it as one list.
     */
    List<HongBaoBean> itemDatas = new ArrayList<>();
    BaseQuickAdapter adapter;
    TextView footerView;

    /**
     * Creating the fragment any other way leaves getArguments() null, and initData then throws.
     */
    public static RedEnvelopeFragment newInstance(int hongBaoType) {
        RedEnvelopeFragment fragment = new RedEnvelopeFragment();
        Bundle args = new Bundle();
        args.putInt("hong_bao_type", hongBaoType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_red_envelope;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_list_view);
        refreshLayout = view.findViewById(R.id.srl_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With HORIZONTAL, this divider puts a 10 dp white bar under each row.
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 10.0f), ContextCompat.getColor(context, R.color.color_white)));
        adapter = new BaseQuickAdapter<HongBaoBean, BaseViewHolder>(R.layout.item_red_envelope, itemDatas) {
            @Override
            protected void convert(BaseViewHolder helper, HongBaoBean itemData) {
                helper.setText(R.id.tv_price, itemData.getPaper_price());
                helper.setText(R.id.tv_coupons_price, itemData.getTitle());
                helper.setText(R.id.tv_time, itemData.getCanuse_cat());
                Button button = helper.getView(R.id.bt_buy);
                // A non-clickable button does not consume the tap, so the row's item click
                // listener handles it.
                button.setClickable(false);
                helper.setText(R.id.bt_buy, "立即投放");
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, v, position) -> {
            // Returns early when checkNeedIn returns true. context must be a BaseActivity, or the
            // cast throws.
            if (((BaseActivity) context).checkNeedIn()) return;
            Intent intent = new Intent(context, RedEnvelopeInfoActivity.class);
            // The bean travels as an intent extra, so HongBaoBean must be Serializable or
            // Parcelable for this call to compile.
            intent.putExtra("hong_bao_data", itemDatas.get(position));
            startActivity(intent);
        });
        footerView = new TextView(context);
        footerView.setTextSize(12);
        footerView.setTextColor(ContextCompat.getColor(context, R.color.color_text_2));
        // The text size of 12 is in sp. setLineSpacing adds 5 px between lines and keeps the
        // multiplier at 1.
        footerView.setLineSpacing(5f, 1.0f);
        adapter.setFooterView(footerView);
        // Refresh clears the rows before the request, so a failed refresh ends on the error view.
        // pageIndex and pageSize are inherited fields.
        refreshLayout.setOnRefreshListener(layout -> {
            itemDatas.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            getListData();
        });
    }

    @Override
    protected void initData(Context context) {
        hongBaoType = getArguments().getInt("hong_bao_type");
        // Both requests write to adapter and footerView, so initView must already have run.
        getListData();
        getRule();
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(hongBaoType));
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Hongbao/sjGetHongbaoList", this, params, new JsonCallback<BaseResponseBean<List<HongBaoBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<HongBaoBean>>> response) {
                super.onSuccess(response);
                adapter.addData(response.body().list);
                // The empty view appears only when the page added nothing and no rows were shown
                // before.
                if (itemDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // finishRefresh runs only during a pull, so the first load leaves the refresh
                // layout alone.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<HongBaoBean>>> response) {
                super.onError(response);
                // On failure, rows that are already shown stay visible; the error view appears
                // only over an empty list.
                if (itemDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }

    private void getRule() {
        Map<String, String> params = new HashMap<>();
        // Type 1 requests the platform rule; every other type requests the shop rule.
        params.put("key", hongBaoType == 1 ? "Platform_Hongbao_Rule" : "Shop_Hongbao_Rule");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getSetUp", this, params, new JsonCallback<BaseResponseBean<ProtocolBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onSuccess(response);
                String rule = response.body().list.getValue();
                // Any value that StringUtils.isEmpty accepts becomes an empty footer.
                footerView.setText(StringUtils.isEmpty(rule) ? "" : rule);
            }

            @Override
            public void onError(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onError(response);
                // On failure, the footer keeps its earlier text.
                handleError(response);
            }
        });
    }
}
