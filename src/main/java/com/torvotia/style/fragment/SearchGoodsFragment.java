/*
 * Shows goods matching a search query as a paged two-column staggered grid, and opens a detail
 * screen when an item is tapped. newInstance puts the query in the fragment arguments, and
 * initData reads it back and calls requestData. requestData clears the list, shows a loading view
 * and fetches page 1 through getListData. Each response is appended, an empty or error layout
 * replaces the loading view while nothing has loaded, and the adapter's load-more footer is set to
 * ended, complete or failed. Scrolling near the end bumps pageIndex and fetches again, and a
 * failed page rolls pageIndex back so a retry asks for the same page.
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
import com.torvotia.style.activity.GoodsDetailActivity;
import com.torvotia.style.adapter.GoodsListAdapter;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.GoodsBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索界面：作品
 */
public class SearchGoodsFragment extends BaseFragment {

    /**
     * Query read from the "search_text" argument in initData and sent as the search parameter of
     * every page request.
     */
    String searchText;

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;

    BaseQuickAdapter listAdapter;
    /**
     * List handed to the adapter; requestData clears it, and the click listener and the empty
     * checks after each response read it.
     */
    List<GoodsBean> goodsDatas = new ArrayList<>();

    /**
     * Keeps the query in the arguments bundle rather than a field, so initData can still read it
     * when the system recreates the fragment.
     */
    public static SearchGoodsFragment newInstance(String searchText) {
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_text", searchText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_goods;
    }

    @Override
    protected void initView(View view) {
        //作品列表适配器
        listAdapter = new GoodsListAdapter(context, goodsDatas);

        //设置为2列瀑布流
        StaggeredGridLayoutManager manager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置间隔样式
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(manager);

        //列表间隔
        int space = DensityUtils.dp2px(context, 15);
        // Spaces the grid cells: each cell gets a top gap, the outer side of its column a full gap
        // and the inner side half. With space at 45 px, a left-column cell gets left 45 and right
        // 22 (integer halving), a right-column cell gets left 22 and right 45, so 44 px separate
        // the columns.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                //类型为0的item不设置间隔
                if (listAdapter.getItemViewType(position) == 0) {
                    // Returning here leaves outRect untouched, so these views get no spacing.
                    return;
                }

                StaggeredGridLayoutManager.LayoutParams lp =
                        (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

                // Span index is the column the layout manager placed this cell in, 0 for the left
                // column of this two-span grid.
                int spanIndex = lp.getSpanIndex();

                outRect.top = space;
                if (spanIndex == 0) {
                    //左边一列
                    outRect.left = space;
                    //右边间隔为上方间隔的一半
                    outRect.right = space / 2;
                } else {
                    outRect.right = space;
                    outRect.left = space / 2;
                }
            }
        };

        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进入作品详情页面
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The clicked item's id is sent as detail_id to the detail screen.
                intent.putExtra("detail_id", goodsDatas.get(position).getId());
                startActivity(intent);
            }
        });

        listAdapter.setEnableLoadMore(true);
        // The next page is requested once the list scrolls within 4 items of its end.
        listAdapter.setPreLoadNumber(4);
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advance the page before fetching; onError steps it back if this request fails.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @Override
    protected void initData(Context context) {
        if (getArguments() != null) {
            searchText = getArguments().getString("search_text");
        }
        requestData();
    }

    /**
     * Starts the search over: empties the list, shows the loading placeholder, marks the footer as
     * loading and fetches page 1.
     */
    private void requestData() {
        goodsDatas.clear();
        listAdapter.notifyDataSetChanged();
        listAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        listAdapter.notifyLoadMoreToLoading();

        pageIndex = 1;
        getListData();
    }

    /**
     * Posts one page request built from searchText, pageSize and pageIndex; the callback relies on
     * pageIndex still being the page just requested.
     */
    private void getListData() {
        final Map<String, String> map = new HashMap<>();
        map.put("p_cat_id", "");
        map.put("cat_id", "");
        map.put("search", searchText);
        map.put("lng", "");
        map.put("lat", "");
        map.put("city_name", "");
        map.put("limit", String.valueOf(pageSize));
        map.put("page", String.valueOf(pageIndex));

        String reqUrl = "https://api.decor-app.example/index.php?s=/ApiV2/Goods/getGoodsList";
        OkGoUtils.postRequest(reqUrl, this, map, new JsonCallback<BaseResponseBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);

                List<GoodsBean> continentList = response.body().list;
                // Appends rather than replaces, since each call brings only the next page.
                listAdapter.addData(continentList);

                // The loading view is replaced by the empty layout only when nothing has been
                // loaded at all.
                if (goodsDatas.size() == 0) {
                    listAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }

                if (listAdapter.isLoading()) {
                    // A short page means no more data: with a page size of 10, a page of 7 ends
                    // loading for good, while a page of 10 leaves the footer ready for another
                    // page.
                    if (continentList.size() < pageSize) {
                        listAdapter.loadMoreEnd();
                    } else {
                        listAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                handleError(response);

                // Only an empty list shows the error layout; earlier pages stay visible and the
                // failure shows on the footer instead.
                if (goodsDatas.size() == 0) {
                    listAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }

                if (listAdapter.isLoading()) {
                    // The guard keeps pageIndex at 1 or above, so a failed first page is retried
                    // as page 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    listAdapter.loadMoreFail();
                }
            }
        });
    }

}
