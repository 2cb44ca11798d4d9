/*
 * Shows the activities the user has joined as a vertical list that is fetched by POST and grows
 * one page at a time. initView builds the list and an adapter over activityDatas. initData then
 * shows a loading view and asks for the first page. Each later page comes from the adapter's
 * load-more callback, which raises the inherited pageIndex before calling getListData. The success
 * and error callbacks replace the empty view and close the load-more state. initView must run
 * before initData, because both use the adapter.
 */
package com.torvotia.style.fragment.ownJoinOrder;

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
import com.torvotia.style.activity.ActivitesDetailActivity;
import com.torvotia.style.base.BaseActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我参与的活动
 */
public class OwnJoinActivityFragment extends BaseFragment {
    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter. addData appends into this same list, so its size is the
     * number of rows already loaded, and the callbacks test it to decide whether nothing has
     * arrived.
     */
    List<ActivityBean> activityDatas = new ArrayList<>();
    /**
     * Set in initView, and used by initData and by both request callbacks, so it stays null until
     * initView has run.
     */
    BaseQuickAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_own_order_activity;
    }

    @Override
    protected void initView(View view) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Passes 0 and a 10dp value converted to pixels for this screen's density, so the gap is
        // the same physical size on every device.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(context, 10)));
        adapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_activity_list, activityDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBean item) {

                // Loads the banner URL into iv_cover and gives img_default_gonglue as the fallback
                // image.
                ImageLoaderUtils.loadRoundCircleImage(context, item.getBanner(), 10, R.mipmap.img_default_gonglue, (ImageView) helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_title, StringUtils.security(item.getTitle()));
                helper.setText(R.id.tv_time, "结束时间：" + DateUtils.timeStamp2Date(item.getEnd_time(), "yyyy-MM-dd"));
                // In this adapter library, a false flag sets the view to GONE, so the address and
                // group count are hidden on every row.
                helper.setGone(R.id.tv_address, false);
                helper.setGone(R.id.tv_group_num, false);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen is opened only when checkNeedLogin() returns false; the cast
                // assumes this fragment sits inside a BaseActivity.
                if (!((BaseActivity) context).checkNeedLogin()) {
                    Intent intent = new Intent(context, ActivitesDetailActivity.class);
                    // position indexes activityDatas directly; this works because the adapter has
                    // no header rows before the data.
                    intent.putExtra("activity_id", activityDatas.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        // With a preload number of 4, the next page is requested once the list scrolls to within
        // four rows of its end.
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(() -> {
            // pageIndex rises before the request so that getListData sends the next page number;
            // onError steps it back if the request fails.
            pageIndex++;
            getListData();
        }, recyclerView);

    }

    @Override
    protected void initData(Context context) {
        // The loading layout stays as the empty view until a response replaces it with the empty
        // or error layout, or until rows appear.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        getListData();
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        // pageSize and pageIndex are inherited fields and are sent as strings.
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/getMyActivityJoin", this, params, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                List<ActivityBean> resultList = response.body().list;
                // Appends this page below the rows from earlier pages instead of replacing them.
                adapter.addData(resultList);
                // The empty layout appears only when no rows exist at all, which after the first
                // page means the server returned none.
                if (activityDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                //请求完成调用
                if (adapter.isLoading()) {
                    // A short page means nothing is left. If pageSize were 10, a page of 7 rows
                    // calls loadMoreEnd and stops further loads, while 10 rows calls
                    // loadMoreComplete so the next scroll asks for pageIndex + 1. isLoading is
                    // false for the first page from initData, so that page skips this block.
                    if (resultList.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
                // The error layout appears only while the list is empty. Rows that are already
                // shown stay, and only the load-more footer reports the failure.
                if (activityDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                //请求完成调用
                if (adapter.isLoading()) {
                    // Marking the load as failed lets the user retry the same page, because
                    // pageIndex is moved back before the retry raises it again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                // handleError is inherited and runs on every failure, after the list state has
                // been updated.
                handleError(response);
            }
        });
    }
}
