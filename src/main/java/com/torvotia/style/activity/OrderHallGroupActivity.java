/*
 * Shows a paged, pull-to-refresh list of group orders for the user's city and opens a group order
 * detail screen on tap. onCreate calls initViews to set up the list, refresh and load-more, then
 * initDatas, which starts location and shows a loading view; onLocationResult then asks for the
 * first page. getListData posts the city and the inherited paging fields, and its callbacks append
 * rows, set an empty or error view and close the active load state. groupDatas is the adapter's
 * backing list, so its size tells the callbacks whether anything is displayed.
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
import com.torvotia.style.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderHallGroupActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    BaseQuickAdapter adapter;

    /**
     * Given to the adapter as its data list, so adapter.addData grows it and clearing it empties
     * the adapter.
     */
    List<ActivityBean> groupDatas = new ArrayList<>();

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_hall_group);

        // Order matters: initDatas sets an empty view on the adapter created here.
        initViews();
        initDatas();
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(this, 10)));
        adapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_activity_list, groupDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBean item) {

                // Radius 10 rounds the cover corners, and the default image fills the slot while
                // it loads or when loading fails.
                ImageLoaderUtils.loadRoundCircleImage(OrderHallGroupActivity.this, item.getBanner(), 10, R.mipmap.img_default_gonglue, (ImageView) helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_title, item.getTitle());
                // Group size is shown with the text suffix, for example 5 becomes "5人团".
                helper.setText(R.id.tv_group_num,item.getTuan_num()+"人团");
                helper.setText(R.id.tv_time, "结束时间：" + DateUtils.timeStamp2Date(item.getEnd_time(), "yyyy-MM-dd"));
                // Province, city and area names are each passed through StringUtils.security and
                // then joined with no separator.
                helper.setText(R.id.tv_address,StringUtils.security(item.getProvince_name()) + StringUtils.security(item.getCity_name()) + StringUtils.security(item.getArea_name()));
                helper.setText(R.id.tv_detail, "查看订单 >");
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A true result from checkNeedIn drops the tap before any navigation.
                if (checkNeedIn()) {
                    return;
                }
                Intent intent = new Intent(OrderHallGroupActivity.this, GroupOrderInfoActivity.class);
                // Positions map one-to-one onto groupDatas since the adapter has no header.
                intent.putExtra("activity_data", groupDatas.get(position));
                // Source tag for the detail screen; the activity order list sends 103.
                intent.putExtra("order_from",101);
                startActivity(intent);
            }
        });
        //刷新与加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again from page 1 with an empty list lets the refreshed response
                // replace the old rows.
                groupDatas.clear();
                adapter.setNewData(groupDatas);
                pageIndex = 1;
                getListData();
            }
        });
        adapter.setEnableLoadMore(true);
        // Requests the next page once the user is within 4 rows of the end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is incremented before requesting and is rolled back if the
                // request fails.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    private void initDatas() {
        navTitleTv.setText("团装订单");
        // The list request is sent from onLocationResult, not here, so the city is known when page
        // 1 is fetched.
        startLocation();
        // Shown until the first response swaps in the empty or error view.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
    }

    // The first page is requested once the location lookup has finished
    @Override
    protected void onLocationResult(LocationBean locationBean) {
        getListData();
    }

    private void getListData() {
        Map<String, String> param = new HashMap<>();
        // Coordinates are always sent empty; only the city name filters this request.
        param.put("lng", "");
        param.put("lat", "");
        // An empty city name is sent if no location is available.
        param.put("city_name", location != null ? location.getCity() : "");
        param.put("limit", String.valueOf(pageSize));
        param.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/sjGetDatingTuanOrder", this, param, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                List<ActivityBean> datas = response.body().list;
                adapter.addData(datas);
                // The empty view replaces the loading view only when the response added no rows.
                if (groupDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // Applies only to load-more requests. With pageSize 10, a page of 3 rows calls
                // loadMoreEnd and stops paging, while a full page of 10 calls loadMoreComplete.
                if (adapter.isLoading()) {
                    if (datas.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                // The refresh header is closed only when a pull started this request.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
                // If rows are already shown, a failed page leaves them visible instead of showing
                // the error view.
                if (groupDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                // Called last, after the list and refresh states are restored.
                handleError(response);
            }
        });
    }

}
