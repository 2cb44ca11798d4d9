/*
 * Shows a strip of category titles above a two-column staggered goods list, with data from three
 * POST endpoints. Categories load once in initData. A location result or a title tap resets the
 * list through requestData, and scrolling near the end asks for the next page plus an optional
 * advert. The shared pageIndex, pageSize and location are inherited rather than declared here.
 * requestSeq stamps each list request so that goods replies issued before the latest reset are
 * thrown away.
 */
package com.torvotia.style.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.GoodsDetailActivity;
import com.torvotia.style.activity.WapHtmlActivity;
import com.torvotia.style.adapter.GoodsListAdapter;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.AdvertBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.bean.GoodsBean;
import com.torvotia.style.bean.GoodsCategoryBean;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.MyUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class DecorateGoodsFragment extends BaseFragment {

    @BindView(R.id.filter_goods_indicator)
    MagicIndicator filterIndicator;
    @BindView(R.id.rv_goods)
    RecyclerView recyclerView;

    /**
     * Titles for the strip; once categories arrive, index 0 is the locally added entry with an
     * empty id.
     */
    List<GoodsCategoryBean> categoryDatas = new ArrayList<>();
    /**
     * The list handed to the adapter. The callbacks read its size after addData, so they rely on
     * the adapter appending to this same list.
     */
    List<GoodsBean> goodsDatas = new ArrayList<>();

    CommonNavigatorAdapter navigatorAdapter;
    BaseQuickAdapter listAdapter;
    /**
     * Sent as p_cat_id. It stays empty until a title is tapped, and tapping the first entry sets
     * it back to empty.
     */
    String catId = "";
    /**
     * Bumped on every reset so replies from an earlier list can be told apart.
     */
    private int requestSeq;

    @Override
    public void initView(View view) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // The title count follows categoryDatas, so the strip stays empty until the category reply
        // calls notifyDataSetChanged.
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(categoryDatas.get(index).getCat_name());
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_5));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_6));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No pager drives the indicator, so the tap moves it by hand: select the
                        // index, then report a zero scroll offset so the title colours settle on
                        // it.
                        filterIndicator.onPageSelected(index);
                        filterIndicator.onPageScrolled(index, 0, 0);
                        catId = String.valueOf(categoryDatas.get(index).getId());
                        requestData();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator shape; the selection shows only through the
                // normal and selected title colours.
                return null;
            }
        });
        filterIndicator.setNavigator(commonNavigator);
        listAdapter = new GoodsListAdapter(context,goodsDatas);
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, items stay in the column they were first laid out in instead of
        // being moved to close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        int space = DensityUtils.dp2px(context,15);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Items of view type 0 get no offset. Every other item gets top spacing, plus a
                // full outer margin and half an inner margin by column. With space 45 px, the left
                // column gets left 45 and right 22, and the right column gets left 22 and right
                // 45, because integer division drops the half pixel.
                if(listAdapter.getItemViewType(parent.getChildAdapterPosition(view))!= 0){
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    int spanIndex = params.getSpanIndex();
                    outRect.top = space;
                    if(spanIndex == 0){
                        outRect.left = space;
                        outRect.right = space/2;
                    }else{
                        outRect.right = space;
                        outRect.left = space/2;
                    }
                }
            }
        };
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = goodsDatas.get(position);
                // Type 2 marks advert entries built in getBannerAdvert. They open their url in
                // WapHtmlActivity only when it is non-empty; otherwise the tap does nothing. Goods
                // open their detail screen by id.
                if(bean.getItemType()==2){
                    if(!StringUtils.isEmpty(bean.getAdvertBean().getUrl())) {
                        Intent intent = new Intent(getContext(), WapHtmlActivity.class);
                        intent.putExtra("external_url", bean.getAdvertBean().getUrl());
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("detail_id", bean.getId());
                    startActivity(intent);
                }
            }
        });
        listAdapter.setEnableLoadMore(true);
        // Load more fires once the user scrolls within 4 items of the end.
        listAdapter.setPreLoadNumber(4);
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is bumped before the requests; the goods error path steps it back, so a
                // failed page is asked for again.
                pageIndex++;
                getBannerAdvert();
                getListData();
            }
        }, recyclerView);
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
        // The goods list is not requested here; it waits for onLocationResult, so even the first
        // page can carry the city name.
        startLocation();
        getGoodsCategory();
    }

    @Override
    protected void onLocationResult(LocationBean event) {
        requestData();
    }


    private void requestData(){
        // Clears the old items and shows the loading view before page 1 is fetched, so results
        // from the previous category never mix with the new ones.
        goodsDatas.clear();
        listAdapter.notifyDataSetChanged();
        listAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        listAdapter.notifyLoadMoreToLoading();
        // Bumping the stamp before getListData makes any goods reply still in flight from the
        // previous list fail its seq check.
        requestSeq++;
        pageIndex = 1;
        getBannerAdvert();
        getListData();
    }
    // 获取商品分类
    private void getGoodsCategory(){
        Map<String, String> map = new HashMap<>();
        OkGoUtils.postRequest("https://app-server.example/index.php?s=/ApiV2/Goods/getGoodsCat", this, map, new JsonCallback<BaseResponseBean<List<GoodsCategoryBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodsCategoryBean>>> response) {
                super.onSuccess(response);
                List<GoodsCategoryBean> datas = response.body().list;
                // A synthetic first entry with an empty id, so tapping it sends an empty p_cat_id.
                GoodsCategoryBean bean = new GoodsCategoryBean();
                bean.setId("");
                bean.setCat_name("全部");
                categoryDatas.add(bean);
                categoryDatas.addAll(response.body().list);
                navigatorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodsCategoryBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
    // 获取商品列表
    private void getListData(){
        Map<String, String> map = new HashMap<>();
        // The stamp is captured at send time and compared when the reply arrives.
        final int seq = requestSeq;
        map.put("p_cat_id", catId);
        map.put("cat_id", "");
        map.put("lng", "");
        map.put("lat", "");
        // cat_id, lng and lat go out empty; the city is empty until a location has been received.
        map.put("city_name", null != location ? location.getCity() : "");
        map.put("limit", String.valueOf(pageSize));
        map.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://app-server.example/index.php?s=/ApiV2/Goods/getGoodsList", this, map, new JsonCallback<BaseResponseBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                // Example: tap category A (seq 1), then B (seq 2) before A answers. A's reply
                // carries 1, which is not 2, so it is dropped.
                if(seq != requestSeq) return;
                List<GoodsBean> datas = response.body().list;
                listAdapter.addData(datas);
                // 空布局
                if(goodsDatas.size() == 0){
                    listAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if(listAdapter.isLoading()) {
                    // A short page means the last page. If pageSize is 10, then 7 items end
                    // loading for good, while 10 items leave more loading enabled.
                    if (datas.size() < pageSize) { // 判断集合数据总数量是否还有下一页 没有则给标识
                        listAdapter.loadMoreEnd();
                    } else {
                        listAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                if(seq != requestSeq) return;
                handleError(response);
                // If nothing is shown yet, the error view replaces the loading view.
                if(goodsDatas.size() == 0){
                    // 空布局
                    listAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if(listAdapter.isLoading()) {
                    // Steps back so a retry asks for the page that failed. Example: page 3 fails,
                    // pageIndex returns to 2, and the next load-more request bumps it back to 3.
                    pageIndex--;
                    listAdapter.loadMoreFail();
                }
            }
        });
    }

    private void getBannerAdvert(){
       // Adverts are skipped entirely unless MyUtils.insertAdvert() allows them.
       if(!MyUtils.insertAdvert()){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("en_name", " GoodsListAdvert");
        params.put("city_name",null != location ? location.getCity() : "");
        OkGoUtils.postRequest("https://app-server.example/index.php?s=/ApiV2/Advert/getAdvert", this, params, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> datas = response.body().list;
                // Only the first advert is used. It is appended as a type-2 item after whatever is
                // already listed, and only if the list is non-empty. Because this request runs
                // alongside getListData, its position depends on which reply arrives first.
                if (!datas.isEmpty() && !goodsDatas.isEmpty()) {
                    GoodsBean bean = new GoodsBean();
                    bean.setAdvertBean(datas.get(0));
                    bean.setItemType(2);
                    listAdapter.addData(bean);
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
        // Layout inflated for this fragment; it must contain filter_goods_indicator and rv_goods
        // for the binding.
        return R.layout.fragment_decorate_goods;
    }
}
