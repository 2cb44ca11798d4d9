/*
 * Builds the personal-centre screen. It binds the header, name, badges and refresh views, fetches
 * profile, permissions, unread-message count, order red dots and customer-service contact through
 * POST requests, and routes taps to other activities. getData runs the four logged-in requests on
 * every visibility change and on pull-to-refresh, while initData fetches the contact once whether
 * or not the user is logged in. Profile responses are cached in MMKV, handed to the host activity
 * and this fragment, and then rendered by loadData; permission and red-dot data go into Singleton.
 * Click handlers check login, account level and the activity's checkNeedIn before starting an
 * activity.
 */
package com.torvotia.style.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.Singleton.Singleton;
import com.torvotia.style.activity.AmountRoomActivity;
import com.torvotia.style.activity.EditPersonInfoActivity;
import com.torvotia.style.activity.MarketingToolActivity;
import com.torvotia.style.activity.MessageActivity;
import com.torvotia.style.activity.OfferActivity;
import com.torvotia.style.activity.OrderHallActivity;
import com.torvotia.style.activity.OwnOrderActivity;
import com.torvotia.style.activity.RecruitmentActivity;
import com.torvotia.style.activity.RecruitmentEditActivity;
import com.torvotia.style.activity.ServiceHomeActivity;
import com.torvotia.style.activity.SettingActivity;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.base.BaseImmersionFragment;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.ContactBean;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.bean.MessageNumBean;
import com.torvotia.style.bean.OrderRedDotBean;
import com.torvotia.style.bean.ShareParams;
import com.torvotia.style.bean.UserInfo;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.DeviceUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.MyUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.ShareDialog;
import com.torvotia.style.view.WeChatCustomerDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心
 */
public class MainPersonFragment extends BaseImmersionFragment {
    @BindView(R.id.ctl_toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.iv_header)
    ImageView headerImgIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_version_type)
    TextView versionTypeTv;
    @BindView(R.id.tv_dot)
    TextView newsDotTv;
    @BindView(R.id.iv_my_order_red_dot)
    ImageView myOrderRedDot;
    @BindView(R.id.iv_store_in_red_dot)
    ImageView storeInRedDot;
    @BindView(R.id.tv_order_num)
    TextView orderNumTv;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;


    /**
     * Customer-service contact filled by getCollocation. It stays null until a request succeeds,
     * so the consult and phone taps test it before use.
     */
    ContactBean contactBean;

    @Override
    protected int initLayout() {
        return R.layout.fragment_main_person;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_indicator_1)
                .init();
    }

    @Override
    protected void initView(View v) {
        // The expanded title colour is transparent, so this title only shows once the toolbar
        // collapses. loadData later replaces it with the user's name.
        toolbarLayout.setTitle("装修风格图库");
        toolbarLayout.setExpandedTitleColor(getContext().getResources().getColor(R.color.colorTransparent));
        toolbarLayout.setCollapsedTitleTextColor(getContext().getResources().getColor(R.color.color_white));

        // Keeps the content from moving while the refresh header is pulled down.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getData does nothing when logged out. finishRefresh(1000) closes the header
                // after a fixed one-second delay, not when the requests answer.
                getData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    /**
     * The three menu entries open their screens without any login check, unlike onClickView.
     */
    @OnClick({R.id.iv_offer, R.id.iv_design, R.id.iv_order_hall})
    public void onClickMenuView(View view) {
        switch (view.getId()) {
            case R.id.iv_offer://我要报价
                startActivity(new Intent(context, OfferActivity.class));
                break;
            case R.id.iv_design://装修设计
                startActivity(new Intent(context, AmountRoomActivity.class));
                break;
            case R.id.iv_order_hall://我要装修
                startActivity(new Intent(context, OrderHallActivity.class));
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_header, R.id.tv_name, R.id.bt_in_home, R.id.ll_tool, R.id.ib_news, R.id.ib_setting, R.id.tv_consult, R.id.ll_my_order, R.id.ll_store_in, R.id.tv_phone,R.id.tv_share})
    public void onClickView(View view) {
        // Assumes the fragment's context is a BaseActivity; any other context fails the cast with
        // ClassCastException.
        BaseActivity baseActivity = (BaseActivity) context;
        // Every tap routed here stops when checkNeedLogin reports true. tv_consult, tv_phone and
        // tv_share are routed here too but match no case and end in default. Their work is in
        // onClickOtherView, which runs as a separate call whatever happens here.
        if (baseActivity.checkNeedLogin()) return;
        switch (view.getId()) {
            case R.id.iv_header://头像
            case R.id.tv_name:// 昵称
                // Level 2 is refused with a no-permission toast, and any other level passes. When
                // isIn is true the recruitment profile editor opens; otherwise personal info
                // opens.
                int level = getUserInfo().getLevel();
                if (level == 2) {
                    showToast("子账号无权限");
                    return;
                }
                if (baseActivity.isIn()) {
                    startActivity(new Intent(context, RecruitmentEditActivity.class));
                } else {
                    startActivity(new Intent(context, EditPersonInfoActivity.class));
                }
                break;
            case R.id.bt_in_home:
                // checkNeedIn is tested after the login check. The user id travels as the user_id
                // extra.
                if (baseActivity.checkNeedIn()) return;
                Intent intent = new Intent(context, ServiceHomeActivity.class);
                intent.putExtra("user_id", getUserInfo().getId());
                startActivity(intent);
                break;
            case R.id.ll_tool://营销工具
                // The level check runs before checkNeedIn, so a level-2 user sees only the
                // no-permission toast.
                if (getUserInfo().getLevel() == 2) {
                    showToast("子账号无权限");
                    return;
                }
                if (baseActivity.checkNeedIn()) return;
                startActivity(new Intent(context, MarketingToolActivity.class));
                break;
            case R.id.ib_news://消息
                startActivity(new Intent(context, MessageActivity.class));
                break;
            case R.id.ib_setting://设置
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.ll_my_order://我的订单
                if (baseActivity.checkNeedIn()) return;
                startActivity(new Intent(context, OwnOrderActivity.class));
                break;
            // Only the level check applies here; checkNeedIn is not consulted.
            case R.id.ll_store_in:
                if (getUserInfo().getLevel() == 2) {
                    showToast("子账号无权限");
                    return;
                }
                startActivity(new Intent(context, RecruitmentActivity.class));
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_consult, R.id.tv_phone,R.id.tv_share})
    public void onClickOtherView(View view) {
        // Runs after onClickView for the same tap. If the contact is not loaded yet, a new
        // getCollocation request starts and a busy toast appears. The user must tap again, because
        // nothing reopens the dialog or places the call when that request succeeds.
        switch (view.getId()) {
            case R.id.tv_consult://在线咨询
                if (contactBean == null) {
                    getCollocation();
                    showToast("系统繁忙,请稍候重试");
                } else {
                    showWeChatCustomerDialog();
                }
                break;
            case R.id.tv_phone://平台电话
                if (contactBean == null) {
                    getCollocation();
                    showToast("系统繁忙,请稍候重试");
                } else {
                    // Dials the decoration-consultation number from the loaded contact through
                    // DeviceUtils.
                    String phone = contactBean.getDecoration_Consultation();
                    DeviceUtils.callPhone(context, phone);
                }
                break;
            case R.id.tv_share://分享
                showShareDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(EventMessage message) {
        super.onReceiveEvent(message);
        // 1000: 刷新用户信息
        if (message.getCode() == 1000) {
            getPersonInfo();
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs on every visibility change, so coming back to this screen re-requests all logged-in
        // data.
        getData();
    }

    @Override
    protected void initData(Context context) {
        // The contact is fetched even when logged out, because onClickOtherView reads it without a
        // login check of its own.
        getCollocation();
        // A logged-out user sees only a login prompt in the name field. The other views keep their
        // layout defaults until a logged-in getData runs.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (!baseActivity.isLogin()) {
            nameTv.setText("登录/注册");
        }
    }

    private void getData() {
        BaseActivity baseActivity = (BaseActivity) context;
        // The four requests start together and may answer in any order. Each one updates only its
        // own views or shared state, so none depends on another.
        if (baseActivity.isLogin()) {
            getPermission();
            getPersonInfo();
            getMessageNum();
            getRedDot();
        }
    }

    /**
     * Renders the header from getUserInfo(), so it must run after setUserInfo has stored the
     * latest profile.
     */
    private void loadData() {
        UserInfo userInfo = getUserInfo();
        //布局认证类型
        MyUtils.setCertificationStatus(context, Integer.valueOf(userInfo.getAuth_status()), nameTv);
        // Levels 3 and 2 show fac_name, logo and clue count, and level 1 shows nickname and
        // portrait. Any other level leaves every view as it was.
        if (userInfo.getLevel() == 3 || userInfo.getLevel() == 2) {
            nameTv.setText(userInfo.getFac_name());
            toolbarLayout.setTitle(userInfo.getFac_name());
            ImageLoaderUtils.loadCircleImage(context, userInfo.getLogo(), R.mipmap.img_person_avatar, headerImgIv);
            orderNumTv.setVisibility(View.VISIBLE);
            // An empty clue count is shown as 0, so a null or empty value gives the label followed
            // by 0.
            orderNumTv.setText("线索量：" + (StringUtils.isEmpty(userInfo.getClues_num()) ? "0" : userInfo.getClues_num()));
            // The emptiness check comes first because Integer.valueOf would throw on an empty
            // string. Type 0 hides the badge and types 1 to 3 show cost_name; any other number
            // leaves the badge unchanged.
            if (StringUtils.isEmpty(userInfo.getPackage_type())) {
                versionTypeTv.setVisibility(View.GONE);
            } else {
                switch (Integer.valueOf(userInfo.getPackage_type())) {
                    case 0:
                        versionTypeTv.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        versionTypeTv.setVisibility(View.VISIBLE);
                        versionTypeTv.setText(userInfo.getCost_name());
                        break;
                    default:
                        break;
                }
            }

        } else if (userInfo.getLevel() == 1) {
            versionTypeTv.setVisibility(View.GONE);
            orderNumTv.setVisibility(View.GONE);
            nameTv.setText(userInfo.getNickname());
            toolbarLayout.setTitle(userInfo.getNickname());
            ImageLoaderUtils.loadCircleImage(context, userInfo.getPortrait_img(), R.mipmap.img_default_ivator, headerImgIv);
        }
    }

    private void showWeChatCustomerDialog() {
        // Reads contactBean with no null check of its own; its only caller checks contactBean
        // first.
        WeChatCustomerDialog dialog = new WeChatCustomerDialog();
        dialog.setWxNumber(contactBean.getWx_Customer_Service());
        dialog.show(getChildFragmentManager());
    }

    private void showShareDialog(){
        ShareParams params = new ShareParams();
        params.setDataType(3);
        params.setTitle("装修风格图库");
        params.setContent("更多精彩尽在装修风格图库");
        params.setUrl("https://m.decor-app.example/app/");
        // The dialog is built from these params and shown through the child fragment manager,
        // which ties it to this fragment.
        ShareDialog dialog = ShareDialog.newInstance(params);
        dialog.show(getChildFragmentManager());
    }

    private void getPersonInfo() {
        OkGoUtils.postRequest("https://api.decor-app.example/index.php?s=/ApiV2/Index/getUserInfo", this, new HashMap(), new JsonCallback<BaseResponseBean<UserInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                // The profile is written to MMKV under dayu_user_info, then given to the host
                // activity and this fragment. Only after that does loadData read it back through
                // getUserInfo().
                UserInfo userInfo = response.body().list;
                MMKV.defaultMMKV().encode("dayu_user_info", userInfo);
                BaseActivity activity = (BaseActivity) context;
                activity.setUserInfo(userInfo);
                setUserInfo(userInfo);
                loadData();
            }

            @Override
            public void onError(Response<BaseResponseBean<UserInfo>> response) {
                super.onError(response);
                // On failure handleError takes over, and the header keeps its last rendered
                // values.
                handleError(response);
            }
        });
    }

    private void getPermission() {
        OkGoUtils.postRequest("https://api.decor-app.example/index.php?s=/ApiV2/Power/getUserPower", this, new HashMap(), new JsonCallback<BaseResponseBean<List<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<String>>> response) {
                super.onSuccess(response);
                List<String> permissions = response.body().list;
                // The permission list is shared through Singleton and replaced on each successful
                // call.
                Singleton.getInstance().setPermissions(permissions);
            }

            @Override
            public void onError(Response<BaseResponseBean<List<String>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 获取最新消息数量
     */
    private void getMessageNum() {
        HashMap<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://api.decor-app.example/index.php?s=/ApiV2/Default/getMassageNum", this, params,
                new JsonCallback<BaseResponseBean<MessageNumBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<MessageNumBean>> response) {
                        super.onSuccess(response);
                        MessageNumBean info = response.body().list;
                        // Only a count above zero shows the dot: "3" shows it, while "0" or an
                        // empty value hides it. INVISIBLE keeps the dot's layout space. parseInt
                        // requires a decimal integer string.
                        String num = info.getMassage_num();
                        if (!StringUtils.isEmpty(num)) {
                            int num_int = Integer.parseInt(num);
                            if (num_int > 0) {
                                newsDotTv.setVisibility(View.VISIBLE);
                            } else {
                                newsDotTv.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            newsDotTv.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<MessageNumBean>> response) {
                        // Failures change nothing, so the dot keeps its previous state.
                        super.onError(response);
                    }
                });
    }

    /**
     * 获取平台客服微信、电话
     */
    private void getCollocation() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "Customer_Service_Set");
        OkGoUtils.postRequest("https://api.decor-app.example/index.php?s=/ApiV2/Default/getCollocation", this, params,
                new JsonCallback<BaseResponseBean<ContactBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<ContactBean>> response) {
                        super.onSuccess(response);
                        // Only a successful response sets contactBean. A failure leaves it as it
                        // was, which is null before the first success.
                        contactBean = response.body().list;
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<ContactBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 获取订单红点
     */
    private void getRedDot() {
        HashMap<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://api.decor-app.example/index.php?s=/ApiV2/Index/getOrderNewInfo", context, params,
                new JsonCallback<BaseResponseBean<OrderRedDotBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<OrderRedDotBean>> response) {
                        super.onSuccess(response);
                        OrderRedDotBean redDot = response.body().list;
                        // The full red-dot data goes into Singleton before the badges are set.
                        Singleton.getInstance().setRedDotBean(redDot);
                        // The my-order dot sums four counts: 0 + 2 + 0 + 1 = 3 shows it, and only
                        // a total of zero or less hides it. The store-in dot depends on
                        // getDzforder alone. GONE removes each dot from the layout.
                        int myOrderRedNum = redDot.getYyorder() + redDot.getHborder() + redDot.getHdorder() + redDot.getTzorder();
                        if (myOrderRedNum > 0) {
                            myOrderRedDot.setVisibility(View.VISIBLE);
                        } else {
                            myOrderRedDot.setVisibility(View.GONE);
                        }
                        if (redDot.getDzforder() > 0) {
                            storeInRedDot.setVisibility(View.VISIBLE);
                        } else {
                            storeInRedDot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<OrderRedDotBean>> response) {
                        // Failures leave both dots as they were.
                        super.onError(response);
                    }
                });
    }
}
