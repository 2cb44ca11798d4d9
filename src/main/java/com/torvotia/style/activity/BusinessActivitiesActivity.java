/*
 * Shows a list of ActivityBean entries for the user's city under a banner carousel of adverts,
 * with pull-to-refresh, paging and an apply button. onCreate wires the views in initViews and then
 * calls initData, which starts location lookup. When onLocationResult fires, getData resets to
 * page 1, empties both lists and fetches the banner and the first page. Later pages come from the
 * load-more listener, which uses the same getListData as the refresh path. pageIndex, pageSize and
 * location are not declared here and come from BaseActivity.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.torvotia.style.decoration.SpaceItemDecoration;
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

public class BusinessActivitiesActivity extends BaseActivity {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.bv_business_banner)
    BannerView bannerView;
    @BindView(R.id.rv_business_activity_view)
    RecyclerView recyclerView;

    /**
     * Backing list of the adapter. addData appends to it, so its size shows whether any rows have
     * loaded.
     */
    List<ActivityBean> activityDatas = new ArrayList<>();
    /**
     * Given to the banner in initData and filled later by getBannerAdvert.
     */
    List<AdvertBean> bannerDatas = new ArrayList<>();

    BaseQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_activities);
        initViews();
        initData();
    }

    private void initViews() {
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            @Override
            public View create(final AdvertBean item, int position, ViewGroup container) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderUtils.loadRoundCircleImage(BusinessActivitiesActivity.this, item.getFile_path(), 10, R.mipmap.img_default_banner, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!StringUtils.isEmpty(item.getUrl())) {
                            Intent intent = new Intent(BusinessActivitiesActivity.this, WapHtmlActivity.class);
                            intent.putExtra("external_url", item.getUrl());
                            startActivity(intent);
                        }
                    }
                });
                return imageView;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(this, 10)));
        // The adapter is built on activityDatas itself, so clearing or appending to that list
        // changes what the RecyclerView shows.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_activity_list, activityDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBean item) {
                ImageLoaderUtils.loadRoundCircleImage(BusinessActivitiesActivity.this, item.getBanner(), 10, R.mipmap.img_default_gonglue, (ImageView) helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_title, item.getTitle());
                // Each row shows the join count, the end time formatted as year-month-day, and an
                // address made from province, city and area, each passed through
                // StringUtils.security.
                helper.setText(R.id.tv_number, "报名" + item.getJoined_num() + "人");
                helper.setText(R.id.tv_time, "结束时间：" + DateUtils.timeStamp2Date(item.getEnd_time(), "yyyy-MM-dd"));
                helper.setText(R.id.tv_address, StringUtils.security(item.getProvince_name()) + StringUtils.security(item.getCity_name()) + StringUtils.security(item.getArea_name()));
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BusinessActivitiesActivity.this, ActivitesDetailActivity.class);
                // position indexes activityDatas directly, because the adapter's rows are that
                // list.
                intent.putExtra("activity_id", activityDatas.get(position).getId());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over from page 1 through getData instead of fetching the
                // next page.
                getData();
            }
        });
        adapter.setEnableLoadMore(true);
        // Asks for the next page while 4 rows are still left, before the user reaches the end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number advances before the request and is rolled back in onError if
                // the request fails.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @OnClick(R.id.bt_apply)
    public void onClickView(View view) {
        // Applying requires a login. When checkNeedLogin returns true, the click goes no further
        // here.
        if (checkNeedLogin()) return;
        switch (view.getId()) {
            case R.id.bt_apply: {
                Intent intent = new Intent(this, ActivitiesApplyActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    private void initData() {
        navTitleTv.setText("商家活动");
        // No data is fetched here. The first fetch starts from onLocationResult once a location
        // result arrives.
        startLocation();
        bannerView.setDataList(bannerDatas);
        // Shows a loading view until the first response replaces it with rows, an empty view or an
        // error view.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
    }

    @Override
    protected void onLocationResult(LocationBean locationBean) {
        getData();
    }

    private void getData() {
        // Resets paging and empties both lists before fetching again, so a refresh replaces rows
        // instead of adding to them.
        pageIndex = 1;
        bannerDatas.clear();
        activityDatas.clear();
        adapter.notifyDataSetChanged();
        getBannerAdvert();
        getListData();
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        // Sends an empty city name when no location is known yet.
        params.put("city_name", location != null? location.getCity() : "");
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/getClaimList", this, params, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                List<ActivityBean> datas = response.body().list;
                adapter.addData(datas);
                // Checked after addData, so the empty view appears only when no page so far has
                // returned any rows.
                if (activityDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // Ends a pending load-more. With pageSize 10, a page of 4 rows calls loadMoreEnd
                // and stops paging. A full page of 10 calls loadMoreComplete so the next page can
                // be requested.
                if (adapter.isLoading()) {
                    if(datas.size() < pageSize){
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                // Closes the pull-to-refresh spinner only when this request came from a refresh.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
                // The error view is shown only when nothing has loaded; rows already shown stay
                // after a failed later page.
                if (activityDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    // If loading page 3 fails, pageIndex drops back to 2, so the retried load-more
                    // asks for page 3 again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                // Runs last, after the list, paging and refresh states have been settled.
                handleError(response);
            }
        });
    }

    private void getBannerAdvert(){
        Map<String, String> params = new HashMap<>();
        // The en_name value selects which advert slot the server returns; this screen asks for its
        // top carousel.
        params.put("en_name", "BusinessActivityTopCarousel");
        params.put("city_name", location != null? location.getCity() : "");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Advert/getAdvert", this, params, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> datas = response.body().list;
                // Fills the same list given to setDataList in initData and then starts the
                // carousel.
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
