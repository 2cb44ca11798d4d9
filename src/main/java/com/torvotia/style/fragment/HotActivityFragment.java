/*
 * Shows a paged list of hot activities near the user, under a header that holds an advert banner
 * and one featured activity card. initData starts location lookup. onLocationResult and
 * pull-to-refresh both call getData, and event code 1001 starts location again. getData resets to
 * page one, clears both lists and sends the banner and list requests with no set order between
 * their callbacks. getListData's success handler moves the first item of page one into the header
 * card, appends the rest through the adapter and settles the load-more and refresh indicators. The
 * load-more listener steps pageIndex forward before each further request.
 */
package com.torvotia.style.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.ActivitesDetailActivity;
import com.torvotia.style.activity.WapHtmlActivity;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.ActivityBean;
import com.torvotia.style.bean.AdvertBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.EventMessage;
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

public class HotActivityFragment extends BaseFragment {

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Raw-typed adapter whose backing list is activityDatas, so the size checks on activityDatas
     * in the callbacks reflect what the adapter shows.
     */
    BaseQuickAdapter adapter;
    List<ActivityBean> activityDatas = new ArrayList<>();
    /**
     * Handed to bannerView once in initData; later loads clear and refill this same list object
     * instead of passing a new one.
     */
    List<AdvertBean> bannerDatas = new ArrayList<>();
    BannerView bannerView;
    ImageView headerCoverImgIv;
    TextView headerTimeTv;
    TextView headerAddressTv;
    TextView headerTitleTv;
    /**
     * Stays null until a first page arrives with at least one item, so taps on the header card
     * before that are ignored.
     */
    ActivityBean headerBean;
    @Override
    protected void initView(View view) {
        // Inflated without a parent because the adapter attaches it as a list header below, which
        // scrolls it together with the rows.
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_hot_activity_list_header,null);
        bannerView = headerView.findViewById(R.id.bv_banner);
        headerCoverImgIv = headerView.findViewById(R.id.iv_cover);
        headerTimeTv = headerView.findViewById(R.id.tv_time);
        headerAddressTv = headerView.findViewById(R.id.tv_address);
        headerTitleTv = headerView.findViewById(R.id.tv_title);

        LinearLayout headerItemLl = headerView.findViewById(R.id.ll_header_item);
        headerItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerBean == null){
                    return;
                }
                Intent intent = new Intent(context, ActivitesDetailActivity.class);
                intent.putExtra("activity_id",headerBean.getId());
                startActivity(intent);
            }
        });


        // Each advert becomes a center-cropped ImageView with corner radius 10 and a default
        // banner image; the factory runs per banner item.
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            @Override
            public View create(AdvertBean item, int position, ViewGroup container) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderUtils.loadRoundCircleImage(context,item.getFile_path(),10,R.mipmap.img_default_banner,imageView);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adverts with an empty URL get no navigation; the rest open
                        // WapHtmlActivity with the URL under "external_url".
                        if (StringUtils.isEmpty(item.getUrl())) {
                            return;
                        }
                        Intent intent = new Intent(context, WapHtmlActivity.class);
                        intent.putExtra("external_url", item.getUrl());
                        startActivity(intent);

                    }
                });

                return imageView;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The 15dp spacing is converted to pixels for the current screen before it reaches the
        // decoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(context, 15)));

        adapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_activity_list, activityDatas) {

            @Override
            protected void convert(BaseViewHolder helper, ActivityBean item) {

                ImageLoaderUtils.loadRoundCircleImage(context,item.getBanner(),10,R.mipmap.img_default_gonglue,(ImageView)helper.getView(R.id.iv_cover));
                // The end timestamp is formatted as yyyy-MM-dd after an end-time label; the header
                // card uses the same format.
                helper.setText(R.id.tv_time, "结束时间："+ DateUtils.timeStamp2Date(item.getEnd_time(),"yyyy-MM-dd"));
                // Province, city and area are joined with no separator, each passed through
                // StringUtils.security first.
                helper.setText(R.id.tv_address, StringUtils.security(item.getProvince_name())+
                        StringUtils.security(item.getCity_name())+StringUtils.security(item.getArea_name()));
                helper.setText(R.id.tv_title,item.getTitle());
                // The group-count view is hidden on every row of this list.
                helper.setGone(R.id.tv_group_num,false);
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The bounds check keeps the get on activityDatas in range before its id is read.
                if (position < activityDatas.size()) {
                    Intent intent = new Intent(context, ActivitesDetailActivity.class);
                    intent.putExtra("activity_id",activityDatas.get(position).getId());
                    startActivity(intent);
                }

            }
        });
        adapter.addHeaderView(headerView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        adapter.setEnableLoadMore(true);
        // The next page is requested once scrolling comes within four items of the list's end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is only reset to 1 in getData. If a load-more request fails, the page
                // number is stepped back in onError so a retry asks for the same page.
                pageIndex++;
                getListData();
            }
        },recyclerView);
    }

    /**
     * Only code 1001 is handled; it reruns location, whose result reaches onLocationResult and
     * reloads everything from page one.
     */
    @Override
    public void onReceiveEvent(EventMessage event) {
        switch (event.getCode()) {
            case 1001:
                startLocation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(Context context) {
        // The first load waits for the location result, so the city filter can be filled in.
        startLocation();
        bannerView.setDataList(bannerDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.view_layout_loading,null);
        // The loading layout stays as the empty view until the first list response swaps in the
        // empty or error layout.
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void onLocationResult(LocationBean result) {
        getData();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_hot_activity;
    }


    private void getData() {
        // Reset before either request builds its parameters, because both read shared fields when
        // they are built.
        pageIndex = 1;
        bannerDatas.clear();
        activityDatas.clear();
        // Rebinding the just-cleared list makes the adapter redraw empty at once, before new data
        // arrives.
        adapter.setNewData(activityDatas);

        getBannerAdvert();
        getListData();
    }


    private void getListData() {
        Map<String, String> map = new HashMap<>();
        // With no location yet, the city is sent as an empty string.
        map.put("city_name", location != null ? location.getCity() : "");
        map.put("limit", String.valueOf(pageSize));
        map.put("page", String.valueOf(pageIndex));

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/getHotList", this, map, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                // pageIndex is read when the response arrives, not when the request was sent, so
                // the page-one check follows the current counter.
                List<ActivityBean> content = response.body().list;

                // The first item of the first page is shown in the list header
                if (pageIndex == 1 && !content.isEmpty()) {
                    ActivityBean activityBean = content.get(0);

                    headerBean = activityBean;
                    headerTimeTv.setText( "结束时间："+ DateUtils.timeStamp2Date(activityBean.getEnd_time(),"yyyy-MM-dd"));
                    headerAddressTv.setText(StringUtils.security(activityBean.getProvince_name())+
                            StringUtils.security(activityBean.getCity_name())+StringUtils.security(activityBean.getArea_name()));
                    headerTitleTv.setText(activityBean.getTitle());

                    ImageLoaderUtils.loadRoundCircleImage(context,activityBean.getBanner(),10,R.mipmap.img_default_gonglue,headerCoverImgIv);
                    // Removing the featured item keeps it from appearing both in the header and as
                    // the first row; on page one the content passed on is one shorter than the
                    // server returned.
                    content.remove(0);
                }
                adapter.addData(content);

                // Only an empty backing list after the append switches to the empty layout; a
                // filled header card alone does not count as content.
                if (activityDatas.size() == 0) {
                    View emptyView = getLayoutInflater().inflate(R.layout.view_layout_empty,null);
                    adapter.setEmptyView(emptyView);
                }

                // Only responses to a load-more request change the footer: with a pageSize of 10,
                // a page of 7 items calls loadMoreEnd and stops further requests, while 10 items
                // calls loadMoreComplete and allows the next page.
                if (adapter.isLoading()){
                    if (content.size() < pageSize){
                        adapter.loadMoreEnd();
                    }else {
                        adapter.loadMoreComplete();
                    }
                }

                // The pull-to-refresh spinner is stopped only when this request came from a
                // refresh gesture.
                if(refreshLayout.getState()== RefreshState.Refreshing){
                    refreshLayout.finishRefresh(true);
                }

            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);

                // On failure the error layout replaces the empty view only when no rows are shown
                // yet, so rows already loaded stay on screen.
                if (activityDatas.size() == 0) {
                    View emptyView = getLayoutInflater().inflate(R.layout.view_layout_error,null);
                    adapter.setEmptyView(emptyView);
                }

                if (adapter.isLoading()) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                // Ends the refresh as failed so the refresh header shows a failed state rather
                // than a success.
                if(refreshLayout.getState()== RefreshState.Refreshing){
                    refreshLayout.finishRefresh(false);
                }

                handleError(response);
            }
        });
    }

    private void getBannerAdvert() {
        Map<String, String> map = new HashMap<>();
        map.put("en_name", "ActivityCoreCarousel");
        map.put("city_name", location != null ? location.getCity() : "");

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Advert/getAdvert", this, map, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> content = response.body().list;

                // Appends to the list that getData cleared, then starts the banner over the
                // refilled data.
                bannerDatas.addAll(content);

                bannerView.start();

            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                // A failed banner request leaves bannerDatas empty and does not touch the activity
                // list or its indicators.
                handleError(response);
            }
        });
    }
}
