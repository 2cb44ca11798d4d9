/*
 * Shows a paged list of decoration-strategy articles under a banner of adverts, plus shortcut
 * buttons to other screens. Loading starts through startLocation() at creation, on pull-to-refresh
 * and on event code 1001. onLocationResult then fetches the banner and resets the list via
 * requestData(), which loads page 1 through getListData(). Each non-empty page triggers
 * getListAdvert(), which may append one advert row marked by file_single 3, and later pages come
 * from the adapter's load-more callback. strategyDatas and bannerDatas are the live lists behind
 * the adapter and the banner, and pageIndex is shared by load-more, the requests and the error
 * rollback.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.adapter.DecorateDiaryAdapter;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.AdvertBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.bean.StrategyBean;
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

/**
 * 装修攻略
 */
public class DecorateStrategyActivity extends BaseActivity {
    @BindView(R.id.bv_banner) BannerView bannerView;
    @BindView(R.id.tv_nav_title) TextView navTitleTv;
    @BindView(R.id.srl_refresh) SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_strategy) RecyclerView strategyListView;

    /**
     * The adapter is built over strategyDatas, and the code reads strategyDatas.size() right after
     * adapter.addData to choose the empty view. Both must therefore stay the same list object.
     */
    BaseQuickAdapter strategyListAdapter;

    /**
     * Article rows and any inserted advert rows, in display order; only requestData() empties it.
     */
    List<StrategyBean> strategyDatas = new ArrayList<>();
    /**
     * Handed to the banner once in initData(); getBannerAdvert() refills this same object rather
     * than assigning a new list.
     */
    List<AdvertBean> bannerDatas = new ArrayList<>();
    /** Tags the advert queries, so a full reload drops adverts meant for the previous list. */
    private final Object advertTag = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorate_strategy);
        initViews();
        initData();
    }

    /**
     * Sets up the banner, the list and the refresh listener; it must run before initData(), which
     * feeds the banner and starts the first load.
     */
    private void initViews() {
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            @Override
            public View create(final AdvertBean item, int position, ViewGroup container) {
                // Each banner page is a new ImageView loaded through ImageLoaderUtils with
                // img_default_banner as placeholder; a tap opens the advert URL in WapHtmlActivity
                // only when that URL is non-empty.
                ImageView imageView=new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderUtils.loadRoundCircleImage(DecorateStrategyActivity.this, item.getFile_path(), 10, R.mipmap.img_default_banner, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!StringUtils.isEmpty(item.getUrl())) {
                            Intent intent = new Intent(DecorateStrategyActivity.this, WapHtmlActivity.class);
                            intent.putExtra("external_url", item.getUrl());
                            startActivity(intent);
                        }
                    }
                });
                return imageView;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        strategyListView.setLayoutManager(layoutManager);
        strategyListView.addItemDecoration(new RecycleViewDivider(this, 0, DensityUtils.dp2px(this, 7.0f),
                ContextCompat.getColor(this, R.color.color_line_2)));
        strategyListAdapter = new DecorateDiaryAdapter(this, strategyDatas);
        strategyListView.setAdapter(strategyListAdapter);
        strategyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes strategyDatas directly; advert rows carry their target in
                // getAdvertBean() instead of an article id.
                StrategyBean bean = strategyDatas.get(position);
                if (bean.getFile_single() == 3) {   //广告
                    if (!StringUtils.isEmpty(bean.getAdvertBean().getUrl())) {
                        Intent intent = new Intent(DecorateStrategyActivity.this, WapHtmlActivity.class);
                        intent.putExtra("external_url", bean.getAdvertBean().getUrl());
                        startActivity(intent);
                    }
                } else {
                    // Article rows open StrategyDetailActivity with the row id and article_type
                    // "1".
                    Intent intent = new Intent(DecorateStrategyActivity.this, StrategyDetailActivity.class);
                    intent.putExtra("article_id", bean.getId());
                    intent.putExtra("article_type", "1");
                    startActivity(intent);
                }
            }
        });
        strategyListAdapter.setEnableLoadMore(true);
        // Load-more fires once the list scrolls to within 4 items of its end.
        strategyListAdapter.setPreLoadNumber(4);
        strategyListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request; its reply asks for another advert,
                // so each page may be followed by one advert row.
                pageIndex++;
                getListData();
            }
        }, strategyListView);
        // Pull-to-refresh restarts the whole chain through startLocation(); the spinner is
        // finished only by getBannerAdvert's reply, not by the list reply.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                startLocation();
            }
        });
    }

    private void initData() {
        navTitleTv.setText("装修攻略");
        // Binds the banner to bannerDatas before any data arrives, so later replies only refill
        // that list and call start().
        bannerView.setDataList(bannerDatas);
        startLocation();
    }

    @Override
    public void onReceiveEvent(EventMessage message) {
        // Code 1001 triggers the same reload as a refresh; other codes are ignored.
        if (message.getCode() == 1001) {
            startLocation();
        }
    }

    @Override
    protected void onLocationResult(LocationBean locationBean) {
        //获取banner广告
        getBannerAdvert();
        // Banner and list are requested side by side; neither waits for the other.
        requestData();
    }

    @OnClick({R.id.ll_search, R.id.bt_offer, R.id.bt_yuyue, R.id.bt_merchants, R.id.bt_goods, R.id.bt_activity})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(DecorateStrategyActivity.this, SearchActivity.class));
                break;
            case R.id.bt_offer:
                startActivity(new Intent(DecorateStrategyActivity.this, OfferActivity.class));
                break;
            case R.id.bt_yuyue:
                startActivity(new Intent(DecorateStrategyActivity.this, AmountRoomActivity.class));
                break;
            case R.id.bt_merchants:
                startActivity(new Intent(DecorateStrategyActivity.this, DecorateMerchantActivity.class));
                break;
            case R.id.bt_goods:
                startActivity(new Intent(DecorateStrategyActivity.this, GoodsActivity.class));
                break;
            case R.id.bt_activity:
                startActivity(new Intent(DecorateStrategyActivity.this, GroupActivitiesActivity.class));
                break;
        }
    }

    private void requestData() {
        // Clears the rows and shows the loading view before page 1 is requested, so old article
        // and advert rows vanish at once.
        strategyDatas.clear();
        strategyListAdapter.notifyDataSetChanged();
        strategyListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        // Putting the adapter into its loading state lets the page-1 reply pass the isLoading()
        // check in getListData and settle the load-more footer like any later page.
        strategyListAdapter.notifyLoadMoreToLoading();
        pageIndex = 1;
        // Drops pending list-advert replies so an advert fetched for the old list is not appended
        // to the new one; the list request itself is tagged with the activity, not advertTag.
        OkGoUtils.cancel(advertTag);
        getListData();
    }

    /**
     * 获取装修攻略列表
     */
    private void getListData() {
        // Page and size come from pageIndex and pageSize; the city filter is the located city, or
        // an empty string when no location is set yet.
        Map<String, String> map=new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        map.put("limit", String.valueOf(pageSize));
        map.put("type","1");
        map.put("p_tag_id","");
        map.put("search","");
        map.put("city_name",location!=null?location.getCity():"");
        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Article/getArticleList", this, map, new JsonCallback<BaseResponseBean<List<StrategyBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onSuccess(response);
                List<StrategyBean> datas = response.body().list;
                // Rows are appended, never replaced; clearing for a fresh load is done in
                // requestData().
                strategyListAdapter.addData(datas);
                // An empty page asks for no advert, so an advert row never follows an empty page.
                if (!datas.isEmpty()) {
                    getListAdvert();
                }
                if (strategyDatas.size() == 0) {
                    strategyListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if(strategyListAdapter.isLoading()){
                    // A short page means nothing is left. With a page size of 10, a reply of 7
                    // rows calls loadMoreEnd() and stops load-more, while 10 rows calls
                    // loadMoreComplete() and keeps it on, even if the next page turns out empty.
                    if (datas.size() < pageSize) {
                        strategyListAdapter.loadMoreEnd();
                    } else {
                        strategyListAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onError(response);
                // The error view replaces the loading view only when no rows are shown; rows
                // already present stay visible.
                if (strategyDatas.size() == 0) {
                    strategyListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if(strategyListAdapter.isLoading()){
                    // Undoes the increment made in onLoadMoreRequested so a retry asks for the
                    // same page: a failed page 3 leaves pageIndex at 2, and the next load-more
                    // raises it to 3 again. Page 1 is never lowered.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    strategyListAdapter.loadMoreFail();
                }
                handleError(response);
            }
        });
    }

    /**
     * 获取广告
     */
    private void getListAdvert() {
        // When MyUtils.insertAdvert() returns false, no advert row is requested at all.
        if (!MyUtils.insertAdvert()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("en_name", "ArticleListAdvert");
        map.put("city_name", location!=null?location.getCity():"");
        // Tagged with advertTag so requestData() can cancel this query on its own.
        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Advert/getAdvert", advertTag, map, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> aDatas = response.body().list;
                // Only the first advert of the reply is used, and only while the list still has
                // rows. It is appended after the current last row with file_single 3, so the click
                // handler treats it as an advert.
                if (!aDatas.isEmpty() && !strategyDatas.isEmpty()) {
                    StrategyBean dBean = new StrategyBean();
                    dBean.setAdvertBean(aDatas.get(0));
                    dBean.setFile_single(3);
                    strategyListAdapter.addData(dBean);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 获取banner广告
     */
    private void getBannerAdvert() {
        Map<String, String> map = new HashMap<>();
        map.put("en_name", "ArticleTopCarousel");
        map.put("city_name", location!=null?location.getCity():"");
        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Advert/getAdvert", this, map, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                // Clears and refills the shared list so the banner sees the new adverts in the
                // same object.
                bannerDatas.clear();
                List<AdvertBean> datas = response.body().list;
                bannerDatas.addAll(datas);
                bannerView.start();
                // Ends the spinner only when a pull-to-refresh is active; the load at start-up has
                // no spinner to end.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                // A failed banner reply ends an active refresh as unsuccessful, even if the list
                // loaded.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }
}
