/*
 * Drives the home tab: a two-page ViewPager holding DecorateExampleFragment and
 * DecorateStrategyFragment under a tab strip, plus buttons that open other screens. initView wires
 * the bound views. initData starts the location lookup and, for logged-in users, uploads the push
 * registration id. onVisible asks the server for HongBaoBean data each time the fragment is shown;
 * the first item is stored in hongBaoBean and shown through the coupon button. A city-change event
 * updates the city button and restarts the location lookup.
 */
package com.torvotia.style.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.ActivityCenterActivity;
import com.torvotia.style.activity.AmountRoomActivity;
import com.torvotia.style.activity.CityListActivity;
import com.torvotia.style.activity.DecorateMerchantActivity;
import com.torvotia.style.activity.DecorateStrategyActivity;
import com.torvotia.style.activity.ExampleListActivity;
import com.torvotia.style.activity.OfferActivity;
import com.torvotia.style.activity.OrderHallActivity;
import com.torvotia.style.activity.SearchActivity;
import com.torvotia.style.adapter.MyFragmentPagerAdapter;
import com.torvotia.style.base.BaseImmersionFragment;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.bean.HongBaoBean;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.fragment.DecorateExampleFragment;
import com.torvotia.style.fragment.DecorateStrategyFragment;
import com.torvotia.style.utils.AppStoreUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.view.AttachButton;
import com.torvotia.style.view.GetCouponGialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MainHomeFragment extends BaseImmersionFragment {
    @BindView(R.id.bt_city)
    Button cityBtn;
    @BindView(R.id.ab_coupon)
    AttachButton couponBtn;
    @BindView(R.id.category_indicator_sticky_layout)
    MagicIndicator categoryIndicator;
    @BindView(R.id.vp_decorate_content)
    ViewPager mViewPager;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_block)
    LinearLayout blockLl;

    /**
     * Pages handed to the pager adapter. Entry i must line up with categoryTitles[i], because the
     * tab strip counts titles and a tab tap selects the page at the same index.
     */
    List<Fragment> categoryFragments = new ArrayList<>();

    /**
     * Tab labels, one for each entry in categoryFragments and in the same order.
     */
    String[] categoryTitles = {"装修案例", "装修攻略"};

    /**
     * Set only from the first item of a non-empty list fetch and passed to the coupon dialog. A
     * later empty fetch hides the button but does not clear this field.
     */
    HongBaoBean hongBaoBean;

    @Override
    public void initImmersionBar() {
        // Pads the content below the status bar and colours the bar. ImmersionBar applies the
        // settings when init is called, so init comes last in the chain.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_status_1)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Returning true opts this fragment into event delivery, which onReceiveEvent relies on for
     * the city-change message.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void initView(View view) {
        // When the AppStoreUtils flag is set, the tab strip and the block row are hidden, but the
        // pager below still gets both fragments.
        if(AppStoreUtils.isReview()){
            categoryIndicator.setVisibility(View.GONE);
            blockLl.setVisibility(View.GONE);
        }
        // The list is cleared first so that it stays at two pages if initView runs again on the
        // same fragment instance; otherwise the field would keep the old fragments and gain
        // duplicates.
        categoryFragments.clear();
        categoryFragments.add(new DecorateExampleFragment());
        categoryFragments.add(new DecorateStrategyFragment());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), context, categoryFragments);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        //特别注意：CommonNavigator，不是 CommonPagerTitleNavigator
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles array, currently two, not from
                // categoryFragments.
                return categoryTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(categoryTitles[index]);
                colorTransitionPagerTitleView.setTextSize(17);
                //这里设置上加粗部位
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_3));
                // index is captured per title, so tapping the second title selects page 1.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 35 dp width set below instead of sizing
                // it to the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 35));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The two ends of the line use different interpolators, so the line stretches and
                // then shrinks while the user swipes between pages.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));
                return indicator;
            }
        });
        categoryIndicator.setNavigator(commonNavigator);
        // Feeds page scroll and selection events to the indicator, so the strip and its line
        // follow swipes as well as title taps.
        ViewPagerHelper.bind(categoryIndicator, mViewPager);

        // 刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getData only restarts the location lookup. finishRefresh closes the spinner 1000
                // ms later whether or not a location result has arrived.
                getData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    /**
     * Only the three ids listed here reach this method, so the default branch never does anything.
     */
    @OnClick({R.id.bt_city, R.id.tv_search, R.id.ab_coupon})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.bt_city:
                Intent intentCity = new Intent(context, CityListActivity.class);
                startActivity(intentCity);
                break;
            case R.id.ab_coupon:
                // Shows the dialog with whatever hongBaoBean holds now. getHongBaoData makes the
                // button visible only on the branch that also sets hongBaoBean.
                GetCouponGialog.newInstance(hongBaoBean)
                        .show(getChildFragmentManager());
                break;
            case R.id.tv_search:
                Intent intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_order_hall, R.id.ll_order_hall, R.id.iv_design, R.id.iv_offer, R.id.ll_activity, R.id.ll_case, R.id.ll_decorate_merchant, R.id.ll_decorate_strategy})
    public void onClickMenuView(View v) {
        // The order-hall icon and its row open the same screen. Ids not listed in the switch pass
        // through with no action.
        switch (v.getId()) {
            case R.id.iv_order_hall:
            case R.id.ll_order_hall:     // 接单大厅
                Intent orderHallIntent = new Intent(context, OrderHallActivity.class);
                startActivity(orderHallIntent);
                break;
            case R.id.iv_design:
                Intent designIntent = new Intent(context, AmountRoomActivity.class);
                startActivity(designIntent);
                break;
            case R.id.iv_offer:
                Intent offerIntent = new Intent(context, OfferActivity.class);
                startActivity(offerIntent);
                break;
            case R.id.ll_activity:
                Intent activityIntent = new Intent(context, ActivityCenterActivity.class);
                startActivity(activityIntent);
                break;
            case R.id.ll_case: // 案例
                Intent caseIntent = new Intent(context, ExampleListActivity.class);
                startActivity(caseIntent);
                break;
            case R.id.ll_decorate_merchant: // 装修商户
                Intent decorateMerchantIntent = new Intent(context, DecorateMerchantActivity.class);
                startActivity(decorateMerchantIntent);
                break;
            case R.id.ll_decorate_strategy: // 装修攻略
                Intent decorateStrategyIntent = new Intent(context, DecorateStrategyActivity.class);
                startActivity(decorateStrategyIntent);
                break;
        }
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        // Event codes other than 1001 are ignored.
        switch (event.getCode()) {
            case 1001: // selected city changed
                // The event data is cast to String, so a 1001 event carrying another type would
                // throw ClassCastException here.
                String address = (String) event.getData();
                cityBtn.setText(address);
                // After showing the new city, the location lookup restarts just as it does on
                // pull-to-refresh.
                getData();
                break;
        }
    }

    @Override
    protected void initData(Context context) {
        // Starts the location lookup first. The registration id upload is independent of it and
        // sends only for logged-in users.
        getData();
        uploadRegId();
    }

    @Override
    protected void onLocationResult(LocationBean result) {
        // A null result leaves the city button text as it was.
        if(result != null){
            cityBtn.setText(result.getCity());
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The HongBaoBean list is fetched again on every onVisible, so the coupon button matches
        // the server each time the tab is shown.
        getHongBaoData();
    }

    /**
     * Single entry point used by initData, pull-to-refresh and the city-change event. It only
     * delegates to startLocation.
     */
    private void getData() {
        startLocation();
    }

    /**
     * 获取红包数据
     */
    private void getHongBaoData() {
        Map<String,String> params = new HashMap<>();
        // dianpu_id is always sent empty. city_name falls back to an empty string when location is
        // still null.
        params.put("dianpu_id","");
        params.put("city_name",location != null ? location.getCity() : "");
        OkGoUtils.postRequest("https://app.example/index.php?s=/ApiV2/Hongbao/getHongbaoList", this, params, new JsonCallback<BaseResponseBean<List<HongBaoBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<HongBaoBean>>> response) {
                super.onSuccess(response);
                try {
                    // response.body() and its list are read inside the try. A failure here is
                    // caught and only printed, leaving the button and hongBaoBean unchanged.
                    List<HongBaoBean> list = response.body().list;
                    // A null or empty list hides the button. Otherwise only the first entry is
                    // kept: with three items, item 0 is stored and the rest are ignored.
                    if(list == null || list.isEmpty()){
                        couponBtn.setVisibility(View.GONE);
                    }else{
                        hongBaoBean = list.get(0);
                        couponBtn.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<HongBaoBean>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Sends the stored push registration id to the server, but only when the MMKV login flag is
     * true. The response is not used.
     */
    private void uploadRegId() {
        MMKV kv = MMKV.defaultMMKV();
        boolean isLogin = kv.decodeBool("dayu_user_login_flag", false);
        if (isLogin) {
            // The id is sent as read from MMKV, with no check that one was stored.
            String regId = kv.decodeString("dayu_user_jpush_reg_id_flag");
            Map<String,String> params = new HashMap<>();
            params.put("registration_id",regId);
            OkGoUtils.postRequest("https://app.example/index.php?s=/ApiV2/Index/setRegistrationId", this, params, new JsonCallback<BaseResponseBean<Void>>() {
                @Override
                public void onSuccess(Response<BaseResponseBean<Void>> response) {
                    super.onSuccess(response);
                }

                @Override
                public void onError(Response<BaseResponseBean<Void>> response) {
                    super.onError(response);
                }
            });
        }
    }
}
