/*
 * Shows a paged, pull-to-refresh list of reservation orders and lets the user grab one. The list
 * request runs when a location result arrives and again on each refresh or load-more, and each
 * page is appended to orderDatas, which the adapter displays directly. Tapping a row's grab button
 * first checks the user's package type against the order's. It then either opens the user's
 * reservation orders (status 4) or runs two requests in sequence: a grab request whose result
 * feeds an order-creation request. If the second response has code 112 the row is marked grabbed
 * at once; otherwise a pay dialog opens and marks the row only after a successful payment.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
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
import com.torvotia.style.utils.DateUtils;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.EventBusUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.PayDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约拢单
 */
public class OrderHallReservationActivity extends BaseActivity {

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.rl_blur_layout)
    RelativeLayout blurLayout;
    @BindView(R.id.bt_in)
    Button inBtn;

    /**
     * Displays orderDatas itself, so adding to or clearing that list and notifying the adapter
     * change the same data.
     */
    BaseQuickAdapter adapter;
    // 数据列表
    List<ReservationOrderBean> orderDatas = new ArrayList<>();
    /**
     * Becomes true once the guide overlay has faded to its 0.95 cap; after that, showGuideLayer
     * returns early.
     */
    Boolean isLoad = false;
    /**
     * Set by the grab response and read by createOrder for from_id, so createOrder must only run
     * after qiangDan succeeds.
     */
    GrabBean grabBean;
    /**
     * Set by the order-creation response; showPayDialog reads its order id.
     */
    CreateOrderBean createOrderBean;

    /**
     * Set on a grab tap and read again when each response in the grab chain arrives, so it must
     * still point at the tapped row then; it is reset to -1 only after that row is marked grabbed.
     */
    int curPosition;//记录当前抢单位置

    /**
     * initViews must run before initDatas, because initDatas sets an empty view on the adapter
     * that initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_hall_reservation);

        initViews();
        initDatas();
    }

    private void initViews() {
        SmoothScrollLayoutManager linearLayoutManager = new SmoothScrollLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(OrderHallReservationActivity.this, 10)));
        // Binds one row per ReservationOrderBean: avatar, name and phone passed through
        // StringUtils, area with a square-metre suffix, budget, city and community joined by a
        // dot, add time as year.month.day, and remark.
        adapter = new BaseQuickAdapter<ReservationOrderBean, BaseViewHolder>(R.layout.item_order_hall_reservation, orderDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ReservationOrderBean item) {
                // Only sex "1" selects the first default avatar; any other value selects the
                // second.
                if (StringUtils.security(item.getSex()).equals("1")) {
                    ImageLoaderUtils.loadCircleImage(OrderHallReservationActivity.this, item.getPortrait_img(), R.mipmap.img_default_nan, (ImageView) helper.getView(R.id.iv_header));
                } else {
                    ImageLoaderUtils.loadCircleImage(OrderHallReservationActivity.this, item.getPortrait_img(), R.mipmap.img_default_nv, (ImageView) helper.getView(R.id.iv_header));
                }
                helper.setText(R.id.tv_name, StringUtils.getSafeName(item.getName()));
                helper.setText(R.id.tv_mobile, StringUtils.getSafePhone(item.getMobile()));
                helper.setText(R.id.tv_area, item.getArea_info() + "㎡");
                helper.setText(R.id.tv_price, item.getBudget());
                helper.setText(R.id.tv_room_type, item.getHouse_info());
                helper.setText(R.id.tv_addres, StringUtils.security(item.getCity_name()) + "∙" + StringUtils.security(item.getCommunity()));
                helper.setText(R.id.tv_time, DateUtils.timeStamp2Date(item.getAdd_time(), "yyyy.MM.dd"));
                helper.setText(R.id.tv_remark, item.getRemark());
                helper.addOnClickListener(R.id.bt_grab);

                // setGone with true makes the flag visible. A service type of "家装" gets the green
                // background, any other non-empty type gets the red one, and an empty type hides
                // the flag.
                if (!StringUtils.isEmpty(item.getService_type())) {
                    helper.setGone(R.id.tv_flag, true);
                    helper.setText(R.id.tv_flag, item.getService_type());
                    if (item.getService_type().equals("家装")) {
                        helper.setBackgroundRes(R.id.tv_flag, R.mipmap.img_order_flag_green);
                    } else {
                        helper.setBackgroundRes(R.id.tv_flag, R.mipmap.img_order_flag_red);
                    }
                } else {
                    helper.setGone(R.id.tv_flag, false);
                }

                // An empty package_type skips this call. Integer.valueOf throws NumberFormatException
                // for a non-numeric package_type. The status parsing below has the same limit.
                if (!StringUtils.isEmpty(item.getPackage_type())) {
                    setCanOrderDianPuType(helper, Integer.valueOf(item.getPackage_type()));
                }

                // Button text and enabled state are set only when isIn() is true. Status 1
                // (grabbable) and 4 (grabbed, tap to view) give an enabled button; every other
                // status gives a disabled one.
                if (isIn()) {
                    setGrabBtnText(helper, Integer.valueOf(item.getStatus()));
                    if (Integer.valueOf(item.getStatus()) == 1) {//可抢单
                        setGrabBtnState(helper, true);
                    } else if (Integer.valueOf(item.getStatus()) == 4) {//已抢单
                        setGrabBtnState(helper, true);
                    } else {
                        setGrabBtnState(helper, false);
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Handles taps on bt_grab, the only child view registered with addOnClickListener in
        // convert.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReservationOrderBean item = orderDatas.get(position);
                // When checkNeedIn returns true, the tap does nothing further.
                if (checkNeedIn()) return;

                String dianPuType = getUserInfo().getPackage_type();
                String needType = item.getPackage_type();

                // Both package types are compared as integers, and an empty value on either side
                // also leads to upgrageStore. Example: user type "1" and order type "2" gives 1 <
                // 2, so the grab is refused.
                if (StringUtils.isEmpty(dianPuType) || StringUtils.isEmpty(needType) || Integer.valueOf(dianPuType) < Integer.valueOf(needType)) {
                    upgrageStore();
                    return;
                }

                //抢单
                if (Integer.valueOf(item.getStatus()) == 4) {//去查看
                    // Status 4 means the order is already grabbed, so the tap opens the
                    // reservation order list instead of grabbing again.
                    startActivity(new Intent(OrderHallReservationActivity.this, MyOrderReservationActivity.class));
                } else {
                    //抢单
                    curPosition = position;
                    // curPosition must be set before grabOrder, because every callback in the grab
                    // chain reads the row through it.
                    grabOrder();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and empties the shared list before the request, so
                // the new first page replaces the old rows instead of being appended.
                pageIndex = 1;
                orderDatas.clear();
                adapter.setNewData(orderDatas);
                getListData();
            }
        });

        adapter.setEnableLoadMore(true);//默认调启上拉加载
        adapter.setPreLoadNumber(4);//上拉加载剩余4个时触发
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more asks for the next page; the error path in getListData steps
                // pageIndex back so that a retry requests the same page.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @OnClick({R.id.bt_in})
    public void onClickView(View view) {
        if (view.getId() == R.id.bt_in) {
            // The join button is gated by the same checkNeedIn call as grabbing; when that passes,
            // it opens RecruitmentActivity and closes this screen.
            if (checkNeedIn()) return;
            startActivity(new Intent(OrderHallReservationActivity.this, RecruitmentActivity.class));
            finish();
        }
    }

    private void initDatas() {
        navTitleTv.setText("预约订单");
        // No list request is made here; onLocationResult, below, makes it.
        startLocation();
        // This loading view stays until rows arrive or a response swaps in the empty or error
        // view.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
    }

    @Override
    protected void onLocationResult(LocationBean locationBean) {
        // Each location result requests the current pageIndex and appends the result to the rows
        // already loaded.
        getListData();
    }

    // 抢单按钮状态
    // state:true 可抢
    private void setGrabBtnState(BaseViewHolder helper, boolean state) {
        // true gives an orange background with white text and an enabled button; false gives a
        // bordered shape with color_text_21 text and a disabled button.
        if (state) {
            helper.setBackgroundRes(R.id.bt_grab, R.mipmap.img_btn_bg_orange);
            helper.setTextColor(R.id.bt_grab, getResources().getColor(R.color.color_white));
            helper.setEnabled(R.id.bt_grab, true);
        } else {
            helper.setBackgroundRes(R.id.bt_grab, R.drawable.shape_corner_border_comment);
            helper.setTextColor(R.id.bt_grab, getResources().getColor(R.color.color_text_21));
            helper.setEnabled(R.id.bt_grab, false);
        }
    }

    // 抢单按钮文字
    private void setGrabBtnText(BaseViewHolder helper, int status) {
        // Status codes outside 1 to 6 leave the button text unchanged.
        switch (status) {
            case 1://可抢单
                helper.setText(R.id.bt_grab, "可抢单");
                break;
            case 2://已抢完
                helper.setText(R.id.bt_grab, "已抢完");
                break;
            case 3://已撤回
                helper.setText(R.id.bt_grab, "已撤回");
                break;
            case 4://已抢单
                helper.setText(R.id.bt_grab, "已抢单/去查看");
                break;
            case 5://已结束
                helper.setText(R.id.bt_grab, "已结束");
                break;
            case 6://已过期
                helper.setText(R.id.bt_grab, "已过期");
                break;
        }
    }

    // 显示引导层
    private void showGuideLayer() {
        //新用户引导
        if (isIn()) return;

        // Once the overlay has reached its cap, later successful loads return here without
        // changing it.
        if (isLoad) return;
        blurLayout.setVisibility(View.VISIBLE);
        // 控制滚动条显示距离
        final int hvalue = DensityUtils.getDisplayHeight(OrderHallReservationActivity.this) * 2;
        // 移动到指定位置
        recyclerView.smoothScrollToPosition(10);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha is the scroll distance divided by twice the screen height. Example: a 1920
                // px screen gives hvalue 3840; at 3648 px of scroll the alpha reaches 0.95, so it
                // is held at 0.95, the join button appears and isLoad is set.
                float alpha = (float) getScollYDistance() / hvalue;
                blurLayout.setAlpha(alpha);
                if (alpha >= 0.95) {
                    blurLayout.setAlpha((float) 0.95);
                    inBtn.setVisibility(View.VISIBLE);
                    isLoad = true;
                }
            }
        });
    }

    // 返回滚动条滚动的距离
    public int getScollYDistance() {
        // Estimates the vertical scroll offset from the first visible item, treating every item as
        // having that item's height. Example: position 3, height 200 px and top -50 px give 3 *
        // 200 - (-50) = 650 px.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    // 显示支付弹窗
    private void showPayDialog() {
        // Builds the payment for the row at curPosition with the order id from createOrderBean, so
        // it must run after createOrder's response and while curPosition still points at that row.
        PayParams params = new PayParams();
        params.setPayName("预约抢单");
        params.setOrderId(createOrderBean.getOrderid());
        params.setOrderPrice(Double.valueOf(orderDatas.get(curPosition).getPrice()));
        PayDialog payDialog = PayDialog.newInstance(params);
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object object) {
                //支付成功,更改数据状态
                if ((Boolean) object) {
                    orderDatas.get(curPosition).setStatus("4");
                    adapter.refreshNotifyItemChanged(curPosition);
                    curPosition = -1;
                    payDialog.dismiss();
                }
            }

            @Override
            public void onClickCancel() {
            }
        });
        payDialog.show(getSupportFragmentManager());
    }

    ////////////
    // 抢单
    ///////////

    private void grabOrder() {
        // 第一步 抢单接口
        qiangDan();
    }

    // 抢单
    private void qiangDan() {
        Map<String, String> params = new HashMap<>();
        // The tapped row's id is sent as receipt_id.
        params.put("receipt_id", orderDatas.get(curPosition).getId());

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/buyDispatch", this, params, new DialogCallback<BaseResponseBean<GrabBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<GrabBean>> response) {
                super.onSuccess(response);
                // grabBean must be stored before createOrder is called, because createOrder reads
                // its log id.
                grabBean = response.body().list;
                String orderPrice = String.valueOf(orderDatas.get(curPosition).getPrice());
                //抢到或领取成功：112
                if (response.body().code == 112) {
                    // With code 112 the follow-up order carries a price of 0; with any other
                    // success code it carries the row's price.
                    orderPrice = "0";
                }
                createOrder(orderPrice);
            }

            @Override
            public void onError(Response<BaseResponseBean<GrabBean>> response) {
                super.onError(response);
                // On failure the chain stops here: createOrder is not called, and curPosition
                // keeps the tapped row.
                handleError(response);
            }
        });
    }

    // 创建订单
    protected void createOrder(String orderPrice) {
        Map<String, String> params = new HashMap<>();
        // The same amount goes into order_price and payment, together with type 3 and the grab's
        // log id as from_id.
        params.put("order_price", orderPrice);
        params.put("payment", orderPrice);
        params.put("type", String.valueOf(3));
        params.put("from_id", grabBean.getLog_id());

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Payment/createOrder", this, params, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onSuccess(response);
                createOrderBean = response.body().list;
                //抢到或领取成功：112
                if (response.body().code != 112) {
                    //抢单不成功,显示支付弹窗
                    showPayDialog();
                } else {
                    //抢单成功，刷新item
                    showToast("抢单成功");
                    // Marks the row as grabbed locally without reloading the list, then posts an
                    // EventMessage through EventBusUtils for other subscribers.
                    orderDatas.get(curPosition).setStatus("4");
                    adapter.refreshNotifyItemChanged(curPosition);
                    curPosition = -1;
                    EventBusUtils.post(new EventMessage<>(1000));
                }

            }

            @Override
            public void onError(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }


    /**
     * 列表服务
     **/
    private void getListData() {
        Map<String, String> params = new HashMap<>();
        // Without a location, the city filter is sent as an empty string.
        params.put("city_name", location != null ? location.getCity() : "");
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/GetReceiptHallList", this, params, new JsonCallback<BaseResponseBean<List<ReservationOrderBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ReservationOrderBean>>> response) {
                super.onSuccess(response);
                List<ReservationOrderBean> newOrderDatas = response.body().list;
                // Each page is appended; refresh is the only path that clears the list first.
                adapter.addData(newOrderDatas);
                if (orderDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if (adapter.isLoading()) {
                    // A page shorter than pageSize ends load-more. Example: if pageSize were 10, a
                    // page of 7 items would call loadMoreEnd and a page of 10 items would call
                    // loadMoreComplete.
                    if (newOrderDatas.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
                // This runs after every successful load, and showGuideLayer decides whether the
                // overlay changes.
                showGuideLayer();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ReservationOrderBean>>> response) {
                super.onError(response);
                if (orderDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    // A failed load-more undoes its pageIndex++, so the retry asks for the same
                    // page.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }

    private void setCanOrderDianPuType(BaseViewHolder helper, int needType) {
    }
}
