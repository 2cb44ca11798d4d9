/*
 * Shows a paged, pull-to-refresh list of ActivityBean entries fetched for the user's homepage id,
 * and opens GroupOrderInfoActivity for the tapped entry. onCreate sets the layout, then initViews
 * wires the adapter, refresh and load-more listeners, and only after that does initDatas send the
 * first request. Every fetch goes through getListData, which reads the inherited pageIndex and
 * pageSize and appends replies to activityDatas, the list the adapter renders. Its callbacks
 * settle whichever load-more or refresh is in progress and switch the empty view between the
 * loading, empty and error layouts.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.ActivityBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.SpaceItemDecoration;
import com.torvotia.style.utils.DateUtils;
import com.torvotia.style.utils.DensityUtils;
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

public class MyOrderGroupActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Raw-typed and built in initViews on activityDatas itself, so addData on the adapter grows
     * that same list.
     */
    BaseQuickAdapter adapter;

    /**
     * Shared with the adapter, and read directly by the click handler and the empty-state checks,
     * so it is only cleared or appended, never replaced.
     */
    List<ActivityBean> activityDatas=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_group);
        initViews();
        initDatas();
    }

    private void initViews() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(this,10)));
        adapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_activity_list,activityDatas) {
            @Override
            protected void convert(BaseViewHolder helper, final ActivityBean item) {
                ImageLoaderUtils.loadRoundCircleImage(MyOrderGroupActivity.this, item.getBanner(),10, R.mipmap.img_default_gonglue, (ImageView)helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_time,"结束时间："+ DateUtils.timeStamp2Date(item.getEnd_time(),"yyyy-MM-dd"));
                helper.setText(R.id.tv_address,StringUtils.security(item.getProvince_name())+ StringUtils.security(item.getCity_name())+StringUtils.security(item.getArea_name()));
                helper.setText(R.id.tv_detail,"查看订单 >");
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(MyOrderGroupActivity.this,GroupOrderInfoActivity.class);
                // Position indexes activityDatas directly, which holds because the adapter renders
                // that list and no header is added here.
                intent.putExtra("activity_data",activityDatas.get(position));
                intent.putExtra("order_from",102);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and empties the list first, so the page-1 reply
                // replaces the rows instead of being appended after them.
                pageIndex = 1;
                activityDatas.clear();
                adapter.setNewData(activityDatas);
                getListData();
            }
        });
        // Load-more fires when the user scrolls within four items of the end, and each trigger
        // requests the next page.
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex = pageIndex+ 1;
                getListData();
            }
        },recyclerView);
    }

    private void initDatas() {
        navTitleTv.setText("团装订单");
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading,null));
        getListData();
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_homepage_id",getUserInfo().getUser_homepage_id());
        params.put("limit", String.valueOf(pageSize));
        // Page and limit are read when the call is made, so callers must change pageIndex before
        // calling, as both listeners do.
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://app.example/index.php?s=/ApiV2/Activity/sjGetTuanList", MyOrderGroupActivity.this, params, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                List<ActivityBean> activitys=response.body().list;
                // Replies are always appended; after a refresh the list was just cleared, so page
                // 1 lands on an empty list.
                adapter.addData(activitys);
                if(activityDatas.size()==0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty,null));
                }
                // Only a pending load-more is settled here. A page shorter than pageSize ends
                // paging: with pageSize 10, a reply of 7 items stops further loading, while a
                // reply of 10 allows the next request.
                if (adapter.isLoading()) {
                    if(activitys.size()<pageSize){
                        adapter.loadMoreEnd();
                    }else{
                        adapter.loadMoreComplete();
                    }
                }
                // The refresh is finished only when the layout is actually refreshing, so replies
                // to the first load or to a load-more leave it alone.
                if(refreshLayout.getState()== RefreshState.Refreshing){
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
                // The error layout replaces the placeholder only when no rows are shown; rows that
                // are already loaded stay visible.
                if(activityDatas.size()==0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error,null));
                }
                if (adapter.isLoading()) {
                    // Undoes the increment from onLoadMoreRequested so a retry asks for the same
                    // page. For example, a failed page 3 sets pageIndex back to 2, and the next
                    // load-more asks for 3 again.
                    pageIndex = pageIndex - 1;
                    adapter.loadMoreFail();
                }
                if(refreshLayout.getState()== RefreshState.Refreshing){
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }


}
