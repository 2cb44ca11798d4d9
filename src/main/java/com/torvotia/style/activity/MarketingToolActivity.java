/*
 * Shows four marketing pages in a pager with a title indicator, and allows switching to a page
 * only when the Singleton's permission list grants it. Pages, titles and permission flags are
 * three parallel lists indexed 0 to 3, so they must keep the same order and length. A title click
 * goes through isHavePermission, which shows the permission dialog when access is refused. The
 * page-change listener then copies the selected page's title into the top bar.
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
import com.torvotia.style.Singleton.Singleton;
import com.torvotia.style.adapter.MyFragmentPagerAdapter;
import com.torvotia.style.fragment.makeTool.IssueActivitiesFragment;
import com.torvotia.style.fragment.makeTool.IssueGroupActivitiesFragment;
import com.torvotia.style.fragment.makeTool.RedEnvelopeFragment;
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

/**
 * 营销工具
 */
public class MarketingToolActivity extends PagerBaseActivity {

    /**
     * Set to the activity name at creation and afterwards to the title of each selected page.
     */
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;


    //类型菜单切换
    @BindView(R.id.indicator_order)
    MagicIndicator indicator;
    @BindView(R.id.vp_viewpager)
    NoScrollViewPager viewPager;

    //类别列表
    List<Fragment> categoryFragments = new ArrayList<>();
    //类别标题
    String[] categoryTitles = new String[]{"店铺红包","平台红包","发起团装","发起活动"};

    //各类别所需的权限标识，空串表示无需特定权限
    List<String> permissionFlags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_tool);
        navTitleTv.setText("营销工具");
        initView();
        initListenes();
        // initData fills permissionFlags, which title clicks index into, so it must run during
        // onCreate before any click can happen.
        initData();
    }

    private void initView(){
        //初始化所有的fragment并默认展示第一个
        categoryFragments.add(RedEnvelopeFragment.newInstance(2));
        // The order of these adds must match categoryTitles and permissionFlags, because the three
        // lists share indexes.
        categoryFragments.add(RedEnvelopeFragment.newInstance(1));
        categoryFragments.add(new IssueGroupActivitiesFragment());
        categoryFragments.add(new IssueActivitiesFragment());

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),this, categoryFragments);
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        // Adjust mode spreads the four titles across the full width instead of making them scroll.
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
                    public void onClick(View v) {
                        // When permission is refused the page stays put; isHavePermission has
                        // already shown the dialog.
                        if(isHavePermission(index))
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25 dp width set below instead of
                // matching the title width.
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
        // Forwards pager scroll and selection events to the indicator so it follows both swipes
        // and setCurrentItem.
        ViewPagerHelper.bind(indicator, viewPager);
    }


    private void initListenes(){
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes categoryTitles, so a page count that differs from the title
                // count would overrun the array.
                navTitleTv.setText(categoryTitles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData(){
        // Empty flags for the two red-envelope pages mean any user whose permission list is
        // non-empty may open them.
        permissionFlags.add("");
        permissionFlags.add("");
        permissionFlags.add("GroupLoadingPassengerSource");
        permissionFlags.add("ActivitySource");
        //默认第一个权限校验
        isHavePermission(0);
    }
    /**
     * Returns true only if the user's list is non-empty and the page's flag is empty or present in
     * the list. For example, with the list containing only "ActivitySource", index 3 passes but
     * index 2 fails and shows the dialog. With an empty list, every index fails.
     */
    private boolean isHavePermission(int index){
        List<String> permissions = Singleton.getInstance().getPermissions();
        if(!permissions.isEmpty()&&(permissionFlags.get(index).isEmpty()||permissions.contains(permissionFlags.get(index)))){
            return true;
        }
        showPermissionDialog();
        return false;
    }
}
