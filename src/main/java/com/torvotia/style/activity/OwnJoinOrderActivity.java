/*
 * Shows three swipeable list pages under a tab strip, and the top bar title follows the selected
 * tab. onCreate sets the layout, then initView builds the pages, the pager adapter and the
 * MagicIndicator navigator, and initListenes keeps the title in step with the pager. The
 * fragments, the categoryTitles array and the redDotNums array are matched by index, so position i
 * in each describes the same tab. The navigator reads titles and dot counts through its adapter
 * when it builds the title views. ViewPagerHelper ties the indicator to the pager's scrolling.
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

import com.torvotia.style.R;
import com.torvotia.style.adapter.MyFragmentPagerAdapter;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.OrderRedDotBean;
import com.torvotia.style.fragment.ownJoinOrder.OwnJoinActivityFragment;
import com.torvotia.style.fragment.ownJoinOrder.OwnJoinRedEnvelopeFragment;
import com.torvotia.style.fragment.ownJoinOrder.OwnJoinReservationFragment;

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

public class OwnJoinOrderActivity extends BaseActivity {


    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.indicator_order)
    MagicIndicator indicator;

    @BindView(R.id.vp_viewpager)
    ViewPager viewPager;


    //页面切换category---

    List<Fragment> categoryFragments = new ArrayList<>();


    /**
     * Tab labels in page order. Their count sets how many tabs the navigator creates, so it must
     * equal the number of fragments added in initView.
     */
    String[] categoryTitles = {"我的线索", "红包线索", "活动线索"};

    /**
     * Badge counts per tab, in the same order as categoryTitles. A tab gets a red dot only if its
     * entry is non-zero when its title view is built.
     */
    int[] redDotNums = {0, 0, 0};


    OrderRedDotBean redDotBean;


    CommonNavigator commonNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_join_order);
        navTitleTv.setText("我的线索");
        initView();
        initListenes();
    }


    private void initView() {

        // The add order makes these pages positions 0, 1 and 2, which must line up with
        // categoryTitles and redDotNums.
        categoryFragments.add(new OwnJoinReservationFragment());

        categoryFragments.add(new OwnJoinRedEnvelopeFragment());

        categoryFragments.add(new OwnJoinActivityFragment());

        // The adapter serves pages from categoryFragments through the support fragment manager, so
        // list order is page order.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), OwnJoinOrderActivity.this, categoryFragments);    //创建适配器
        viewPager.setAdapter(adapter);

        commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        // Adjust mode makes the three titles share the strip's width instead of scrolling
        // horizontally.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles array, so getTitleView is only asked for
                // indexes inside it and inside redDotNums.
                return categoryTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab is a badge wrapper around a color-changing title. The navigator
                // positions and selects the wrapper, and the inner view draws the text.
                final BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(categoryTitles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // Unselected tabs use color_text_4 and the selected tab uses color_text_1. The
                // title view blends between the two while the pager scrolls.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap moves the pager and removes this tab's red dot at once.
                        viewPager.setCurrentItem(index);
                        badgePagerTitleView.setBadgeView(null);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // The dot is only a marker: any non-zero count, 1 or 12 alike, inflates the same
                // view_red_dot_badge image with no number.
                if (redDotNums[index] != 0) {
                    ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_red_dot_badge, null);
                    badgePagerTitleView.setBadgeView(badgeImageView);
                }
                // The dot sits at the title content's right edge, shifted 2dp, and level with the
                // content's top.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 2)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // With auto-cancel, the library also drops the badge when the tab becomes selected
                // by swiping, not only by a tap.
                badgePagerTitleView.setAutoCancelBadge(true);
                return badgePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below rather than the
                // tab's width. At density 3.0, dip2px turns 25dp into 75px and the 3dp height into
                // 9px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The accelerating start and decelerating end move the line's two edges at
                // different speeds, so the line stretches and then contracts between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding passes the pager's scroll offsets and selections to the indicator, so the
        // underline and title colors follow swipes as well as taps.
        ViewPagerHelper.bind(indicator, viewPager);

    }


    private void initListenes() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the top bar title equal to the selected tab's label. Position is a page
                // index, valid here while fragments and titles have the same length.
                navTitleTv.setText(categoryTitles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
