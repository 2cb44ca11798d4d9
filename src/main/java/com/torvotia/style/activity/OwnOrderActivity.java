/*
 * Shows four list pages under a tab strip, and a tab only opens when the user holds its matching
 * permission. onCreate sets the layout, then initView builds the pages, adapter and navigator, and
 * initListenes keeps the title in step with the pager. initData then loads red-dot counts, applies
 * the requested start page and fills permissionFlags. Fragments, categoryTitles, redDotNums and
 * permissionFlags share one index order. isHavePermission maps a tab index to its flag, checks it
 * against the permission list held by Singleton, and on failure calls the inherited
 * showPermissionDialog.
 */
package com.torvotia.style.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.torvotia.style.Singleton.Singleton;
import com.torvotia.style.adapter.MyFragmentPagerAdapter;
import com.torvotia.style.bean.OrderRedDotBean;
import com.torvotia.style.fragment.ownOrder.OwnOrderActivityFragment;
import com.torvotia.style.fragment.ownOrder.OwnOrderGroupActivityFragment;
import com.torvotia.style.fragment.ownOrder.OwnOrderRedEnvelopeFragment;
import com.torvotia.style.fragment.ownOrder.OwnOrderReservationFragment;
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

public class OwnOrderActivity extends PagerBaseActivity {


    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.indicator_order)
    MagicIndicator indicator;

    @BindView(R.id.vp_viewpager)
    NoScrollViewPager viewPager;


    //页面切换category---

    List<Fragment> categoryFragments = new ArrayList<>();


    /**
     * Four labels in page order. getCount and onPageSelected index into this array, so it must
     * match the fragments added in initView.
     */
    String[] categoryTitles = {"预约线索", "活动线索", "团装线索", "红包线索"};

    /**
     * Empty until initData fills it. isHavePermission indexes it by tab position, so a check made
     * before then would throw IndexOutOfBoundsException.
     */
    List<String> permissionFlags = new ArrayList<>();//BookingOrder, ActivityOrder, GroupOrder, RedEnvelopeOrder

    /**
     * Badge counts per tab, copied from Singleton's red-dot bean in initData. Zero means no dot.
     */
    int[] redDotNums = {0, 0, 0, 0};


    CommonNavigator commonNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_order);
        navTitleTv.setText("我的线索");
        initView();
        initListenes();
        // initData runs last because it calls commonNavigator.notifyDataSetChanged and
        // viewPager.setCurrentItem, and both need what initView built.
        initData();
    }


    private void initView() {

        // The add order gives positions 0 to 3, matching categoryTitles, redDotNums and
        // permissionFlags.
        categoryFragments.add(new OwnOrderReservationFragment());

        categoryFragments.add(new OwnOrderActivityFragment());

        categoryFragments.add(new OwnOrderGroupActivityFragment());

        categoryFragments.add(new OwnOrderRedEnvelopeFragment());

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), OwnOrderActivity.this, categoryFragments);    //创建适配器
        viewPager.setAdapter(adapter);//给ViewPage设置适配器

        commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        // Adjust mode spreads the four titles evenly over the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(categoryTitles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap switches pages only if the tab's flag is in the permission list.
                        // Otherwise isHavePermission has already shown the dialog, and the page
                        // and the badge stay as they are.
                        if (isHavePermission(index)) {
                            viewPager.setCurrentItem(index);
                            badgePagerTitleView.setBadgeView(null);

                        }


                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // Any non-zero count, 1 or 12 alike, shows the same plain red dot with no number.
                if (redDotNums[index] != 0) {
                    ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_red_dot_badge, null);
                    badgePagerTitleView.setBadgeView(badgeImageView);
                }
                // The dot is anchored 2dp right of the title content and level with its top.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 2)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Auto-cancel also drops the badge when the tab is selected by other means.
                badgePagerTitleView.setAutoCancelBadge(true);
                return badgePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline has a fixed width. At density 3.0, the 25dp width becomes 75px and
                // the 3dp height becomes 9px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Feeds pager scrolling and selection to the indicator so the underline follows the page.
        ViewPagerHelper.bind(indicator, viewPager);

    }


    private void initListenes() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the top bar title equal to the selected tab's label.
                navTitleTv.setText(categoryTitles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only logs each scroll state under one tag. No field changes here.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        //  ViewPager状态：滑动闲置或滑动结束
                        Log.e("PageChange-State", "state:SCROLL_STATE_IDLE(滑动闲置或滑动结束)");

                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        Log.e("PageChange-State", "state:SCROLL_STATE_DRAGGING(手势滑动中)");

                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        Log.e("PageChange-State", "state:SCROLL_STATE_SETTLING(代码执行滑动中)");

                        break;
                }
            }
        });
    }


    private void initData() {
        // When Singleton holds no bean, redDotNums keeps its zeros and no tab shows a dot.
        OrderRedDotBean dotBean = Singleton.getInstance().getRedDotBean();


        if (dotBean != null) {
            // The four getters fill indexes 0 to 3 in tab order.
            redDotNums[0] = dotBean.getYyorder();
            redDotNums[1] = dotBean.getHdorder();
            redDotNums[2] = dotBean.getTzorder();
            redDotNums[3] = dotBean.getHborder();
            // Title views read redDotNums only when they are built, so the navigator must be
            // refreshed for the new counts to show.
            commonNavigator.notifyDataSetChanged();
        }


        // A caller picks the start page with the select_index extra; if it is absent, page 0
        // opens, and for example 3 opens the last tab.
        int selectIndex = getIntent().getIntExtra("select_index", 0);


        viewPager.setCurrentItem(selectIndex);
        permissionFlags.add("BookingOrder");
        permissionFlags.add("ActivityOrder");
        permissionFlags.add("GroupOrder");
        permissionFlags.add("RedEnvelopeOrder");

        // Checks the first tab at startup. The result is discarded, so the only effect is showing
        // the dialog when the list is empty or lacks that tab's flag.
        isHavePermission(0);

    }

    /**
     * Returns true only when the permission list is non-empty and contains permissionFlags[index];
     * for example, index 2 needs "GroupOrder". Every false result also shows the permission
     * dialog, so callers do not show it themselves.
     */
    private boolean isHavePermission(int index) {
        List<String> permissions = Singleton.getInstance().getPermissions();
        // An empty list fails every tab, so the dialog appears for each tap.
        if (!permissions.isEmpty()) {
            String action = permissionFlags.get(index);
            if (permissions.contains(action)) {
                return true;
            }
        }

        showPermissionDialog();

        return false;
    }


}
