/*
 * Shows a paged list of dispatched reservation orders and lets the user reveal and call each
 * customer's phone number. initView builds a vertical list whose adapter shares orderDatas, so
 * each page that getListData appends also grows orderDatas. initData must run after initView
 * because it uses the adapter. Scrolling near the end raises pageIndex and fetches the next page.
 * Tapping a row's check button dials at once when the order's sign is 1; otherwise it first posts
 * setContacted and dials only after the server accepts it.
 */
package com.torvotia.style.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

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
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderBusinessReservationFragment extends BaseFragment {

    @BindView(R.id.rv_order_listview)
    RecyclerView recyclerView;

    BaseQuickAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so adapter.addData appends here and
     * orderDatas.get(position) always matches the tapped row.
     */
    List<OwnOrderBean> orderDatas = new ArrayList<>();

    @Override
    protected void initView(View view) {
        //初始化商家信息布局
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(context, 10)));

        // convert fills one row from its OwnOrderBean each time the row is bound or refreshed.
        adapter = new BaseQuickAdapter<OwnOrderBean, BaseViewHolder>(R.layout.item_order_business_reservation, orderDatas) {
            @Override
            protected void convert(BaseViewHolder holder, OwnOrderBean bean) {
                ImageLoaderUtils.loadCircleImage(context, bean.getPortrait_img(), (ImageView) holder.getView(R.id.iv_header));
                holder.setText(R.id.tv_name, StringUtils.getSafeName(bean.getName()));
                holder.setText(R.id.tv_area, bean.getArea_info() + "㎡");
                holder.setText(R.id.tv_tag, bean.getDecorate_style());
                holder.setText(R.id.tv_addres, bean.getAddress());
                // Registers bt_check so its taps reach the child click listener below, not the
                // empty row click listener.
                holder.addOnClickListener(R.id.bt_check);

                //是否已经看过电话
                int sign = Integer.valueOf(bean.getSign());
                String mobile = bean.getMobile();
                String mobileShow = sign == 1 ? mobile : StringUtils.getSafePhone(mobile);
                holder.setText(R.id.tv_mobile, mobileShow);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OwnOrderBean bean = orderDatas.get(position);
                if (view.getId() == R.id.bt_check) {
                    // An already contacted order dials straight away; otherwise setContacted
                    // records the contact first and dials from its success callback.
                    if (Integer.valueOf(bean.getSign()) == 1) {
                        DeviceUtils.callPhone(context, bean.getMobile());
                    } else {
                        setContacted(position);
                    }
                }
            }
        });
        adapter.setEnableLoadMore(true);
        // Asks for the next page once the last 4 rows come into view.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex moves forward before the request; onError steps it back if the load
                // fails, so a retry asks for the same page.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @Override
    protected void initData(Context context) {
        // The loading placeholder shows while the adapter has no rows; getListData replaces it
        // with the empty or error view.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        getListData();
    }

    private void getListData() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(pageSize));
        map.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://app.example/index.php?s=/ApiV2/Subscribe/getDispatchList", this, map, new JsonCallback<BaseResponseBean<List<OwnOrderBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<OwnOrderBean>>> response) {
                super.onSuccess(response);
                List<OwnOrderBean> list = response.body().list;
                adapter.addData(list);
                // Checked after addData, so the empty view appears only when this page and every
                // earlier one returned nothing.
                if (orderDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // Only a load-more request needs its state closed. A page shorter than pageSize
                // marks the end: with pageSize 10, a reply of 7 stops further loading, while a
                // reply of 10 leaves it open.
                if (adapter.isLoading()) {
                    if (list.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<OwnOrderBean>>> response) {
                super.onError(response);
                // The error view replaces the loading placeholder only when no rows exist; rows
                // that were already loaded stay on screen.
                if (orderDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    // Undoes the increment from onLoadMoreRequested so that retrying refetches the
                    // failed page.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                handleError(response);
            }
        });
    }

    /**
     * 获取电话
     */
    private void setContacted(int index) {
        OwnOrderBean bean = orderDatas.get(index);
        Map<String, String> map = new HashMap<>();
        // The server identifies the order only by its id.
        map.put("dispatch_id", bean.getId());
        OkGoUtils.postRequest("https://app.example/index.php?s=/ApiV2/Subscribe/setDispatch", this, map, new DialogCallback<BaseResponseBean<Void>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                // Setting sign to 1 locally and refreshing the row makes convert show the full
                // number, and the next check tap dials without another request.
                bean.setSign("1");
                adapter.refreshNotifyItemChanged(index);
                DeviceUtils.callPhone(context, bean.getMobile());
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_order_business_reservation;
    }
}
