/*
 * Shows a filterable, paged two-column grid of example cases with advert cells when advert
 * insertion is on. initData fetches the room-type tags and starts location. onLocationResult and
 * every tag tap go through requestData, which clears the grid, returns to page 1, bumps
 * requestGeneration and sends an advert query and a list query filtered by apartment_id. Scrolling
 * near the end asks for the next page and another advert. List replies sent before the latest
 * reload are dropped by comparing generations. Tapping a cell opens the advert's web page or the
 * case detail.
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
import com.torvotia.style.activity.ExampleDetailActivity;
import com.torvotia.style.activity.WapHtmlActivity;
import com.torvotia.style.adapter.DecorateExampleAdapter;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.AdvertBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.bean.ExampleBean;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.bean.RoomTypeTagBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.AppStoreUtils;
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

public class DecorateExampleFragment extends BaseFragment {

    @BindView(R.id.filter_example_indicator)
    MagicIndicator filterIndicator;
    @BindView(R.id.rv_example)
    RecyclerView exampleListView;
    CommonNavigatorAdapter navigatorAdapter;
    DecorateExampleAdapter exampleListAdapter;
    List<RoomTypeTagBean> tagDatas = new ArrayList<>();
    List<ExampleBean> exampleDatas = new ArrayList<>();
    /**
     * Sent as apartment_id. It is empty at start, which matches the id of the 全部 entry.
     */
    String apartment_id = "";
    /**
     * Raised by each requestData; the list callbacks compare it with the value captured when their
     * query was sent.
     */
    private int requestGeneration;

    @Override
    public int initLayout() {
        return R.layout.fragment_decorate_example;
    }


    @Override
    public void initView(View view) {
        // When AppStoreUtils.isReview() is true the tag bar is hidden, yet tags are still fetched
        // and the grid still loads with an empty apartment_id.
        if (AppStoreUtils.isReview()) {
            filterIndicator.setVisibility(View.GONE);
        }
        // 添加筛选条
        CommonNavigator navigator = new CommonNavigator(context);
        // getCount reads tagDatas each time, so the bar stays empty until getCategoryData fills it
        // and notifies.
        navigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tagDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tagDatas.get(index).getName());
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_5));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_6));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No ViewPager is bound here, so the highlight is moved by hand. The grid
                        // then reloads from page 1 with the tapped tag's id, and index 0 sends an
                        // empty id.
                        filterIndicator.onPageSelected(index);
                        filterIndicator.onPageScrolled(index, 0, 0);
                        apartment_id = String.valueOf(tagDatas.get(index).getId());
                        requestData();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With no indicator, only the title colors mark the chosen tag.
                return null;
            }
        });
        filterIndicator.setNavigator(navigator);

        // 添加案例
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move cells between columns to close
        // gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        exampleListView.setLayoutManager(staggeredGridLayoutManager);
        // Example: at 3 px per dp, space is 45 px.
        final int space = DensityUtils.dp2px(context, 15);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The adapter field is read when offsets are computed during layout, after it is
                // assigned below. Cells of view type 0 get no offsets.
                int itemViewType = exampleListAdapter.getItemViewType(parent.getChildAdapterPosition(view));
                if (itemViewType != 0) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    // Column 0 gets padding on its right and column 1 on its left, with none at
                    // the outer edges. With space at 45 px, each side gets 45 / 2 = 22 px, a 44 px
                    // gap between columns.
                    int spanIndex = layoutParams.getSpanIndex();
                    outRect.top = space;
                    if (spanIndex == 0) {
                        outRect.left = 0;
                        outRect.right = space / 2;
                    } else {
                        outRect.right = 0;
                        outRect.left = space / 2;
                    }
                }
            }
        };
        exampleListView.addItemDecoration(itemDecoration);
        exampleListAdapter = new DecorateExampleAdapter(context, exampleDatas);
        exampleListView.setAdapter(exampleListAdapter);
        exampleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow exampleDatas, which also holds the advert cells appended by
                // getBannerAdvert.
                ExampleBean exampleBean = exampleDatas.get(position);
                // Item type 2 is what getBannerAdvert sets on advert cells. Tapping an advert with
                // an empty URL does nothing; any other cell opens ExampleDetailActivity with its
                // id.
                if (exampleBean.getItemType() == 2) {
                    if (!StringUtils.isEmpty(exampleBean.getAdvertBean().getUrl())) {
                        Intent intentWap = new Intent(getContext(), WapHtmlActivity.class);
                        intentWap.putExtra("external_url", exampleBean.getAdvertBean().getUrl());
                        startActivity(intentWap);
                    }
                } else {
                    Intent intent = new Intent(context, ExampleDetailActivity.class);
                    intent.putExtra("detail_id", exampleBean.getId());
                    startActivity(intent);
                }
            }
        });
        // 是否可加载更多
        exampleListAdapter.setEnableLoadMore(true);
        // 设置预加载数
        exampleListAdapter.setPreLoadNumber(4);
        // 设置加载更多监听
        exampleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page and one more advert; a failed page rolls
                // pageIndex back in getListData.
                pageIndex++;
                getBannerAdvert();
                getListData();
            }
        }, exampleListView);
    }


    @Override
    public void onReceiveEvent(EventMessage message) {
        // Only code 1001 is handled, by restarting location; the reload is left to
        // onLocationResult.
        if (message.getCode() == 1001) {
            // 拉取广告
            startLocation();
        }
    }


    @Override
    public void initData(Context context) {
        // No list query is sent here; the first one comes from onLocationResult.
        startLocation();
        getCategoryData();
    }


    @Override
    protected void onLocationResult(LocationBean locationBean) {
        // Every location result resets the grid to page 1 under the current apartment_id.
        requestData();
    }


    private void requestData() {
        // An exception from any step below is swallowed, and the steps after it, both queries
        // included, are skipped.
        try {
            exampleDatas.clear();
            exampleListAdapter.notifyDataSetChanged();
            // 设置数据时，重新设置空View
            exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
            // Putting the adapter into its loading state makes isLoading() true for page 1 too, so
            // the list callbacks settle load-more for the first page as well.
            exampleListAdapter.notifyLoadMoreToLoading();
            pageIndex = 1;
            // Bumped after the grid is cleared and before either query is sent, so only replies to
            // the queries below pass the generation check.
            requestGeneration++;
            getBannerAdvert();
            getListData();
        } catch (Exception e) {
            // 忽略异常
        }
    }


    private void getCategoryData() {
        // Sent with no parameters. The reply's tags are appended after a 全部 entry with an empty id
        // without clearing tagDatas first, and only initData calls this.
        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Case/getApartment", this, new HashMap<String, String>(), new JsonCallback<BaseResponseBean<List<RoomTypeTagBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<RoomTypeTagBean>>> response) {
                super.onSuccess(response);
                RoomTypeTagBean tagBean = new RoomTypeTagBean();
                tagBean.setId("");
                tagBean.setName("全部");
                tagDatas.add(tagBean);
                tagDatas.addAll(response.body().list);
                navigatorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<RoomTypeTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }


    private void getListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        map.put("limit", String.valueOf(pageSize));
        // Coordinates, style, area and search are sent empty; the only filters filled here are
        // city_name and apartment_id.
        map.put("lng", "");
        map.put("lat", "");
        map.put("city_name", location != null ? location.getCity() : "");
        map.put("style_id", "");
        map.put("apartment_id", apartment_id);
        map.put("min_area", "");
        map.put("max_area", "");
        map.put("search", "");
        // Captured so the callbacks can drop replies once requestData has run again.
        final int generation = requestGeneration;
        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Case/getCaseList", this, map, new JsonCallback<BaseResponseBean<List<ExampleBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onSuccess(response);
                if (generation != requestGeneration) {
                    return;
                }
                List<ExampleBean> list = response.body().list;
                // New cells go after any cells already shown, advert cells included.
                exampleListAdapter.addData(list);
                // The empty view replaces the loading view only when nothing at all is shown after
                // this page.
                if (exampleDatas.size() == 0) {
                    // 设置空布局
                    exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if (exampleListAdapter.isLoading()) {
                    // A short page ends paging. If pageSize were 10, a reply of 6 cells calls
                    // loadMoreEnd, while exactly 10 calls loadMoreComplete.
                    if (list.size() < pageSize) {
                        // 显示没有更多
                        exampleListAdapter.loadMoreEnd();
                    } else {
                        // 完成本轮数据加载
                        exampleListAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onError(response);
                // A failure from before the latest reload leaves the current grid and its
                // load-more state alone.
                if (generation != requestGeneration) {
                    return;
                }
                // The error view replaces the loading view only when the grid is still empty.
                if (exampleDatas.size() == 0) {
                    // 设置空布局
                    exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (exampleListAdapter.isLoading()) {
                    // 加载更多失败
                    pageIndex--;
                    exampleListAdapter.loadMoreFail();
                }
                handleError(response);
            }
        });
    }


    private void getBannerAdvert() {
        // Outside advert insertion mode no advert query is sent, and the grid holds case cells
        // only.
        if (!MyUtils.insertAdvert()) {
            // 非广告插入模式
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("en_name", "CaseListAdvert");
        map.put("city_name", location != null ? location.getCity() : "");
        // Tagged with this, like the tag and list queries. Its reply has no generation check and
        // is filtered only on an empty reply or an empty grid.
        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Advert/getAdvert", this, map, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                // 显示Banner广告
                List<AdvertBean> list = response.body().list;
                // The list query runs at the same time, so an advert that returns before any cells
                // are shown is dropped.
                if (list.isEmpty() || exampleDatas.isEmpty()) {
                    return;
                }
                // Only the first advert is used. It is wrapped in an ExampleBean of item type 2
                // and appended at the current end of the grid.
                ExampleBean exampleBean = new ExampleBean();
                exampleBean.setAdvertBean(list.get(0));
                exampleBean.setItemType(2);
                exampleListAdapter.addData(exampleBean);
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

}
