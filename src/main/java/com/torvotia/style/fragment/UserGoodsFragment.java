/*
 * Shows a user's goods, or a favourites list, in a two-column staggered grid with spacing on every
 * side, and loads further pages as the user scrolls. The factories store the list type and
 * optional user id as arguments. initView creates the adapter, grid, click routing and load-more
 * hook, and initData reads the arguments, shows a loading view and fetches the first page.
 * getListData chooses the endpoint from goodsType and posts the inherited pageIndex and pageSize.
 * Its callbacks append rows, choose the empty or error placeholder and update load-more, stepping
 * pageIndex back when a load-more request fails.
 */
package com.torvotia.style.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.GoodsDetailActivity;
import com.torvotia.style.activity.IssueGoodsActivity;
import com.torvotia.style.adapter.GoodsListAdapter;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.GoodsBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserGoodsFragment extends BaseFragment {

    /**
     * Picks the endpoint in getListData; it keeps USER_GOODS when no arguments were set.
     */
    private int goodsType = USER_GOODS;
    private String toUserId;

    @BindView(R.id.rv_goods_list_view)
    RecyclerView recyclerView;
    /**
     * Backing list for the adapter; its size after a response decides whether the empty or error
     * layout replaces the loading view.
     */
    List<GoodsBean> goodsDatas = new ArrayList<>();
    GoodsListAdapter adapter;

    /**
     * Values for goodsType. Any other value makes getListData post to an empty url.
     */
    public static final int USER_GOODS = 10010;
    public static final int COLLECTION_GOODS = 10011;

    public static UserGoodsFragment newInstance(int goodsType, String toUserId) {
        UserGoodsFragment fragment = new UserGoodsFragment();
        Bundle args = new Bundle();
        args.putInt("type", goodsType);
        args.putString("user_id", toUserId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No user_id is stored, so toUserId stays null and is passed through StringUtils.security as
     * the user id.
     */
    public static UserGoodsFragment newInstance(int articleType) {
        UserGoodsFragment fragment = new UserGoodsFragment();
        Bundle args = new Bundle();
        args.putInt("type", articleType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View v) {
        // The adapter is created before the decoration, and initData depends on it being set here.
        adapter = new GoodsListAdapter(context, goodsDatas);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        // Stops the layout manager from reshuffling items across columns, which keeps getSpanIndex
        // stable for the offsets below.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        // For example, if 15dp is 45px, each row gets 45px on top, each outer edge 45px, and the
        // gutter is 22 + 22 = 44px.
        final int space = DensityUtils.dp2px(context, 15);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // View type 0 gets no offsets; other items get space above them and a full margin
                // on their outer side.
                if (adapter.getItemViewType(parent.getChildAdapterPosition(view)) != 0) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    int position = params.getSpanIndex();
                    outRect.top = space;
                    // Span 0 is the left column, so its outer (left) edge gets the full space and
                    // its inner edge half; span 1 mirrors this.
                    if (position == 0) {
                        outRect.left = space;
                        outRect.right = space / 2;
                    } else {
                        outRect.right = space;
                        outRect.left = space / 2;
                    }
                }
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean data = goodsDatas.get(position);
                // Status "2" reopens the goods in the publish screen; other statuses open the
                // detail screen. Both screens receive the id under detail_id.
                if (StringUtils.security(data.getStatus()).equals("2")) {
                    Intent intent = new Intent(context, IssueGoodsActivity.class);
                    intent.putExtra("detail_id", data.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("detail_id", data.getId());
                    startActivity(intent);
                }
            }
        });
        adapter.setEnableLoadMore(true);
        // Load-more fires when 4 or fewer items remain below the visible area.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number advances before the request and is rolled back on error.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @Override
    protected void initData(Context context) {
        if (getArguments() != null) {
            // A missing "type" makes getInt return 0, which falls to the default branch in
            // getListData.
            goodsType = getArguments().getInt("type");
            toUserId = getArguments().getString("user_id");
        }
        // The loading placeholder shows until the first response adds rows or swaps in the empty
        // or error layout.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        getListData();
    }

    private void getListData() {
        final String url;
        switch (goodsType) {
            case USER_GOODS: {
                url = "https://api.example/index.php?s=/ApiV2/Goods/getUserGoodsList";
                break;
            }
            case COLLECTION_GOODS: {
                url = "https://api.example/index.php?s=/ApiV2/Comment/getMyFavoritesList";
                break;
            }
            default: {
                url = "";
                break;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("limit", String.valueOf(pageSize));
        params.put("user_id", StringUtils.security(toUserId));
        // The fixed type "4" is sent on both endpoints.
        params.put("type", "4");
        OkGoUtils.postRequest(url, this, params, new JsonCallback<BaseResponseBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                List<GoodsBean> data = response.body().list;
                adapter.addData(data);
                // Runs after addData, so only a first response with no rows shows the empty
                // layout.
                if (goodsDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // Only scroll-triggered loads reach this branch. Fewer rows than pageSize ends
                // paging, and a full page allows another request.
                if (adapter.isLoading()) {
                    if (data.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                // With rows already shown, a failure keeps them and shows no error layout.
                if (goodsDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                // Only a failed load-more advanced pageIndex, so only it is rolled back, and the
                // retry asks for the same page.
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
        return R.layout.fragment_user_goods;
    }
}
