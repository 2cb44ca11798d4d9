/*
 * Shows a paged, pull-to-refresh list of group-buy orders for the user's city and opens a group
 * order screen when a row is tapped. The adapter renders groupDatas directly. The refresh and
 * load-more listeners set pageIndex and call getListData. The first page is requested from
 * onLocationResult. Each response appends rows, replaces the placeholder when the list is still
 * empty, and settles the footer and the refresh header. pageIndex, pageSize and location are read
 * here but declared elsewhere.
 */
package com.torvotia.style.fragment.hallOrder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.GroupOrderInfoActivity;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.base.BaseFragment;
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

/*
* 拼团订单大厅
* */
public class OrderHallGroupFragment extends BaseFragment {
    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;

    BaseQuickAdapter adapter;

    /**
     * The adapter is built on this same list, so clearing it empties the rows on screen and
     * addData appends into it.
     */
    List<ActivityBean> groupDatas = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.fragment_order_hall_group;
    }


    @Override
    protected void initView(View v) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(context, 10)));
        // Uses the same row layout as the activity hall but fills in the group size and address.
        adapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_activity_list, groupDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBean item) {
                ImageLoaderUtils.loadRoundCircleImage(getContext(), item.getBanner(), 10, R.mipmap.img_default_gonglue, (ImageView) helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_title, item.getTitle());
                // Group size is shown as the tuan_num value followed by the people-group suffix,
                // e.g. 5 gives "5人团".
                helper.setText(R.id.tv_group_num, item.getTuan_num() + "人团");
                helper.setText(R.id.tv_time, "结束时间："+DateUtils.timeStamp2Date(item.getEnd_time(),"yyyy-MM-dd"));
                // The address joins province, city and area with no separator, each passed through
                // StringUtils.security first.
                helper.setText(R.id.tv_address, StringUtils.security(item.getProvince_name())+StringUtils.security(item.getCity_name())+StringUtils.security(item.getArea_name()));
                helper.setText(R.id.tv_detail, "查看订单 >");
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The host must be a BaseActivity or this cast throws; the tapped row opens only
                // when checkNeedIn returns false.
                if (!((BaseActivity) context).checkNeedIn()){
                    Intent intent = new Intent(context, GroupOrderInfoActivity.class);
                    ActivityBean activityBean = groupDatas.get(position);
                    intent.putExtra("activity_data", activityBean);
                    // Passes 101 as order_from, where the activity hall passes 103.
                    intent.putExtra("order_from",101);
                    startActivity(intent);
                }

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 and an empty list come before the fetch, so the refreshed first page is
                // not appended after the old rows.
                pageIndex = 1;
                groupDatas.clear();
                adapter.notifyDataSetChanged();
                getListData();
            }
        });
        adapter.setEnableLoadMore(true);
        // Load-more is requested once the list scrolls to within four items of its end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request, and onError decrements it when the
                // request fails.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @Override
    protected void initData(Context context) {
        startLocation();
        // Starts with the loading placeholder, which the response then replaces with the empty or
        // error view.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
    }

    @Override
    protected void onLocationResult(LocationBean locationBean) {
        // The list is fetched only after a location result, so the city name can be filled in.
        getListData();
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        // lng and lat are always sent as empty strings; only city_name carries location.
        params.put("lng", "");
        params.put("lat", "");
        params.put("city_name", location != null ? location.getCity() : "");
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/sjGetDatingTuanOrder", this, params, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                List<ActivityBean> datas = response.body().list;
                adapter.addData(datas);
                // A size of 0 after addData means this response brought no rows and none were
                // already listed.
                if (groupDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // Settles the footer only for load-more requests. Example: with pageSize 10, 3
                // rows calls loadMoreEnd and paging stops, while 10 rows calls loadMoreComplete so
                // the next page can load.
                if (adapter.isLoading()) {
                    if (datas.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                try {
                    if (refreshLayout.getState() == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh(true);
                    }
                }catch (Exception e){
                }
            }


            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
                if (groupDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    // The failed page's pageIndex bump is undone; the footer moves to its failed
                    // state.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                // Ends a pull-to-refresh with the failure flag so the header does not stay
                // spinning.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }
}
