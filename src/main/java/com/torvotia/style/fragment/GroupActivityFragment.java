/*
 * Shows a paged list of group activities loaded from a server, under a header that holds an advert
 * banner and the first activity of the first page. Each location result and each pull-to-refresh
 * runs getData, which resets to page 1, clears both lists and sends the banner and list requests
 * side by side. Scrolling near the end advances pageIndex and fetches the next page. The adapter
 * and the banner hold the very list objects kept in the fields, so clearing or appending to those
 * fields changes what they show.
 */
package com.torvotia.style.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.torvotia.style.activity.GroupActivitiesDetailActivity;
import com.torvotia.style.activity.WapHtmlActivity;
import com.torvotia.style.base.BaseFragment;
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

public class GroupActivityFragment extends BaseFragment {

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Built in initView over activityDatas itself, so the rows shown are whatever that list holds,
     * including items appended through addData.
     */
    BaseQuickAdapter adapter;

    BannerView bannerView;
    ImageView headerCoverImgIv;
    TextView headerTimeTv;
    TextView headerPriceTv;
    TextView headerAddressTv;
    TextView headerTitleTv;
    TextView headerGroupNumTv;
    /**
     * Activity shown in the header; it stays null until a first page with at least one item
     * arrives, and until then a tap on the header does nothing.
     */
    ActivityBean headerBean;

    List<ActivityBean> activityDatas = new ArrayList<>();
    /**
     * Handed by reference to the banner in initData; getBannerAdvert appends to it and getData
     * clears it.
     */
    List<AdvertBean> bannerDatas = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.fragment_group_activity;
    }

    @Override
    protected void initView(View root) {
        // Inflated with no parent because it is added to the adapter as a header view further
        // down; its child views are cached in fields so the first-page response can fill them
        // later.
        View header = LayoutInflater.from(context).inflate(R.layout.view_group_activity_list_header, null);
        bannerView = header.findViewById(R.id.bv_banner);
        headerCoverImgIv = header.findViewById(R.id.iv_cover);
        headerTimeTv = header.findViewById(R.id.tv_time);
        headerPriceTv = header.findViewById(R.id.tv_pre_price);
        headerAddressTv = header.findViewById(R.id.tv_address);
        headerTitleTv = header.findViewById(R.id.tv_title);
        headerGroupNumTv = header.findViewById(R.id.tv_group_num);
        LinearLayout headerItem = header.findViewById(R.id.ll_header_item);
        headerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerBean == null) {
                    return;
                }
                Intent intent = new Intent(context, GroupActivitiesDetailActivity.class);
                intent.putExtra("activity_id", headerBean.getActivity_id());
                startActivity(intent);
            }
        });
        // Builds one image view per advert; a tap opens the advert URL in WapHtmlActivity, and an
        // empty URL makes the tap do nothing.
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            @Override
            public View create(final AdvertBean item, int position, ViewGroup container) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderUtils.loadRoundCircleImage(context, item.getFile_path(), 10, R.mipmap.img_default_banner, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(item.getUrl())) {
                            Intent intent = new Intent(context, WapHtmlActivity.class);
                            intent.putExtra("external_url", item.getUrl());
                            startActivity(intent);
                        }
                    }
                });
                return imageView;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 1), ContextCompat.getColor(context, R.color.color_line_2)));
        adapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_group_activities_list, activityDatas) {
            @Override
            protected void convert(BaseViewHolder holder, ActivityBean item) {
                ImageLoaderUtils.loadRoundCircleImage(context, item.getBanner(), 10, R.mipmap.img_default_gonglue,
                        ((ImageView) holder.getView(R.id.iv_cover)));
                holder.setText(R.id.tv_title, Html.fromHtml(item.getTitle()));
                holder.setText(R.id.tv_pre_price, item.getClaim_price());
                holder.setText(R.id.tv_group_num, item.getTuan_num() + "人团");
                holder.setText(R.id.tv_time, "结束时间：" + DateUtils.timeStamp2Date(item.getEnd_time(), "yyyy-MM-dd"));
                holder.setText(R.id.tv_address, StringUtils.security(item.getProvince_name()) + StringUtils.security(item.getCity_name())
                        + StringUtils.security(item.getArea_name()));

                // The has_joined values 0 to 3 each pick a label; 0 uses white text and 1 to 3 a
                // muted color. Any other value sets neither, so a recycled row keeps the label and
                // color of the item it showed before.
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
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position past the end of activityDatas before indexing into it.
                if (position < activityDatas.size()) {
                    Intent intent = new Intent(context, GroupActivitiesDetailActivity.class);
                    intent.putExtra("activity_id", activityDatas.get(position).getActivity_id());
                    startActivity(intent);
                }
            }
        });
        adapter.addHeaderView(header);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        adapter.setEnableLoadMore(true);
        // Starts the next-page request once rows within four of the end are bound, rather than
        // waiting for the last row.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is advanced before the request goes out, because getListData reads it
                // for the page parameter; onError steps it back if this load fails.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @Override
    protected void initData(Context context) {
        // Location is requested first; its result arrives in onLocationResult, which starts the
        // first load.
        startLocation();
        bannerView.setDataList(bannerDatas);
        // This loading placeholder stays until a list response swaps it for the empty or error
        // view, or rows appear.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
    }

    @Override
    protected void onLocationResult(LocationBean location) {
        // Every location result reloads from page 1, even when data is already on screen.
        getData();
    }

    /**
     * Both lists are cleared and the adapter notified before the requests, so stale rows vanish at
     * once; the banner and list requests then run side by side and may complete in either order.
     */
    private void getData() {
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
        // An unknown location still sends the city_name parameter, as an empty string.
        params.put("city_name", location != null ? location.getCity() : "");

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/getTuanList", GroupActivityFragment.this, params, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                BaseResponseBean<List<ActivityBean>> result = response.body();
                List<ActivityBean> list = result.list;

                // The first item of the first page is shown in the list header
                if (pageIndex == 1 && !list.isEmpty()) {
                    // The item is removed from the page once it fills the header, so with pageSize
                    // 10 and a full first page, nine rows reach the adapter. A first page of
                    // exactly one item fills the header but adds no rows, so the empty view below
                    // is still set.
                    ActivityBean bean = list.get(0);
                    headerBean = bean;
                    headerTimeTv.setText("结束时间：" + DateUtils.timeStamp2Date(bean.getEnd_time(), "yyyy-MM-dd"));
                    headerAddressTv.setText(StringUtils.security(bean.getProvince_name()) + StringUtils.security(bean.getCity_name())
                                    + StringUtils.security(bean.getArea_name()));
                    headerTitleTv.setText(Html.fromHtml(bean.getTitle()));
                    ImageLoaderUtils.loadRoundCircleImage(context, bean.getBanner(), 10, R.mipmap.img_default_gonglue, headerCoverImgIv);
                    headerGroupNumTv.setText(bean.getTuan_num() + "人团");
                    headerPriceTv.setText(bean.getClaim_price());
                    list.remove(0);
                }

                // Appending through the adapter also grows activityDatas, since the adapter holds
                // that list.
                adapter.addData(list);

                if (activityDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // Only a load-more in progress settles the footer: a short page, say 3 items when
                // pageSize is 10, ends paging, while a full page lets the next one load.
                if (adapter.isLoading()) {
                    if (list.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                // The state check keeps a load that did not come from a pull gesture from
                // finishing a refresh.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
                // The error view replaces the placeholder only when no rows exist; rows from
                // earlier pages stay visible after a failed page.
                if (activityDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    // Steps back the pageIndex advanced by the listener and marks the failed page
                    // so the adapter can retry it.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                // handleError runs after the list, footer and refresh states are settled.
                handleError(response);
            }
        });
    }

    private void getBannerAdvert() {
        Map<String, String> params = new HashMap<>();
        // Requests the advert slot for this screen by its fixed name, filtered by the same city as
        // the list.
        params.put("en_name", "TuanActivityBanner");
        params.put("city_name", location != null ? location.getCity() : "");

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Advert/getAdvert", GroupActivityFragment.this, params, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> list = response.body().list;
                // Appends to the list the banner already holds, then starts it; a refresh clears
                // that list before the new adverts arrive.
                bannerDatas.addAll(list);
                bannerView.start();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                // A failed banner load leaves the banner list empty after a getData clear, with no
                // retry here.
                handleError(response);
            }
        });
    }

}
