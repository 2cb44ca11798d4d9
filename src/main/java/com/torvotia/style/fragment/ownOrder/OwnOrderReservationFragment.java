/*
 * Shows the user's dispatched reservation orders as a paged list with pull-to-refresh and loading
 * of further pages while scrolling. initView sets up the list, row rendering, click handling and
 * both paging listeners; initData then shows a loading placeholder and requests the first page.
 * Each fetch goes through getListData, which appends results to the shared orderDatas list that
 * the adapter renders and updates the empty view, load-more state and refresh indicator. Tapping
 * an uncontacted order's check button posts it to the server, and on success its phone number is
 * shown in full and becomes callable.
 */
package com.torvotia.style.fragment.ownOrder;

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
import com.torvotia.style.bean.OwnOrderBean;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.SpaceItemDecoration;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.DeviceUtils;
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

public class OwnOrderReservationFragment extends BaseFragment {

    @BindView(R.id.rv_order_listview)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initView, which must run before initData because initData sets the adapter's
     * empty view.
     */
    BaseQuickAdapter adapter;

    /**
     * Given to the adapter as its data list and passed again in setNewData, so
     * orderDatas.get(position) in the click handler reads the row that was tapped.
     */
    List<OwnOrderBean> orderDatas = new ArrayList<>();

    @Override
    protected void initView(View view) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Converts the 10dp row spacing to pixels for the device's screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(context, 10)));

        adapter = new BaseQuickAdapter<OwnOrderBean, BaseViewHolder>(R.layout.item_order_hall_reservation, orderDatas) {
            @Override
            protected void convert(BaseViewHolder helper, OwnOrderBean item) {

                helper.setText(R.id.tv_name, StringUtils.security(item.getName()));
                helper.setText(R.id.tv_area, item.getArea_info() + "㎡");
                helper.setText(R.id.tv_price, item.getBudget());
                helper.setText(R.id.tv_room_type, item.getHouse_info());
                helper.setText(R.id.tv_addres, StringUtils.security(item.getCity_name()) + "∙" + StringUtils.security(item.getCommunity()));
                helper.setText(R.id.tv_remark, item.getRemark());
                // setGone shows the view when passed true and removes it when passed false, so
                // every row hides the grab button and shows the check button.
                helper.setGone(R.id.bt_grab, false);
                helper.setGone(R.id.bt_check, true);
                // Only child views registered here reach onItemChildClick.
                helper.addOnClickListener(R.id.tv_mobile);
                helper.addOnClickListener(R.id.bt_check);

                // A sign of 1 marks a contacted order and shows the full number; any other value
                // shows the number masked by getSafePhone.
                helper.setText(R.id.tv_mobile, Integer.valueOf(item.getSign()) == 1 ? item.getMobile() : StringUtils.getSafePhone(item.getMobile()));
                // With no service type the flag icon is removed; otherwise one of two icons is
                // picked by whether the type equals the single literal checked.
                if (StringUtils.isEmpty(item.getService_type())) {
                    helper.setGone(R.id.iv_flag, false);
                } else {
                    helper.setGone(R.id.iv_flag, true);
                    if (item.getService_type().equals("家装")) {
                        helper.setBackgroundRes(R.id.iv_flag, R.mipmap.ic_type_jiazhuang);
                    } else {
                        helper.setBackgroundRes(R.id.iv_flag, R.mipmap.ic_type_gongzhuang);
                    }
                }

            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                OwnOrderBean ownOrderBean = orderDatas.get(position);
                switch (view.getId()) {
                    case R.id.bt_check:
                        // Only orders not yet contacted are posted. After a successful post sign
                        // becomes "1", so later taps do nothing.
                        if (Integer.valueOf(ownOrderBean.getSign()) != 1) {
                            setContacted(position);
                        }
                        break;
                    case R.id.tv_mobile:
                        // Calling is allowed only once the order is contacted, matching the rows
                        // where the full number is shown.
                        if (Integer.valueOf(ownOrderBean.getSign()) == 1) {
                            DeviceUtils.callPhone(context, ownOrderBean.getMobile());
                        }
                        break;
                }

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 and empties the list before the request, so the new
                // first page replaces the old rows instead of being added after them.
                pageIndex = 1;
                orderDatas.clear();
                adapter.setNewData(orderDatas);
                getListData();
            }
        });

        adapter.setEnableLoadMore(true);
        // Asks for the next page when the list is scrolled to within 4 items of its end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request and rolled back on failure, so a retry
                // after loadMoreFail asks for the same page again.
                pageIndex++;
                getListData();
            }
        }, recyclerView);

    }

    @Override
    protected void initData(Context context) {

        startLocation();

        // The loading view stays until the first reply replaces it with the empty or error view,
        // and only if no rows arrived.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));

        getListData();
    }

    private void getListData() {

        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(pageSize));
        // pageIndex is 1 for the first load and after a refresh, and is raised by one for each
        // load-more request.
        params.put("page", String.valueOf(pageIndex));

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/getDispatchList", this, params, new JsonCallback<BaseResponseBean<List<OwnOrderBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<OwnOrderBean>>> response) {
                super.onSuccess(response);

                List<OwnOrderBean> ownOrderBeans = response.body().list;
                // Appends to orderDatas through the adapter. After a refresh the list was just
                // cleared, so it then holds only page 1.
                adapter.addData(ownOrderBeans);


                if (orderDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }

                // Only a load-more reply updates the footer. If pageSize were 10, a page of 7 rows
                // calls loadMoreEnd and stops further requests, while a full page of 10 calls
                // loadMoreComplete and allows the next one.
                if (adapter.isLoading()) {
                    if (ownOrderBeans.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }

                try {
                    // Ends the pull-to-refresh indicator as succeeded only when this fetch was
                    // started by a refresh.
                    if (refreshLayout.getState() == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh(true);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<OwnOrderBean>>> response) {
                super.onError(response);

                // Rows already shown are kept on failure; the error view appears only when nothing
                // has loaded.
                if (orderDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }

                if (adapter.isLoading()) {
                    pageIndex--;
                    // The footer switches to the load-more failure state, and the next request
                    // uses the page number that was just restored.
                    adapter.loadMoreFail();
                }

                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
            }
        });

    }

    private void setContacted(int index) {

        // The bean and index are captured for the reply, which updates that same object and then
        // redraws the row.
        OwnOrderBean ownOrderBean = orderDatas.get(index);

        Map<String, String> params = new HashMap<>();
        // The server identifies the order by its id alone.
        params.put("dispatch_id", ownOrderBean.getId());

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/setDispatch", this, params, new DialogCallback<BaseResponseBean<Void>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                // Updates the order locally instead of reloading the list. Redrawing the row shows
                // the full number and enables calling.
                ownOrderBean.setSign("1");
                adapter.refreshNotifyItemChanged(index);
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                // sign is left unchanged on failure, so the check button can be tapped again.
                handleError(response);
            }
        });

    }

    @Override
    protected int initLayout() {
        // This layout must contain the rv_order_listview and srl_refresh ids that the view binding
        // looks up.
        return R.layout.activity_my_order_reservation;
    }
}
