/*
 * Shows the user's collections as four swipeable pages under a tab strip. initViews creates one
 * fragment per category and hands them to a pager adapter. It then builds a MagicIndicator
 * navigator whose tab titles come from categoryTitles. ViewPagerHelper keeps the strip in step
 * with swipes, and tapping a title changes the page. Tab i labels fragment i, so both lists must
 * keep the same order and length; initDatas only sets the screen title.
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
import com.torvotia.style.fragment.UserDiaryFragment;
import com.torvotia.style.fragment.UserExampleFragment;
import com.torvotia.style.fragment.UserGoodsFragment;
import com.torvotia.style.fragment.UserStrategyFragment;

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

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.indicator_collection)
    MagicIndicator indicator;
    @BindView(R.id.vp_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    /**
     * Pages in display order; the fragment at index i is the page that categoryTitles[i] labels.
     */
    List<Fragment> categoryFragments = new ArrayList<>();
    /**
     * Tab labels; the length drives getCount, so adding a title without a matching fragment would
     * give a tab with no page.
     */
    String[] categoryTitles = {"装修案例","装修攻略","装修日记","商品"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);

        initViews();
        initDatas();
    }

    private void initViews(){
        //初始化分类列表
        categoryFragments.add(UserExampleFragment.newInstance(10011));
        categoryFragments.add(UserStrategyFragment.newInstance(10011));
        categoryFragments.add(UserDiaryFragment.newInstance(10011));
        categoryFragments.add(UserGoodsFragment.newInstance(10011));

        // The pager adapter gets the fragment manager, this activity and the fragment list in
        // display order.
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, categoryFragments);
        mViewPager.setAdapter(mAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        // Adjust mode spreads the four tabs across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is 17-size bold text that shifts from color_text_4 to color_text_3 as
                // its page becomes selected.
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(categoryTitles[index]);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_3));
                // index is final, so each title's listener jumps to its own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 35dp width set below, not at the
                // title's width; it is 3dp tall with 2dp corner radius.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 35));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The line's start and end edges use different interpolators, so the line
                // stretches and then catches up as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator; without this the
        // strip would not follow swipes.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    private void initDatas(){

        navTitleTv.setText("收藏");

    }
}
