/*
 * Shows a user's cases, or a favourites list, in a two-column staggered grid that loads more rows
 * from the server as the user scrolls. The newInstance factories store the list type and user id
 * as arguments. initView builds the grid, its spacing, click routing and load-more hook, and
 * initData reads the arguments, shows a loading view and requests the first page. getListData
 * picks the endpoint from exampleType and posts the inherited pageIndex and pageSize. Its
 * callbacks append rows, switch the placeholder to an empty or error layout, and settle the
 * load-more state. initView must run before initData, because initData uses the adapter that
 * initView creates.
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
import com.torvotia.style.activity.ExampleDetailActivity;
import com.torvotia.style.activity.IssueExampleActivity;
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

public class UserExampleFragment extends BaseFragment {

    /**
     * Selects the endpoint in getListData; it stays USER_EXAMPLE when the fragment has no
     * arguments.
     */
    private int exampleType = USER_EXAMPLE;
    private String toUserId;

    /**
     * Values for exampleType. Any other value sends getListData to its default branch, which posts
     * to an empty url.
     */
    public final static int USER_EXAMPLE = 10010;
    public final static int COLLECTION_EXAMPLE = 10011;

    @BindView(R.id.rv_example_list_view)
    RecyclerView recyclerView;
    /**
     * The list the adapter is built on; its size is checked after each response to choose between
     * the empty and error placeholders.
     */
    List<ExampleBean> exampleDatas = new ArrayList<>();
    DecorateExampleAdapter adapter;

    /**
     * Stores the type and the target user id in the arguments, which initData reads back.
     */
    public static UserExampleFragment newInstance(int exampleType, String toUserId) {
        UserExampleFragment fragment = new UserExampleFragment();
        Bundle args = new Bundle();
        args.putInt("type", exampleType);
        args.putString("user_id", toUserId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves user_id out, so toUserId stays null and getListData sends whatever
     * StringUtils.security makes of null as the user id.
     */
    public static UserExampleFragment newInstance(int articleType) {
        UserExampleFragment fragment = new UserExampleFragment();
        Bundle args = new Bundle();
        args.putInt("type", articleType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View v) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        // GAP_HANDLING_NONE keeps the layout manager from moving items between columns to fill
        // gaps, so the span index read in the decoration matches where each item is drawn.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        // Converts to pixels once; for example, if 15dp is 45px, each row gets 45px above it and
        // the gutter is 22 + 22 = 44px, because space / 2 rounds down.
        final int space = DensityUtils.dp2px(context, 15);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Items whose view type is 0 get no offsets. Every other item gets space above it,
                // and its inner edge is set by the column it sits in.
                if (adapter.getItemViewType(parent.getChildAdapterPosition(view)) != 0) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    int position = params.getSpanIndex();
                    outRect.top = space;
                    // Span 0 is the left column. Its outer edge is left flush at 0 and only its
                    // inner side gets half the gap; the right column mirrors this.
                    if (position == 0) {
                        outRect.left = 0;
                        outRect.right = space / 2;
                    } else {
                        outRect.right = 0;
                        outRect.left = space / 2;
                    }
                }
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        // The decoration above reads adapter only when items are laid out, which happens after
        // setAdapter, so creating it here is early enough.
        adapter = new DecorateExampleAdapter(context, exampleDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status "2" opens the case in the publish screen under the key case_id; any other
                // status opens the detail screen under detail_id.
                if (StringUtils.security(exampleDatas.get(position).getStatus()).equals("2")) {
                    Intent intent = new Intent(context, IssueExampleActivity.class);
                    intent.putExtra("case_id", exampleDatas.get(position).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ExampleDetailActivity.class);
                    intent.putExtra("detail_id", exampleDatas.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        adapter.setEnableLoadMore(true);
        // Load-more is triggered once the list scrolls to within 4 items of its end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is bumped before the request; on failure it is stepped back, so a retry
                // asks for the same page.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @Override
    protected void initData(Context context) {
        if (getArguments() != null) {
            // If the arguments exist but lack "type", getInt returns 0 and getListData takes its
            // default branch.
            exampleType = getArguments().getInt("type");
            toUserId = getArguments().getString("user_id");
        }
        // This loading placeholder stays up until the first response adds rows or replaces it with
        // the empty or error layout.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        getListData();
    }

    private void getListData() {
        final String url;
        switch (exampleType) {
            case USER_EXAMPLE: {
                url = "https://api.example/index.php?s=/ApiV2/Case/getUserCase";
                break;
            }
            case COLLECTION_EXAMPLE: {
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
        // Every request carries the fixed type "3", whichever endpoint was chosen.
        params.put("type", "3");
        OkGoUtils.postRequest(url, this, params, new JsonCallback<BaseResponseBean<List<ExampleBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onSuccess(response);
                List<ExampleBean> data = response.body().list;
                adapter.addData(data);
                // This check runs after addData, so only a response that leaves the list empty
                // shows the empty layout.
                if (exampleDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // isLoading is true only during a scroll-triggered load. A page shorter than
                // pageSize ends paging; a full page re-arms load-more for the next scroll.
                if (adapter.isLoading()) {
                    if (data.size()< pageSize){
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onError(response);
                // The error layout appears only when no rows are loaded; rows already shown stay
                // in place.
                if (exampleDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                // pageIndex is stepped back only when a load-more fails. The first load never
                // advanced it, so decrementing here would push it below the starting page.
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
        return R.layout.fragment_user_example;
    }
}
