/*
 * Hosts three activity lists as fragments in a ViewPager with a tab strip above it. initView fills
 * categoryFragments and hands them to the pager adapter. It then builds a CommonNavigator whose
 * adapter makes one colour-changing title per entry of categoryTitles, plus a single line
 * indicator. Tapping a title moves the pager to that index, and ViewPagerHelper.bind feeds pager
 * scroll events back to the indicator so swipes move the tabs too. Titles and fragments are
 * matched by position alone.
 */
package com.torvotia.style.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torvotia.style.R;
import com.torvotia.style.adapter.MyFragmentPagerAdapter;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.fragment.BusinessActivityFragment;
import com.torvotia.style.fragment.GroupActivityFragment;
import com.torvotia.style.fragment.HotActivityFragment;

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

public class ActivityCenterActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.indicator_order)
    MagicIndicator indicator;
    @BindView(R.id.vp_viewpager)
    ViewPager viewPager;

    /**
     * Order must match categoryTitles, since tab index i selects the page at index i. The tab
     * count comes from the titles array, not from this list.
     */
    List<Fragment> categoryFragments = new ArrayList<>();
    String[] categoryTitles = new String[] {"热门活动", "团装活动", "商家活动"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center);
        // navTitleTv is used right after setContentView, so the views must already be bound by
        // then.
        navTitleTv.setText("活动");
        initView();
    }

    private void initView() {
        categoryFragments.add(new HotActivityFragment());
        categoryFragments.add(new GroupActivityFragment());
        categoryFragments.add(new BusinessActivityFragment());
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, categoryFragments);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        // Adjust mode spreads the three titles evenly across the full strip width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(categoryTitles[index]);
                // TextView.setTextSize takes scaled pixels by default, so this is 16sp. The fake
                // bold is drawn by the paint, so no bold typeface is needed.
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_1));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setCurrentItem moves the pager, and the bound helper then moves the
                        // indicator and recolours the titles.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // This local name hides the indicator field. Only this LinePagerIndicator is
                // configured and returned here.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 设置指示器宽度模式(固定宽度)
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 设置指示器垂直方向高度
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                // 设置指示器显示宽度
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                // 设置指示器左右边角圆角半径
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // 设置进入动画插值器，用于设置指示器平移过程中的速度插值。
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // The line's leading edge follows the accelerating curve and its trailing edge the
                // decelerating one (factor 2), so the two ends move at different rates during a
                // swipe.
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // 设置指示器颜色
                indicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));
                return indicator;
            }
        });
        // The navigator is set before binding, since the pager callbacks are passed on to it.
        indicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(indicator, viewPager);
    }

}
