/*
 * Shows a paged vertical list fetched from a team-list endpoint for the current user. initView
 * builds the list, the adapter and the load-more hook. initData uses that adapter, so it must run
 * after initView; it reads the type argument, shows a loading view and requests the first page.
 * Each response is appended through the adapter, and scrolling near the end advances pageIndex and
 * asks for the next page. A failed load-more rolls pageIndex back, and the loading view is swapped
 * for an empty or error view only while no rows are held.
 */
package com.torvotia.style.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.ActivityOrderInfoActivity;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.DecorateTeamBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.SpaceItemDecoration;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCenterListFragment extends BaseFragment {

    int activityType;
    /**
     * Backing list handed to the adapter; adapter.addData appends into it, so its size counts
     * every row loaded so far and is what the callbacks test for emptiness.
     */
    List<DecorateTeamBean> itemDatas = new ArrayList<>();
    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    BaseQuickAdapter adapter;

    /**
     * Stores activityType in the arguments bundle under "type", which initData reads back;
     * arguments survive fragment recreation, unlike constructor parameters.
     */
    public static ActivityCenterListFragment newInstance(int activityType){
        ActivityCenterListFragment instance = new ActivityCenterListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",activityType);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initView(View fragmentView) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Spacing for the list is given as 10dp and converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(context,10)));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<DecorateTeamBean, BaseViewHolder>(R.layout.item_activity_list, itemDatas) {
            @Override
            protected void convert(BaseViewHolder helper, DecorateTeamBean item) {

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(context,ActivityOrderInfoActivity.class));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setEnableLoadMore(true);
        // Load-more fires once the user scrolls to within 4 items of the end, so the next page is
        // requested before the bottom is reached.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before requesting; onError undoes this if the request fails,
                // so pageIndex stays at the last page actually loaded.
                pageIndex++;
                getListData();
            }
        },recyclerView);
    }

    @Override
    protected void initData(Context context) {
        if (getArguments() != null){
            activityType = getArguments().getInt("type");
        }
        // Loading placeholder shown while the first page is in flight; the callbacks replace it
        // with an empty or error view if the list is still empty.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading,null));
        getListData();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_activity_center;
    }

    private void getListData(){
        // The request is scoped to the current user's homepage id, with limit and page taken from
        // the inherited pageSize and pageIndex.
        String user_id = getUserInfo().getUser_homepage_id();
        Map<String, String> params = new HashMap<>();
        params.put("user_id",user_id);
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Team/getTeamList", this, params, new JsonCallback<BaseResponseBean<List<DecorateTeamBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<DecorateTeamBean>>> response) {
                super.onSuccess(response);
                List<DecorateTeamBean> datas = response.body().list;
                adapter.addData(datas);
                // Checked after addData, so the empty view appears only when the server returned
                // no rows and none were held before.
                if (itemDatas.size() == 0 )
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty,null));
                // isLoading is true only during a load-more request, so the first page skips this.
                // A short page ends paging: with a pageSize of 10, a reply of 7 rows calls
                // loadMoreEnd and no more pages are asked for, while exactly 10 calls
                // loadMoreComplete and keeps paging on.
                if (adapter.isLoading()){
                    if (datas.size() < pageSize)
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<DecorateTeamBean>>> response) {
                super.onError(response);
                if (itemDatas.size() == 0)
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error,null));
                if (adapter.isLoading()){
                    // Rolls back the increment from onLoadMoreRequested: if page 3 fails,
                    // pageIndex returns to 2 and the retry offered by loadMoreFail asks for page 3
                    // again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                handleError(response);
            }
        });
    }

}
