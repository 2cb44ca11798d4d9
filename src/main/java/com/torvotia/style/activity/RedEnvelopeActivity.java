/*
 * Shows a pull-to-refresh list of red-envelope offers of one type and a footer holding the rule
 * text for that type. The type is read from the launching intent's "info" bundle. onCreate runs
 * initViews before initDatas, so the adapter, footer and refresh listener exist before initDatas
 * sets the type and sends the first list and rule requests. Both requests send hontBaoType. List
 * results are appended to itemDatas, which the adapter shares. Tapping a row passes that row's
 * bean to RedEnvelopeInfoActivity.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedEnvelopeActivity extends BaseActivity {

    /**
     * Type codes sent as the "type" parameter; they also pick the title and the rule key. The
     * field defaults to the store type, but initDatas overwrites it from the intent.
     */
    public static final int HONG_BAO_TYPE_STORE = 2;
    public static final int HONG_BAO_TYPE_PLATFORM = 1;
    int hontBaoType = HONG_BAO_TYPE_STORE;
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    RefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter. The adapter's addData appends to this same list, so
     * itemDatas.size() is the number of rows shown.
     */
    List<HongBaoBean> itemDatas = new ArrayList<>();
    BaseQuickAdapter adapter;
    /**
     * A plain TextView set as the adapter footer; getRule fills its text when the rule request
     * succeeds.
     */
    TextView footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope);
        // Must come before initDatas, because the callbacks of getListData and getRule use
        // adapter, refreshLayout and footerView.
        initViews();
        initDatas();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Puts a 10dp white divider between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(this, 10.0f), ContextCompat.getColor(this, R.color.color_white)));
        adapter = new BaseQuickAdapter<HongBaoBean, BaseViewHolder>(R.layout.item_red_envelope, itemDatas) {

            @Override
            protected void convert(BaseViewHolder helper, HongBaoBean itemData) {
                helper.setText(R.id.tv_price, itemData.getPaper_price());
                helper.setText(R.id.tv_coupons_price, itemData.getTitle());
                // The tv_time view shows the bean's canuse_cat value.
                helper.setText(R.id.tv_time, itemData.getCanuse_cat());
                Button button = helper.getView(R.id.bt_buy);
                // The button is made non-clickable so it does not take the tap itself, letting a
                // tap on it reach the row's item click listener.
                button.setClickable(false);
                helper.setText(R.id.bt_buy, "立即投放");
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A true result from checkNeedIn stops the navigation.
                if (checkNeedIn()) return;
                Intent intent = new Intent(RedEnvelopeActivity.this, RedEnvelopeInfoActivity.class);
                // Passed as a serializable extra. RedEnvelopeInfoActivity reads it back under the
                // same key and closes itself if it is absent.
                intent.putExtra("hong_bao_data", itemDatas.get(position));
                startActivity(intent);
            }
        });
        footerView = new TextView(this);
        footerView.setTextSize(12);
        footerView.setTextColor(getResources().getColor(R.color.color_text_2));
        footerView.setLineSpacing(5f, 1.0f);
        adapter.setFooterView(footerView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh clears the shown rows first, because getListData appends rather than
                // replaces, and then reloads from page 1.
                itemDatas.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                getListData();
            }
        });
    }


    private void initDatas() {
        Bundle bundleExtra = getIntent().getBundleExtra("info");
        // A missing key gives 0, which matches neither type constant, so the default title is
        // shown and getRule keeps its initial key.
        hontBaoType = bundleExtra.getInt("hong_bao_type", 0);
        switch (hontBaoType) {
            case HONG_BAO_TYPE_STORE:
                navTitleTv.setText("店铺红包投放工具");
                break;
            case HONG_BAO_TYPE_PLATFORM:
                navTitleTv.setText("平台红包投放工具");
                break;
            default:
                navTitleTv.setText("红包");
                break;
        }
        getListData();
        getRule();
    }

    /**
     * Requests one page of offers for the current type, sending limit=pageSize and page=pageIndex.
     */
    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(hontBaoType));
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Hongbao/sjGetHongbaoList", this, params, new JsonCallback<BaseResponseBean<List<HongBaoBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<HongBaoBean>>> response) {
                super.onSuccess(response);
                BaseResponseBean<List<HongBaoBean>> body = response.body();
                List<HongBaoBean> list = body.list;
                adapter.addData(list);
                // If nothing is shown after appending, the empty layout becomes the adapter's
                // empty view.
                if (itemDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // Applies only while a load-more is in progress. A page shorter than pageSize
                // (e.g. 3 items with pageSize 10) marks the end, while a full page leaves further
                // loading possible.
                if (adapter.isLoading()) {
                    if (list.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                // An active pull-to-refresh is closed as successful here, and as failed in
                // onError.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<HongBaoBean>>> response) {
                super.onError(response);
                // The error layout replaces the list only when no rows are shown, so rows already
                // loaded stay visible.
                if (itemDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }

    /**
     * Chooses the setting key from the type. For any other type no case matches and key keeps its
     * initial value.
     */
    private void getRule() {
        String key = "";
        switch (hontBaoType) {
            case HONG_BAO_TYPE_STORE:
                key = "Shop_Hongbao_Rule";
                break;
            case HONG_BAO_TYPE_PLATFORM:
                key = "Platform_Hongbao_Rule";
                break;
        }
        String params_key = key;
        Map<String, String> params = new HashMap<>();
        params.put("key", params_key);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getSetUp", this, params, new JsonCallback<BaseResponseBean<ProtocolBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onSuccess(response);
                BaseResponseBean<ProtocolBean> responseBean = response.body();
                ProtocolBean list = responseBean.list;
                // An empty rule value is shown as "".
                footerView.setText(StringUtils.isEmpty(list.getValue()) ? "" : list.getValue());
            }

            @Override
            public void onError(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
