/*
 * Lists the sign-up members of one activity and lets the user either take their orders or mark
 * them contacted and phone them, depending on the "order_from" intent extra. onCreate builds the
 * list adapter, then reads the activity and the mode from the intent and loads the members from
 * the server into membersDatas, the list the adapter shares. Taking an order is a chain of
 * requests: renLing may ask for confirmation, renLingOrder posts the row's join id, and
 * createOrder plus showPayDialog handle the case where payment is needed. curPosition carries the
 * tapped row through that chain, and each success updates that row's fields and refreshes only
 * that row.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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
import com.torvotia.style.utils.DateUtils;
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

public class ActivityOrderInfoActivity extends BaseActivity {
	@BindView(R.id.tv_nav_title)
	TextView navTitleTv;
	@BindView(R.id.iv_cover)
	ImageView coverImgIv;
	@BindView(R.id.rv_list_view)
	RecyclerView recyclerView;

	@BindView(R.id.tv_title)
	TextView titleTv;
	@BindView(R.id.tv_number)
	TextView numberTv;
	/**
	 * The adapter is built over this same list object, so adapter.addData appends here,
	 * membersDatas.size() matches what is shown, and click handlers can index into it by adapter
	 * position.
	 */
	BaseQuickAdapter adapter;
	List<GroupMembersBean> membersDatas = new ArrayList<>();
	ActivityBean activityBean;

	public static final int ACTIVITY_ORDER_FROM_HALL = 103;
	public static final int ACTIVITY_ORDER_FROM_MY = 104;
	/**
	 * This default is replaced in initDatas by the "order_from" extra, and convert reads it on
	 * every bind to choose which row controls appear.
	 */
	int orderFrom = ACTIVITY_ORDER_FROM_HALL;
	/**
	 * Index of the row whose order is being taken, or -1 when none is pending. It must be set
	 * before renLing runs, because renLingOrder, createOrder and showPayDialog all read it, and
	 * the success paths reset it to -1.
	 */
	int curPosition = -1;
	/**
	 * Filled by createOrder's response just before showPayDialog reads its order id.
	 */
	CreateOrderBean orderBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activities_order_info);
		// initView must run first, because getListData's callback calls adapter.addData and the
		// adapter is only created in initView.
		initView();
		initDatas();
	}

	private void initView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(this, 10)));
		adapter = new BaseQuickAdapter<GroupMembersBean, BaseViewHolder>(R.layout.item_order_business_sign_up_info, membersDatas) {
			@Override
			protected void convert(BaseViewHolder helper, final GroupMembersBean item) {
				ImageView headerIv = helper.getView(R.id.iv_header);
				ImageLoaderUtils.loadCircleImage(ActivityOrderInfoActivity.this, item.getPortrait_img(), R.mipmap.img_default_ivator, headerIv);
				helper.setText(R.id.tv_addres, StringUtils.security(item.getProvince_name()) + StringUtils.security(item.getCity_name()) + StringUtils.security(item.getArea_name()));
				// An empty area shows a bare "0" without the unit; any other value gets the ㎡
				// suffix appended.
				helper.setText(R.id.tv_area, StringUtils.isEmpty(item.getArea_info()) ? "0" : item.getArea_info() + "㎡");
				helper.setText(R.id.tv_time, DateUtils.timeStamp2Date(item.getCreated_at(), "yyyy.MM.dd"));
				Button renLingButton = helper.getView(R.id.bt_ren_ling);
				Button checkButton = helper.getView(R.id.bt_check);
				if (orderFrom == ACTIVITY_ORDER_FROM_HALL) {
                    // In hall mode the name and phone are always shown through the masking
                    // helpers, and only the order button is visible and clickable.
                    helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getUsername()) ? "" : StringUtils.getSafeName(item.getUsername()));
                    helper.setText(R.id.tv_mobile, StringUtils.isEmpty(item.getPhone()) ? "" : StringUtils.getSafePhone(item.getPhone()));
                    checkButton.setVisibility(View.GONE);
                    renLingButton.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.bt_ren_ling);
                    // Rows are recycled, so the button's original text colors and background are
                    // cached in its tag on the first bind and restored on every bind. Without
                    // this, a button greyed out for state 2 or 3 would keep the grey look when
                    // rebound to a row that can still be taken.
                    if (renLingButton.getTag() == null) {
                        renLingButton.setTag(new Object[]{renLingButton.getTextColors(), renLingButton.getBackground()});
                    }
                    Object[] buttonDefaults = (Object[]) renLingButton.getTag();
                    renLingButton.setTextColor((ColorStateList) buttonDefaults[0]);
                    renLingButton.setBackground((Drawable) buttonDefaults[1]);
                    // States 0 and 4 look and behave the same, and state 1 stays clickable so a
                    // tap can open MyOrderActivitiesActivity. Any other state greys the button and
                    // makes it unclickable, but only 2 and 3 set a text, so other values keep
                    // whatever text the recycled view already had.
                    if (item.getIs_renling() == 0) {
                        renLingButton.setText("立即接单");
                        renLingButton.setClickable(true);
                    } else if (item.getIs_renling() == 1) {
                        renLingButton.setClickable(true);
                        renLingButton.setText("已认领/去查看");
                    } else if (item.getIs_renling() == 4) {
                        renLingButton.setText("立即接单");
                        renLingButton.setClickable(true);
                    } else {
                        if (item.getIs_renling() == 2) {
                            renLingButton.setText("已领完");
                        } else if (item.getIs_renling() == 3) {
                            renLingButton.setText("已结束");
                        }
                        renLingButton.setClickable(false);
                        renLingButton.setTextColor(getResources().getColor(R.color.color_text_21));
                        renLingButton.setBackground(getResources().getDrawable(R.mipmap.btn_hu));
                    }
                } else if (orderFrom == ACTIVITY_ORDER_FROM_MY) {
                    helper.setText(R.id.tv_name, item.getUsername());
                    checkButton.setVisibility(View.VISIBLE);
                    renLingButton.setVisibility(View.GONE);
                    helper.addOnClickListener(R.id.bt_check);
                    // is_called is a string parsed to int. At "0" the phone stays masked;
                    // otherwise the full number is shown and tv_mobile is registered for clicks so
                    // it can be dialed.
                    if (Integer.valueOf(item.getIs_called()) == 0) {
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
				// No header views are added to this adapter, so the child-click position indexes
				// membersDatas directly.
				GroupMembersBean item = membersDatas.get(position);
				switch (view.getId()) {
					case R.id.bt_ren_ling:
						// Nothing happens unless checkNeedIn() returns false. A row already in
						// state 1 only opens MyOrderActivitiesActivity, and any other clickable
						// state starts the renLing chain for this row.
						if (!checkNeedIn()){
							if (item.getIs_renling()==1){
								startActivity(new Intent(ActivityOrderInfoActivity.this, MyOrderActivitiesActivity.class));
							}else{
								//立即接单
								curPosition = position;
								renLing();
							}
						}
						break;
					case R.id.bt_check:
						// A request is only sent when the member is not yet contacted, so repeated
						// taps after success do nothing.
						if (Integer.valueOf(item.getIs_called()) != 1){
							setContacted(position);
						}
						break;
					case R.id.tv_mobile:
						// tv_mobile only gets a click listener once is_called is non-zero, and
						// this check narrows dialing to exactly "1".
						if (Integer.valueOf(item.getIs_called()) == 1){
							DeviceUtils.callPhone(ActivityOrderInfoActivity.this, item.getPhone());
						}
						break;
				}
			}
		});
	}

	@OnClick(R.id.tv_check_detail)
	public void onClickView(View view){
		if (view.getId() == R.id.tv_check_detail){
			Intent intent = new Intent(this,ActivitesDetailActivity.class);
			intent.putExtra("activity_id",activityBean.getActivity_id());
			startActivity(intent);
		}
	}

	private void initDatas() {
		navTitleTv.setText("我的订单");
		// Without the activity data there is no activity id for the list request, so the screen
		// closes and returns before getListData.
		activityBean = (ActivityBean) getIntent().getSerializableExtra("activity_data");
		orderFrom = getIntent().getIntExtra("order_from",0);
		if (activityBean == null) {
			finish();
			return;
		}
		titleTv.setText(activityBean.getTitle());
		ImageLoaderUtils.loadImage(this,activityBean.getBanner(),R.mipmap.img_default_banner,coverImgIv);
		getListData();
	}

	private void showPayDialog(){
		PayParams payParams = new PayParams();
		payParams.setPayName("活动订单认领");
		payParams.setOrderId(orderBean.getOrderid());
		// The price comes from the row at curPosition, so curPosition must still point at the row
		// being paid for.
		payParams.setOrderPrice(Double.valueOf(membersDatas.get(curPosition).getRenling_price()));
		PayDialog payDialog = PayDialog.newInstance(payParams);
		payDialog.setDialgCallback(new DialogActionCallback() {
			@Override
			public void onClickConfirm(Object object) {
				// The dialog reports a Boolean payment result. On true, a row in state 0 or 4
				// becomes 1 so it rebinds as taken, while other states are left unchanged. On
				// false the dialog stays open.
				if ((Boolean)object){
					//支付成功
					if (membersDatas.get(curPosition).getIs_renling()==0 || membersDatas.get(curPosition).getIs_renling()==4){
						membersDatas.get(curPosition).setIs_renling(1);
					}
					adapter.refreshNotifyItemChanged(curPosition);
					payDialog.dismiss();
				}
			}

			@Override
			public void onClickCancel() {

			}
		});
		payDialog.show(getSupportFragmentManager());
	}

	//获取列表数据
	private void getListData() {
		//sjGetDatingClaimOrder  和  sjGetMyClaimOrder
		String url = "";
		// The request URL is chosen by mode. A mode matching neither constant leaves url empty.
		if (orderFrom == ACTIVITY_ORDER_FROM_HALL)
			url = "https://app.example/index.php?s=/ApiV2/Activity/sjGetDatingClaimOrder";
		else if (orderFrom == ACTIVITY_ORDER_FROM_MY)
			url = "https://app.example/index.php?s=/ApiV2/Activity/sjGetMyClaimOrder";

		Map<String, String> params = new HashMap<>();
		params.put("activity_id", activityBean.getActivity_id());
		OkGoUtils.postRequest(url, this, params, new JsonCallback<BaseResponseBean<List<GroupMembersBean>>>() {
			@Override
			public void onSuccess(Response<BaseResponseBean<List<GroupMembersBean>>> response) {
				super.onSuccess(response);
				List<GroupMembersBean> listdatas = response.body().list;
				// addData appends rather than replaces. The empty view and the count are both
				// based on membersDatas after the append, so with three members returned the label
				// reads three.
				adapter.addData(listdatas);
				if (membersDatas.size() == 0){
					adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
				}
				numberTv.setText("当前报名人数：(" + membersDatas.size() + "人）");
			}

			@Override
			public void onError(Response<BaseResponseBean<List<GroupMembersBean>>> response) {
				super.onError(response);
				// The error layout is used only when nothing is loaded yet, so rows already on
				// screen stay visible after a failed request.
				if (membersDatas.size() == 0){
					adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
				}
				handleError(response);
			}
		});
	}


	//标记已联系
	private void setContacted(int position) {
		GroupMembersBean item = membersDatas.get(position);
		Map<String,String> params = new HashMap<>();
		params.put("order_id",item.getOrder_id());
		OkGoUtils.postRequest("https://app.example/index.php?s=/ApiV2/Activity/setActivityOrderDispatch", this, params, new DialogCallback<BaseResponseBean<Void>>(this) {
			@Override
			public void onSuccess(Response<BaseResponseBean<Void>> response) {
				super.onSuccess(response);
				// is_called is set locally only after the server accepts the change. The rebind
				// then shows the full phone number and enables tapping it to dial.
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

	//立即接单
	private void renLing() {
		Map<String,String> params = new HashMap<>();
		params.put("type","orderHallActivity");
		OkGoUtils.postRequest("https://app.example/index.php?s=/ApiV2/Subscribe/cluesAlertWindow", this, params, new DialogCallback<BaseResponseBean<GrabBean>>(this) {
			@Override
			public void onSuccess(final Response<BaseResponseBean<GrabBean>> response) {
				super.onSuccess(response);
				// A status of 1 shows a confirm dialog: confirm continues to renLingOrder and
				// cancel drops the attempt. Any other status continues straight to renLingOrder
				// without asking.
				if (response.body().list.getStatus()==1){
					final TipDialog tipDialog = new TipDialog();
					tipDialog.setMessageText(response.body().msg);
					tipDialog.setCancelText("取消");
					tipDialog.setConfirmText("抢单");
					tipDialog.setDialgCallback(new DialogActionCallback() {
						@Override
						public void onClickConfirm(Object object) {
							tipDialog.dismiss();
							renLingOrder();
						}

						@Override
						public void onClickCancel() {
							tipDialog.dismiss();
						}
					});
					tipDialog.show(getSupportFragmentManager());
				}else{
					//接单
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


	//活动订单认领
	private void renLingOrder() {
		Map<String, String> params = new HashMap<>();
		params.put("join_id", membersDatas.get(curPosition).getJoin_id());
		OkGoUtils.postRequest("https://app.example/index.php?s=/ApiV2/Activity/sjRenlingCliamOrder", this, params, new DialogCallback<BaseResponseBean<RenLingOrderBean>>(this) {
			@Override
			public void onSuccess(final Response<BaseResponseBean<RenLingOrderBean>> response) {
				super.onSuccess(response);
				RenLingOrderBean result = response.body().list;
				// On code 112 the row is set to state 1 locally, refreshed, curPosition is
				// cleared, and an EventMessage with 1000 is posted on the event bus. Any other
				// code goes on to createOrder with the returned id and this row's price.
				if (response.body().code == 112) {
					showToast("认领成功");
					membersDatas.get(curPosition).setIs_renling(1);
					adapter.refreshNotifyItemChanged(curPosition);
					curPosition = -1;
					//通知更新数据
					EventBusUtils.post(new EventMessage<>(1000));
				} else {
					String price = String.valueOf(membersDatas.get(curPosition).getRenling_price());
					createOrder(result.getRengling_id(),price);
				}
			}

			@Override
			public void onError(Response<BaseResponseBean<RenLingOrderBean>> response) {
				super.onError(response);
				handleError(response);
			}
		});
	}

	//新创建订单
	protected void createOrder(String fromId,String price) {
		Map<String, String> params = new HashMap<>();
		params.put("order_price", price);
		params.put("payment", price);
		params.put("type", String.valueOf(7));
		params.put("from_id", fromId);
		OkGoUtils.postRequest("https://app.example/index.php?s=/ApiV2/Payment/createOrder", this, params, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(this) {
			@Override
			public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
				super.onSuccess(response);
				orderBean = response.body().list;
				int code = response.body().code;
				if (code != 112) {
					showPayDialog();
				} else {
					showToast("认领成功");
					membersDatas.get(curPosition).setIs_renling(1);
					adapter.refreshNotifyItemChanged(curPosition);
					curPosition = -1;
					//通知更新数据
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
}
