/*
 * Shows three activity categories as swipeable pages under a tab strip. initView builds one child
 * fragment per category and hands them to a pager adapter. It then builds a MagicIndicator
 * navigator whose titles come from categoryTitles. ViewPagerHelper ties the pager and indicator
 * together, so swiping moves the highlight and tapping a title turns the page. Title i and
 * fragment i must stay in the same order, because the click handler maps a title's index straight
 * to a page.
 */
package com.torvotia.style.fragment.main;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torvotia.style.R;
import com.torvotia.style.adapter.MyFragmentPagerAdapter;
import com.torvotia.style.base.BaseImmersionFragment;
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

public class MainActivityFragment extends BaseImmersionFragment {

    /**
     * Set from the inflated layout by MainActivityFragment_ViewBinding, and set back to null by
     * its unbind.
     */
    @BindView(R.id.indicator_order)
    MagicIndicator indicator;
    @BindView(R.id.vp_viewpager)
    ViewPager viewPager;

    /**
     * This list is a field, so it outlives a single view; initView clears it before adding pages.
     */
    List<Fragment> categoryFragments = new ArrayList<>();

    /**
     * Holds one title per page. Its length drives the navigator's count, so it must equal the
     * three fragments added in initView.
     */
    String[] categoryTitles = new String[]{"热门活动", "团装活动", "商家活动"};

    @Override
    protected int initLayout() {
        return R.layout.fragment_main_activity;
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initView(View view) {

        // Clearing first keeps a second initView call from stacking a duplicate set of three pages
        // onto the list.
        categoryFragments.clear();
        categoryFragments.add(new HotActivityFragment());
        categoryFragments.add(new GroupActivityFragment());
        categoryFragments.add(new BusinessActivityFragment());

        // The child fragment manager makes the pages nested fragments of this fragment rather than
        // of the hosting activity.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), context, categoryFragments);
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setSkimOver(true);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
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
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_1));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the title's position, and it only equals the page position
                        // because the titles and fragments share one order.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // This local shadows the indicator field. It is the line drawn under the selected
                // title, not the MagicIndicator view.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The accelerating start edge and the decelerating end edge make the line stretch
                // and then shrink as it follows a page scroll.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlight
        // follows swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

}
