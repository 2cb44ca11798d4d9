/*
 * Shows a five-tab pager for store recruitment, with a MagicIndicator tab strip bound to a
 * NoScrollViewPager. initView builds the fragments and tab titles, initListenes keeps the header
 * title in step with the pager, and initData loads a red-dot count, opens the requested tab and
 * fills the permission flags. Each tab click passes through isHavePermission. That method uses the
 * user's check-in state and the permission list held by Singleton to allow the switch, redirect to
 * the second tab, or show the permission dialog.
 */
package com.torvotia.style.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.torvotia.style.R;
import com.torvotia.style.Singleton.Singleton;
import com.torvotia.style.adapter.MyFragmentPagerAdapter;
import com.torvotia.style.bean.OrderRedDotBean;
import com.torvotia.style.fragment.recruitment.BusinessUpgradeFragment;
import com.torvotia.style.fragment.recruitment.DecorateTeamFragment;
import com.torvotia.style.fragment.recruitment.RecruitmentFragment;
import com.torvotia.style.fragment.recruitment.RecruitmentSuccessFragment;
import com.torvotia.style.fragment.recruitment.SameCityTopFragment;
import com.torvotia.style.fragment.recruitment.WaitPaidFragment;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class RecruitmentActivity extends PagerBaseActivity  {


    /**
     * These three views are assigned from the layout ids by RecruitmentActivity_ViewBinding and
     * set back to null when it unbinds.
     */
    @BindView(R.id.indicator_order)
    MagicIndicator indicator;
    @BindView(R.id.vp_viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    /**
     * A tab's index means the same tab in categoryFragments, categoryTitles, permissionFlags and
     * redDotNums, so all four must keep the same order and a length of five.
     */
    List<Fragment> categoryFragments = new ArrayList<>();
    String[] categoryTitles = {"店铺入驻","待支付","同城置顶","续费升级","我的团队"};
    List<String> permissionFlags = new ArrayList<>();
    /**
     * Per-tab counts; any nonzero entry makes getTitleView attach a red dot badge. Only the second
     * entry is ever set, in initData.
     */
    int[] redDotNums = {0,0,0,0,0};
    CommonNavigator commonNavigator;
    /**
     * Dark status bar icons on a white bar; content is laid out inside the system windows and
     * adjusts for the soft keyboard.
     */
    @Override
    protected void configurationStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).fitsSystemWindows(true)
        .keyboardEnable(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment);
        navTitleTv.setText("店铺入驻");
        // Order matters: initData calls notifyDataSetChanged on the navigator that initView
        // creates.
        initView();
        initListenes();
        initData();
    }

    private void initView() {
        // A level 3 user gets RecruitmentSuccessFragment as the first page, anyone else
        // RecruitmentFragment; the first tab title is the same in both cases.
        if (getUserInfo().getLevel() == 3) {
            categoryFragments.add(new RecruitmentSuccessFragment());
        }else {
            categoryFragments.add(new RecruitmentFragment());
        }
        categoryFragments.add(new WaitPaidFragment());
        categoryFragments.add(new SameCityTopFragment());
        categoryFragments.add(new BusinessUpgradeFragment());
        categoryFragments.add(new DecorateTeamFragment());
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),this,categoryFragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(categoryTitles[index]);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_1));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // A refused click leaves the page as it is unless isHavePermission itself
                       // moved to the second tab or showed the dialog. An allowed click switches
                       // pages and removes this tab's badge.
                       if (isHavePermission(index)){
                           viewPager.setCurrentItem(index);
                           badgePagerTitleView.setBadgeView(null);
                       }
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                // For example, redDotNums[1] = 2 gives the second tab a red dot, while tabs whose
                // count is zero get no badge view.
                if (redDotNums[index] != 0) {
                    ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_red_dot_badge, null);
                    badgePagerTitleView.setBadgeView(badgeImageView);
                }
                // The dot sits 2dp right of the title text and level with the top of its content.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 2)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // The library drops the badge on its own once this tab becomes selected.
                badgePagerTitleView.setAutoCancelBadge(true);
                return badgePagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Draws a fixed 25dp by 3dp rounded line under the selected title, accelerating as
                // it leaves a tab and decelerating as it arrives.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context,R.color.color_indicator_1));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Keeps the tab strip's selection and indicator movement in step with the pager's scroll
        // events.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void initListenes() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a scroll, position is the leftmost visible page, so the header may show
                // that page's name rather than the target page's until the scroll settles.
                navTitleTv.setText(categoryTitles[position]);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        // The red dot data is held by Singleton; if none is stored yet, every count stays zero and
        // no badge is shown.
        OrderRedDotBean newIndexOrder = Singleton.getInstance().getRedDotBean();
        if (newIndexOrder!=null){
            redDotNums[1] = newIndexOrder.getDzforder();
            // Rebuilds the title views so getTitleView reads the updated count.
            commonNavigator.notifyDataSetChanged();
        }

        // Callers may open a given tab through the "select_index" extra; without it the first tab
        // is shown. This jump does not go through isHavePermission.
        int index = getIntent().getIntExtra("select_index",0);
        viewPager.setCurrentItem(index);
        // An empty flag means the tab needs no named permission, only a non-empty permission list.
        permissionFlags.add("");//店铺入驻
        permissionFlags.add("");//待支付
        permissionFlags.add("CityRoof");//同城置顶
        permissionFlags.add("RenewalFeeUpgrade");//续费升级
        permissionFlags.add("TeamManagement");//我的团队
        // Runs the first-tab check once on open, whatever tab was selected; the result is ignored,
        // but the call can still switch to the second page or show the dialog.
        isHavePermission(0);
    }

    private boolean isHavePermission(int index) {
        //判断是否店铺入驻完成信息录入
        if (index == 0){
            // A non-empty check_in that parses to 0 sends the user to the second tab instead of
            // the first.
            if (!StringUtils.isEmpty(getUserInfo().getCheck_in()) && Integer.valueOf(getUserInfo().getCheck_in()) == 0){
                viewPager.setCurrentItem(1);
                return false;
            }
        }

        // Permission check, for example with permissions ["CityRoof"]: tab 2 is allowed because
        // its flag matches, tabs 0 and 1 are allowed because their flags are empty, and tab 3
        // needs "RenewalFeeUpgrade", so the dialog is shown. An empty list refuses every tab.
        List<String> permissions = Singleton.getInstance().getPermissions();
        if (!permissions.isEmpty()) {
            if (permissionFlags.get(index).isEmpty()) {
                return true;
            }
            if (permissions.contains(permissionFlags.get(index))) {
                return true;
            }
        }
        showPermissionDialog();
        return false;
    }

}
