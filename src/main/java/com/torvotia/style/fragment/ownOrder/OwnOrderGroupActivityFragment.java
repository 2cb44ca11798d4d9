/*
 * Shows a paged, pull-to-refresh list of the user's group activity orders, with each row's region,
 * and opens a group order detail screen for a tapped row. initView sets up the RecyclerView,
 * adapter and listeners, and initData shows a loading placeholder and requests the first page.
 * Every request goes through getListData, which appends the page to activityDatas and settles
 * whichever of the load-more footer or the refresh header started it. The inherited pageIndex
 * holds the paging state: refresh resets it to 1, load-more advances it, and a failed load-more
 * steps it back. initView must run first because initData uses its adapter.
 */
package com.torvotia.style.fragment.ownOrder;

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
import com.torvotia.style.base.BaseFragment;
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

public class OwnOrderGroupActivityFragment extends BaseFragment {

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter is given this same list, so positions from the click listener index straight
     * into it.
     */
    List<ActivityBean> activityDatas = new ArrayList<>();
    /**
     * Created in initView; initData and getListData use it afterwards.
     */
    BaseQuickAdapter adapter;

    @Override
    protected void initView(View view) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Puts 10dp of spacing, converted to pixels, between items.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0,DensityUtils.dp2px(context, 10)));

        recyclerView.setAdapter(adapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_activity_list,activityDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBean item) {
                ImageLoaderUtils.loadRoundCircleImage(context, item.getBanner(), 10,R.mipmap.img_default_gonglue, (ImageView) helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_title, item.getTitle());
                // Shows the end time as yyyy-MM-dd after a fixed label.
                helper.setText(R.id.tv_time, "结束时间："+ DateUtils.timeStamp2Date(item.getEnd_time(),"yyyy-MM-dd"));
                // The address is province, city and area joined with no separator;
                // StringUtils.security is applied to each part before joining.
                helper.setText(R.id.tv_address,
                        StringUtils.security(item.getProvince_name())
                                + StringUtils.security(item.getCity_name())
                                + StringUtils.security(item.getArea_name()));
                helper.setText(R.id.tv_detail,"查看订单 >");
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context,GroupOrderInfoActivity.class);
                // Hands the tapped item and the order_from value 102 to the group detail screen.
                intent.putExtra("activity_data",activityDatas.get(position));
                intent.putExtra("order_from", 102);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again at page 1 and empties the list the adapter renders, so
                // stale rows are gone before the reply.
                pageIndex = 1;
                activityDatas.clear();
                adapter.setNewData(activityDatas);
                getListData();
            }
        });

        adapter.setEnableLoadMore(true);
        // Load-more fires once the list scrolls to within 4 items of its end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is advanced before the request and is rolled back if the request fails.
                pageIndex++;
                getListData();
            }
        },recyclerView);
    }

    @Override
    protected void initData(Context context) {
        // The loading view stays until the first reply swaps in rows, the empty view or the error
        // view.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        getListData();
    }

    /**
     * Posts user_homepage_id, limit and page for the group list and applies the reply; it serves
     * the first load, each refresh and each load-more.
     */
    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_homepage_id", getUserInfo().getUser_homepage_id());
        params.put("limit",String.valueOf(pageSize));
        params.put("page",String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/sjGetTuanList", this, params, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                List<ActivityBean> jsonArray = response.body().list;

                // Appends the page to activityDatas, so a refresh is the only thing that clears
                // earlier pages.
                adapter.addData(jsonArray);
                // Nothing in the list after appending means the first page was empty, so the empty
                // view is shown.
                if (activityDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }

                // Only a load-more needs its footer settled: if pageSize were 10, a 4-item page
                // ends paging and a 10-item page allows the next load.
                if (adapter.isLoading()) {
                    if (jsonArray.size() < pageSize) {
                        adapter.loadMoreEnd();
                    }else{
                        adapter.loadMoreComplete();
                    }
                }

                // The header is closed only if a pull-to-refresh is running.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
                // With no rows yet, the error view replaces the loading view; otherwise existing
                // rows are kept.
                if (activityDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }

                if (adapter.isLoading()) {
                    pageIndex--;
                    // Puts the footer into its failed state.
                    adapter.loadMoreFail();
                }

                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    // Finishes the pull-to-refresh header as failed.
                    refreshLayout.finishRefresh(false);
                }

            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_order_group;
    }
}
