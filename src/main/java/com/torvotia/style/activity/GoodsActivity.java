/*
 * Builds a goods screen from four parts: an advert banner, a five-column grid of top-level
 * categories, a row of child-category tags and a two-column staggered goods list that loads page
 * by page. On start it fetches the banner and the categories. When the categories arrive, the
 * first category becomes current, its tags are built when it has children, and the first goods
 * page is requested. A different category or tag goes through requestData, which empties the list,
 * resets to page 1 and bumps requestSeq before calling getListData. catId and catChildID hold the
 * current choice, read by the list request and by the views that colour the selected entry.
 */
package com.torvotia.style.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.adapter.GoodsListAdapter;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.AdvertBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.GoodsBean;
import com.torvotia.style.bean.GoodsCatChildBean;
import com.torvotia.style.bean.GoodsCategoryBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.BannerView.BannerView;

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

public class GoodsActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.bv_banner)
    BannerView bannerView;
    @BindView(R.id.category_list_view)
    RecyclerView categoryListView;
    @BindView(R.id.tag_indicator)
    MagicIndicator tagIndicator;
    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;

    /**
     * Each list backs one view: bannerDatas the banner, categoryDatas the category grid,
     * catChildDatas the tag navigator, goodsDatas the goods adapter; callbacks change them in
     * place and then notify the view.
     */
    List<AdvertBean> bannerDatas = new ArrayList<>();
    List<GoodsCategoryBean> categoryDatas = new ArrayList<>();
    List<GoodsCatChildBean> catChildDatas = new ArrayList<>();
    List<GoodsBean> goodsDatas = new ArrayList<>();

    BaseQuickAdapter categoryAdapter;
    CommonNavigatorAdapter tagNavigatorAdapter;
    CommonNavigator mCommonNavigator;

    GoodsListAdapter listAdapter;

    /**
     * Both ids stay empty until categories load or the user picks one, and are sent as request
     * parameters.
     */
    String catId = "";
    String catChildID = "";
    // Bumped by every fresh query, so list responses from an earlier query can be told apart.
    int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        // initViews must come first, since the requests started by initData call back into the
        // adapters and navigator it creates.
        initViews();
        initData();
    }

    private void initViews() {
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            @Override
            public View create(AdvertBean item, int position, ViewGroup parent) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Rounded to a radius of 10 with a default banner image shown until or instead of
                // the loaded one.
                ImageLoaderUtils.loadRoundCircleImage(GoodsActivity.this, item.getFile_path(), 10, R.mipmap.img_default_banner, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only adverts with a non-empty url react to a click, by opening that url
                        // in WapHtmlActivity.
                        if (!StringUtils.isEmpty(item.getUrl())) {
                            Intent intent = new Intent(GoodsActivity.this, WapHtmlActivity.class);
                            intent.putExtra("external_url", item.getUrl());
                            startActivity(intent);
                        }
                    }
                });
                return imageView;
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        categoryListView.setLayoutManager(layoutManager);
        categoryListView.setAdapter(categoryAdapter = new BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder>(R.layout.item_goods_category, categoryDatas) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
                ImageLoaderUtils.loadCircleImage(GoodsActivity.this, item.getImg(), (ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_title, item.getCat_name());
                // The current category's title gets a highlight colour, so categoryAdapter must be
                // notified whenever catId changes.
                if (catId.equals(item.getId())) {
                    helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.color_text_6));
                } else {
                    helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.color_text_1));
                }
            }
        });
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tag row is rebuilt on every tap, even on the current category: cleared, the
                // leading option added, then that category's children.
                catChildDatas.clear();
                addOptionTags();
                catChildDatas.addAll(categoryDatas.get(position).getChild());
                GoodsCategoryBean categoryBean = categoryDatas.get(position);
                // Only a different category resets the tag selection and reloads goods; tapping
                // the current one sends no request.
                if (!catId.equals(categoryBean.getId())) {
                    // Moves the indicator back to index 0, the leading option tag whose id is
                    // empty, to match catChildID being cleared below.
                    tagIndicator.onPageSelected(0);
                    tagIndicator.onPageScrolled(0, 0.0f, 0);
                    catChildID = "";
                    catId = categoryBean.getId();
                    categoryAdapter.notifyDataSetChanged();
                    tagNavigatorAdapter.notifyDataSetChanged();
                    requestData();
                }
            }
        });

        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdapter(tagNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows catChildDatas, so after that list changes notifyDataSetChanged
                // is needed for the titles to be rebuilt.
                return catChildDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(catChildDatas.get(index).getCat_name());
                colorTransitionPagerTitleView.setTextSize(14f);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_5));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_6));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is moved by these two calls directly, selecting the tapped
                        // index with a zero scroll offset.
                        tagIndicator.onPageSelected(index);
                        tagIndicator.onPageScrolled(index, 0.0f, 0);
                        GoodsCatChildBean bean = catChildDatas.get(index);
                        // Tapping the tag that is already current sends no request.
                        if (!catChildID.equals(bean.getId())) {
                            catChildID = catChildDatas.get(index).getId();
                            requestData();
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        tagIndicator.setNavigator(mCommonNavigator);

        listAdapter = new GoodsListAdapter(this, goodsDatas);
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the manager does not move items between columns after layout, so
        // spanIndex read below stays stable.
        layoutManager2.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager2);
        final int space = DensityUtils.dp2px(this, 15);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Items of view type 0 get no offset; others get space above and a
                // column-dependent side split.
                int itemViewType = listAdapter.getItemViewType(parent.getChildAdapterPosition(view));
                if (itemViewType != 0) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    int spanIndex = layoutParams.getSpanIndex();
                    outRect.top = space;
                    // 控制除顶部以外的其他间距
                    if (spanIndex == 0) {
                        outRect.left = space;
                        outRect.right = space / 2;
                    } else {
                        outRect.right = space;
                        outRect.left = space / 2;
                    }
                }
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GoodsActivity.this, GoodsDetailActivity.class);
                // position indexes goodsDatas, the list the adapter was built on.
                intent.putExtra("detail_id", goodsDatas.get(position).getId());
                startActivity(intent);
            }
        });
        listAdapter.setEnableLoadMore(true);
        listAdapter.setPreLoadNumber(4);
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is asked for by raising pageIndex; the error path in getListData
                // lowers it again so a retry asks the same page.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    private void initData() {
        navTitleTv.setText("家具建材");
        // bannerDatas is handed over while empty; getBannerAdvert later adds to it and calls
        // start().
        bannerView.setDataList(bannerDatas);
        // The banner and list requests read location for city_name and send an empty city while it
        // is null.
        startLocation();
        getBannerAdvert();
        getGoodsCategory();
    }

    private void addOptionTags() {
        // The option is placed first in the tag row and carries an empty id.
        GoodsCatChildBean bean = new GoodsCatChildBean();
        bean.setId("");
        bean.setCat_name("全部");
        catChildDatas.add(bean);
    }

    private void requestData() {
        // Clearing and notifying before setting the loading view lets that view show while the
        // first page loads.
        goodsDatas.clear();
        listAdapter.notifyDataSetChanged();
        listAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        pageIndex = 1;
        // Bumping the sequence makes getListData's callbacks from earlier queries return without
        // touching the list.
        requestSeq++;
        getListData();
    }

    // 获取分类
    private void getGoodsCategory() {
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Goods/getGoodsCat", GoodsActivity.this, params, new JsonCallback<BaseResponseBean<List<GoodsCategoryBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodsCategoryBean>>> response) {
                super.onSuccess(response);
                List<GoodsCategoryBean> list = response.body().list;
                // With no categories catId stays empty, yet requestData still runs and loads goods
                // with empty ids.
                if (list.size() > 0) {
                    categoryDatas.addAll(list);
                    categoryAdapter.notifyDataSetChanged();
                    catId = categoryDatas.get(0).getId();
                    // Tags are built only when the first category has children; otherwise
                    // catChildID keeps its empty value.
                    if (categoryDatas.get(0).getChild().size() > 0) {
                        addOptionTags();
                        catChildDatas.addAll(categoryDatas.get(0).getChild());
                        tagNavigatorAdapter.notifyDataSetChanged();
                        // Index 0 is the option added just above, so catChildID becomes its empty
                        // id, matching the indicator's starting position.
                        catChildID = catChildDatas.get(0).getId();
                    }
                }
                requestData();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodsCategoryBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    // 获取商品列表
    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("p_cat_id", catId);
        params.put("cat_id", catChildID);
        params.put("city_name", location != null ? location.getCity() : "");
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        // Captured per request: if category A is tapped (seq 1) and then B (seq 2) before A's
        // reply, A's reply compares 1 with 2 and is dropped.
        final int seq = requestSeq;
        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Goods/getGoodsList", GoodsActivity.this, params, new JsonCallback<BaseResponseBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                if (seq != requestSeq) {
                    return;
                }
                List<GoodsBean> list = response.body().list;
                // Pages are appended; requestData is what empties the list for a new query.
                listAdapter.addData(list);
                // The empty view shows only when even the first page brings nothing.
                if (goodsDatas.size() == 0) {
                    listAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if (listAdapter.isLoading()) {
                    // A short page ends loading more: with pageSize 10, a reply of 7 items calls
                    // loadMoreEnd, while 10 items calls loadMoreComplete and more can be asked
                    // for.
                    if (list.size() < pageSize) {
                        listAdapter.loadMoreEnd();
                    } else {
                        listAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                handleError(response);
                // Items already loaded stay visible; the error view appears only when the list is
                // empty.
                if (goodsDatas.size() == 0) {
                    listAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (listAdapter.isLoading()) {
                    // Undoes the increment from the load-more listener so the failed page is asked
                    // for again on retry.
                    pageIndex--;
                    listAdapter.loadMoreFail();
                }
            }
        });
    }

    // 获取顶部广告
    private void getBannerAdvert() {
        Map<String, String> params = new HashMap<>();
        // Names the advert slot whose entries the banner shows.
        params.put("en_name", "GoodsListAdvert");
        params.put("city_name", location != null ? location.getCity() : "");
        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Advert/getAdvert", GoodsActivity.this, params, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> list = response.body().list;
                // Entries are appended to the list the banner already holds, then start() begins
                // showing them.
                bannerDatas.addAll(list);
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
