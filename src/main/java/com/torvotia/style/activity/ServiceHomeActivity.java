/*
 * Shows one user's or service provider's home page, chosen by the "user_id" extra. onCreate builds
 * the banners, team list, tab pager and indicator around shared lists, then initData asks the
 * server for the profile. When the profile arrives, loadData fills the header, decides which tabs
 * exist, and starts the coupon, activity and team requests, which fill those same lists and
 * banners. A skeleton covers the content from initViews until the profile loads or fails. The page
 * owner can pick a cover theme, stored in MMKV, or upload a gallery photo as the cover.
 */
package com.torvotia.style.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.adapter.MyFragmentPagerAdapter;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.ActivityBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.DecorateTeamBean;
import com.torvotia.style.bean.GoodsBean;
import com.torvotia.style.bean.HongBaoBean;
import com.torvotia.style.bean.PersonBean;
import com.torvotia.style.bean.ShareParams;
import com.torvotia.style.bean.UploadFileBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.IOssCallBack;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.fragment.UserExampleFragment;
import com.torvotia.style.fragment.UserGoodsFragment;
import com.torvotia.style.fragment.UserStrategyFragment;
import com.torvotia.style.utils.DeviceUtils;
import com.torvotia.style.utils.FileUtils;
import com.torvotia.style.utils.GlideEngine;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.MyUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.Oss2Utils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.BannerView.BannerView;
import com.torvotia.style.view.BookingBusinessDialog;
import com.torvotia.style.view.GetCouponGialog;
import com.torvotia.style.view.ShareDialog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Each view field is bound by ButterKnife after setContentView. The lists below are handed to
 * adapters in initViews, so callbacks change what is shown by editing these lists and then
 * notifying.
 */
public class ServiceHomeActivity extends BaseActivity {
    @BindView(R.id.tag_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_tag_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.iv_header)
    ImageView headerimgIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_focus_num)
    TextView focusNumTv;
    @BindView(R.id.tv_fans_num)
    TextView fansNumTv;
    @BindView(R.id.tv_collection_num)
    TextView collectionNumTv;
    @BindView(R.id.tv_message_num)
    TextView messageNumTv;
    @BindView(R.id.bt_focus)
    Button focusBtn;
    @BindView(R.id.rg_theme_group)
    RadioGroup themeGroupRg;
    @BindView(R.id.bv_favorable_activity_view)
    BannerView favorableActivityView;
    @BindView(R.id.bv_recomment_activity_view)
    BannerView recommendActivityView;
    @BindView(R.id.rv_team_list_view)
    RecyclerView teamListView;
    @BindView(R.id.tv_team_num)
    TextView teamNumTv;
    @BindView(R.id.rl_service_bottom_layout)
    LinearLayout serviceBottomLayout;
    @BindView(R.id.ll_service_features_layout)
    LinearLayout serviceFeaturesLayout;
    @BindView(R.id.tv_features)
    ExpandableTextView featuresTv;
    @BindView(R.id.ll_team_layout)
    LinearLayout teamLayout;
    @BindView(R.id.cl_layout_content)
    ConstraintLayout contentLayout;
    @BindView(R.id.iv_top_cover)
    ImageView topCoverIv;
    @BindView(R.id.ll_attention)
    LinearLayout attentionLayout;
    @BindView(R.id.ll_fans)
    LinearLayout fansLayout;
    @BindView(R.id.ll_collection)
    LinearLayout collectionLayout;
    @BindView(R.id.ll_leave_message)
    LinearLayout leaveMessageLayout;
    @BindView(R.id.rl_nav_view)
    RelativeLayout navViewRl;
    /**
     * Placeholder over contentLayout. It is shown in initViews and hidden by hideSkeleton once the
     * profile request succeeds or fails.
     */
    SkeletonScreen skeletonScreen;

    /**
     * Stays null until getPersonInfo succeeds. onRadioCheck and the cover click check for null;
     * the other click handlers read it directly, so they expect a loaded profile.
     */
    PersonBean personInfo;

    /**
     * Backing list of teamAdapter, so after addData its size is the number of members shown.
     */
    List<DecorateTeamBean> teamDatas = new ArrayList<>();
    List<HongBaoBean> favorableDatas = new ArrayList<>();
    List<ActivityBean> recommendDatas = new ArrayList<>();
    /**
     * Kept parallel to categoryTitles. Index i of each describes the same tab, so every insert in
     * loadData goes to the same position in both.
     */
    List<Fragment> categoryFragments = new ArrayList<>();
    List<String> categoryTitles = new ArrayList<>();
    MyFragmentPagerAdapter viewPagerAdapter;
    CommonNavigatorAdapter magicIndicatorAdapter;
    BaseQuickAdapter teamAdapter;
    /**
     * Replaced in initData by the "user_id" extra and sent as the page id, shop id and team owner
     * in every request.
     */
    String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_home);
        // initViews must run before initData, because loadData notifies the pager and indicator
        // adapters that initViews creates.
        initViews();
        initListenes();
        initData();
    }

    @Override
    protected void configurationStatusBar() {
        // Makes the status bar transparent and lets ImmersionBar offset the nav view, so the top
        // cover image runs under the status bar.
        ImmersionBar.with(this)
                .titleBar(navViewRl)
                .transparentStatusBar()
                .init();
    }

    private void initViews() {
        // Shown at once so the user sees a shimmering layout instead of empty views while the
        // profile loads.
        skeletonScreen = Skeleton.bind(contentLayout)
                .load(R.layout.item_skeleton_detail)
                .duration(2000)
                .color(R.color.color_bg_3)
                .show();
        // Builds one coupon card per HongBaoBean. Its buy button opens GetCouponGialog for that
        // item.
        favorableActivityView.setViewFactory(new BannerView.ViewFactory<HongBaoBean>() {
            @Override
            public View create(HongBaoBean item, int position, ViewGroup container) {
                View view = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.item_coupon_red_envelope, null);
                Button buyBtn = view.findViewById(R.id.bt_buy);
                TextView priceTv = view.findViewById(R.id.tv_h_price);
                TextView textTv = view.findViewById(R.id.tv_des);
                priceTv.setText(item.getPaper_price());
                textTv.setText(item.getTitle());
                // Vertical gradient over the price text, from y = 0 down to the text size, between
                // two orange shades. CLAMP keeps the end colours beyond that span.
                Shader shader = new LinearGradient(0f, 0f, 0f, priceTv.getPaint().getTextSize(),
                        Color.parseColor("#FF7A2F"), Color.parseColor("#F6470A"), Shader.TileMode.CLAMP);
                priceTv.getPaint().setShader(shader);
                priceTv.invalidate();
                // The placeholder coupon from initData has isCustomData set, so its button is
                // disabled and faded to 40% opacity. Server coupons keep it active.
                if (item.isCustomData()) {
                    buyBtn.setEnabled(false);
                    buyBtn.setAlpha(0.4f);
                }
                buyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GetCouponGialog.newInstance(item).show(getSupportFragmentManager());
                    }
                });
                return view;
            }
        });
        recommendActivityView.setViewFactory(new BannerView.ViewFactory<ActivityBean>() {
            @Override
            public View create(ActivityBean item, int position, ViewGroup container) {
                ImageView view = new ImageView(container.getContext());
                // Uses the recommend image and falls back to the general banner image when rmd_img
                // is empty.
                String imgUrl = StringUtils.isEmpty(item.getRmd_img()) ? item.getBanner() : item.getRmd_img();
                ImageLoaderUtils.loadImage(container.getContext(), imgUrl, R.mipmap.img_default_banner, view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types 0 and 2 both open ActivitesDetailActivity and type 1 opens
                        // GroupActivitiesDetailActivity, each with the item id as "activity_id".
                        // Any other type does nothing on click.
                        switch (Integer.valueOf(item.getType())) {
                            case 0:
                                Intent intent = new Intent(container.getContext(), ActivitesDetailActivity.class);
                                intent.putExtra("activity_id", item.getId());
                                startActivity(intent);
                                break;
                            case 1:
                                Intent intent1 = new Intent(container.getContext(), GroupActivitiesDetailActivity.class);
                                intent1.putExtra("activity_id", item.getId());
                                startActivity(intent1);
                                break;
                            case 2:
                                Intent intent2 = new Intent(container.getContext(), ActivitesDetailActivity.class);
                                intent2.putExtra("activity_id", item.getId());
                                startActivity(intent2);
                                break;
                        }
                    }
                });
                return view;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        teamListView.setLayoutManager(layoutManager);
        // Horizontal strip of team members, each showing a circular portrait, nickname and
        // position name.
        teamAdapter = new BaseQuickAdapter<DecorateTeamBean, BaseViewHolder>(R.layout.item_team_persion, teamDatas) {
            @Override
            protected void convert(BaseViewHolder helper, DecorateTeamBean item) {
                ImageLoaderUtils.loadCircleImage(ServiceHomeActivity.this, item.getPortrait_img(),
                        R.mipmap.img_default_ivator, helper.getView(R.id.iv_header));
                helper.setText(R.id.tv_title, item.getNickname());
                helper.setText(R.id.tv_position, item.getPosition_name());
            }
        };
        teamListView.setAdapter(teamAdapter);
        // The adapter holds categoryFragments, so loadData fills that list and then calls
        // notifyDataSetChanged to create the tabs.
        viewPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, categoryFragments);
        mViewPager.setAdapter(viewPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Skim-over lets title colours blend gradually while the pager is between pages.
        commonNavigator.setSkimOver(true);
        // Reads categoryTitles each time it is asked, so its count follows the list after
        // notifyDataSetChanged.
        magicIndicatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(categoryTitles.get(index));
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(
                        ContextCompat.getColor(context, R.color.color_text_4));
                colorTransitionPagerTitleView
                        .setSelectedColor(ContextCompat.getColor(context, R.color.color_text_6));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap moves the pager to that tab, and ViewPagerHelper then moves
                        // the indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 35dp by 3dp rounded line under the selected title,
                // whatever the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 35));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));
                return linePagerIndicator;
            }
        };
        commonNavigator.setAdapter(magicIndicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so scrolling and selection stay in step.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @OnClick({R.id.ib_share})
    public void onNavClickView(View view) {
        if (view.getId() == R.id.ib_share) {
            showShareDialog();
        }
    }

    @OnCheckedChanged({R.id.rb_theme_1, R.id.rb_theme_2, R.id.rb_theme_3})
    public void onRadioCheck(CompoundButton button, boolean isChecked) {
        // Stays empty when the event unchecks a button. The persist check below then skips it, so
        // only the newly checked button's theme is stored.
        String theme = "";
        switch (button.getId()) {
            case R.id.rb_theme_1:
                if (isChecked) {
                    topCoverIv.setImageResource(R.mipmap.img_person_home_top_cover);
                    theme = "0";
                }
                break;
            case R.id.rb_theme_2:
                if (isChecked) {
                    topCoverIv.setImageResource(R.mipmap.img_person_home_top_cover_2);
                    theme = "1";
                }
                break;
            case R.id.rb_theme_3:
                if (isChecked) {
                    topCoverIv.setImageResource(R.mipmap.img_person_home_top_cover_3);
                    theme = "2";
                }
                break;
        }
        // The theme is stored only for the owner's own page, and only after the profile has
        // loaded. The value is the button's child index: rb_theme_2 stores "1", and loadData later
        // checks child 1.
        if (personInfo != null && !StringUtils.isEmpty(theme) && personInfo.isIs_own())
            MMKV.defaultMMKV().encode("home_person_top_theme", theme);
    }

    @OnClick({R.id.bt_offer, R.id.bt_tel, R.id.bt_amount_room, R.id.iv_top_cover})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_amount_room:
                // Logged-in users at level 3 are refused booking and offers with a toast. Guests
                // and other levels go on.
                if (isLogin() && getUserInfo().getLevel() == 3) {
                    SmartToast.show("服务商不支持此操作");
                    return;
                }
                showDialog();
                break;
            case R.id.bt_offer:
                if (isLogin() && getUserInfo().getLevel() == 3) {
                    SmartToast.show("服务商不支持此操作");
                    return;
                }
                Intent intent = new Intent(this, OfferActivity.class);
                // OfferActivity receives the provider id and name from the loaded profile.
                intent.putExtra("fac_id", personInfo.getFacilitator_id());
                intent.putExtra("fac_name", personInfo.getFac_name());
                startActivity(intent);
                break;
            case R.id.bt_tel:
                // With no phone number on the profile, a toast is shown and no call is started.
                if (StringUtils.isEmpty(personInfo.getTelephone())) {
                    showToast("无法找到联系电话");
                    return;
                }
                DeviceUtils.callPhone(ServiceHomeActivity.this, personInfo.getTelephone());
                break;
            case R.id.iv_top_cover:
                // Only the owner can replace the cover. A tap from anyone else does nothing.
                if (personInfo != null && personInfo.isIs_own())
                    showMediaSelector();
                break;
        }
    }

    @OnClick({R.id.ll_attention, R.id.ll_collection, R.id.ll_fans, R.id.ll_leave_message, R.id.bt_focus})
    public void onClickNeedLoginView(View view) {
        // These targets need a logged-in user. When checkNeedLogin returns true, the handler stops
        // before doing anything.
        if (checkNeedLogin())
            return;
        switch (view.getId()) {
            case R.id.ll_attention:
                startActivity(new Intent(this, MyAttentionActivity.class));
                break;
            case R.id.ll_collection:
                startActivity(new Intent(this, MyCollectionActivity.class));
                break;
            case R.id.ll_fans:
                startActivity(new Intent(this, MyFansActivity.class));
                break;
            case R.id.ll_leave_message:
                startActivity(new Intent(this, MyLeaveMessageActivity.class));
                break;
            case R.id.bt_focus:
                focusOn();
                break;
        }
    }

    private void initListenes() {

    }

    private void initData() {
        // The user id must be set before getPersonInfo and the later requests read it.
        userId = getIntent().getStringExtra("user_id");
        // Seeds the coupon banner with one local, disabled card so it is not empty. getHongBaoData
        // replaces it only when the server returns at least one coupon.
        List<HongBaoBean> datas = new ArrayList<>();
        HongBaoBean data = new HongBaoBean();
        data.setPaper_price("128");
        data.setTitle("优惠红包");
        data.setCustomData(true);
        datas.add(data);
        favorableActivityView.setDataList(datas);
        favorableActivityView.start();
        // Location is started before the profile request. getHongBaoData and getActivityData send
        // an empty city name if location is still null when they run.
        startLocation();
        getPersonInfo();
    }

    private void loadData() {
        // Level 3 profiles show the provider logo and name. All other levels show the personal
        // portrait and nickname.
        if (personInfo.getLevel() == 3) {
            ImageLoaderUtils.loadCircleImage(this, personInfo.getLogo(), R.mipmap.img_default_ivator, headerimgIv);
            nameTv.setText(StringUtils.security(personInfo.getFac_name()));
        } else {
            ImageLoaderUtils.loadCircleImage(this, personInfo.getPortrait_img(),
                    R.mipmap.img_default_ivator, headerimgIv);
            nameTv.setText(StringUtils.security(personInfo.getNickname()));
        }
        focusNumTv.setText(String.valueOf(personInfo.getFocuson_num()));
        fansNumTv.setText(String.valueOf(personInfo.getFans_num()));
        collectionNumTv.setText(String.valueOf(personInfo.getCollection_num()));
        messageNumTv.setText(String.valueOf(personInfo.getComment_num()));
        // The follow button is hidden on the user's own page.
        focusBtn.setVisibility(personInfo.isIs_own() ? View.GONE : View.VISIBLE);
        setFocusOnState();
        // Clearing first means a repeated loadData rebuilds the tabs instead of adding duplicates.
        categoryTitles.clear();
        categoryFragments.clear();
        // Tab order follows the flags. With case, article and goods all set and cat_parent_id
        // "13", goods is inserted at 0 and the order is goods, case, strategy. With any other
        // cat_parent_id it is case, strategy, goods.
        if (personInfo.isIs_case()) {
            categoryTitles.add("装修案例");
            categoryFragments.add(UserExampleFragment.newInstance(10010, personInfo.getId()));
        }
        if (personInfo.isIs_article()) {
            categoryTitles.add("装修攻略");
            categoryFragments.add(UserStrategyFragment.newInstance(10010, personInfo.getId()));
        }
        if (personInfo.isIs_goods()) {
            if (StringUtils.security(personInfo.getCat_parent_id()).equals("13")) {
                categoryTitles.add(0, "家具建材");
                categoryFragments.add(0, UserGoodsFragment.newInstance(10010, personInfo.getId()));
            } else {
                categoryTitles.add("家具建材");
                categoryFragments.add(UserGoodsFragment.newInstance(10010, personInfo.getId()));
            }
        }
        // With no tab flags set, the indicator and pager are hidden instead of showing an empty
        // strip.
        if (!categoryTitles.isEmpty() && !categoryFragments.isEmpty()) {
            viewPagerAdapter.notifyDataSetChanged();
            magicIndicatorAdapter.notifyDataSetChanged();
        } else {
            magicIndicator.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }
        // The four counter areas accept taps only on the owner's page, and the theme picker
        // appears only there.
        boolean isOwn = personInfo.isIs_own();
        attentionLayout.setEnabled(isOwn);
        fansLayout.setEnabled(isOwn);
        collectionLayout.setEnabled(isOwn);
        leaveMessageLayout.setEnabled(isOwn);
        themeGroupRg.setVisibility(isOwn ? View.VISIBLE : View.GONE);
        // Index 0 to 2, used as a random cover theme when none is stored or the page is someone
        // else's.
        int random = new Random().nextInt(3);
        if (personInfo.isIs_own()) {
            // The stored value is a child index written by onRadioCheck. Checking a button here
            // fires onRadioCheck when its state changes, so an owner's random first pick is then
            // saved.
            String topTheme = MMKV.defaultMMKV().decodeString("home_person_top_theme");
            if (StringUtils.isEmpty(topTheme)) {
                RadioButton button = (RadioButton) themeGroupRg.getChildAt(random);
                button.setChecked(true);
            } else {
                RadioButton button = (RadioButton) themeGroupRg.getChildAt(Integer.valueOf(topTheme));
                button.setChecked(true);
            }
        } else {
            RadioButton button = (RadioButton) themeGroupRg.getChildAt(random);
            button.setChecked(true);
        }
        // Levels 2 and 3 show the features text. The bottom action bar appears only to visitors,
        // not to the owner.
        if (personInfo.getLevel() == 3 || personInfo.getLevel() == 2) {
            serviceBottomLayout.setVisibility(personInfo.isIs_own() ? View.GONE : View.VISIBLE);
            serviceFeaturesLayout.setVisibility(View.VISIBLE);
            featuresTv.setContent(personInfo.getFac_remark());
        } else if (personInfo.getLevel() == 1) {

        }
        // Coupons and recommended activities are requested only when the profile has activities.
        // The recommend banner is hidden otherwise.
        if (personInfo.isIs_activity()) {
            recommendActivityView.setVisibility(View.VISIBLE);
            getHongBaoData();
            getActivityData();
        } else {
            recommendActivityView.setVisibility(View.GONE);
        }
        // Team members are requested only when the profile has a team. The section is hidden
        // otherwise, and getTeamsData may hide it again if the list is empty.
        if (personInfo.isIs_team()) {
            teamLayout.setVisibility(View.VISIBLE);
            getTeamsData();
        } else {
            teamLayout.setVisibility(View.GONE);
        }
        // Runs after every section has its visibility decided, so the skeleton lifts onto the
        // final layout.
        hideSkeleton();
    }

    private void hideSkeleton() {
        // Posted to the UI thread, so callers on any thread can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        });
    }

    private void setFocusOnState() {
        // The button's look and text follow isIs_follow. focusOn flips that flag locally after a
        // successful request and calls this again.
        if (personInfo.isIs_follow()) {
            focusBtn.setBackgroundResource(R.mipmap.btn_yuantm);
            focusBtn.setText("已关注");
        } else {
            focusBtn.setBackgroundResource(R.drawable.shape_corner_bg_focus);
            focusBtn.setText("+关注");
        }
    }

    private void showShareDialog() {
        ShareParams shareParams = new ShareParams();
        shareParams.setDataType(3);
        // Uses the portrait as the share image. When the portrait is empty it falls back to the
        // share URL.
        shareParams.setImageUrl(StringUtils.isEmpty(personInfo.getPortrait_img()) ?
                personInfo.getShare_url() : personInfo.getPortrait_img());
        shareParams.setUrl(personInfo.getShare_url());
        shareParams.setTitle("装修风格图库");
        shareParams.setContent(personInfo.getNickname() + "的主页");
        ShareDialog.newInstance(shareParams).show(getSupportFragmentManager());
    }

    /**
     * The booking dialog gets the provider id, name and logo from the loaded profile.
     */
    private void showDialog() {
        BookingBusinessDialog dialog = new BookingBusinessDialog();
        dialog.setFacId(personInfo.getFacilitator_id());
        dialog.setFacName(personInfo.getFac_name());
        dialog.setFacLogo(personInfo.getLogo());
        dialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object result) {

            }

            @Override
            public void onClickCancel() {

            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showMediaSelector() {
        // Opens the gallery for images only, with a camera entry and single selection. Its result
        // comes back to onActivityResult with request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 188 is handled. Other codes are left to the
        // superclass.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Selection mode is single, so the first item is the picked image.
            String picPath = selectList.get(0).getPath();
            ImageLoaderUtils.loadImage(this, picPath, topCoverIv);
            // The photo is shown locally at once, before the upload finishes. The failure path
            // restores the theme cover.
            uploadCover(picPath);
        }
    }

    private void getPersonInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("user_homepage_id", userId);
        // Loads the profile for userId. Success stores it and calls loadData; failure reports the
        // error and lifts the skeleton so the page is not left in a loading state.
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Index/getUserHomepage", this, params, new JsonCallback<BaseResponseBean<PersonBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<PersonBean>> response) {
                super.onSuccess(response);
                // personInfo must be set before loadData, since every step there reads it.
                personInfo = response.body().list;
                loadData();
            }

            @Override
            public void onError(Response<BaseResponseBean<PersonBean>> response) {
                super.onError(response);
                handleError(response);
                hideSkeleton();
            }
        });
    }

    private void getTeamsData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // Requests a single page of up to 100 members, so larger teams show only their first 100.
        params.put("limit", "100");
        params.put("page", "1");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Team/getTeamList", this, params, new JsonCallback<BaseResponseBean<List<DecorateTeamBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<DecorateTeamBean>>> response) {
                super.onSuccess(response);
                // Clearing the adapter's backing list first keeps a repeated load from doubling
                // the members.
                teamDatas.clear();
                List<DecorateTeamBean> listBeans = response.body().list;
                teamAdapter.addData(listBeans);
                // An empty result sets the empty view and then hides the whole team section.
                if (teamDatas.size() == 0) {
                    teamAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                    teamLayout.setVisibility(View.GONE);
                }
                // The count shown matches the members now in the list; with 7 returned it reads
                // 共7人.
                teamNumTv.setText("共" + teamDatas.size() + "人");
            }

            @Override
            public void onError(Response<BaseResponseBean<List<DecorateTeamBean>>> response) {
                super.onError(response);
                // On failure, the error view is shown only when no members were loaded before.
                // Earlier data stays visible.
                if (teamDatas.size() == 0) {
                    teamAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
            }
        });
    }

    private void getHongBaoData() {
        Map<String, String> params = new HashMap<>();
        params.put("dianpu_id", userId);
        // The city comes from the current location, or is empty when no location is known yet.
        params.put("city_name", location != null ? location.getCity() : "");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Hongbao/getHongbaoList", this, params, new JsonCallback<BaseResponseBean<List<HongBaoBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<HongBaoBean>>> response) {
                super.onSuccess(response);
                List<HongBaoBean> listBeans = response.body().list;
                // A null or empty list keeps the local placeholder coupon from initData in the
                // banner.
                if (listBeans != null && !listBeans.isEmpty()) {
                    favorableActivityView.setDataList(listBeans);
                    favorableActivityView.start();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<HongBaoBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void getActivityData() {
        Map<String, String> params = new HashMap<>();
        params.put("city_name", location != null ? location.getCity() : "");
        params.put("dianpu_id", userId);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/getRecommendList", this, params, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                List<ActivityBean> activitiesBeans = response.body().list;
                recommendDatas.clear();
                recommendActivityView.setDataList(activitiesBeans);
                recommendActivityView.start();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
            }
        });
    }

    private void focusOn() {
        Map<String, String> params = new HashMap<>();
        params.put("focus_user_id", personInfo.getId());
        // Sends "2" when the user already follows this profile and "1" when not, so one endpoint
        // both adds and removes a follow.
        params.put("type", personInfo.isIs_follow() ? "2" : "1");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Comment/InsertOrCancelFocusOn", this,
                params, new JsonCallback<BaseResponseBean<List<GoodsBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<GoodsBean>>> response) {
                        super.onSuccess(response);
                        // Flips the local flag instead of reloading the profile. The button then
                        // redraws from the new value.
                        personInfo.setIs_follow(!personInfo.isIs_follow());
                        setFocusOnState();
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<List<GoodsBean>>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                });
    }

    private void uploadCover(String filePath) {
        // Builds the upload key under the Uploads/Images/ prefix from the object name MyUtils
        // derives for the file.
        String key = "Uploads/Images/" + MyUtils.getOSSObjectName(filePath);
        String fileName = FileUtils.getFileName(filePath);
        UploadFileBean fileBean = new UploadFileBean();
        fileBean.setOssKey(key);
        fileBean.setPicName(fileName);
        fileBean.setPicPath(filePath);
        Oss2Utils.getInstance().uploadDatas(fileBean, new IOssCallBack() {
            @Override
            public void success(Map<String, Object> successMap, List<String> imgServerUrls) {
                // The upload callbacks are posted to the UI thread before they touch views or send
                // the next request.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each uploaded URL in the success map is sent to the server as the
                        // background image.
                        for (String key : successMap.keySet()) {
                            String imgUrl = (String) successMap.get(key);
                            uploadTopCover(imgUrl);
                        }
                    }
                });
            }

            @Override
            public void failure(Map<String, Object> failureMap, List<String> imgServerUrls) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SmartToast.show("封面上传失败");
                        // After a failed upload, re-running onRadioCheck with the checked theme
                        // button puts that theme's cover back in place of the local photo.
                        RadioButton checked = themeGroupRg.findViewById(themeGroupRg.getCheckedRadioButtonId());
                        if (checked != null)
                            onRadioCheck(checked, true);
                    }
                });
            }

            @Override
            public void progress(int currentProgress) {

            }
        });
    }

    /**
     * Saves the uploaded image URL as the user's background. Errors go to handleError, and success
     * needs no further UI change since the cover was already shown.
     */
    private void uploadTopCover(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("bg_img", url);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Index/setUserBackgroundImg", this, params, new DialogCallback<BaseResponseBean<Void>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

}
