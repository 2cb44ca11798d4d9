/*
 * Shows one group activity passed in through the launching Intent, loads its sign-up members into
 * a list, and runs the claim flow from the bottom button. The order_from extra picks one of two
 * modes. From the hall, member names and phones are masked and the button reflects is_renling.
 * From the user's own list, the button is hidden, and each row can be marked contacted, after
 * which the full number is shown and can be tapped to dial. A claim chains requests in this order:
 * prompt check, claim call, order creation, then the payment dialog. A server code of 112 ends the
 * chain as claimed at either the claim call or order creation.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.torvotia.style.bean.ActivityBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CreateOrderBean;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.bean.GrabBean;
import com.torvotia.style.bean.GroupMembersBean;
import com.torvotia.style.bean.PayParams;
import com.torvotia.style.bean.RenLingOrderBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.DialogEncryptCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.SpaceItemDecoration;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.DeviceUtils;
import com.torvotia.style.utils.EventBusUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.PayDialog;
import com.torvotia.style.view.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupOrderInfoActivity extends BaseActivity {
    /**
     * Values expected in the order_from extra; they select the request URL, the row styling and
     * the button behaviour.
     */
    public static final int GROUP_ORDER_FROM_HALL = 101;
    public static final int GROUP_ORDER_FROM_MY = 102;
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.iv_cover)
    ImageView coverImgIv;
    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_join_num)
    TextView joinNumTv;
    @BindView(R.id.tv_join_num_title)
    TextView joinNumTitleTv;
    @BindView(R.id.bt_ren_ling)
    Button renLingBtn;
    /**
     * Read from the activity_data extra in initDatas and read by almost every other method; a
     * missing extra finishes the activity before anything uses it.
     */
    ActivityBean activityBean;
    /**
     * The adapter is built on this same list, so adapter.addData grows it and row positions index
     * it directly.
     */
    List<GroupMembersBean> membersDatas = new ArrayList<>();
    BaseQuickAdapter adapter;
    /**
     * Replaced in initDatas by the order_from extra; a missing extra gives 0, which matches
     * neither constant.
     */
    int orderFrom = GROUP_ORDER_FROM_HALL;
    /**
     * Assigned by createOrder's success callback right before showPayDialog reads its order id.
     */
    CreateOrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_order_info);
        // initView must run first, because getListData, called at the end of initDatas, calls
        // adapter.addData in its callback.
        initView();
        initDatas();

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(this, 10)));
        this.adapter = new BaseQuickAdapter<GroupMembersBean, BaseViewHolder>(R.layout.item_order_group_sign_up_info, membersDatas) {
            @Override
            protected void convert(BaseViewHolder helper, GroupMembersBean item) {
                ImageLoaderUtils.loadCircleImage(GroupOrderInfoActivity.this, item.getPortrait_img(), R.mipmap.img_default_nan, helper.getView(R.id.iv_header));

                // Hall mode forces white text, shows the name and phone through the StringUtils
                // masking helpers, and hides the check button.
                if (orderFrom == GROUP_ORDER_FROM_HALL) {
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.color_white));
                    helper.setTextColor(R.id.tv_mobile, getResources().getColor(R.color.color_white));
                    helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getUsername()) ? "" : StringUtils.getSafeName(item.getUsername()));
                    helper.setText(R.id.tv_mobile, StringUtils.isEmpty(item.getPhone()) ? "" : StringUtils.getSafePhone(item.getPhone()));
                    helper.setGone(R.id.bt_check, false);
                } else if (orderFrom == GROUP_ORDER_FROM_MY) {
                    helper.setText(R.id.tv_name, item.getUsername());
                    helper.setVisible(R.id.bt_check, true);
                    helper.addOnClickListener(R.id.bt_check);
                    // An is_called of 0 keeps the phone masked, and any other value shows the full
                    // number and registers it as clickable; for example, "1" makes tv_mobile
                    // tappable.
                    int isContact = Integer.valueOf(item.getIs_called());
                    if (isContact == 0) {
                        helper.setText(R.id.tv_mobile, StringUtils.isEmpty(item.getPhone()) ? "" : StringUtils.getSafePhone(item.getPhone()));
                    } else {
                        helper.setText(R.id.tv_mobile, StringUtils.isEmpty(item.getPhone()) ? "" : item.getPhone());
                        helper.addOnClickListener(R.id.tv_mobile);
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes straight from the adapter over membersDatas, so it indexes the
                // same list.
                GroupMembersBean item = membersDatas.get(position);
                switch (view.getId()) {
                    case R.id.bt_check:
                        int isContact = Integer.valueOf(item.getIs_called());
                        // Only rows not yet marked as called send the request, so tapping check
                        // again on a contacted row does nothing.
                        if (isContact != 1) {
                            setContacted(position);
                        }
                        break;
                    case R.id.tv_mobile:
                        int isAllow = Integer.valueOf(item.getIs_called());
                        // Dialling requires exactly 1, so a clickable number with any other
                        // non-zero value is ignored.
                        if (isAllow == 1) {
                            DeviceUtils.callPhone(GroupOrderInfoActivity.this, item.getPhone());
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.bt_check_detail, R.id.bt_ren_ling})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_check_detail:
                Intent intent = new Intent(this, GroupActivitiesDetailActivity.class);
                intent.putExtra("activity_id", activityBean.getActivity_id());
                startActivity(intent);
                break;
            case R.id.bt_ren_ling:
                if (checkNeedIn()) return;
                // A status of 1 (already claimed) opens the user's group-order list instead of
                // starting another claim.
                if (activityBean.getIs_renling() == 1) {
                    startActivity(new Intent(this, MyOrderGroupActivity.class));
                } else {
                    renLing();
                }
                break;
        }
    }

    private void initDatas() {
        navTitleTv.setText("团装报名列表");
        activityBean = (ActivityBean) getIntent().getSerializableExtra("activity_data");
        orderFrom = getIntent().getIntExtra("order_from", 0);
        // The nav title is already set, but without activity data the screen closes and no list
        // request is sent.
        if (activityBean == null) {
            finish();
            return;
        }
        titleTv.setText(activityBean.getTitle());
        ImageLoaderUtils.loadImage(this, activityBean.getBanner(), R.mipmap.img_default_banner, coverImgIv);
        // Only the hall mode shows the claim button and its state; the own-list mode hides it.
        if (orderFrom == GROUP_ORDER_FROM_HALL) {
            setRenLingState();
        } else if (orderFrom == GROUP_ORDER_FROM_MY) {
            renLingBtn.setVisibility(View.GONE);
        }
        getListData();
    }

    /**
     * Maps is_renling to the button: 0 and 4 show the claim prompt, 1 stays clickable as a view
     * link, and 2, 3 or any other code disable it and grey the text. Code 4 sets only the label
     * and leaves clickability and colour as they were; other codes outside 0 to 4 also keep the
     * previous label.
     */
    private void setRenLingState() {
        if (activityBean.getIs_renling() == 0) {
            //未领取
            renLingBtn.setText("立即接团 >");
            renLingBtn.setClickable(true);
        } else if (activityBean.getIs_renling() == 1) {
            //已领取
            renLingBtn.setClickable(true);
            renLingBtn.setText("已认领/去查看");
        } else if (activityBean.getIs_renling() == 4) {
            renLingBtn.setText("立即接团 >");
        } else {
            if (activityBean.getIs_renling() == 2) {
                renLingBtn.setText("已领完");
            } else if (activityBean.getIs_renling() == 3) {
                renLingBtn.setText("已结束");
            }
            renLingBtn.setClickable(false);
            renLingBtn.setTextColor(getResources().getColor(R.color.color_text_21));
        }
    }

    private void showPayDialog() {
        PayParams params = new PayParams();
        params.setPayName("拼团订单认领");
        params.setOrderId(orderBean.getOrderid());
        // Requires orderBean from createOrder; the price is the activity's renling_price parsed as
        // a double, not a value returned with the order.
        params.setOrderPrice(Double.valueOf(activityBean.getRenling_price()));
        PayDialog payDialog = PayDialog.newInstance(params);
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object obj) {
                // PayDialog reports the payment result as a Boolean in obj.
                boolean isSuccess = (boolean) obj;
                if (isSuccess) {
                    // Claimable states (0 and 4) are promoted to claimed after payment; other
                    // codes stay as they were and are re-rendered.
                    int renlingStatus = activityBean.getIs_renling();
                    if (renlingStatus == 0 || renlingStatus == 4) {
                        activityBean.setIs_renling(1);
                    }
                    setRenLingState();
                    payDialog.dismiss();
                } else {
                    // On failure the dialog stays open and the button gets the same retry label
                    // the error callbacks use.
                    renLingBtn.setText("认领");
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        payDialog.show(getSupportFragmentManager());
    }

    private void getListData() {
        String url = null;
        // Both modes post the activity's id as tuan_id and differ only in the endpoint.
        if (orderFrom == GROUP_ORDER_FROM_HALL) {
            url = "https://api.app-backend.example/index.php?s=/ApiV2/Activity/getTeam";
        } else if (orderFrom == GROUP_ORDER_FROM_MY) {
            url = "https://api.app-backend.example/index.php?s=/ApiV2/Activity/sjGetMyTuanTeamList";
        }
        Map<String, String> params = new HashMap<>();
        params.put("tuan_id", activityBean.getId());
        OkGoUtils.postRequest(url, this, params, new JsonCallback<BaseResponseBean<List<GroupMembersBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GroupMembersBean>>> response) {
                super.onSuccess(response);
                BaseResponseBean bean = response.body();
                List<GroupMembersBean> classBean = (List<GroupMembersBean>) bean.list;
                // addData appends to membersDatas, so the counts below use the full list; with 3
                // members loaded, both headers show 3.
                adapter.addData(classBean);
                if (membersDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                joinNumTv.setText(membersDatas.size() + "人已参与");
                joinNumTitleTv.setText("当前报名人数：(" + membersDatas.size() + "人）");
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GroupMembersBean>>> response) {
                super.onError(response);
                // The error view is set only when no rows are loaded, so rows from an earlier load
                // stay visible.
                if (membersDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                handleError(response);
            }
        });
    }

    /**
     * Posts the row's tuan and join ids. On success it sets is_called to "1" locally and redraws
     * just that row, which unmasks the phone and turns the check button into a no-op.
     */
    private void setContacted(int position) {
        GroupMembersBean item = membersDatas.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("tuan_id", item.getTuan_id());
        params.put("tuan_join_id", item.getJoin_id());
        OkGoUtils.postRequest("https://api.app-backend.example/index.php?s=/ApiV2/Activity/setTuanOrderDispatch", this, params, new DialogCallback<BaseResponseBean<Void>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                item.setIs_called("1");
                adapter.refreshNotifyItemChanged(position);
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * Asks the server, using the activity's tuan_num, whether to prompt before claiming. Status 1
     * shows a TipDialog with the server's message and claims only on confirm; any other status
     * claims at once.
     */
    private void renLing() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "orderHallTuan");
        params.put("tuan_num", String.valueOf(activityBean.getTuan_num()));
        OkGoUtils.postRequest("https://api.app-backend.example/index.php?s=/ApiV2/Subscribe/cluesAlertWindow", this, params, new DialogCallback<BaseResponseBean<GrabBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<GrabBean>> response) {
                super.onSuccess(response);
                // The GrabBean is read straight from the body's list field before its status is
                // checked.
                GrabBean grabBean = response.body().list;
                if (grabBean.getStatus() == 1) {
                    TipDialog dialog = new TipDialog();
                    dialog.setMessageText(response.body().msg);
                    dialog.setCancelText("取消");
                    dialog.setConfirmText("认领");
                    dialog.setDialgCallback(new DialogActionCallback() {
                        @Override
                        public void onClickConfirm(Object obj) {
                            dialog.dismiss();
                            renLingOrder();
                        }

                        @Override
                        public void onClickCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                } else {
                    renLingOrder();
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
     * Shows an in-progress label that the error path resets. Code 112 marks the activity claimed
     * locally, refreshes the button and posts event 1000. Any other code goes on to create a
     * payment order from the returned rengling_id and the activity price.
     */
    private void renLingOrder() {
        renLingBtn.setText("正在认领...");
        Map<String, String> params = new HashMap<>();
        params.put("tuan_id", activityBean.getId());
        OkGoUtils.postRequest("https://api.app-backend.example/index.php?s=/ApiV2/Activity/sjRenlingTuanOrder", this, params, new DialogCallback<BaseResponseBean<RenLingOrderBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<RenLingOrderBean>> response) {
                super.onSuccess(response);
                RenLingOrderBean orderBean = response.body().list;
                if (response.body().code == 112) {
                    showToast("认领成功");
                    activityBean.setIs_renling(1);
                    setRenLingState();
                    EventBusUtils.post(new EventMessage<>(1000));
                } else {
                    String payPrice = String.valueOf(activityBean.getRenling_price());
                    createOrder(orderBean.getRengling_id(), payPrice);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<RenLingOrderBean>> response) {
                super.onError(response);
                renLingBtn.setText("认领");
                handleError(response);
            }
        });
    }

    /**
     * Sends the same price as both order_price and payment, with type 11 and the claim id as
     * from_id, through the encrypting dialog callback.
     */
    protected void createOrder(String fromId, String price) {
        Map<String, String> map = new HashMap<>();
        map.put("order_price", price);
        map.put("payment", price);
        map.put("type", String.valueOf(11));
        map.put("from_id", fromId);
        OkGoUtils.postRequest("https://api.app-backend.example/index.php?s=/ApiV2/Payment/createOrder", this, map, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onSuccess(response);
                // Assigned before branching so showPayDialog can read the order id; code 112
                // instead completes the claim without payment, just like renLingOrder.
                orderBean = response.body().list;
                if (response.body().code != 112) {
                    showPayDialog();
                } else {
                    showToast("认领成功");
                    activityBean.setIs_renling(1);
                    setRenLingState();
                    EventBusUtils.post(new EventMessage<>(1000));
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onError(response);
                renLingBtn.setText("认领");
                handleError(response);
            }
        });
    }
}
