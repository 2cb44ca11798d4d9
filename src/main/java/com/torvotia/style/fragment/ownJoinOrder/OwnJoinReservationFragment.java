/*
 * Shows the user's reservation orders as a paged list. Each row shows the merchant name, floor
 * area, community, full address, creation time and a flag icon chosen by order type. initView
 * builds the list and its adapter. initData starts the inherited location lookup, shows a loading
 * view and asks for the first page, and the load-more callback raises pageIndex before each
 * further request. Rows have no click handling.
 */
package com.torvotia.style.fragment.ownJoinOrder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.ReservationOrderBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.SpaceItemDecoration;
import com.torvotia.style.utils.DateUtils;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的预约
 */
public class OwnJoinReservationFragment extends BaseFragment {

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    /**
     * Backing list that the adapter appends into. Its size tells the callbacks whether any order
     * has been loaded.
     */
    List<ReservationOrderBean> orderDatas = new ArrayList<>();
    BaseQuickAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_own_order_reservation;
    }

    @Override
    protected void initView(View view) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(context, 10)));
        adapter = new BaseQuickAdapter<ReservationOrderBean, BaseViewHolder>(R.layout.item_own_order_reservation, orderDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ReservationOrderBean item) {

                helper.setText(R.id.tv_name, StringUtils.security(item.getTask_fac_name()));
                // The area value is shown with a square-metre suffix.
                helper.setText(R.id.tv_area, item.getArea_info() + "㎡");
                helper.setText(R.id.tv_tag, item.getCommunity());
                // Province, city, district and street address are joined with no separator between
                // them.
                helper.setText(R.id.tv_address, item.getProvince_name() + item.getCity_name() + item.getArea_name() + item.getAddress());
                // The creation timestamp is formatted as a date, then two spaces, then hours and
                // minutes.
                helper.setText(R.id.tv_time, DateUtils.timeStamp2Date(item.getAdd_time(), "yyyy-MM-dd  HH:mm"));
                // type arrives as a string and is parsed to an int. Types 1, 2 and 3 each pick a
                // flag icon; any other value sets nothing, so iv_flag keeps whatever image it
                // already had.
                switch (Integer.valueOf(item.getType())) {
                    case 1:
                        helper.setImageResource(R.id.iv_flag, R.mipmap.icon_bajia);
                        break;
                    case 2:
                        helper.setImageResource(R.id.iv_flag, R.mipmap.icon_yuyue);
                        break;
                    case 3:
                        helper.setImageResource(R.id.iv_flag, R.mipmap.icon_sheji);
                        break;
                }

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // The next page is requested once the list scrolls to within four rows of its end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(() -> {
            // pageIndex rises before the request so getListData sends the next page; onError steps
            // it back on failure.
            pageIndex++;
            getListData();
        }, recyclerView);

    }

    @Override
    protected void initData(Context context) {
        // startLocation is inherited and runs before the first request; nothing in this file reads
        // its result.
        startLocation();
        // The loading layout stays until the first response replaces it or rows appear.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        getListData();
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/getUserSubscribeList", this, params, new JsonCallback<BaseResponseBean<List<ReservationOrderBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ReservationOrderBean>>> response) {
                super.onSuccess(response);
                List<ReservationOrderBean> resultList = response.body().list;
                // Appends this page's orders below the ones already shown.
                adapter.addData(resultList);
                // Shows the empty layout only if no orders have been loaded on any page.
                if (orderDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                //请求完成调用
                if (adapter.isLoading()) {
                    // If pageSize were 10, a page of 3 orders calls loadMoreEnd and stops paging,
                    // while 10 orders calls loadMoreComplete to allow another load. The first page
                    // skips this block because it is not a load-more request.
                    if (resultList.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ReservationOrderBean>>> response) {
                super.onError(response);
                // The error layout appears only while the list is empty; orders that are already
                // shown stay.
                if (orderDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                //请求完成调用
                if (adapter.isLoading()) {
                    // Failing the load lets a retry ask for the same page, since pageIndex is
                    // moved back.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                // handleError is inherited and runs on every failure, after the list state has
                // been settled.
                handleError(response);
            }
        });
    }
}
