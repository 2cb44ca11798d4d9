/*
 * Shows a paged, vertically scrolling list of team items fetched from the server. onCreate sets
 * the layout, then initViews wires the RecyclerView and adapter, then initDatas shows a loading
 * placeholder and requests the first page. Each request posts user_id, limit and page. The success
 * callback appends rows to itemDatas through the adapter, and the adapter's load-more listener
 * advances pageIndex before fetching the next page. initViews must run before initDatas, because
 * initDatas and both callbacks use adapter.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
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

/**
 * 系统优惠
 */
public class PromotionsActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;

    /**
     * Backing list shared with the adapter. addData appends into it, so its size tells the
     * callbacks whether any row has loaded yet.
     */
    List<DecorateTeamBean> itemDatas = new ArrayList<>();
    BaseQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotions);
        initViews();
        initDatas();
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The 10dp gap is converted to pixels for this screen's density before it is given to the
        // decoration.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, DensityUtils.dp2px(
                this, 10));
        recyclerView.addItemDecoration(spaceItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseQuickAdapter<DecorateTeamBean, BaseViewHolder>(R.layout.item_activity_list,
                itemDatas) {
            @Override
            protected void convert(BaseViewHolder helper, DecorateTeamBean item) {
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Load-more fires when the list is scrolled to about four rows before its end, so the next
        // page is usually requested before the user reaches the bottom.
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request. onError rolls it back, so a
                // retry asks for the same page again.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @OnClick({R.id.bt_add})
    public void onClickView(View view) {
    }

    private void initDatas() {
        // Until the first response arrives, the empty list shows the loading layout. The callbacks
        // later swap it for the empty or error layout.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        getListData();
    }

    private void getListData() {
        String userId = getUserInfo().getUser_homepage_id();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Team/getTeamList", this, params,
                new JsonCallback<BaseResponseBean<List<DecorateTeamBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<DecorateTeamBean>>> response) {
                        super.onSuccess(response);
                        List<DecorateTeamBean> itemList = response.body().list;
                        // Rows are appended rather than replaced, so each page extends the list.
                        adapter.addData(itemList);
                        // Zero rows after appending means the first page came back empty, so the
                        // empty layout replaces the loading one.
                        if (itemDatas.size() == 0) {
                            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                        }
                        // Only a load-more request needs its state closed. A page shorter than
                        // pageSize means no more data: if pageSize were 10, a page of 7 ends
                        // paging, while a page of 10 keeps it open.
                        if (adapter.isLoading()) {
                            if (itemList.size() < pageSize) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<List<DecorateTeamBean>>> response) {
                        super.onError(response);
                        // The error layout appears only when nothing has loaded yet. Rows already
                        // shown stay visible when a later page fails.
                        if (itemDatas.size() == 0) {
                            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                        }
                        if (adapter.isLoading()) {
                            // Undoes the increment from onLoadMoreRequested, so the failed page is
                            // requested again when the user retries.
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                        handleError(response);
                    }
                });
    }
}
