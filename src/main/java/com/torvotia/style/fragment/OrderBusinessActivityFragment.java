/*
 * Shows a paged list of reservation orders with the same load-more flow as the hot activity list.
 * initData puts ten blank ReservationOrderBean entries into orderDatas and refreshes the adapter.
 * The load-more listener steps pageIndex forward and calls getListData. getListData posts page and
 * limit, appends the returned orders after whatever is already listed and then settles the
 * load-more footer. Tapping any row opens ActivityOrderInfoActivity.
 */
package com.torvotia.style.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.torvotia.style.bean.ReservationOrderBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.SpaceItemDecoration;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderBusinessActivityFragment extends BaseFragment {

    @BindView(R.id.rv_order_listview)
    RecyclerView recyclerView;
    BaseQuickAdapter adapter;
    /**
     * Backing list of the adapter, so adapter.addData and the size checks below work on this same
     * list.
     */
    List<ReservationOrderBean> orderDatas = new ArrayList<>();
    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The 10dp gap is converted to pixels for the current screen before it reaches the
        // decoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(context, 10)));

        adapter = new BaseQuickAdapter<ReservationOrderBean, BaseViewHolder>(R.layout.item_order_business_activity, orderDatas) {

            @Override
            protected void convert(BaseViewHolder helper, ReservationOrderBean item) {

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The intent carries no extras, so the tapped position is not passed to the opened
                // screen.
                startActivity(new Intent(getContext(), ActivityOrderInfoActivity.class));
            }
        });

        adapter.setEnableLoadMore(true);
        // The next page is requested once scrolling comes within four items of the list's end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stepped forward before the request so getListData sends the next page; onError
                // steps it back if the request fails.
                pageIndex++;
                getListData();
            }
        },recyclerView);
    }

    @Override
    protected void initData(Context context) {
        // Fills the list with placeholder entries
        for (int i =0;i<10;i++){
            orderDatas.add(new ReservationOrderBean());
        }
        // The entries were added to the backing list directly, not through the adapter, so the
        // adapter must be told to redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_order_business_activity;
    }

    private void getListData() {
        Map<String, String> map = new HashMap<>();
        // No city or other filter is sent; the request carries only the page size and page number.
        map.put("limit", String.valueOf(pageSize));
        map.put("page", String.valueOf(pageIndex));

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/getDispatchList", this, map, new JsonCallback<BaseResponseBean<List<ReservationOrderBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ReservationOrderBean>>> response) {
                super.onSuccess(response);
                List<ReservationOrderBean> content = response.body().list;
                // New orders are appended after the ten blank entries from initData, so the
                // empty-layout check below sees at least ten entries.
                adapter.addData(content);

                if (orderDatas.size() == 0) {
                    View emptyView = getLayoutInflater().inflate(R.layout.view_layout_empty,null);
                    adapter.setEmptyView(emptyView);
                }

                // With a pageSize of 10, a page of 4 orders calls loadMoreEnd and stops further
                // requests, while a full page of 10 calls loadMoreComplete so the next scroll can
                // load again.
                if (adapter.isLoading()){
                    if (content.size() < pageSize){
                        adapter.loadMoreEnd();
                    }else {
                        adapter.loadMoreComplete();
                    }
                }


            }

            @Override
            public void onError(Response<BaseResponseBean<List<ReservationOrderBean>>> response) {
                super.onError(response);
                // The error layout is shown only when the list holds nothing, so entries already
                // listed stay visible after a failed page.
                if (orderDatas.size() == 0) {
                    View emptyView = getLayoutInflater().inflate(R.layout.view_layout_error,null);
                    adapter.setEmptyView(emptyView);
                }

                // Steps the page counter back so a retry asks for the page that failed, and marks
                // the footer as failed so it can be retried.
                if (adapter.isLoading()) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                handleError(response);
            }
        });
    }
}
