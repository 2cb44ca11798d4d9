/*
 * Shows one of two article lists, chosen by a type value, as a paged vertical list, and opens the
 * article detail when a row is tapped. newInstance stores the type and an optional user id in the
 * arguments. initData reads them, shows a loading view and fetches the first page. getListData
 * picks the endpoint from the type, and its callback appends results, swaps in an empty or error
 * layout while the list is empty and updates the load-more footer. Scrolling within four items of
 * the end advances pageIndex and fetches again.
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
 * 个人页面：日记
 */
public class UserDiaryFragment extends BaseFragment {

    /**
     * Type values that select the endpoint in getListData; a type matching neither leaves the
     * request URL empty.
     */
    public static final int USER_DIARY = 10010;
    public static final int COLLECTION_DIARY = 10011;

    /**
     * Keeps USER_DIARY only when the fragment has no arguments; otherwise initData replaces it
     * with the stored type.
     */
    private int diaryType = USER_DIARY;
    /**
     * Null when the fragment is built with the one-argument newInstance, since no user_id is
     * stored then.
     */
    private String toUserId;

    @BindView(R.id.rv_diary_list_view)
    RecyclerView recyclerView;
    DecorateDiaryAdapter adapter;
    List<StrategyBean> diaryDatas = new ArrayList<>();


    public static UserDiaryFragment newInstance(int type, String usedId) {
        UserDiaryFragment fragment = new UserDiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("user_id", usedId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves user_id out of the arguments, so toUserId stays null.
     */
    public static UserDiaryFragment newInstance(int type) {
        UserDiaryFragment fragment = new UserDiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_user_diary;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        //列表间隔样式
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 7), ContextCompat.getColor(context, R.color.color_line_2)));

        //日记列表
        adapter = new DecorateDiaryAdapter(context, diaryDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, StrategyDetailActivity.class);
                intent.putExtra("article_id", diaryDatas.get(position).getId());
                // The id is sent with article_type 2; the search article list sends 1.
                intent.putExtra("article_type", "2");
                startActivity(intent);
            }
        });

        //加载更多
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Next page first; onError steps pageIndex back if this request fails.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @Override
    protected void initData(Context context) {
        if (getArguments() != null) {
            diaryType = getArguments().getInt("type");
            toUserId = getArguments().getString("user_id");
        }
        // Stays shown until the first response fills the list or swaps in the empty or error
        // layout.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        getListData();
    }

    /**
     * Builds one page request; user_id and type 2 are sent to both endpoints, only the URL
     * differs.
     */
    private void getListData() {
        String reqUrl = "";
        switch (diaryType) {
            case USER_DIARY:
                //获取他人日记
                reqUrl = "https://api.decor-app.example/index.php?s=/ApiV2/Article/getUserArticleList";
                break;

            case COLLECTION_DIARY:
                //获取我收藏的攻略/日记
                reqUrl = "https://api.decor-app.example/index.php?s=/ApiV2/Comment/getMyFavoritesList";
                break;
        }

        final Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        map.put("limit", String.valueOf(pageSize));
        map.put("user_id", StringUtils.security(toUserId));
        map.put("type", "2");

        OkGoUtils.postRequest(reqUrl, this, map, new JsonCallback<BaseResponseBean<List<StrategyBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onSuccess(response);

                List<StrategyBean> continentList = response.body().list;
                // Appends the page after those already loaded.
                adapter.addData(continentList);

                if (diaryDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }

                if (adapter.isLoading()) {
                    // A page shorter than pageSize ends loading: with a page size of 10, a page of
                    // 3 calls loadMoreEnd and a page of 10 calls loadMoreComplete.
                    if (continentList.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onError(response);

                if (diaryDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }

                // Only a failed load-more undoes the page increment, so the footer's retry asks
                // for the same page again.
                if (adapter.isLoading()) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }

                // Runs after the placeholder and footer have been updated.
                handleError(response);
            }
        });
    }

}
