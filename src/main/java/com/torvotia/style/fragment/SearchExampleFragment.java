/*
 * Shows matching case works in a two-column staggered grid, loaded page by page for a search text.
 * newInstance stores the text in the arguments, initData reads it, and requestData resets to page
 * 1 before getListData posts a query whose other filters are all sent empty. A custom item
 * decoration spaces the two columns evenly and leaves rows of view type 0 without offsets. The
 * adapter shares exampleDatas, so a tapped position maps straight to the item whose id opens
 * ExampleDetailActivity.
 */
package com.torvotia.style.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.ExampleDetailActivity;
import com.torvotia.style.adapter.DecorateExampleAdapter;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.ExampleBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索作品
 */
public class SearchExampleFragment extends BaseFragment {

    @BindView(R.id.rv_list_view)
    RecyclerView exampleListView;

    DecorateExampleAdapter exampleListAdapter;
    List<ExampleBean> exampleDatas = new ArrayList<>();

    /**
     * The search text is kept in the arguments bundle under search_text, so it is still there if
     * the fragment is recreated.
     */
    public static SearchExampleFragment newInstance(String searchText) {
        SearchExampleFragment mFragment = new SearchExampleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_text", searchText);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Null until initData reads the arguments, and null for good if none were set.
     */
    String searchText;

    @Override
    protected void initView(View view) {
        //初始化作品列表布局
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between columns to close gaps
        // after scrolling, so cards keep their column.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        exampleListView.setLayoutManager(manager);
        // The gap between cards, in pixels for the current density; the decoration below splits it
        // between the two columns.
        int space = DensityUtils.dp2px(context, 15);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The view type is looked up by adapter position; rows of type 0 get zero offsets,
                // and every other row gets grid spacing.
                int type = exampleListAdapter.getItemViewType(parent.getChildAdapterPosition(view));
                if (type == 0) {
                    //类型为0的item不设置间距
                } else {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    // spanIndex 0 is the left column and 1 the right, since the grid has two
                    // spans.
                    int spanIndex = layoutParams.getSpanIndex();
                    outRect.top = space;
                    // Each column gives half the gap on its inner side, so the halves meet as one
                    // gap and the outer edges stay flush; with space at 45 px, each side gets 22
                    // px because of integer division.
                    if (spanIndex == 0) {
                        //第一列
                        outRect.left = 0;
                        outRect.right = space / 2;
                    } else {
                        //第二列
                        outRect.right = 0;
                        outRect.left = space / 2;
                    }
                }
            }
        };
        exampleListView.addItemDecoration(itemDecoration);
        exampleListAdapter = new DecorateExampleAdapter(context, exampleDatas);
        exampleListView.setAdapter(exampleListAdapter);
        exampleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ExampleDetailActivity.class);
                // exampleDatas is the adapter's list, so position indexes it directly.
                intent.putExtra("detail_id", exampleDatas.get(position).getId());
                startActivity(intent);
            }
        });
        exampleListAdapter.setEnableLoadMore(true);
        exampleListAdapter.setPreLoadNumber(4);
        // Increments pageIndex before fetching; onError reverts it when a load-more fails.
        exampleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                getListData();
            }
        }, exampleListView);
    }

    @Override
    protected void initData(Context context) {
        if (getArguments() != null) {
            searchText = getArguments().getString("search_text");
        }
        requestData();
    }

    private void requestData() {
        exampleDatas.clear();
        // Clears and notifies first so old results vanish and the size checks in getListData count
        // only the new search.
        exampleListAdapter.notifyDataSetChanged();
        exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        // Sets the loading state, so the first page's reply also runs the isLoading branch and can
        // end paging at once.
        exampleListAdapter.notifyLoadMoreToLoading();
        pageIndex = 1;
        getListData();
    }

    /**
     * 获取作品列表数据
     */
    private void getListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        map.put("limit", String.valueOf(pageSize));
        // Location, style, apartment and area filters are sent empty, so only the search text and
        // paging vary between calls.
        map.put("lng", "");
        map.put("lat", "");
        map.put("city_name", "");
        map.put("style_id", "");
        map.put("apartment_id", "");
        map.put("min_area", "");
        map.put("max_area", "");
        map.put("search", StringUtils.security(searchText));
        OkGoUtils.postRequest("https://app.example/index.php?s=/ApiV2/Case/getCaseList", this, map, new JsonCallback<BaseResponseBean<List<ExampleBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onSuccess(response);
                List<ExampleBean> list = response.body().list;
                exampleListAdapter.addData(list);
                // Empty view only when no page, this one included, returned any work.
                if (exampleDatas.size() == 0) {
                    exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if (exampleListAdapter.isLoading()) {
                    // A reply shorter than pageSize is taken as the last page; with pageSize 10, 6
                    // items end paging, while 10 keep it open.
                    if (list.size() < pageSize) {
                        exampleListAdapter.loadMoreEnd();
                    } else {
                        exampleListAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onError(response);
                if (exampleDatas.size() == 0) {
                    exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (exampleListAdapter.isLoading()) {
                    // Keeps pageIndex at 1 or above, so a failed first page is retried as page 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    exampleListAdapter.loadMoreFail();
                }
                handleError(response);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_example;
    }
}
