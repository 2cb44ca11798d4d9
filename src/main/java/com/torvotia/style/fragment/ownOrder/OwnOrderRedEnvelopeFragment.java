/*
 * Shows a paged, pull-to-refresh list of red envelope order entries with avatar, name, phone and a
 * type badge, and dials the phone number when it is tapped. initView sets up the RecyclerView, a
 * divider, the adapter and the child-click, refresh and load-more listeners, and initData shows a
 * loading placeholder and asks for the first page. getListData posts only limit and page, appends
 * the reply to itemDatas and settles the footer or header that started the request. The inherited
 * pageIndex is reset by refresh, advanced by load-more and stepped back when a load-more fails.
 * initView has to run before initData, which uses the adapter it creates.
 */
package com.torvotia.style.fragment.ownOrder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.HongBaoBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.RecycleViewDivider;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.DeviceUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OwnOrderRedEnvelopeFragment extends BaseFragment {

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared with the adapter, so itemDatas.get(position) in the child-click handler is the tapped
     * row's item.
     */
    List<HongBaoBean> itemDatas = new ArrayList<>();
    /**
     * Set in initView; the data methods depend on it already existing.
     */
    BaseQuickAdapter adapter;

    @Override
    protected void initView(View view) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The divider is 1dp high, converted to pixels, and drawn in color_line_2.
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL,
                DensityUtils.dp2px(context, 1), ContextCompat.getColor(context, R.color.color_line_2)));//自定义的分割线

        recyclerView.setAdapter(adapter = new BaseQuickAdapter<HongBaoBean, BaseViewHolder>(R.layout.item_red_envelope_list,itemDatas) {
            @Override
            protected void convert(BaseViewHolder helper, HongBaoBean item) {
                // Loads the avatar as a circle into iv_header, with a default image as fallback.
                ImageLoaderUtils.loadCircleImage(context, item.getPortrait_img(), R.mipmap.img_default_ivator, (ImageView) helper.getView(R.id.iv_header));
                helper.setText(R.id.tv_name, item.getUsername());
                helper.setText(R.id.tv_tel, item.getPhone());
                // Registers tv_tel for child clicks; without this, onItemChildClick never receives
                // its taps.
                helper.addOnClickListener(R.id.tv_tel);

                // An empty type shows no badge. Integer.valueOf throws NumberFormatException on
                // non-numeric text. A type other than 1 or 2 also shows no badge.
                helper.setImageDrawable(R.id.iv_type, null);
                // Clearing the badge just above matters because rows are recycled: without it a
                // row would keep the badge of the item it showed before.
                if (!StringUtils.isEmpty(item.getType())){
                    if (Integer.valueOf(item.getType()) == 1){
                        helper.setImageResource(R.id.iv_type, R.mipmap.icon_platform);

                    }else if (Integer.valueOf(item.getType()) == 2){
                        helper.setImageResource(R.id.iv_type, R.mipmap.icon_business);

                    }
                }
            }
        });

        // Only views registered through addOnClickListener reach this listener, and the id check
        // restricts dialing to the phone text.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HongBaoBean item = itemDatas.get(position);
                if (view.getId() == R.id.tv_tel){
                    // Dials the phone number of the row whose phone text was tapped.
                    DeviceUtils.callPhone(context, item.getPhone());
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and empties the shared list, so old rows disappear
                // before the new reply.
                pageIndex = 1;
                itemDatas.clear();
                adapter.setNewData(itemDatas);
                getListData();
            }
        });

        adapter.setEnableLoadMore(true);
        // Load-more triggers when the list scrolls to within 4 items of its end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is advanced before the request and is rolled back on failure.
                pageIndex++;
                getListData();
            }
        },recyclerView);

    }

    @Override
    protected void initData(Context context) {
        // The loading view shows until the first reply supplies rows, the empty view or the error
        // view.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        getListData();
    }

    /**
     * Unlike the other order lists, no user_homepage_id is sent, only limit and page; the first
     * load, refresh and load-more all call this.
     */
    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("limit",String.valueOf(pageSize));
        params.put("page",String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Hongbao/sjGetHongbaoOrder", this, params, new JsonCallback<BaseResponseBean<List<HongBaoBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<HongBaoBean>>> response) {
                super.onSuccess(response);
                List<HongBaoBean> jsonArray = response.body().list;

                // Appends to itemDatas, so pages build up until a refresh clears them.
                adapter.addData(jsonArray);
                // An empty list after appending means nothing came back for the first page, so the
                // empty view is shown.
                if (itemDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }

                // Settles the footer only for a load-more: if pageSize were 10, a reply of 3 items
                // ends paging and a reply of 10 allows another load.
                if (adapter.isLoading()) {
                    if (jsonArray.size() < pageSize) {
                        adapter.loadMoreEnd();
                    }else{
                        adapter.loadMoreComplete();
                    }
                }

                // The header is finished only when a pull-to-refresh is in progress.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<HongBaoBean>>> response) {
                super.onError(response);
                // The error view only replaces the placeholder; rows already shown stay after a
                // later page fails.
                if (itemDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }

                if (adapter.isLoading()) {
                    pageIndex--;
                    // Puts the load-more footer into its failed state.
                    adapter.loadMoreFail();
                }

                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    // Ends the refresh header with a failed result.
                    refreshLayout.finishRefresh(false);
                }

            }
        });
    }

    @Override
    protected int initLayout() {
        // Layout that provides rv_list_view and srl_refresh for the view binding.
        return R.layout.activity_order_red_envelope;
    }
}
