/*
 * Shows the merchant's orders on two swipeable pages, reservation orders and activity orders, with
 * a tab strip above them. onCreate sets the layout and title, then initView builds the fragments,
 * the ViewPager adapter and a CommonNavigator whose titles and underline come from categoryTitles.
 * The fragment list and categoryTitles are matched by index, so tab i selects page i, and
 * ViewPagerHelper.bind keeps the tab strip in step with swipes.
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
import com.torvotia.style.fragment.OrderBusinessActivityFragment;
import com.torvotia.style.fragment.OrderBusinessReservationFragment;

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

/**
 * 商户订单
 */
public class BusinessOrderActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.indicator_order)
    MagicIndicator indicator;

    @BindView(R.id.vp_viewpager)
    ViewPager viewPager;

    /**
     * Filled once in initView; its order must match categoryTitles.
     */
    List<Fragment> categoryFragments = new ArrayList<>();
    /**
     * Its length sets the tab count returned by getCount.
     */
    String[] categoryTitles = {"预约订单", "活动订单"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_order);

        navTitleTv.setText("我的订单");
        // Runs after setContentView, because it uses the bound viewPager and indicator.
        initView();
    }

    private void initView() {

        // Order matters: the reservation page comes first to sit under 预约订单, and the activity page
        // second under 活动订单.
        categoryFragments.add(new OrderBusinessReservationFragment());
        categoryFragments.add(new OrderBusinessActivityFragment());

        MyFragmentPagerAdapter myAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),this, categoryFragments);

        viewPager.setAdapter(myAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        //自适应，填充整个屏幕宽度
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours
                // while the pager scrolls, rather than switching at once.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(categoryTitles[index]);
                titleView.setTextSize(16);
                //设置标题是否加粗
                titleView.getPaint().setFakeBoldText(true);
                //设置正常状态下的标题颜色
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
                //设置选中状态下的标题颜色
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_1));
                //点击标题切换页面
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the tab position captured when the title was built, so tapping
                        // tab 1 jumps to page 1.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // This local indicator is the underline under the selected tab; inside this method
                // it hides the MagicIndicator field of the same name.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //设置模式
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 设置指示器的高度
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                //设置宽度
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                // MODE_EXACTLY draws the line at the fixed 25dp width set above instead of sizing
                // it to the title, with corners rounded by 2dp.
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The two ends of the line move with different easing, accelerating and
                // decelerating with factor 2.0, so the line stretches during a page change and
                // shrinks as it settles.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                //设置指示器颜色
                indicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));
                return indicator;
            }
        });

        indicator.setNavigator(commonNavigator);
        // Passes the pager's scroll and selection events to the indicator, so swiping pages moves
        // the underline and highlights the matching title.
        ViewPagerHelper.bind(indicator, viewPager);
    }

}
