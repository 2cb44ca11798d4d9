/*
 * Lists activity orders for the current user's homepage id, with pull-to-refresh and paging, and
 * opens an order's detail screen when a row is tapped. initView sets up the adapter over
 * orderDatas, the refresh listener and the load-more listener. initDatas then shows a loading view
 * and fetches the page given by pageIndex. A refresh restarts at page 1 with an emptied list, and
 * a load-more advances pageIndex. getListData appends each page and settles whichever of the two
 * is in progress. A failed load-more steps pageIndex back, so the next attempt asks for the same
 * page again.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的活动订单
 */
public class MyOrderActivitiesActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.rv_order_listview)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;

    BaseQuickAdapter adapter;
    /**
     * The adapter's backing list, so a tapped position indexes straight into it.
     */
    List<ActivityBean> orderDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_activities);
        initView();
        initDatas();
    }

    private void initView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(this,10)));
        adapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_activity_list,orderDatas) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ActivityBean item) {
                // Loads the banner with rounded corners and falls back to img_default_gonglue.
                ImageLoaderUtils.loadRoundCircleImage(MyOrderActivitiesActivity.this,item.getBanner(),10,R.mipmap.img_default_gonglue,(ImageView) helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_title,item.getTitle());
                // end_time is shown as a date only, in the yyyy-MM-dd pattern.
                helper.setText(R.id.tv_time,"结束时间：" + DateUtils.timeStamp2Date(item.getEnd_time(),"yyyy-MM-dd"));
                // With false, setGone hides the address view and takes away its space in the row.
                helper.setGone(R.id.tv_address,false);
                helper.setText(R.id.tv_detail,"查看订单 >");
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent startNext = new Intent(MyOrderActivitiesActivity.this,ActivityOrderInfoActivity.class);
                // The whole ActivityBean goes in the extra, which requires it to be Serializable
                // or Parcelable.
                startNext.putExtra("activity_data",orderDatas.get(position));
                startNext.putExtra("order_from",104);
                startActivity(startNext);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                orderDatas.clear();
                // setNewData with the emptied list redraws it and resets the adapter's load-more
                // state, so paging can resume after an earlier loadMoreEnd.
                adapter.setNewData(orderDatas);
                getListData();
            }
        });
        adapter.setEnableLoadMore(true);
        // A load-more is requested once the user scrolls within 4 items of the end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment comes before the request so that getListData sends the next page.
                // onError undoes it if that page fails.
                pageIndex++;
                getListData();
            }
        },recyclerView);
    }

    private void initDatas(){
        navTitleTv.setText("活动订单");
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading,null));
        getListData();
    }

    private void getListData(){
        Map<String,String> body = new HashMap<>();
        // user_homepage_id comes from the logged-in user's info and is needed for every page.
        body.put("user_homepage_id", getUserInfo().getUser_homepage_id());
        body.put("limit",String.valueOf(pageSize));
        body.put("page",String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/sjGetClaimList", MyOrderActivitiesActivity.this, body, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                List<ActivityBean> result = response.body().list;
                adapter.addData(result);
                if (orderDatas.size() == 0){
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty,null));
                }
                // With a pageSize of 10, a page 3 reply of 4 orders calls loadMoreEnd and paging
                // stops. A reply of 10 calls loadMoreComplete, and the next scroll asks for page
                // 4.
                if (adapter.isLoading()){
                    if (result.size() < pageSize){
                        adapter.loadMoreEnd();
                    }else {
                        adapter.loadMoreComplete();
                    }
                }
                // Initial loads and load-mores run without a pull, so the refresh is finished only
                // while one is in progress.
                if (refreshLayout.getState() == RefreshState.Refreshing){
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
                // Rows that are already loaded stay visible. The error layout replaces the view
                // only when nothing has loaded.
                if (orderDatas.size() == 0){
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error,null));
                }
                if (adapter.isLoading()){
                    // A load-more moves pageIndex from 2 to 3. If page 3 fails, it returns to 2,
                    // and the next load-more request raises it to 3 again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                if (refreshLayout.getState() == RefreshState.Refreshing){
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }
}
