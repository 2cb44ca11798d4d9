/*
 * Lists service providers for one provider category, filtered by a three-row tag bar and shown
 * under a banner, with pull-to-refresh and paged loading. Start-up fetches the categories, then
 * the first category's services, then page 1 of the list; location leads to the city's areas. A
 * menu title picks the category, a second-row title picks which tag set the third row shows, and a
 * third-row tag sets serviceId, areaId/areaName or sortId and reloads page 1. The filter fields,
 * pageIndex and listRequestSeq are shared by every request, and listRequestSeq makes list replies
 * from before the latest reload be dropped.
 */
package com.torvotia.style.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.AdvertBean;
import com.torvotia.style.bean.AreaBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CityBean;
import com.torvotia.style.bean.GeneralItemBean;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.bean.ProvinceBean;
import com.torvotia.style.bean.ServiceProviderBean;
import com.torvotia.style.bean.ServiceProviderTypeBean;
import com.torvotia.style.bean.ServiceTypeBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.RecycleViewDivider;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.MyUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.BannerView.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 装修商家页
 */
public class DecorateMerchantActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.mi_menu_category)
    MagicIndicator menuIndicator;
    /**
     * Navigator and adapter for the top row; its adapter reads menuTagDatas on each
     * notifyDataSetChanged.
     */
    CommonNavigator menuCommonNavigator;
    CommonNavigatorAdapter menuNavigatorAdapter;
    /**
     * Provider categories from the server; the selected entry's id is held in serviceProviderId.
     */
    List<ServiceProviderTypeBean> menuTagDatas = new ArrayList<>();

    @BindView(R.id.mi_category)
    MagicIndicator cagegoryIndicator;
    /**
     * Navigator and adapter for the second row, whose three fixed titles are indexed by
     * categorySelectIndex.
     */
    CommonNavigator mCommonNavigator;
    CommonNavigatorAdapter categoryNavigatorAdapter;
    /**
     * Filled once in initData; positions 0, 1 and 2 pick the service, area and sort tag sets.
     */
    List<GeneralItemBean> categoryTagDatas = new ArrayList<>();

    @BindView(R.id.mi_tag_category)
    MagicIndicator tagIndicator;
    /**
     * The third row has no adjust mode, so its titles keep their own width.
     */
    CommonNavigator tagCommonNavigator;
    CommonNavigatorAdapter tagNavigatorAdapter;

    /**
     * Service tags for the current provider category, headed by an id-0 全部 entry.
     */
    List<GeneralItemBean> serviceTagDatas = new ArrayList<>();
    /**
     * Area tags for the located city, headed by an id-0 全部 entry; empty until location and both
     * region requests succeed.
     */
    List<GeneralItemBean> areaTagDatas = new ArrayList<>();
    /**
     * Static sort options whose ids 0 to 6 are sent as the list's order parameter.
     */
    List<GeneralItemBean> hotSortTagDatas = new ArrayList<>();
    /**
     * The set the third row currently shows, a copy of one of the three lists above.
     */
    List<GeneralItemBean> tagDatas = new ArrayList<>();

    @BindView(R.id.bv_banner)
    BannerView bannerView;
    /**
     * Handed to the banner in initData and refilled by getBannerAdvert before each start.
     */
    List<AdvertBean> bannerDatas = new ArrayList<>();

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_listView)
    RecyclerView recyclerView;
    /**
     * Rows of merchantDatas; the list request appends through addData and requestData clears it.
     */
    BaseQuickAdapter adapter;
    List<ServiceProviderBean> merchantDatas = new ArrayList<>();

    @BindView(R.id.bt_recruitment)
    FloatingActionButton recruitmentBtn;

    /**
     * Which of the three second-row titles is selected, 0 to 2.
     */
    int categorySelectIndex;
    /**
     * Highlighted third-row position per second-row title, so switching back restores it.
     */
    int[] tagSelectIndexs = new int[3];

    //服务商id
    String serviceProviderId;
    //服务id
    String serviceId;
    //区域id
    String areaId;
    //区域名称
    String areaName;
    //排序id
    String sortId;

    /**
     * Set from the first city of the location lookup; cityName goes into the list request.
     */
    String cityId;
    String cityName;

    // Advanced by requestData; list replies carrying an older value are ignored.
    int listRequestSeq;

    /**
     * initViews must run before initData, since initData notifies adapters and fills the banner
     * that initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorate_merchant);
        initViews();
        initListenes();
        initData();
    }

    private void initViews() {
        //配置Banner
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            // Builds one rounded ImageView per advert; taps open WapHtmlActivity only when the
            // advert has a non-empty url.
            @Override
            public View create(final AdvertBean item, int position, ViewGroup container) {
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, item.getFile_path(), 10, R.mipmap.img_default_banner, view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!StringUtils.isEmpty(item.getUrl())){
                            Intent intent = new Intent(DecorateMerchantActivity.this, WapHtmlActivity.class);
                            intent.putExtra("external_url", item.getUrl());
                            startActivity(intent);
                        }
                    }
                });
                return view;
            }
        });

        //-------------------一级分类
        menuCommonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the category titles evenly across the row's width.
        menuCommonNavigator.setAdjustMode(true);
        menuNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return menuTagDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setText(menuTagDatas.get(index).getCat_name());
                pagerTitleView.setTextSize(13);
                pagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_1));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_6));

                // The icon arrives asynchronously, so each title shows text alone until the bitmap
                // is set above it as a 45 dp square.
                ImageLoaderUtils.loadImage2(DecorateMerchantActivity.this, menuTagDatas.get(index).getImg(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), resource);
                        int size = (int) DensityUtils.dp2px(DecorateMerchantActivity.this, 45);
                        // setCompoundDrawables draws with the drawable's own bounds, so they must
                        // be set or the icon has no size.
                        bitmapDrawable.setBounds(0, 0, size, size);
                        pagerTitleView.setCompoundDrawables(null, bitmapDrawable, null, null);
                    }
                });

                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no ViewPager behind the indicator, onPageSelected plus
                        // onPageScrolled at offset 0 is what moves the highlight.
                        menuIndicator.onPageSelected(index);
                        menuIndicator.onPageScrolled(index, 0.0f, 0);
                        // Tapping the category already in use only re-highlights it and keeps
                        // every filter.
                        if (serviceProviderId.equals(menuTagDatas.get(index).getId())) return;
                        //切换所有重置
                        tagCommonNavigator.onPageSelected(0);
                        tagCommonNavigator.onPageScrolled(0, 0.0f, 0);

                        serviceId = "";
                        sortId = "";
                        areaId = "";
                        areaName = "";
                        tagSelectIndexs[0] = 0;
                        tagSelectIndexs[1] = 0;
                        tagSelectIndexs[2] = 0;
                        serviceProviderId = menuTagDatas.get(index).getId();
                        // getServiceTags rebuilds the service tags and then reloads page 1 with
                        // the new cat_id.
                        getServiceTags();
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null gives this row no underline indicator; the third row does the
                // same.
                return null;
            }
        };

        menuCommonNavigator.setAdapter(menuNavigatorAdapter);
        menuIndicator.setNavigator(menuCommonNavigator);

        //-------------------二级分类
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdjustMode(true);
        categoryNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryTagDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setText(categoryTagDatas.get(index).getTitle());
                pagerTitleView.setTextSize(17);
                pagerTitleView.getPaint().setFakeBoldText(true);
                pagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_3));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cagegoryIndicator.onPageSelected(index);
                        cagegoryIndicator.onPageScrolled(index, 0.0f, 0);
                        // The saved position of the newly shown set is highlighted before tagDatas
                        // is swapped, e.g. areas at position 3 highlight position 3 again.
                        categorySelectIndex = index;

                        tagCommonNavigator.onPageSelected(tagSelectIndexs[categorySelectIndex]);
                        tagCommonNavigator.onPageScrolled(tagSelectIndexs[categorySelectIndex], 0.0f, 0);
                        tagDatas.clear();
                        // Index 0 shows service tags and fetches them if none are held; index 1
                        // shows areas and restarts location if none are held; index 2 shows the
                        // static sorts.
                        switch (index) {
                            case 0:
                                if (serviceTagDatas.isEmpty()) {
                                    // Its reply fills tagDatas because categorySelectIndex is 0 by
                                    // then, and it also reloads the list.
                                    getServiceTags();
                                } else {
                                    tagDatas.addAll(serviceTagDatas);
                                }
                                break;
                            case 1:
                                tagDatas.addAll(areaTagDatas);
                                if (areaTagDatas.isEmpty()) {
                                    // The row stays empty until onLocationResult, getCityDatas and
                                    // getAllAreas complete; getAllAreas fills it only if the area
                                    // title is still selected.
                                    startLocation();
                                }
                                break;
                            case 2:
                                tagDatas.addAll(hotSortTagDatas);
                                break;
                        }
                        tagNavigatorAdapter.notifyDataSetChanged();

                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed 35 dp wide, 3 dp high rounded line under the selected second-row title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 35));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));
                return indicator;
            }
        };

        mCommonNavigator.setAdapter(categoryNavigatorAdapter);
        cagegoryIndicator.setNavigator(mCommonNavigator);

        //-------------------标签
        tagCommonNavigator = new CommonNavigator(this);
        tagNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tagDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setText(tagDatas.get(index).getTitle());
                pagerTitleView.setTextSize(14);
                pagerTitleView.getPaint().setFakeBoldText(true);
                pagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_5));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_6));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagCommonNavigator.onPageSelected(index);
                        tagCommonNavigator.onPageScrolled(index, 0.0f, 0);
                        // Stores the position under the current second-row title so later switches
                        // can restore it.
                        tagSelectIndexs[categorySelectIndex] = index;
                        switch (categorySelectIndex) {
                            case 0:
                                // Choosing 全部 sends "0", its id, as service_id.
                                serviceId = String.valueOf(tagDatas.get(index).getId());
                                break;
                            case 1:
                                areaId = String.valueOf(tagDatas.get(index).getId());
                                // The list request sends areaName as area_name; areaId is kept but
                                // not sent by getListDatas.
                                areaName = tagDatas.get(index).getTitle();
                                break;
                            case 2:
                                sortId = String.valueOf(tagDatas.get(index).getId());
                                break;
                        }

                        // Each tag tap clears the list and loads page 1 with the combined filters.
                        requestData();
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };

        tagCommonNavigator.setAdapter(tagNavigatorAdapter);
        tagIndicator.setNavigator(tagCommonNavigator);

        //-------------------列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Rows are separated by a 10 dp divider.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, RecyclerView.HORIZONTAL, DensityUtils.dp2px(this, 10), ContextCompat.getColor(this, R.color.color_line_2)));
        adapter = new com.chad.library.adapter.base.BaseQuickAdapter<ServiceProviderBean, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_decorate_mechant, merchantDatas) {

            // Fills one merchant row: logo, counts, address with distance, pin mark,
            // certification, skill chips and up to three thumbnails.
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, ServiceProviderBean bean) {
                ImageLoaderUtils.loadCircleImage(DecorateMerchantActivity.this, bean.getLogo(), R.mipmap.img_default_logo, (ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_name, bean.getName());
                helper.setText(R.id.tv_anli_num, bean.getCase_num());
                helper.setText(R.id.tv_gonglue_num, bean.getStrategy_num());
                helper.setText(R.id.tv_address, bean.getAddress() + " | " + bean.getDistance() + "KM");
                // is_stick is parsed as an integer and any non-zero value shows the pin mark;
                // non-numeric text throws NumberFormatException.
                helper.setVisible(R.id.iv_top, Integer.valueOf(bean.getIs_stick()) == 0 ? false : true);
                MyUtils.setCertificationStatus(DecorateMerchantActivity.this, Integer.valueOf(bean.getAuth_status()), (TextView) helper.getView(R.id.tv_name));

                LinearLayout layout = (LinearLayout) helper.getView(R.id.ll_good_field);
                // Recycled rows keep old chips, so the container is emptied before adding.
                layout.removeAllViews();
                // Chips come from the comma-separated tag text; "a,b,c,d,e,f" gives chips a, b, c,
                // d and then 更多 in fifth place.
                String[] array = bean.getTag().split(",");
                for (int i = 0; i < array.length; i++) {
                    String str = array[i];
                    // Indexes 0 to 3 show their own text; index 4 is shown as 更多, and the loop
                    // stops after it.
                    if (i > 3) {
                        str = "更多";
                    }

                    TextView textView = new TextView(DecorateMerchantActivity.this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = 10;
                    textView.setLayoutParams(lp);
                    textView.setPadding(20, 5, 20, 5);
                    textView.setTextColor(getResources().getColor(R.color.color_text_7));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    textView.setText(str);
                    textView.setBackground(getResources().getDrawable(R.drawable.shape_corner_bg_text));
                    textView.setGravity(Gravity.CENTER);
                    layout.addView(textView);

                    if (i > 3) {
                        break;
                    }
                }

                // Resource 0 clears thumbnails left over from a recycled row before the new ones
                // load.
                helper.setImageResource(R.id.iv_img1, 0);
                helper.setImageResource(R.id.iv_img2, 0);
                helper.setImageResource(R.id.iv_img3, 0);
                // When serviceProviderId is "13" thumbnails come from goods, otherwise from caseX;
                // onItemChildClick keeps the same split.
                if (serviceProviderId.equals("13")) {
                    if (bean.getGoods() != null && !bean.getGoods().isEmpty()) {
                        // BaseViewHolder.setGone with true makes the block visible, with false
                        // makes it gone.
                        helper.setGone(R.id.ll_example_layout, true);
                        if (bean.getGoods().size() >= 1) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(bean.getGoods().get(0).getFiles().getImg()), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img1));
                            // Registers the image for onItemChildClick; only images that received
                            // a picture are registered.
                            helper.addOnClickListener(R.id.iv_img1);
                        }

                        if (bean.getGoods().size() >= 2) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(bean.getGoods().get(1).getFiles().getImg()), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img2));
                            helper.addOnClickListener(R.id.iv_img2);
                        }

                        if (bean.getGoods().size() >= 3) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(bean.getGoods().get(2).getFiles().getImg()), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img3));
                            helper.addOnClickListener(R.id.iv_img3);
                        }
                    } else {
                        helper.setGone(R.id.ll_example_layout, false);
                    }

                } else {
                    if (bean.getCaseX() != null && !bean.getCaseX().isEmpty()) {
                        helper.setGone(R.id.ll_example_layout, true);
                        if (bean.getCaseX().size() >= 1) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(bean.getCaseX().get(0).getFiles().getImg()), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img1));
                            helper.addOnClickListener(R.id.iv_img1);
                        }

                        if (bean.getCaseX().size() >= 2) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(bean.getCaseX().get(1).getFiles().getImg()), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img2));
                            helper.addOnClickListener(R.id.iv_img2);
                        }

                        if (bean.getCaseX().size() >= 3) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(bean.getCaseX().get(2).getFiles().getImg()), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img3));
                            helper.addOnClickListener(R.id.iv_img3);
                        }
                    } else {
                        helper.setGone(R.id.ll_example_layout, false);
                    }
                }
            }
        };

        // A tap on the row opens ServiceHomeActivity for that merchant's user_id.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DecorateMerchantActivity.this, ServiceHomeActivity.class);
                intent.putExtra("user_id", merchantDatas.get(position).getUser_id());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Maps the tapped thumbnail to its position in goods or caseX, 0 to 2.
                int index = 0;
                switch (view.getId()) {
                    case R.id.iv_img1:
                        index = 0;
                        break;
                    case R.id.iv_img2:
                        index = 1;
                        break;
                    case R.id.iv_img3:
                        index = 2;
                        break;
                }

                // The size check skips a tap whose position is past the list's end.
                if (serviceProviderId.equals("13")) {
                    if (index < merchantDatas.get(position).getGoods().size()) {
                        Intent intent = new Intent(DecorateMerchantActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("detail_id", merchantDatas.get(position).getGoods().get(index).getId());
                        startActivity(intent);
                    }
                } else {
                    if (index < merchantDatas.get(position).getCaseX().size()) {
                        Intent intent = new Intent(DecorateMerchantActivity.this, ExampleDetailActivity.class);
                        intent.putExtra("detail_id", merchantDatas.get(position).getCaseX().get(index).getId());
                        startActivity(intent);
                    }
                }

            }
        });

        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads the banner and page 1; the list reply ends the refresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getBannerAdvert();
                requestData();
            }
        });

        adapter.setEnableLoadMore(true);
        // Load-more is requested once the user scrolls within 4 rows of the end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is raised before the request; a failed reply lowers it again so the
                // next try asks for the same page.
                pageIndex++;
                getListDatas();
            }
        }, recyclerView);
    }

    private void initListenes() {

    }

    private void initData() {
        navTitleTv.setText("装修商家");
        bannerView.setDataList(bannerDatas);

        // Location arrives through onLocationResult and starts the city and area lookups.
        startLocation();

        // Its reply selects the first category and chains into getServiceTags and the first list
        // load.
        getServiceProviderType();
        getBannerAdvert();

        // Each second-row title has id 1; the click handlers use only its position.
        categoryTagDatas.add(new GeneralItemBean(1, "类型"));
        categoryTagDatas.add(new GeneralItemBean(1, "区域"));
        categoryTagDatas.add(new GeneralItemBean(1, "热度"));

        categoryNavigatorAdapter.notifyDataSetChanged();

        // Filled after the second-row notify; it is read only when the user taps 热度.
        hotSortTagDatas.add(new GeneralItemBean(0, "全部"));
        hotSortTagDatas.add(new GeneralItemBean(1, "预约数量"));
        hotSortTagDatas.add(new GeneralItemBean(2, "案例数量"));
        hotSortTagDatas.add(new GeneralItemBean(3, "粉丝数量"));
        hotSortTagDatas.add(new GeneralItemBean(4, "收藏量"));
        hotSortTagDatas.add(new GeneralItemBean(5, "攻略数量"));
        hotSortTagDatas.add(new GeneralItemBean(6, "日记数量"));

    }

    @OnClick({R.id.bt_recruitment})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_recruitment:
                // checkNeedPersonAuth returning true stops the button from opening either screen.
                if (checkNeedPersonAuth()) break;
                // An empty or "0" facilitator id opens RecruitmentActivity; any other value opens
                // RecruitmentEditActivity.
                if (StringUtils.isEmpty(getUserInfo().getFacilitator_id()) || getUserInfo().getFacilitator_id().equals("0")) {
                    startActivity(new Intent(this, RecruitmentActivity.class));
                } else {
                    startActivity(new Intent(this, RecruitmentEditActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onLocationResult(LocationBean locationBean) {
        // A null result leaves the city and areas untouched.
        if (locationBean != null) {
            getCityDatas(locationBean.getCity());
        }
    }

    /**
     * Clears rows, shows the loading view, resets pageIndex to 1 and raises listRequestSeq, so
     * replies to earlier list or load-more requests are dropped.
     */
    private void requestData() {
        merchantDatas.clear();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        adapter.notifyLoadMoreToLoading();
        pageIndex = 1;
        listRequestSeq++;
        getListDatas();
    }

    /**
     * 服务商分类
     */
    private void getServiceProviderType() {
        // Loads the provider categories for the top row; an empty reply selects nothing and loads
        // no list.
        String url = "https://api.example/index.php?s=/ApiV2/Facilitator/getCat";
        Map<String, String> map = new HashMap<>();

        OkGoUtils.postRequest(url, this, map, new JsonCallback<BaseResponseBean<List<ServiceProviderTypeBean>>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponseBean<List<ServiceProviderTypeBean>>> response) {
                super.onSuccess(response);
                menuTagDatas.clear();
                List<ServiceProviderTypeBean> list = response.body().list;
                menuTagDatas.addAll(list);
                menuNavigatorAdapter.notifyDataSetChanged();
                if (!menuTagDatas.isEmpty()) {
                    // The first category becomes the default, and its service tags are fetched
                    // next.
                    serviceProviderId = String.valueOf(menuTagDatas.get(0).getId());
                    getServiceTags();
                }

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponseBean<List<ServiceProviderTypeBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 服务商服务
     */
    private void getServiceTags() {
        String url = "https://api.example/index.php?s=/ApiV2/Facilitator/getService";
        Map<String, String> map = new HashMap<>();
        // Sends the current serviceProviderId as cat_id.
        map.put("cat_id", serviceProviderId);

        OkGoUtils.postRequest(url, this, map, new JsonCallback<BaseResponseBean<List<ServiceTypeBean>>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponseBean<List<ServiceTypeBean>>> response) {
                super.onSuccess(response);
                serviceTagDatas.clear();
                // The 全部 entry has id 0, so selecting it sends service_id "0".
                GeneralItemBean fristItem = new GeneralItemBean(0, "全部");
                serviceTagDatas.add(fristItem);
                List<ServiceTypeBean> data = response.body().list;
                for (ServiceTypeBean bean : data) {
                    // Server ids are parsed with Integer.parseInt, so a non-numeric id throws
                    // while the list is built.
                    GeneralItemBean item = new GeneralItemBean(Integer.parseInt(bean.getId()), bean.getService_name());
                    serviceTagDatas.add(item);
                }

                // The third row is replaced only while the type title is selected; otherwise the
                // tags wait for a later switch.
                if (categorySelectIndex == 0) {
                    tagDatas.clear();
                    tagDatas.addAll(serviceTagDatas);
                    tagNavigatorAdapter.notifyDataSetChanged();
                }

                // Every successful reply reloads page 1, so a category change or the start-up
                // chain ends in a fresh list.
                requestData();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponseBean<List<ServiceTypeBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 获取城市数据
     */
    private void getCityDatas(String region) {
        // An empty city name leaves cityId and the areas as they were.
        if (StringUtils.isEmpty(region)) {
            return;
        }
        // Drops the final character of the located city name, so a five-character name is sent as
        // its first four.
        region = region.substring(0, region.length() - 1);
        String url = "https://api.example/index.php?s=/ApiV2/Default/getRegionByname";
        Map<String, String> map = new HashMap<>();
        map.put("region_name", region);
        // Sends region_name together with level "2".
        map.put("level", "2");

        OkGoUtils.postRequest(url, this, map, new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onSuccess(response);
                List<ProvinceBean> list = response.body().list;
                // Only the first match is used. Its first city becomes the default; the area stays
                // unset (the tags show 全部). If no city is found, cityId keeps any earlier value, and
                // areas are loaded under the province id only when cityId is empty.
                if (list != null && list.size() > 0) {
                    ProvinceBean provinceBean = list.get(0);
                    if (provinceBean.getCity().size() > 0) {
                        CityBean cityBean = provinceBean.getCity().get(0);
                        cityId = cityBean.getId();
                        cityName = cityBean.getName();
                    }
                    if (!StringUtils.isEmpty(cityId)) {
                        getAllAreas(cityId);
                    } else {
                        getAllAreas(provinceBean.getId());
                    }
                }


            }

            @Override
            public void onError(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 获取区域
     */
    private void getAllAreas(String parentId) {
        String url = "https://api.example/index.php?s=/ApiV2/Default/getregion";
        Map<String, String> map = new HashMap<>();
        map.put("area_id", parentId);

        OkGoUtils.postRequest(url, this, map, new JsonCallback<BaseResponseBean<List<AreaBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AreaBean>>> response) {
                super.onSuccess(response);
                // The list is rebuilt on each reply, so repeated location results replace the
                // areas instead of adding to them.
                areaTagDatas.clear();
                GeneralItemBean fristItem = new GeneralItemBean(0, "全部");
                areaTagDatas.add(fristItem);

                List<AreaBean> data = response.body().list;
                for (AreaBean bean : data) {
                    // As with service tags, each area id must parse as an integer.
                    GeneralItemBean item = new GeneralItemBean(Integer.parseInt(bean.getId()), bean.getName());
                    areaTagDatas.add(item);
                }

                // Only the shown tag row is refreshed; the list is not reloaded here.
                if (1 == categorySelectIndex) {
                    tagDatas.clear();
                    tagDatas.addAll(areaTagDatas);
                    tagNavigatorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AreaBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 获取服务商数据
     */
    private void getListDatas() {
        String url = "https://api.example/index.php?s=/ApiV2/Facilitator/getlist";
        Map<String, String> map = new HashMap<>();
        // lng and lat are sent empty; the filters come from the shared fields set by tag taps and
        // lookups.
        map.put("lng", "");
        map.put("lat", "");
        map.put("page", String.valueOf(pageIndex));
        map.put("limit", String.valueOf(pageSize));
        map.put("city_name", cityName);
        map.put("area_name", areaName);
        map.put("cat_id", serviceProviderId);
        map.put("service_id", serviceId);
        map.put("order", sortId);
        // Captures the sequence; if requestData runs before this reply, e.g. raising it from 4 to
        // 5, the reply holding 4 is dropped.
        final int requestSeq = listRequestSeq;

        OkGoUtils.postRequest(url, this, map, new JsonCallback<BaseResponseBean<List<ServiceProviderBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ServiceProviderBean>>> response) {
                super.onSuccess(response);
                if (requestSeq != listRequestSeq) return;
                List<ServiceProviderBean> datas = response.body().list;

                // addData appends, so later pages extend the rows that requestData cleared for
                // page 1.
                adapter.addData(datas);
                // 无数据时显示空视图
                if (merchantDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                //判断是否上拉加载中
                if (adapter.isLoading()) {
                    // A page shorter than pageSize ends paging; with pageSize 10 and 7 rows
                    // loadMoreEnd stops further requests.
                    if (datas.size() < pageSize) {
                        //没有下一页数据
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }

                // Ends a pull-to-refresh started by the refresh listener; a reload from a tag tap
                // leaves the header as it is.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }

            }

            @Override
            public void onError(Response<BaseResponseBean<List<ServiceProviderBean>>> response) {
                super.onError(response);
                // A stale failure changes neither the views nor pageIndex.
                if (requestSeq != listRequestSeq) return;
                // 加载失败的时候
                if (merchantDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }

                if (adapter.isLoading()) {
                    // Lowers pageIndex so a retry from loadMoreFail asks for the page that failed.
                    pageIndex--;
                    adapter.loadMoreFail();
                }

                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }

                // handleError runs after the list state is restored.
                handleError(response);
            }
        });
    }

    /**
     * 获取Banner广告
     */
    private void getBannerAdvert() {
        String url = "https://api.example/index.php?s=/ApiV2/Advert/getAdvert";
        Map<String, String> map = new HashMap<>();
        map.put("en_name", "BusinessTopCarousel");
        // The city comes from the inherited location, or an empty string before a location is
        // known.
        map.put("city_name", location != null ? location.getCity() : "");

        OkGoUtils.postRequest(url, this, map, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                // Refills the list passed to setDataList in initData, then restarts the carousel.
                bannerDatas.clear();
                List<AdvertBean> datas = response.body().list;
                bannerDatas.addAll(datas);
                bannerView.start();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

}
