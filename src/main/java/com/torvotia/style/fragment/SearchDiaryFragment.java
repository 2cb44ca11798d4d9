/*
 * Shows diary articles that match a search text, loaded page by page. newInstance stores the text
 * in the arguments; initData reads it back, and requestData resets the list to page 1 before
 * getListData posts the query. The adapter shares diaryDatas, so appended pages grow that list and
 * a tap opens the article at the same position in StrategyDetailActivity. Scrolling near the end
 * advances pageIndex, and a failed load rolls it back.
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
 * 搜索日记
 */
public class SearchDiaryFragment extends BaseFragment {

    @BindView(R.id.rv_list_view)
    RecyclerView diaryListView;

    DecorateDiaryAdapter diaryListAdapter;
    List<StrategyBean> diaryDatas = new ArrayList<>();

    /**
     * The text travels in the arguments bundle under search_text, so it outlives the fragment
     * being recreated by the system.
     */
    public static SearchDiaryFragment newInstance(String searchText) {
        SearchDiaryFragment mFragment = new SearchDiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_text", searchText);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Null until initData runs, and it stays null if no arguments were set.
     */
    String searchText;

    @Override
    protected void initView(View view) {
        //初始化日记列表布局
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        diaryListView.setLayoutManager(manager);
        diaryListView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 7),
                ContextCompat.getColor(context, R.color.color_line_2)));
        diaryListAdapter = new DecorateDiaryAdapter(context, diaryDatas);
        diaryListView.setAdapter(diaryListAdapter);
        diaryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, StrategyDetailActivity.class);
                // diaryDatas is the adapter's own list, so position indexes it directly.
                intent.putExtra("article_id", diaryDatas.get(position).getId());
                intent.putExtra("article_type", "2");
                startActivity(intent);
            }
        });
        diaryListAdapter.setEnableLoadMore(true);
        // Starts the next page request when 4 rows remain below the visible area.
        diaryListAdapter.setPreLoadNumber(4);
        diaryListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                getListData();
            }
        }, diaryListView);
    }

    @Override
    protected void initData(Context context) {
        if (getArguments() != null) {
            searchText = getArguments().getString("search_text");
        }
        requestData();
    }

    private void requestData() {
        // Clearing the shared list and notifying drops stale rows, so the loading view can show
        // and the size checks in getListData start from zero.
        diaryDatas.clear();
        diaryListAdapter.notifyDataSetChanged();
        diaryListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        // Puts the adapter into its loading state, so the first page's reply also takes the
        // isLoading branch and can end loading at once when it holds fewer than pageSize items.
        diaryListAdapter.notifyLoadMoreToLoading();
        // Reset after the clear so the first request always asks for page 1.
        pageIndex = 1;
        getListData();
    }

    /**
     * 获取日记列表数据
     */
    private void getListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        map.put("limit", String.valueOf(pageSize));
        // type and tag_id are the same on every call; only page, search and city_name change.
        map.put("type", "2");
        map.put("tag_id", "");
        map.put("search", StringUtils.security(searchText));
        // Falls back to an empty city when no location is available.
        map.put("city_name", location != null ? location.getCity() : "");
        OkGoUtils.postRequest("https://app.example/index.php?s=/ApiV2/Article/getArticleList", this, map, new JsonCallback<BaseResponseBean<List<StrategyBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onSuccess(response);
                List<StrategyBean> list = response.body().list;
                diaryListAdapter.addData(list);
                // Empty view only when no page, this one included, returned any article.
                if (diaryDatas.size() == 0) {
                    diaryListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if (diaryListAdapter.isLoading()) {
                    if (list.size() < pageSize) {
                        diaryListAdapter.loadMoreEnd();
                    } else {
                        diaryListAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onError(response);
                if (diaryDatas.size() == 0) {
                    diaryListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (diaryListAdapter.isLoading()) {
                    // The guard keeps pageIndex at 1 or above, so a failed first page never drops
                    // it to 0.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    diaryListAdapter.loadMoreFail();
                }
                handleError(response);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_diary;
    }
}
