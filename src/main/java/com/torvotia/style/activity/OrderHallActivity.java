/*
 * Hosts three order-hall fragments in a ViewPager under a tab strip built with MagicIndicator.
 * initView fills the fragment list, attaches the pager adapter, then builds a CommonNavigator
 * whose adapter draws one icon-and-text tab per title plus a dot indicator. ViewPagerHelper ties
 * the indicator to the pager, so swipes and tab taps stay in sync. The titles, icons and fragments
 * are parallel by index.
 */
package com.torvotia.style.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.torvotia.style.fragment.hallOrder.OrderHallActivityFragment;
import com.torvotia.style.fragment.hallOrder.OrderHallGroupFragment;
import com.torvotia.style.fragment.hallOrder.OrderHallReservationFragment;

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

public class OrderHallActivity extends BaseActivity {

  @BindView(R.id.tv_nav_title)
  TextView navTitleTv;

  @BindView(R.id.indicator_order)
  MagicIndicator indicator;

  @BindView(R.id.vp_viewpager)
  ViewPager viewPager;

  List<Fragment> categoryFragments = new ArrayList<>();

  /**
   * Titles and icons are read together by tab index, so both arrays must keep the same length and
   * order as the fragments added in initView.
   */
  String[] categoryTitles = {"预约线索", "活动线索", "团装线索"};
  /**
   * One icon per title, at the same index.
   */
  int[] categoryImages = {R.mipmap.ic_tab_order_reservation, R.mipmap.ic_tab_order_activity,R.mipmap.ic_tab_order_tuan};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reservation_hall);

    navTitleTv.setText("接单大厅");

    initView();
  }

  private void initView() {
    // Fragment order is the page order, so index 0 here is the page shown for the tab titled by
    // categoryTitles[0].
    categoryFragments.add(new OrderHallReservationFragment());
    categoryFragments.add(new OrderHallActivityFragment());
    categoryFragments.add(new OrderHallGroupFragment());
    MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, categoryFragments);
    viewPager.setAdapter(pagerAdapter);

    CommonNavigator commonNavigator = new CommonNavigator(this);
    // Adjust mode spreads the three tabs evenly across the width instead of letting them scroll.
    commonNavigator.setSkimOver(true);
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // The tab count comes from the titles, so a title without a matching icon would fail in
        // getTitleView.
        return categoryTitles.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        Drawable drawable = getResources().getDrawable(categoryImages[index]);
        // setCompoundDrawables draws nothing unless bounds are set, so they are sized to the
        // drawable's minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Putting the drawable in the top slot places the icon above the title text.
        colorTransitionPagerTitleView.setCompoundDrawables(null, drawable, null, null);
        colorTransitionPagerTitleView.setText(categoryTitles[index]);
        colorTransitionPagerTitleView.setTextSize(17);
        colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
        colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
        colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_1));
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // index is captured per tab, so each title switches the pager to its own page.
            viewPager.setCurrentItem(index);
          }
        });
        return colorTransitionPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY uses the fixed line width, so 6 dp wide by 6 dp high with a 3 dp corner
        // radius draws a round dot instead of an underline.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 6));
        indicator.setLineWidth(UIUtil.dip2px(context, 6));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        // The dot's leading edge speeds up and its trailing edge slows down, which gives it a
        // stretching motion between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));

        return indicator;
      }
    });
    indicator.setNavigator(commonNavigator);
    // Must follow setNavigator; it sends pager scroll and selection events to the indicator.
    ViewPagerHelper.bind(indicator, viewPager);
  }
}
