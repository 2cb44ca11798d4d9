/*
 * Shows a paged list of reservation orders and lets the user mark an order as contacted, which
 * reveals its full phone number and allows calling it. getListData posts the page stored in
 * pageIndex and appends the result to orderDatas, which is also the adapter's data list.
 * Pull-to-refresh resets to page 1 and empties the list first, while load-more advances the page.
 * Each response or failure swaps the adapter's empty view between loading, empty and error
 * layouts. setContacted reports one order to the server and then updates only that row.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.OwnOrderBean;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.SpaceItemDecoration;
import com.torvotia.style.utils.DateUtils;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.DeviceUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderReservationActivity extends BaseActivity {

    @BindView(R.id.vn_view)
    RelativeLayout navView;
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.rv_order_listview)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    // 列表数据
    List<OwnOrderBean> orderDatas = new ArrayList<>();
    /**
     * Created in initViews over orderDatas, so click handlers and the response callbacks can treat
     * an adapter position as an index into orderDatas.
     */
    BaseQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_reservation);
        initViews();
        initData();
    }

    /**
     * Must run before initData, because initData sets the adapter's empty view and initData's
     * request feeds data into the adapter built here.
     */
    private void initViews() {
        navView.setVisibility(View.VISIBLE);

        // 初始化recyclerView
        LinearLayoutManager GlGlayoutManager1 = new LinearLayoutManager(this);
        GlGlayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(GlGlayoutManager1);
        // Adds a 10dp vertical gap between rows and no horizontal inset.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0,DensityUtils.dp2px(this,10f)));
        // Each row hides the grab button and shows the check button. It masks the phone number
        // until the order's sign is 1.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<OwnOrderBean, BaseViewHolder>(R.layout.item_order_hall_reservation,orderDatas) {
            @Override
            protected void convert(BaseViewHolder helper, OwnOrderBean item) {
                // 头像
                ImageLoaderUtils.loadCircleImage(MyOrderReservationActivity.this,item.getPortrait_img(),R.mipmap.img_default_nv,(ImageView) helper.getView(R.id.iv_header));
                helper.setText(R.id.tv_name, StringUtils.security(item.getName()));
                helper.setText(R.id.tv_area,item.getArea_info() + "㎡");
                helper.setText(R.id.tv_price,item.getBudget());
                helper.setText(R.id.tv_room_type,item.getHouse_info());
                helper.setText(R.id.tv_addres,StringUtils.security(item.getCity_name()) + "∙" + StringUtils.security(item.getCommunity()));
                helper.setText(R.id.tv_time, DateUtils.timeStamp2Date(item.getAdd_time(),"yyyy.MM.dd"));
                helper.setText(R.id.tv_remark,item.getRemark());
                helper.setGone(R.id.bt_grab,false);
                helper.setGone(R.id.bt_check,true);

                // Only these two child views are registered, so the listener below receives only
                // tv_mobile and bt_check clicks.
                helper.addOnClickListener(R.id.tv_mobile);
                helper.addOnClickListener(R.id.bt_check);

                // 根据是否联系过显示手机号
                helper.setText(R.id.tv_mobile,Integer.valueOf(item.getSign()) == 1 ? item.getMobile() : StringUtils.getSafePhone(item.getMobile()));

                // 显示服务类型标签
                if(!StringUtils.isEmpty(item.getService_type())) {
                    // A non-empty service type shows the flag. The exact value "家装" gets the green
                    // background, and any other value gets the red one.
                    helper.setGone(R.id.tv_flag,true);
                    helper.setText(R.id.tv_flag,item.getService_type());
                    if(item.getService_type().equals("家装")) {
                        helper.setBackgroundRes(R.id.tv_flag,R.mipmap.img_order_flag_green);
                    } else {
                        helper.setBackgroundRes(R.id.tv_flag,R.mipmap.img_order_flag_red);
                    }
                } else {
                    helper.setGone(R.id.tv_flag,false);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position from the adapter is used directly as the index into orderDatas.
                OwnOrderBean order = orderDatas.get(position);
                switch (view.getId()) {
                    case R.id.tv_mobile: {
                        // Tapping the number dials only after the order is contacted. Before that,
                        // the tap does nothing, since the number is shown masked.
                        if(Integer.valueOf(order.getSign()) == 1) {
                            DeviceUtils.callPhone(MyOrderReservationActivity.this,order.getMobile());
                        }
                    }
                    break;
                    case R.id.bt_check: {
                        // An order whose sign is already 1 sends no second request, so repeated
                        // taps on a contacted row are ignored.
                        if(Integer.valueOf(order.getSign()) != 1) {
                            setContacted(position);
                        }
                    }
                    break;
                }
            }
        });

        // 初始化刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Emptying the list and resetting the page before the request makes the response
                // fill a fresh list instead of appending to the old one.
                pageIndex = 1;
                orderDatas.clear();
                adapter.setNewData(orderDatas);
                getListData();
            }
        });

        // 初始化加载更多
        adapter.setEnableLoadMore(true);
        // Load-more fires once the list scrolls to within 4 items of its end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request and is rolled back on failure, so a
                // failed page is requested again on the next load-more.
                pageIndex += 1;
                getListData();
            }
        },recyclerView);
    }

    private void initData() {
        navTitleTv.setText("预约订单");
        // 设置初始状态
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading,null));
        // The loading layout stays as the empty view until the first response replaces it with the
        // empty or error layout.
        getListData();
    }

    /**
     * Uses the current pageIndex as set by its caller: 1 at start or on refresh, or the advanced
     * value from load-more.
     */
    private void getListData() {
        Map<String,String> map = new HashMap<>();
        map.put("limit",String.valueOf(pageSize));
        map.put("page",String.valueOf(pageIndex));

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/getDispatchList", this, map, new JsonCallback<BaseResponseBean<List<OwnOrderBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<OwnOrderBean>>> response) {
                super.onSuccess(response);
                List<OwnOrderBean> datas = response.body().list;
                // The page is always appended, so correct ordering depends on refresh having
                // cleared the list first.
                adapter.addData(datas);
                // If page 1 returns no rows, orderDatas stays at size 0 and the loading view is
                // swapped for the empty layout.
                if(orderDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty,null));
                }
                if(adapter.isLoading()) {
                    // With a pageSize of 10, a page of 7 rows ends load-more, while a full page of
                    // 10 lets the next load-more request the following page.
                    if (datas.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        // 加载更多完成
                        adapter.loadMoreComplete();
                    }
                }

                // 如果正在刷新，停止刷新
                if(refreshLayout.getState() == RefreshState.Refreshing) {
                    // A success finishes the refresh as successful.
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<OwnOrderBean>>> response) {
                super.onError(response);

                // 如果列表没有数据，更改空布局为错误信息
                if(orderDatas.size() == 0) {
                    // An error shows the error layout only when nothing has loaded yet. Rows that
                    // are already shown are kept.
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error,null));
                }
                // 加载更多失败
                if(adapter.isLoading()) {
                    // The page is moved back only while load-more is running, so a failed refresh
                    // leaves pageIndex at 1.
                    pageIndex -= 1;
                    adapter.loadMoreFail();
                }
                // 如果正在刷新，停止刷新
                if(refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }

                // The list and refresh state are restored before the error is handed on.
                handleError(response);
            }
        });
    }


    /**
     * Sends the order's id as dispatch_id. On success it marks the order locally instead of
     * reloading the list.
     */
    private void setContacted(int position) {
        OwnOrderBean order = orderDatas.get(position);

        Map<String,String> map = new HashMap<>();
        map.put("dispatch_id",order.getId());

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/setDispatch", this, map, new DialogCallback<BaseResponseBean<Void>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                // Setting sign to "1" and redrawing the row unmasks the number and makes later
                // taps dial it.
                order.setSign("1");
                adapter.refreshNotifyItemChanged(position);
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
