/*
 * Shows a paged, pull-to-refresh list of activity orders loaded from a remote endpoint and
 * filtered by the user's city. onCreate builds the list and its listeners in initViews, then
 * initDatas starts a location lookup, and onLocationResult sends the first page request.
 * getListData posts the inherited pageIndex, pageSize and location values, and its callbacks
 * append rows, swap the empty view and close whichever load-more or refresh state started the
 * request. The adapter and the activityDatas list hold the same rows, so the size checks in the
 * callbacks reflect what is on screen.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.SpaceItemDecoration;
import com.torvotia.style.utils.DateUtils;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderHallActivitiesActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    /**
     * Left raw so the anonymous subclass below can be stored directly; it is created in initViews,
     * and everything after that call depends on it being non-null.
     */
    BaseQuickAdapter adapter;

    /**
     * Passed to the adapter constructor as its backing list, so adapter.addData appends into this
     * list and a refresh that clears it also empties the adapter.
     */
    List<ActivityBean> activityDatas = new ArrayList<>();

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_hall_activities);

        // Must run before initDatas, which sets an empty view on the adapter this call creates.
        initViews();
        initDatas();
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(this, 10)));
        adapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_activity_list, activityDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBean item) {
                // Rounds the cover with radius 10 and shows the default image while it loads or if
                // it fails.
                ImageLoaderUtils.loadRoundCircleImage(OrderHallActivitiesActivity.this, item.getBanner(), 10, R.mipmap.img_default_gonglue, (ImageView) helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_title, item.getTitle());
                // end_time is a timestamp formatted as a date only, for example shown as
                // 2020-05-01 with no time part.
                helper.setText(R.id.tv_time, "结束时间：" + DateUtils.timeStamp2Date(item.getEnd_time(), "yyyy-MM-dd"));
                // The row layout is shared with the group order list; passing false hides the
                // address and group-size views, which this list does not fill.
                helper.setGone(R.id.tv_address, false);
                helper.setGone(R.id.tv_group_num, false);
                helper.setText(R.id.tv_detail, "查看订单 >");
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When checkNeedIn returns true the tap is dropped and no detail screen opens.
                if (checkNeedIn()) {
                    return;
                }
                Intent intent = new Intent(OrderHallActivitiesActivity.this, ActivityOrderInfoActivity.class);
                // position indexes activityDatas directly, which holds because the adapter has no
                // header rows.
                intent.putExtra("activity_data", activityDatas.get(position));
                // Source tag read by the detail screen; the group order list sends 101 instead.
                intent.putExtra("order_from", 103);
                startActivity(intent);
            }
        });
        //刷新与加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and resetting to page 1 before the request makes the response replace
                // the old rows rather than add to them.
                activityDatas.clear();
                adapter.setNewData(activityDatas);
                pageIndex = 1;
                getListData();
            }
        });
        adapter.setEnableLoadMore(true);
        // Load-more fires when the user scrolls within 4 rows of the end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex advances before the request and is rolled back on failure, so a
                // retried load asks for the same page number.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    private void initDatas() {
        navTitleTv.setText("活动订单");
        // The first request waits for the location callback, so the city filter can be filled in.
        startLocation();
        // This loading view stays until the first response replaces it with the empty or error
        // view.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
    }

    // The first page is requested once the location lookup has finished
    @Override
    protected void onLocationResult(LocationBean locationBean) {
        getListData();
    }

    private void getListData() {
        Map<String, String> param = new HashMap<>();
        // With no location result the city is sent as an empty string.
        param.put("city_name", location != null ? location.getCity() : "");
        param.put("limit", String.valueOf(pageSize));
        param.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/sjGetDatingClaimList", this, param, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                List<ActivityBean> datas = response.body().list;
                adapter.addData(datas);
                // The empty view is swapped only if nothing was added, so a non-empty list never
                // shows it.
                if (activityDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // isLoading is true only for a load-more request. A short page ends paging: with
                // pageSize 10, a response of 7 rows calls loadMoreEnd, while 10 rows calls
                // loadMoreComplete and allows another page.
                if (adapter.isLoading()) {
                    if (datas.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                // Ends the pull-to-refresh animation only if a pull started this request; the
                // first load and load-more leave it alone.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
                // The error view shows only when no rows are on screen, so a failed later page
                // keeps the rows already loaded.
                if (activityDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                // Runs after the list states are reset, so the screen is in a settled state
                // whatever handleError does.
                handleError(response);
            }
        });
    }
}
