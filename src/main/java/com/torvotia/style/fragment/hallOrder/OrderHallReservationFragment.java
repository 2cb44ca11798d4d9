/*
 * Shows a paged list of reservation leads for the current city and lets a member whose package
 * level is high enough grab one. A location result triggers the first page load. Pull-to-refresh
 * restarts at page 1 and load-more appends pages, both through getListData. In the grab chain each
 * request starts from the previous one's success callback: grabBean carries the buy call's log id
 * into createOrder, and createOrderBean carries the order id into the pay dialog. markGrabbed is
 * where each success path ends: it sets the row to status 4 and redraws it.
 */
package com.torvotia.style.fragment.hallOrder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.MyOrderReservationActivity;
import com.torvotia.style.activity.RecruitmentActivity;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CreateOrderBean;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.bean.GrabBean;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.bean.PayParams;
import com.torvotia.style.bean.ReservationOrderBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.DialogEncryptCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.SmoothScrollLayoutManager;
import com.torvotia.style.decoration.SpaceItemDecoration;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.EventBusUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.PayDialog;
import com.torvotia.style.view.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order hall list of reservation leads. Tapping grab runs a three-step chain: alert check
 * (grabOrder), buy (qiangDan), then create a payment order (createOrder). Every step reads
 * curOrder, so curOrder must still hold the tapped row until the chain
 * ends.
 */
public class OrderHallReservationFragment extends BaseFragment {


    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    /**
     * Built over orderDatas itself, so addData, clear and setNewData all work on the same list
     * that the click handler indexes by position.
     */
    BaseQuickAdapter          adapter;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout        refreshLayout;
    List<ReservationOrderBean> orderDatas = new ArrayList<>();

    /**
     * The row whose grab button was tapped, set only in the grab click handler. The chain reads it
     * rather than a position, since a refresh can clear orderDatas while a request is still running.
     */
    ReservationOrderBean curOrder;
    Boolean isLoad = false;
    @BindView(R.id.rl_blur_layout)
    RelativeLayout blurLayout;
    @BindView(R.id.bt_in)
    Button         inBtn;
    /**
     * Holds the latest alert-check or buy response. qiangDan overwrites it before calling
     * createOrder, which reads its log id.
     */
    GrabBean       grabBean;
    /**
     * Set from the create-order response and read by showPayDialog for the order id.
     */
    CreateOrderBean createOrderBean;

    @Override
    protected void initView(View rootView) {
        SmoothScrollLayoutManager manager = new SmoothScrollLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Converts 10dp to pixels for the screen density, e.g. 30px at density 3.
        int     spacing       = DensityUtils.dp2px(context, 10);
        int     includeEdge   = 0;
        recyclerView.addItemDecoration(new SpaceItemDecoration(includeEdge, spacing));
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<ReservationOrderBean, BaseViewHolder>(R.layout.item_order_hall_reservation, orderDatas) {
            @Override
            protected void convert(BaseViewHolder holder, ReservationOrderBean orderBean) {
                holder.setText(R.id.tv_name, StringUtils.getSafeName(orderBean.getName()));
                holder.setText(R.id.tv_mobile, StringUtils.getSafePhone(orderBean.getMobile()));
                holder.setText(R.id.tv_area, orderBean.getArea_info() + "㎡");
                holder.setText(R.id.tv_price, orderBean.getBudget());
                holder.setText(R.id.tv_room_type, orderBean.getHouse_info());
                holder.setText(R.id.tv_addres, StringUtils.security(orderBean.getCity_name()) + "∙" + StringUtils.security(orderBean.getCommunity()));
                holder.setText(R.id.tv_remark, orderBean.getRemark());
                // Registering bt_grab as a child click target routes its taps, with the adapter
                // position, to the OnItemChildClickListener set below.
                holder.addOnClickListener(R.id.bt_grab);
                // setGone takes a visibility flag, so true shows the service-type badge and the
                // else branch hides it. Any non-empty type other than 家装 gets the gongzhuang
                // image.
                if (!StringUtils.isEmpty(orderBean.getService_type())) {
                    holder.setGone(R.id.iv_flag, true);
                    if (orderBean.getService_type().equals("家装")) {
                        holder.setBackgroundRes(R.id.iv_flag, R.mipmap.ic_type_jiazhuang);
                    } else {
                        holder.setBackgroundRes(R.id.iv_flag, R.mipmap.ic_type_gongzhuang);
                    }
                } else {
                    holder.setGone(R.id.iv_flag, false);
                }
                setCanOrderDianPuType(holder, (Integer.valueOf(orderBean.getPackage_type())));
                // When isIn() is false, this method leaves the grab button's text and enabled
                // state untouched.
                if (((BaseActivity) context).isIn()) {
                    setGrabBtnText(holder, (Integer.valueOf(orderBean.getStatus())));
                    //1 可抢单，2已抢完，3已撤回，4 已抢单/去查看，5已结束，6已过期
                    if ((Integer.valueOf(orderBean.getStatus())) == 1) {
                        setGrabBtnState(holder, true);
                    } else if ((Integer.valueOf(orderBean.getStatus())) == 4) {
                        setGrabBtnState(holder, true);
                    } else {
                        setGrabBtnState(holder, false);
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReservationOrderBean orderBean = orderDatas.get(position);
                // A true result from checkNeedIn ends the tap here, before any level check or
                // request.
                if (((BaseActivity) context).checkNeedIn()) {
                    return;
                }
                String myMyMemberType      = getUserInfo().getPackage_type();
                String canOrderStoreLevelS = orderBean.getPackage_type();
                // Both package levels must be present and the member's must be at least the
                // lead's. For example, member level 3 may grab a level-2 lead but not a level-4
                // one. An empty value on either side also falls through to upgrageStore.
                if (!StringUtils.isEmpty(myMyMemberType) && !StringUtils.isEmpty(canOrderStoreLevelS) && Integer.valueOf(myMyMemberType) >= Integer.valueOf(canOrderStoreLevelS)) {
                    // 1 可抢单，2已抢完，3已撤回，4 已抢单/去查看，5已结束，6已过期
                    if (Integer.valueOf(orderBean.getStatus()) == 4) {
                        startActivity(new Intent(getContext(), MyOrderReservationActivity.class));
                    } else {
                        // Stored before grabOrder, because every later request in the chain reads
                        // curOrder instead of this position.
                        curOrder = orderBean;
                        grabOrder();
                    }
                } else {
                    ((BaseActivity) context).upgrageStore();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page and list are reset before fetching, so page 1 replaces the old rows instead
                // of being appended after them.
                pageIndex = 1;
                orderDatas.clear();
                adapter.setNewData(orderDatas);
                getListData();
            }
        });
        adapter.setEnableLoadMore(true);
        // Load-more is requested once scrolling comes within 4 items of the list end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request and is rolled back if the request
                // fails.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @OnClick({R.id.bt_in})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_in:
                if (((BaseActivity) context).checkNeedIn()) {
                    return;
                }
                // Opens recruitment and finishes the host activity, so going back does not return
                // to this hall.
                startActivity(new Intent(context, RecruitmentActivity.class));
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void initData(Context context) {
        // Nothing is fetched until onLocationResult fires; until then the loading layout serves as
        // the empty view.
        startLocation();
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
    }

    @Override
    protected void onLocationResult(LocationBean locationBean) {
        getListData();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_order_hall_reservation;
    }

    /**
     * Enabled shows the blue background with white text. Disabled shows a bordered shape with grey
     * text and ignores taps.
     */
    private void setGrabBtnState(BaseViewHolder viewHolder, boolean enable) {
        if (enable) {
            viewHolder.setBackgroundRes(R.id.bt_grab, R.mipmap.img_hall_btn_bg_blue);
            viewHolder.setTextColor(R.id.bt_grab, getResources().getColor(R.color.color_white));
            viewHolder.setEnabled(R.id.bt_grab, true);
        } else {
            viewHolder.setBackgroundRes(R.id.bt_grab, R.drawable.shape_corner_border_comment);
            viewHolder.setTextColor(R.id.bt_grab, getResources().getColor(R.color.color_text_21));
            viewHolder.setEnabled(R.id.bt_grab, false);
        }
    }

    /**
     * A status outside 1 to 6 sets no text, so the button keeps whatever text the reused holder
     * already had.
     */
    private void setGrabBtnText(BaseViewHolder viewHolder, int status) {
        //1 可抢单，2已抢完，3已撤回，4 已抢单/去查看，5已结束，6已过期
        switch (status) {
            case 1:
                viewHolder.setText(R.id.bt_grab, "可抢单");
                break;
            case 2:
                viewHolder.setText(R.id.bt_grab, "已抢完");
                break;
            case 3:
                viewHolder.setText(R.id.bt_grab, "已撤回");
                break;
            case 4:
                viewHolder.setText(R.id.bt_grab, "已抢单/去查看");
                break;
            case 5:
                viewHolder.setText(R.id.bt_grab, "已结束");
                break;
            case 6:
                viewHolder.setText(R.id.bt_grab, "已过期");
                break;
        }
    }

    private void setCanOrderDianPuType(BaseViewHolder holder, int canOrderStoreLevel) {
    }

    /**
     * Status 4 is the value convert treats as already grabbed. The row is found with indexOf
     * instead of a stored position. If a refresh has removed it, index is -1 and only the bean is
     * changed.
     */
    private void markGrabbed() {
        curOrder.setStatus("4");
        int index = orderDatas.indexOf(curOrder);
        if (index >= 0) {
            adapter.refreshNotifyItemChanged(index);
        }
    }

    /**
     * 展示支付弹框
     */
    private void showPayDialog() {
        PayParams params = new PayParams();
        params.setPayName("预约抢单");
        // The order id comes from createOrder's response, and the amount is the lead's price
        // converted to a double.
        params.setOrderId(createOrderBean.getOrderid());
        params.setOrderPrice(Double.valueOf(curOrder.getPrice()));
        PayDialog payDialog = PayDialog.newInstance(params);
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object result) {
                Boolean isSuccess = (Boolean) result;
                if (isSuccess) {
                    // Only a successful payment marks the row as grabbed. Cancel leaves the dialog
                    // open and curOrder unchanged.
                    markGrabbed();
                    payDialog.dismiss();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        payDialog.show(getChildFragmentManager());
    }

    /**
     * 抢订单
     */
    private void grabOrder() {
        Map<String, String> params = new HashMap<>();
        // The alert check sends only a type, not the lead. Status 1 in the reply shows a confirm
        // dialog with the server's message; any other status goes straight to qiangDan.
        params.put("type", "orderHallQiangDan");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/cluesAlertWindow", this, params, new DialogCallback<BaseResponseBean<GrabBean>>(getActivity()) {

            @Override
            public void onSuccess(Response<BaseResponseBean<GrabBean>> response) {
                super.onSuccess(response);
                grabBean = response.body().list;
                if (grabBean.getStatus() == 1) {
                    TipDialog tipDialog = new TipDialog();
                    tipDialog.setMessageText(response.body().msg);
                    tipDialog.setCancelText("取消");
                    tipDialog.setConfirmText("抢单");
                    tipDialog.setDialgCallback(new DialogActionCallback() {
                        @Override
                        public void onClickConfirm(Object result) {
                            // The dialog is dismissed before the buy request starts its own
                            // progress dialog.
                            tipDialog.dismiss();
                            qiangDan();
                        }

                        @Override
                        public void onClickCancel() {
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.show(getChildFragmentManager());
                } else {
                    qiangDan();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<GrabBean>> response) {
                super.onError(response);
                // An error stops the chain here, and curOrder keeps the tapped row.
                handleError(response);
            }
        });
    }

    /**
     * 抢单
     */
    private void qiangDan() {
        Map<String, String> params = new HashMap<>();
        // The lead is identified only by curOrder's id, so curOrder must still be the tapped row.
        params.put("receipt_id", curOrder.getId());
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/buyDispatch", this, params, new DialogCallback<BaseResponseBean<GrabBean>>(getActivity()) {

            @Override
            public void onSuccess(Response<BaseResponseBean<GrabBean>> response) {
                super.onSuccess(response);
                grabBean = response.body().list;
                // Code 112 is handled as an immediate grab: a toast, the row marked, and an
                // EventMessage with code 1000 posted. Any other success code continues to payment
                // creation with the lead's price.
                if (response.body().code == 112) {
                    showToast("抢单成功");
                    markGrabbed();
                    EventBusUtils.post(new EventMessage<>(1000));
                } else {
                    String price = String.valueOf(curOrder.getPrice());
                    createOrder(price);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<GrabBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 创建订单
     */
    protected void createOrder(String price) {
        Map<String, String> params = new HashMap<>();
        // The same price is sent as both order and payment amount, with type 3. from_id is the log
        // id that the buy call returned in grabBean, so this must run after qiangDan succeeds.
        params.put("order_price", price);
        params.put("payment", price);
        params.put("type", String.valueOf(3));
        params.put("from_id", grabBean.getLog_id());
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Payment/createOrder", this, params, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onSuccess(response);
                createOrderBean = response.body().list;
                // Here the test is the reverse of qiangDan's: any code other than 112 opens the
                // pay dialog, while 112 ends the grab at once.
                if (response.body().code != 112) {
                    showPayDialog();
                } else {
                    showToast("抢单成功");
                    markGrabbed();
                    EventBusUtils.post(new EventMessage<>(1000));
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onError(response);
                // On failure no dialog opens and the row's status is unchanged.
                handleError(response);
            }
        });
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        // Sends an empty city until a location has been received.
        params.put("city_name", location != null ? location.getCity() : "");
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/GetReceiptHallList", this, params, new JsonCallback<BaseResponseBean<List<ReservationOrderBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ReservationOrderBean>>> response) {
                super.onSuccess(response);
                List<ReservationOrderBean> orderList = response.body().list;
                // addData appends into orderDatas, so the size check right after it counts rows
                // from all pages. The empty layout replaces the loading one only when no rows have
                // arrived at all.
                adapter.addData(orderList);
                if (orderDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // Load-more state is settled only for load-more requests. A short page, e.g. 7
                // rows when pageSize is 10, ends paging; a full page allows the next request.
                if (adapter.isLoading()) {
                    if (orderList.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                // An exception while finishing the refresh is only logged, so rows already added
                // stay on screen.
                try {
                    if (refreshLayout.getState() == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ReservationOrderBean>>> response) {
                super.onError(response);
                // The error layout appears only when no rows have been loaded; otherwise existing
                // rows stay visible.
                if (orderDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                // Ends the pull-to-refresh animation with a failed result.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }
}
