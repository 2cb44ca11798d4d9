/*
 * Shows a user's articles, or a favourites list, as a vertical list separated by dividers, and
 * loads further pages as the user scrolls. The factories store the list type and optional user id
 * as arguments. initView sets up the list, divider, click routing and load-more hook, and initData
 * reads the arguments, shows a loading view and requests the first page. getListData picks the
 * endpoint from strategyType and sends the inherited pageIndex and pageSize with a fixed type. Its
 * callbacks add rows, set an empty or error placeholder when nothing is loaded, and end, continue
 * or fail the load-more state.
 */
package com.torvotia.style.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.IssueArticleActivity;
import com.torvotia.style.activity.StrategyDetailActivity;
import com.torvotia.style.adapter.DecorateDiaryAdapter;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.StrategyBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.RecycleViewDivider;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserStrategyFragment extends BaseFragment {

    /**
     * Chooses the endpoint in getListData; it remains USER_STRATEGY without arguments.
     */
    private int strategyType = USER_STRATEGY;
    private String toUserId;

    /**
     * Values for strategyType. Anything else leaves getListData with an empty url.
     */
    public final static int USER_STRATEGY = 10010;
    public final static int COLLECTION_STRATEGY = 10011;

    @BindView(R.id.rv_strategy_list_view)
    RecyclerView recyclerView;
    /**
     * Rows behind the adapter; an empty list after a response selects the empty or error
     * placeholder.
     */
    List<StrategyBean> strategyDatas = new ArrayList<>();
    DecorateDiaryAdapter adapter;

    public static UserStrategyFragment newInstance(int articleType, String toUserId) {
        UserStrategyFragment fragment = new UserStrategyFragment();
        Bundle args = new Bundle();
        args.putInt("type", articleType);
        args.putString("user_id", toUserId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * user_id is not stored, so toUserId is null when getListData builds its parameters.
     */
    public static UserStrategyFragment newInstance(int articleType) {
        UserStrategyFragment fragment = new UserStrategyFragment();
        Bundle args = new Bundle();
        args.putInt("type", articleType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View v) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a 7dp divider drawn in color_line_2 between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 7.0f), ContextCompat.getColor(context, R.color.color_line_2)));
        // The adapter must exist before initData runs, since initData sets the empty view on it.
        adapter = new DecorateDiaryAdapter(context, strategyDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StrategyBean strategyBean = strategyDatas.get(position);
                // Status "2" reopens the article in the publish screen; other statuses show its
                // detail. Both send article_type 1: an int for the publish screen, a String for the
                // detail screen, as each reads it.
                if (StringUtils.security(strategyBean.getStatus()).equals("2")) {
                    Intent intent = new Intent(context, IssueArticleActivity.class);
                    intent.putExtra("article_id", strategyBean.getId());
                    intent.putExtra("article_type", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, StrategyDetailActivity.class);
                    intent.putExtra("article_id", strategyBean.getId());
                    intent.putExtra("article_type", "1");
                    startActivity(intent);
                }
            }
        });
        adapter.setEnableLoadMore(true);
        // Requests the next page when the list is within 4 items of its end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is incremented before the request and stepped back if it fails.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @Override
    protected void initData(Context context) {
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, which sends getListData to its default
            // branch.
            strategyType = getArguments().getInt("type");
            toUserId = getArguments().getString("user_id");
        }
        // Stays visible until the first response adds rows or replaces it with the empty or error
        // layout.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        getListData();
    }

    private void getListData() {
        final String url;
        switch (strategyType) {
            case USER_STRATEGY: {
                url = "https://api.example/index.php?s=/ApiV2/Article/getUserArticleList";
                break;
            }
            case COLLECTION_STRATEGY: {
                url = "https://api.example/index.php?s=/ApiV2/Comment/getMyFavoritesList";
                break;
            }
            default: {
                url = "";
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("limit", String.valueOf(pageSize));
        params.put("user_id", StringUtils.security(toUserId));
        // The fixed type "1" is sent whichever endpoint is used.
        params.put("type", "1");
        OkGoUtils.postRequest(url, this, params, new JsonCallback<BaseResponseBean<List<StrategyBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onSuccess(response);
                List<StrategyBean> data = response.body().list;
                adapter.addData(data);
                // Checked after addData, so the empty layout appears only if the response added
                // nothing to an empty list.
                if (strategyDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // True only for a scroll-triggered load. A page shorter than pageSize marks the
                // end; a full page lets load-more fire again.
                if (adapter.isLoading()) {
                    if (data.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onError(response);
                // The error layout replaces the loading view only when there are no rows to keep
                // on screen.
                if (strategyDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                // The initial request never advanced pageIndex, so only a failed load-more steps
                // it back before loadMoreFail shows its retry state.
                if (adapter.isLoading()) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                handleError(response);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_user_strategy;
    }
}
