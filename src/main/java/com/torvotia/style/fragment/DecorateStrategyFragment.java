/*
 * Shows a vertical, divided list of type-1 articles, with paging through the adapter's load-more
 * callback and an optional advert entry per page. Nothing is fetched until a location result
 * arrives; that result resets the list to page 1. The paging fields and location are inherited
 * rather than declared here. List replies carry no request stamp, so they are applied in whatever
 * order they arrive.
 */
package com.torvotia.style.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.StrategyDetailActivity;
import com.torvotia.style.activity.WapHtmlActivity;
import com.torvotia.style.adapter.DecorateDiaryAdapter;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.AdvertBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.bean.StrategyBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.RecycleViewDivider;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.MyUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecorateStrategyFragment extends BaseFragment {

    @BindView(R.id.rv_strategy)
    RecyclerView strategyListView;

    /**
     * The list handed to the adapter; its size is read after addData to decide between the empty
     * view and the list.
     */
    List<StrategyBean> strategyDatas = new ArrayList<>();

    BaseQuickAdapter strategyListAdapter;

    @Override
    public void initView(View view) {
        // 垂直方向
        LinearLayoutManager commonNavigator = new LinearLayoutManager(context);
        commonNavigator.setOrientation(RecyclerView.VERTICAL);
        strategyListView.setLayoutManager(commonNavigator);
        strategyListView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context,7),
                ContextCompat.getColor(context,R.color.color_line_2)));
        strategyListAdapter = new DecorateDiaryAdapter(context,strategyDatas);
        strategyListView.setAdapter(strategyListAdapter);
        strategyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StrategyBean bean = strategyDatas.get(position);
                // A file_single of 3 marks advert entries built in getBannerAdvert. They open
                // their url in WapHtmlActivity only when it is non-empty; other entries open the
                // article detail with article_type "1", matching the type requested in
                // getListData.
                if(bean.getFile_single() == 3){
                    if(!StringUtils.isEmpty(bean.getAdvertBean().getUrl())) {
                        Intent intent = new Intent(getContext(), WapHtmlActivity.class);
                        intent.putExtra("external_url", bean.getAdvertBean().getUrl());
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(context, StrategyDetailActivity.class);
                    intent.putExtra("article_id", bean.getId());
                    intent.putExtra("article_type", "1");
                    startActivity(intent);
                }
            }
        });
        strategyListAdapter.setEnableLoadMore(true);
        // Load more fires once the user scrolls within 4 items of the end.
        strategyListAdapter.setPreLoadNumber(4);
        strategyListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is bumped before the requests; the error path steps it back on failure.
                pageIndex++;
                getBannerAdvert();
                getListData();
            }
        }, strategyListView);
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        if(event.getCode() == 1001) {
            // Only restarts location lookup; the list reloads when onLocationResult is next
            // called.
            startLocation();
        }
    }

    @Override
    public void initData(Context context) {
        // Unlike the goods screen, there is no other startup request; the list waits entirely for
        // a location result.
        startLocation();
    }

    @Override
    protected void onLocationResult(LocationBean event) {
        requestData();

    }

    private void requestData(){
        // Clears the list and shows the loading view before fetching page 1 and an advert again.
        strategyDatas.clear();
        strategyListAdapter.notifyDataSetChanged();
        strategyListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        strategyListAdapter.notifyLoadMoreToLoading();
        pageIndex = 1;
        getBannerAdvert();
        getListData();
    }
    // 获取攻略列表
    private void getListData(){
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        map.put("limit", String.valueOf(pageSize));
        map.put("type", "1");
        map.put("p_tag_id", "");
        map.put("search", "");
        // The city is empty until a location has been received.
        map.put("city_name", null != location ? location.getCity() : "");
        OkGoUtils.postRequest("https://app-server.example/index.php?s=/ApiV2/Article/getArticleList", this, map, new JsonCallback<BaseResponseBean<List<StrategyBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onSuccess(response);
                List<StrategyBean> datas = response.body().list;
                strategyListAdapter.addData(datas);
                // 空布局
                if(strategyDatas.size() == 0){
                    // The loading view is swapped for the empty view only if nothing at all was
                    // returned.
                    strategyListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if(strategyListAdapter.isLoading()) {
                    // If pageSize is 10, a page of 7 ends loading for good, while a page of 10
                    // allows another request.
                    if (datas.size() < pageSize) { // 判断集合数据总数量是否还有下一页 没有则给标识
                        strategyListAdapter.loadMoreEnd();
                    } else {
                        strategyListAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onError(response);
                // The error view shows only when nothing is listed yet; existing items stay
                // visible after a failed page.
                if(strategyDatas.size() == 0){
                    // 空布局
                    strategyListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if(strategyListAdapter.isLoading()) {
                    // Step back so a retry asks for the page that failed.
                    pageIndex--;
                    strategyListAdapter.loadMoreFail();
                }
                handleError(response);
            }
        });
    }

    private void getBannerAdvert(){
        // Adverts are skipped entirely unless MyUtils.insertAdvert() allows them.
        if(!MyUtils.insertAdvert()){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("en_name", "ArticleListAdvert");
        params.put("city_name", null != location ? location.getCity() : "");
        OkGoUtils.postRequest("https://app-server.example/index.php?s=/ApiV2/Advert/getAdvert", this, params, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> datas = response.body().list;
                // Only the first advert is appended, as a file_single 3 entry, and only when
                // articles are already listed. Because this request runs alongside getListData,
                // the entry's position depends on which reply arrives first.
                if (!datas.isEmpty() && !strategyDatas.isEmpty()) {
                    StrategyBean bean = new StrategyBean();
                    bean.setAdvertBean(datas.get(0));
                    bean.setFile_single(3);
                    strategyListAdapter.addData(bean);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }




    @Override
    public int initLayout() {
        // Layout inflated for this fragment; it must contain rv_strategy for the binding.
        return R.layout.fragment_decorate_strategy;
    }
}
