/*
 * Shows group-buy activities as a paged list, with an advert banner and a featured first activity
 * in a list header, loaded from two POST endpoints. onCreate builds the views and starts location,
 * and the location result triggers getData. getData resets paging and both lists, then fires the
 * banner and list requests together. Pull-to-refresh repeats getData, and scrolling near the end
 * bumps pageIndex and calls getListData for the next page. On page 1 the first returned activity
 * fills the header views and is removed before the rest reach the adapter, and the empty view
 * moves from loading to empty or error.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.ActivityBean;
import com.torvotia.style.bean.AdvertBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.RecycleViewDivider;
import com.torvotia.style.utils.DateUtils;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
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

public class GroupActivitiesActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.rv_group_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Raw-typed handle on the list adapter created in initViews; later code uses it for paging
     * state, row data and the empty view.
     */
    BaseQuickAdapter adapter;

    BannerView bannerView;
    ImageView headerCoverImgIv;
    TextView headerTimeTv, headerPriceTv, headerAddressTv, headerTitleTv, headerGroupNumTv;

    /**
     * First activity of page 1, shown in the header; it stays null until a list request succeeds,
     * so header taps before then do nothing.
     */
    ActivityBean headerBean;
    /**
     * The list given to the adapter's constructor; size checks on it choose between the empty and
     * error views and guard item clicks.
     */
    List<ActivityBean> activityDatas = new ArrayList<>();
    /**
     * The list given to the banner in initData and filled by the advert callback.
     */
    List<AdvertBean> bannerDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_activities);
        // initViews must run first, because initData sets the empty view on the adapter and the
        // data list on the banner that initViews creates.
        initViews();
        initData();
    }

    private void initViews() {
        //初始化头部控件
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_group_activity_list_header, null);
        bannerView = headerView.findViewById(R.id.bv_banner);

        headerCoverImgIv = headerView.findViewById(R.id.iv_cover);
        headerTimeTv = headerView.findViewById(R.id.tv_time);
        headerPriceTv = headerView.findViewById(R.id.tv_pre_price);
        headerAddressTv = headerView.findViewById(R.id.tv_address);
        headerTitleTv = headerView.findViewById(R.id.tv_title);
        headerGroupNumTv = headerView.findViewById(R.id.tv_group_num);

        LinearLayout headerItemLayout = headerView.findViewById(R.id.ll_header_item);

        //点击跳转
        headerItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerBean == null) {
                    return;
                }
                Intent intent = new Intent(GroupActivitiesActivity.this, GroupActivitiesDetailActivity.class);
                intent.putExtra("activity_id", headerBean.getActivity_id());
                startActivity(intent);
            }
        });

        // Each banner page is an ImageView built from one advert; tapping it opens the advert's
        // URL in WapHtmlActivity, and a tap on an advert with an empty URL does nothing.
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            @Override
            public View create(final AdvertBean item, int position, ViewGroup container) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //加载网络图片
                ImageLoaderUtils.loadRoundCircleImage(GroupActivitiesActivity.this, item.getFile_path(), 10, R.mipmap.img_default_banner, imageView);
                //设置图片点击事件
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(item.getUrl())) {
                            Intent intent = new Intent(GroupActivitiesActivity.this, WapHtmlActivity.class);
                            intent.putExtra("external_url", item.getUrl());
                            startActivity(intent);
                        }
                    }
                });
                return imageView;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Draws a 1dp divider in color_line_2 between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(this, 1.0f), ContextCompat.getColor(this, R.color.color_line_2)));
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_group_activities_list, activityDatas) {

            @Override
            protected void convert(BaseViewHolder holder, ActivityBean item) {
                ImageLoaderUtils.loadRoundCircleImage(GroupActivitiesActivity.this, item.getBanner(), 10, R.mipmap.img_default_gonglue, (ImageView) holder.getView(R.id.iv_cover));

                holder.setText(R.id.tv_title, Html.fromHtml(item.getTitle()));
                holder.setText(R.id.tv_pre_price, item.getClaim_price());
                holder.setText(R.id.tv_group_num, item.getTuan_num() + "人团");
                holder.setText(R.id.tv_time, "结束时间：" + DateUtils.timeStamp2Date(item.getEnd_time(), "yyyy-MM-dd"));

                holder.setText(R.id.tv_address, StringUtils.security(item.getProvince_name()) + StringUtils.security(item.getCity_name()) + StringUtils.security(item.getArea_name()));

                // has_joined picks the join label. 0 shows the join prompt in white; 1 joined, 2
                // ended and 3 full use the grey colour. Any other value sets neither text nor
                // colour on this holder.
                if (item.getHas_joined() == 0) {
                    holder.setText(R.id.tv_join, "参与拼团 >");
                    holder.setTextColor(R.id.tv_join, getResources().getColor(R.color.color_white));
                } else if (item.getHas_joined() == 1) {
                    holder.setText(R.id.tv_join, "已参与");
                    holder.setTextColor(R.id.tv_join, getResources().getColor(R.color.color_text_21));
                } else if (item.getHas_joined() == 2) {
                    holder.setText(R.id.tv_join, "已结束");
                    holder.setTextColor(R.id.tv_join, getResources().getColor(R.color.color_text_21));
                } else if (item.getHas_joined() == 3) {
                    holder.setText(R.id.tv_join, "已满员");
                    holder.setTextColor(R.id.tv_join, getResources().getColor(R.color.color_text_21));
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the lookup inside activityDatas, so a position outside it starts nothing.
                if (position < activityDatas.size()) {
                    Intent intent = new Intent(GroupActivitiesActivity.this, GroupActivitiesDetailActivity.class);
                    intent.putExtra("activity_id", activityDatas.get(position).getActivity_id());
                    startActivity(intent);
                }
            }
        });
        // The header holds the banner and the featured activity above the list rows.
        adapter.addHeaderView(headerView);

        //添加下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        adapter.setEnableLoadMore(true);
        // Asks for the next page once the list is scrolled to within 4 items of its end.
        adapter.setPreLoadNumber(4);
        //添加上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is advanced before the request and rolled back on failure, so a
                // retry after loadMoreFail asks for the same page.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    private void initData() {
        navTitleTv.setText("团装活动");
        // Loading waits for the location result; getData runs from onLocationResult, not from
        // here.
        startLocation();
        bannerView.setDataList(bannerDatas);
        //设置默认布局
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
    }

    @Override
    protected void onLocationResult(LocationBean location) {
        // Each location result reloads the first page, now with the city available.
        getData();
    }

    private void getData() {
        // Resets to page 1 and empties both lists before the two requests, so the new data
        // replaces what was shown rather than being appended to it.
        pageIndex = 1;
        bannerDatas.clear();
        activityDatas.clear();
        adapter.notifyDataSetChanged();
        getBannerAdvert();
        getListData();
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        // With no location the request sends an empty city name.
        params.put("city_name", location != null ? location.getCity() : "");

        OkGoUtils.postRequest("https://api.style-app.example/index.php?s=/ApiV2/Activity/getTuanList", GroupActivitiesActivity.this, params, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                List<ActivityBean> data = response.body().list;
                // Example: a page 1 of 10 activities puts the first in the header and adds the
                // other 9 to the list. Later pages go to the list unchanged.
                if (pageIndex == 1 && !data.isEmpty()) {
                    ActivityBean itemBean = data.get(0);
                    headerBean = itemBean;
                    headerTimeTv.setText("结束时间：" + DateUtils.timeStamp2Date(itemBean.getEnd_time(), "yyyy-MM-dd"));
                    headerAddressTv.setText(StringUtils.security(itemBean.getProvince_name()) + StringUtils.security(itemBean.getCity_name()) + StringUtils.security(itemBean.getArea_name()));
                    headerTitleTv.setText(itemBean.getTitle());
                    ImageLoaderUtils.loadRoundCircleImage(GroupActivitiesActivity.this, itemBean.getBanner(), 10, R.mipmap.img_default_gonglue, headerCoverImgIv);
                    headerGroupNumTv.setText(itemBean.getTuan_num() + "人团");
                    headerPriceTv.setText(itemBean.getClaim_price());
                    data.remove(0);
                }
                adapter.addData(data);

                // If there are still no rows after adding, the loading view gives way to the empty
                // layout.
                if (activityDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // Only a load-more request is settled here. With a page size of 10, a page of 7
                // ends paging through loadMoreEnd, while a full page of 10 leaves more to load.
                if (adapter.isLoading()) {
                    if (data.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                // getData also runs from the location callback with no pull gesture, so the
                // refresh header is finished only when it is actually refreshing.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
                // The error layout replaces the empty view only when nothing is listed; rows
                // already on screen stay visible.
                if (activityDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }

    private void getBannerAdvert() {
        Map<String, String> params = new HashMap<>();
        params.put("en_name", "TuanActivityBanner");
        params.put("city_name", location != null ? location.getCity() : "");

        OkGoUtils.postRequest("https://api.style-app.example/index.php?s=/ApiV2/Advert/getAdvert", GroupActivitiesActivity.this, params, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> data = response.body().list;
                // Fills bannerDatas, the list given to setDataList in initData; start then begins
                // showing the adverts just added.
                bannerDatas.addAll(data);
                bannerView.start();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                // A failed banner request leaves the banner empty and does not touch the list.
                handleError(response);
            }
        });

    }
}
