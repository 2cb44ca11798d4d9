/*
 * Lists business activities for the user's city under a header that holds a banner carousel and
 * one featured activity. Loading starts only after the inherited location lookup reports back:
 * onLocationResult and pull-to-refresh both call getData. getData resets paging and clears both
 * lists, then requests banner adverts and the first page of activities. On the first page the
 * leading activity fills the header card and the rest go into the list; later pages come from
 * load-more and are appended. Both requests send the located city name, or an empty string when no
 * location is held.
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

public class BusinessActivityFragment extends BaseFragment {

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    BaseQuickAdapter adapter;

    /**
     * Adapter's backing list; addData appends into it and getData clears it, so it holds the
     * non-featured activities of every page loaded since the last reset.
     */
    List<ActivityBean> activityDatas = new ArrayList<>();
    /**
     * Banner adverts; this same list object is given to bannerView in initData and is cleared and
     * refilled in place on each reload.
     */
    List<AdvertBean> bannerDatas = new ArrayList<>();
    BannerView bannerView;
    ImageView headerCoverImgIv;
    TextView headerTimeTv,headerTitleTv,headerAddressTv;
    /**
     * Activity shown in the header card; null until a first page returns at least one item, which
     * the header click handler checks.
     */
    ActivityBean headerBean;

    @Override
    protected void initView(View fragmentView) {

        // Inflated without a parent and attached later through addHeaderView, so it scrolls with
        // the list as its first row.
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_hot_activity_list_header,null);
        bannerView = headerView.findViewById(R.id.bv_banner);
        headerCoverImgIv = headerView.findViewById(R.id.iv_cover);
        headerTimeTv = headerView.findViewById(R.id.tv_time);
        headerAddressTv = headerView.findViewById(R.id.tv_address);
        headerTitleTv = headerView.findViewById(R.id.tv_title);
        LinearLayout headerItemLyt = headerView.findViewById(R.id.ll_header_item);
        headerItemLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps made before any featured activity has loaded.
                if (headerBean == null)
                    return;
                Intent intent = new Intent(context,ActivitesDetailActivity.class);
                intent.putExtra("activity_id",headerBean.getId());
                startActivity(intent);
            }
        });
        // Builds one image view per advert; a tap opens the advert's url in the in-app web screen
        // only when that url is non-empty.
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            @Override
            public View create(final AdvertBean item, int position, ViewGroup container) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderUtils.loadRoundCircleImage(context,item.getFile_path(),10,R.mipmap.img_default_banner,imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(item.getUrl())){
                            Intent intent = new Intent(context, WapHtmlActivity.class);
                            intent.putExtra("external_url",item.getUrl());
                            startActivity(intent);
                        }
                    }
                });
                return imageView;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(context,15)));
        adapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_activity_list, activityDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBean item) {
                ImageLoaderUtils.loadRoundCircleImage(context,item.getBanner(),10,R.mipmap.img_default_gonglue,(ImageView) helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_title,item.getTitle());
                // Shows the end time as a yyyy-MM-dd date after its label, and an address joined
                // from province, city and area, each passed through StringUtils.security before
                // concatenation.
                helper.setText(R.id.tv_time,"结束时间：" + DateUtils.timeStamp2Date(item.getEnd_time(),"yyyy-MM-dd"));
                helper.setText(R.id.tv_address,StringUtils.security(item.getProvince_name()) + StringUtils.security(item.getCity_name()) + StringUtils.security(item.getArea_name()));
                helper.setText(R.id.tv_title,item.getTitle());
                // The group-number view in the shared item layout is hidden for this list.
                helper.setGone(R.id.tv_group_num,false);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ActivitesDetailActivity.class);
                intent.putExtra("activity_id",activityDatas.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads everything from page 1; the list callback closes the
                // refresh indicator.
                getData();
            }
        });
        adapter.setEnableLoadMore(true);
        // Requests the next page once the user is within 4 items of the end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request; onError in getListData rolls it back if the page
                // fails.
                pageIndex++;
                getListData();
            }
        },recyclerView);
    }

    @Override
    protected void initData(Context context) {
        // Only starts the location lookup; data is fetched in onLocationResult once a location is
        // known, and the loading view set below stays up until then.
        startLocation();
        bannerView.setDataList(bannerDatas);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading,null));
    }

    /**
     * Each location result triggers a full reload, so the banner and the list follow the latest
     * city.
     */
    @Override
    protected void onLocationResult(LocationBean location) {
        getData();
    }

    /**
     * 获取数据
     */
    private void getData(){
        // The reset order matters. pageIndex returns to 1 so the list callback fills the header
        // again. The lists are cleared and the adapter notified so stale rows vanish before new
        // ones arrive. loadMoreComplete clears any ended or failed load-more state left by the
        // previous load.
        pageIndex = 1;
        bannerDatas.clear();
        activityDatas.clear();
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        getBannerAdvert();
        getListData();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_business_activity;
    }

    //获取列表数据
    private void getListData(){
        Map<String, String> params = new HashMap<>();
        // Sends the located city name, or an empty string when no location is held.
        params.put("city_name", location != null ? location.getCity() : "");
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/getClaimList", this, params, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                List<ActivityBean> datas = response.body().list;
                // Only the first page feeds the header: its first item becomes headerBean and
                // fills the header card, then it is removed so it is not repeated as a list row.
                // For a 10-item first page, 1 goes to the header and 9 to the list.
                if (pageIndex == 1 && !datas.isEmpty()){
                    ActivityBean bean = datas.get(0);
                    headerBean = bean;
                    headerTimeTv.setText("结束时间：" + DateUtils.timeStamp2Date(bean.getEnd_time(),"yyyy-MM-dd"));
                    headerAddressTv.setText(StringUtils.security(bean.getProvince_name()) + StringUtils.security(bean.getCity_name()) + StringUtils.security(bean.getArea_name()));
                    headerTitleTv.setText(bean.getTitle());
                    ImageLoaderUtils.loadRoundCircleImage(context,bean.getBanner(),10,R.mipmap.img_default_gonglue,headerCoverImgIv);
                    datas.remove(0);
                }
                adapter.addData(datas);
                // Tested after the header item has been taken, so it counts only list rows.
                if (activityDatas.size() == 0 )
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty,null));
                // isLoading is true only for a load-more request; a page shorter than pageSize
                // ends paging with loadMoreEnd, while a full page keeps it open.
                if (adapter.isLoading()){
                    if (datas.size() < pageSize)
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                }
                // Closes the pull-to-refresh indicator only if it is showing, since this callback
                // also serves load-more and the first load.
                if (refreshLayout.getState() == RefreshState.Refreshing)
                    refreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
                if (activityDatas.size() == 0)
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error,null));
                if (adapter.isLoading()){
                    // Undoes the increment from onLoadMoreRequested so a retry requests the same
                    // page; a failed page 2 puts pageIndex back at 1, and the retry moves it to 2
                    // again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                // Ends a running refresh with the failure flag.
                if (refreshLayout.getState() == RefreshState.Refreshing)
                    refreshLayout.finishRefresh(false);
                handleError(response);
            }
        });

    }

    //获取顶部广告
    private void getBannerAdvert(){
        Map<String, String> params = new HashMap<>();
        // Fixed key selecting which advert slot to fetch, scoped by city like the list request.
        params.put("en_name", "BusinessActivityTopCarousel");
        params.put("city_name", location != null ? location.getCity() : "");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Advert/getAdvert", this, params, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> datas = response.body().list;
                // Appends into the list given to bannerView, which getData cleared first, then
                // starts the carousel.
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
