/*
 * Lists articles matching a search query in a vertical list with dividers, and opens the article
 * detail when a row is tapped. initData takes the query from the arguments and runs requestData.
 * requestData clears the list, shows a loading view, marks the footer loading and fetches page 1
 * through getListData. Each response is appended, an empty or error layout replaces the
 * placeholder while nothing has loaded, and the footer is set to ended, complete or failed.
 * Scrolling within four items of the end advances pageIndex and fetches the next page.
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

/**
 * 搜索界面：攻略
 */
public class SearchStrategyFragment extends BaseFragment {

    /**
     * Query from the "search_text" argument; it goes through StringUtils.security before being
     * sent.
     */
    String searchText;

    @BindView(R.id.rv_list_view)
    RecyclerView strategyListView;

    /**
     * Holds the DecorateDiaryAdapter built in initView, typed as the base class, so only
     * BaseQuickAdapter methods are called on it.
     */
    BaseQuickAdapter strategyListAdapter;
    /**
     * List given to the adapter; requestData clears it and the click listener indexes it by
     * position.
     */
    List<StrategyBean> strategyDatas = new ArrayList<>();

    public static SearchStrategyFragment newInstance(String searchText) {
        SearchStrategyFragment fragment = new SearchStrategyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_text", searchText);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_search_strategy;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        strategyListView.setLayoutManager(manager);

        // Separates rows with a 7 dp divider drawn in color_line_2.
        strategyListView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 7), ContextCompat.getColor(context, R.color.color_line_2)));

        strategyListAdapter = new DecorateDiaryAdapter(context, strategyDatas);
        strategyListView.setAdapter(strategyListAdapter);
        strategyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, StrategyDetailActivity.class);
                // The id is sent with article_type 1; UserDiaryFragment opens the same screen with
                // 2.
                intent.putExtra("article_id", strategyDatas.get(position).getId());
                intent.putExtra("article_type", "1");
                startActivity(intent);
            }
        });

        strategyListAdapter.setEnableLoadMore(true);
        strategyListAdapter.setPreLoadNumber(4);
        strategyListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Move to the next page before fetching; onError steps back if that request fails.
                pageIndex++;
                getListData();
            }
        }, strategyListView);
    }

    @Override
    public void initData(Context context) {
        if (getArguments() != null) {
            searchText = getArguments().getString("search_text");
        }
        requestData();
    }

    /**
     * Resets the search: clears the old results, shows the loading placeholder, puts the footer
     * into its loading state and asks for page 1.
     */
    private void requestData() {
        strategyDatas.clear();
        strategyListAdapter.notifyDataSetChanged();
        strategyListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        strategyListAdapter.notifyLoadMoreToLoading();

        pageIndex = 1;
        getListData();
    }

    /**
     * Sends one page of the search with type 1; pageIndex must still be the page just requested
     * when the callback runs.
     */
    private void getListData() {
        final Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        map.put("limit", String.valueOf(pageSize));
        map.put("type", "1");
        map.put("p_tag_id", "");
        map.put("search", StringUtils.security(searchText));
        map.put("city_name", "");

        String reqUrl = "https://api.decor-app.example/index.php?s=/ApiV2/Article/getArticleList";
        OkGoUtils.postRequest(reqUrl, this, map, new JsonCallback<BaseResponseBean<List<StrategyBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onSuccess(response);

                List<StrategyBean> continentList = response.body().list;
                // Appends this page behind the earlier ones.
                strategyListAdapter.addData(continentList);

                // The empty layout replaces the loading view only when the search found nothing at
                // all.
                if (strategyDatas.size() == 0) {
                    strategyListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }

                if (strategyListAdapter.isLoading()) {
                    // Fewer than pageSize items marks the last page: with a page size of 10, a
                    // page of 10 keeps loading enabled and a page of 4 ends it.
                    if (continentList.size() < pageSize) {
                        strategyListAdapter.loadMoreEnd();
                    } else {
                        strategyListAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onError(response);

                // Error layout only when nothing is shown; otherwise the footer reports the
                // failure.
                if (strategyDatas.size() == 0) {
                    strategyListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }

                if (strategyListAdapter.isLoading()) {
                    // Step back so that retrying from the footer requests the same page again.
                    pageIndex--;
                    strategyListAdapter.loadMoreFail();
                }

                handleError(response);
            }
        });
    }

}
