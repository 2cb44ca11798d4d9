/*
 * Shows a filterable, paged list of diary articles with advert rows mixed in when advert insertion
 * is on. initData fetches the tag bar and starts location, but it does not load the list. The list
 * first loads from onLocationResult and reloads on every tag tap, both through requestData, which
 * clears the list, returns to page 1 and sends one advert query and one list query. Scrolling near
 * the end raises pageIndex and repeats both queries for the next page. List replies are checked
 * against requestGeneration, so replies sent before the latest reload are dropped. Tapping a row
 * opens either the advert's web page or the article detail.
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
import com.torvotia.style.bean.CategoryTagBean;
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

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class DecorateDiaryFragment extends BaseFragment {

    @BindView(R.id.filter_indicator_sticky_layout)
    MagicIndicator filterIndicator;
    @BindView(R.id.rv_diary)
    RecyclerView diaryListView;
    /**
     * Kept so getCategoryData can refresh the tag bar once the tags arrive.
     */
    CommonNavigatorAdapter navigatorAdapter;
    DecorateDiaryAdapter diaryListAdapter;
    /**
     * Filled by getCategoryData with a leading 全部 entry whose id is empty, followed by the
     * server's tags, so bar index i is entry i here.
     */
    List<CategoryTagBean> tagDatas = new ArrayList<>();
    /**
     * Handed to diaryListAdapter; row clicks read it by adapter position, and requestData clears
     * it on reload.
     */
    List<StrategyBean> diaryDatas = new ArrayList<>();
    /**
     * Sent as p_tag_id. It starts empty, the same value as the 全部 entry's id, so the first load
     * and a tap on 全部 send the same filter.
     */
    String tagId = "";
    /**
     * Raised by requestData so that list replies belonging to an earlier reload are ignored.
     */
    int requestGeneration = 0;
    /**
     * Tags the advert queries, so requestData can drop adverts meant for the previous list.
     */
    private final Object advertTag = new Object();

    @Override
    public int initLayout() {
        return R.layout.fragment_decorate_diary;
    }


    @Override
    public void initView(View view) {
        // 添加筛选条
        CommonNavigator navigator = new CommonNavigator(context);
        // getCount reads tagDatas each time, so the bar shows nothing until getCategoryData adds
        // tags and calls notifyDataSetChanged.
        navigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tagDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tagDatas.get(index).getTag());
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_5));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_6));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No ViewPager is bound to the indicator here, so the highlight is moved
                        // by hand: select the tapped title, then scroll to it with zero offset.
                        filterIndicator.onPageSelected(index);
                        filterIndicator.onPageScrolled(index, 0, 0);
                        // Example: server tags A (id 5) and B (id 7) give tagDatas [全部, A, B];
                        // tapping index 2 sets tagId to "7" and reloads from page 1.
                        tagId = String.valueOf(tagDatas.get(index).getId());
                        requestData();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With no indicator, only the normal and selected title colors mark the chosen
                // tag.
                return null;
            }
        });
        filterIndicator.setNavigator(navigator);

        // 添加攻略
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        diaryListView.setLayoutManager(layoutManager);
        diaryListView.addItemDecoration(new RecycleViewDivider(context, 0, DensityUtils.dp2px(context, 7), ContextCompat.getColor(context, R.color.color_line_2)));
        diaryListAdapter = new DecorateDiaryAdapter(context, diaryDatas);
        diaryListView.setAdapter(diaryListAdapter);
        diaryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow diaryDatas, which also holds the advert rows appended by
                // getBannerAdvert.
                StrategyBean strategyBean = diaryDatas.get(position);
                // file_single 3 is the marker getBannerAdvert sets on advert rows. Tapping an
                // advert with an empty URL does nothing, and every other row opens the article
                // detail with article_type "2".
                if (strategyBean.getFile_single() == 3) {
                    if (!StringUtils.isEmpty(strategyBean.getAdvertBean().getUrl())) {
                        Intent intentWap = new Intent(getContext(), WapHtmlActivity.class);
                        intentWap.putExtra("external_url", strategyBean.getAdvertBean().getUrl());
                        startActivity(intentWap);
                    }
                } else {
                    Intent intent = new Intent(context, StrategyDetailActivity.class);
                    intent.putExtra("article_id", strategyBean.getId());
                    intent.putExtra("article_type", "2");
                    startActivity(intent);
                }
            }
        });
        // 是否可加载更多
        diaryListAdapter.setEnableLoadMore(true);
        // 设置预加载数
        diaryListAdapter.setPreLoadNumber(4);
        // 设置加载更多监听
        diaryListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page and one more advert; if that page fails,
                // getListData rolls pageIndex back.
                pageIndex++;
                getBannerAdvert();
                getListData();
            }
        }, diaryListView);
    }


    @Override
    public void onReceiveEvent(EventMessage message) {
        // Only code 1001 is handled. It restarts location rather than reloading directly, and
        // leaves the reload to onLocationResult.
        if (message.getCode() == 1001) {
            // 拉取广告
            startLocation();
        }
    }


    @Override
    public void initData(Context context) {
        // No list query is sent here; the first one comes from onLocationResult, so city_name can
        // carry the located city.
        startLocation();
        getCategoryData();
    }


    @Override
    protected void onLocationResult(LocationBean locationBean) {
        // Every location result, repeats included, resets the list to page 1 under the current
        // tagId.
        requestData();
    }


    private void requestData() {
        // Raised first, so any list reply already in flight carries an older generation and is
        // ignored.
        requestGeneration++;
        diaryDatas.clear();
        diaryListAdapter.notifyDataSetChanged();
        // 设置数据时，重新设置空View
        diaryListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        // Putting the adapter into its loading state makes isLoading() true for page 1 as well, so
        // the list callbacks also settle load-more (end, complete or fail) for the first page.
        diaryListAdapter.notifyLoadMoreToLoading();
        // Must be set before getListData reads it, since load-more may have left it higher.
        pageIndex = 1;
        OkGoUtils.cancel(advertTag);
        getBannerAdvert();
        getListData();
    }


    private void getCategoryData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        // Tags are appended to tagDatas without clearing it first, and only initData calls this,
        // so the bar is built once.
        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Article/getTag", this, map, new JsonCallback<BaseResponseBean<List<CategoryTagBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CategoryTagBean>>> response) {
                super.onSuccess(response);
                // The 全部 entry is inserted ahead of the server tags, so index 0 of the bar sends
                // an empty tag id.
                CategoryTagBean tagBean = new CategoryTagBean();
                tagBean.setId("");
                tagBean.setTag("全部");
                tagDatas.add(tagBean);
                tagDatas.addAll(response.body().list);
                navigatorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<CategoryTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }


    private void getListData() {
        Map<String, String> map = new HashMap<>();
        // Pages count from 1. limit is pageSize, which the success handler also uses to detect the
        // last page.
        map.put("page", String.valueOf(pageIndex));
        map.put("limit", String.valueOf(pageSize));
        map.put("type", "2");
        map.put("p_tag_id", tagId);
        map.put("search", "");
        // Falls back to an empty city when no location has arrived yet.
        map.put("city_name", location != null ? location.getCity() : "");
        // Captured so each callback can tell whether requestData has run again since this query
        // was sent.
        final int generation = requestGeneration;
        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Article/getArticleList", this, map, new JsonCallback<BaseResponseBean<List<StrategyBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onSuccess(response);
                if (generation != requestGeneration) {
                    return;
                }
                List<StrategyBean> list = response.body().list;
                // New rows go after any rows already shown, advert rows from getBannerAdvert
                // included.
                diaryListAdapter.addData(list);
                // The empty view replaces the loading view only when nothing at all is shown after
                // this page.
                if (diaryDatas.size() == 0) {
                    // 设置空布局
                    diaryListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if (diaryListAdapter.isLoading()) {
                    // A short page ends paging. If pageSize were 10, a reply of 6 rows calls
                    // loadMoreEnd, while exactly 10 calls loadMoreComplete and lets the next
                    // scroll ask for another page.
                    if (list.size() < pageSize) {
                        // 显示没有更多
                        diaryListAdapter.loadMoreEnd();
                    } else {
                        // 完成本轮数据加载
                        diaryListAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onError(response);
                if (generation != requestGeneration) {
                    return;
                }
                if (diaryDatas.size() == 0) {
                    // 设置空布局
                    diaryListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (diaryListAdapter.isLoading()) {
                    // Rolling pageIndex back makes the next load-more ask for the failed page
                    // again, and the guard keeps it at least 1. Example: a failed page 3 leaves
                    // pageIndex at 2, so the retry asks for page 3.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    // 加载更多失败
                    diaryListAdapter.loadMoreFail();
                }
                handleError(response);
            }
        });
    }


    private void getBannerAdvert() {
        // Outside advert insertion mode no advert query is sent, and the list holds article rows
        // only.
        if (!MyUtils.insertAdvert()) {
            // 非广告插入模式
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("en_name", " ArticleListAdvert");
        map.put("city_name", location != null ? location.getCity() : "");
        // Tagged with advertTag rather than this, so requestData can cancel advert queries without
        // touching the tag and list queries.
        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Advert/getAdvert", advertTag, map, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                // 显示Banner广告
                List<AdvertBean> list = response.body().list;
                // The advert is dropped when the reply holds none or the list is still empty. The
                // advert and list queries run at the same time, so a page-1 advert that returns
                // before the rows is not shown.
                if (list.isEmpty() || diaryDatas.isEmpty()) {
                    return;
                }
                // Only the first advert is used. It is wrapped in a StrategyBean marked
                // file_single 3 and appended at the current end, after whatever rows had arrived
                // by then.
                StrategyBean strategyBean = new StrategyBean();
                strategyBean.setAdvertBean(list.get(0));
                strategyBean.setFile_single(3);
                diaryListAdapter.addData(strategyBean);
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }


}
