/*
 * Shows a paged, pull-to-refresh list of activities for the user's city and opens an activity
 * order screen when a row is tapped. The adapter renders rows straight from activityDatas. The
 * refresh and load-more listeners change pageIndex and then call getListData. The first page is
 * requested from onLocationResult, not from initData. Each response appends rows, picks the
 * loading, empty or error placeholder, and settles the load-more footer and the refresh header.
 * pageIndex, pageSize and location are read here but declared elsewhere.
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
import com.torvotia.style.activity.ActivityOrderInfoActivity;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 活动大厅
* */
public class OrderHallActivityFragment extends BaseFragment {

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built on this same list, so addData appends here and clear() empties the rows
     * it shows; its size is the row count.
     */
    List<ActivityBean> activityDatas = new ArrayList<>();

    BaseQuickAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_order_hall_activitys;
    }



    @Override
    protected void initView(View v) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Puts a 10 dp gap, converted to pixels for this device, between rows.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(context, 10)));
        // Rows use the shared item_activity_list layout; convert fills one row from one
        // ActivityBean.
        adapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_activity_list, activityDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBean item) {
                // Loads the banner with corner radius 10, showing the default guide image until it
                // loads or if it fails.
                ImageLoaderUtils.loadRoundCircleImage(context, item.getBanner(), 10, R.mipmap.img_default_gonglue, (ImageView) helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_title, item.getTitle());
                // The end timestamp is formatted as a date only, e.g. yyyy-MM-dd, after the
                // end-time label.
                helper.setText(R.id.tv_time, "结束时间："+DateUtils.timeStamp2Date(item.getEnd_time(),"yyyy-MM-dd"));
                // Hides the address and group-size views, which this layout also holds for the
                // group hall.
                helper.setGone(R.id.tv_address,false);
                helper.setGone(R.id.tv_group_num,false);
                helper.setText(R.id.tv_detail, "查看订单 >");
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The host must be a BaseActivity or this cast throws; the order screen opens only
                // when checkNeedIn returns false.
                if (!((BaseActivity) context).checkNeedIn()){
                    Intent intent = new Intent(context, ActivityOrderInfoActivity.class);
                    // The tapped position indexes activityDatas directly, because the adapter
                    // shows that list.
                    ActivityBean activityBean = activityDatas.get(position);
                    intent.putExtra("activity_data", activityBean);
                    // Passes 103 as order_from, where the group hall passes 101.
                    intent.putExtra("order_from",103);
                    startActivity(intent);
                }



            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and empties the list before fetching, so the refreshed page
                // replaces the old rows instead of being appended after them.
                pageIndex = 1;
                activityDatas.clear();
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
                // Advances the page before the request; onError steps it back if the request
                // fails.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @Override
    protected void initData(Context context) {
        startLocation();
        // Shows the loading placeholder while the list is empty; the response later swaps it for
        // the empty or error view.
        adapter.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.view_layout_loading, null));
    }


    @Override
    protected void onLocationResult(LocationBean locationBean) {
        // The fetch starts only once a location result arrives, so location can be used for
        // city_name.
        getListData();
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        // With no location yet, an empty city name is sent.
        params.put("city_name", location!=null?location.getCity():"");
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/sjGetDatingClaimList", this, params, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                List<ActivityBean> datas = response.body().list;
                adapter.addData(datas);
                        // Because addData wrote into activityDatas, size 0 here means the server
                        // returned no rows for this request.
                        if (activityDatas.size() == 0) {
                            adapter.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                        }
                        // Only load-more requests settle the footer. Example: with pageSize 10, a
                        // page of 7 calls loadMoreEnd and stops further paging, while a page of 10
                        // calls loadMoreComplete.
                        if (adapter.isLoading()) {
                            if (datas.size() < pageSize) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        try {
                            // refreshLayout is checked for null because the view binding's unbind
                            // sets it to null.
                            if (null!=refreshLayout&&refreshLayout.getState() == RefreshState.Refreshing) {
                                refreshLayout.finishRefresh(true);
                            }
                        }catch (Exception e){
                        }

            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
                if (activityDatas.size() == 0) {
                    adapter.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    // Marks the load-more footer as failed so the user can retry; pageIndex is
                    // stepped back so the retry asks for the same page again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }


}
