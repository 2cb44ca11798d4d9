/*
 * Shows a two-column staggered list of decoration cases that can be narrowed by three drop-down
 * tag filters for style, room type and area. Picking a tag, a pull to refresh and a location
 * result all go through requestData, which empties the list, resets the page to 1 and calls
 * getListData. Scrolling near the end calls getListData for the next page. Each reply that brings
 * cases may fetch one advert, which is appended as a row of item type 2. The filter fields and the
 * inherited pageIndex, pageSize and location are shared by these calls, and the three tag lists
 * are fetched again on every resume.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.adapter.DecorateExampleAdapter;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.AcreageTagBean;
import com.torvotia.style.bean.AdvertBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.bean.ExampleBean;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.bean.RoomTypeTagBean;
import com.torvotia.style.bean.StyleTagBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.MyUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.DropDownMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExampleListActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * Tag panels and their adapters; each adapter wraps the matching list below, so a reply
     * refills that list and then calls notifyDataChanged to redraw the panel.
     */
    TagFlowLayout styleView;
    TagAdapter styleViewAdapter;
    TagFlowLayout houseTypeView;
    TagAdapter houseTypeViewAdapter;
    TagFlowLayout areaView;
    TagAdapter areaViewAdapter;
    RecyclerView listView;
    DecorateExampleAdapter exampleListAdapter;
    SmartRefreshLayout refreshLayout;

    /**
     * Tab titles for style, room type and area; their order must match the order in which the
     * panels are added to popupViews.
     */
    String[] menuTitles = new String[]{"风格", "户型", "面积"};
    List<View> popupViews = new ArrayList<>();

    /**
     * Filled by the tag replies; once a reply has arrived, index 0 is the locally made '全部' entry
     * and the server's tags follow it.
     */
    List<StyleTagBean> styleDatas = new ArrayList<>();
    List<RoomTypeTagBean> houseTypeDatas = new ArrayList<>();
    List<AcreageTagBean> areaDatas = new ArrayList<>();
    /**
     * Rows of the case list, mixing cases with advert rows of item type 2; requestData clears it
     * before each full reload.
     */
    List<ExampleBean> exampleDatas = new ArrayList<>();
    /** Tags the list queries alone, so a new one cancels only the earlier ones. */
    private final Object listTag = new Object();
    /** Tags the advert queries, so a full reload drops adverts meant for the previous list. */
    private final Object advertTag = new Object();

    /**
     * Filter values sent with every list query; they are empty strings until a tag is picked, and
     * choosing a '全部' entry sets them back to empty.
     */
    String style_id = "";
    String apartment_id = "";
    String min_area_id = "";
    String max_area_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_example_list);

        navTitleTv.setText("案例");

        // initView must run before initData, because the location result that initData waits for
        // calls requestData on the adapter and views built here.
        initView();
        initData();
    }

    private void initView() {

        LayoutInflater mInflater = LayoutInflater.from(this);
        styleView = new TagFlowLayout(this);
        styleView.setPadding(30, 20, 30, 20);
        styleView.setBackgroundColor(Color.WHITE);
        // Only one tag can be selected at a time, since a click stores a single value per filter.
        styleView.setMaxSelectCount(1);
        styleView.setAdapter(styleViewAdapter = new TagAdapter<StyleTagBean>(styleDatas) {
            @Override
            public View getView(FlowLayout parent, int position, StyleTagBean bean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tag_text, styleView, false);
                tv.setText(bean.getCat_name());
                return tv;
            }
        });
        styleView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The id is stored as text; for the '全部' entry it is the empty string, which is
                // then sent as the style filter.
                style_id = styleDatas.get(position).getId() + "";
                mDropDownMenu.setTabText(styleDatas.get(position).getCat_name());
                mDropDownMenu.closeMenu();
                requestData();
                return true;
            }
        });

        houseTypeView = new TagFlowLayout(this);
        houseTypeView.setPadding(30, 20, 30, 20);
        houseTypeView.setBackgroundColor(Color.WHITE);
        houseTypeView.setMaxSelectCount(1);
        houseTypeView.setAdapter(houseTypeViewAdapter = new TagAdapter<RoomTypeTagBean>(houseTypeDatas) {

            @Override
            public View getView(FlowLayout parent, int position, RoomTypeTagBean bean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tag_text, houseTypeView, false);
                tv.setText(bean.getName());
                return tv;
            }

        });
        houseTypeView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                apartment_id = houseTypeDatas.get(position).getId() + "";
                mDropDownMenu.setTabText(houseTypeDatas.get(position).getName());
                mDropDownMenu.closeMenu();
                requestData();
                return true;
            }
        });

        areaView = new TagFlowLayout(this);
        areaView.setPadding(30, 20, 30, 20);
        areaView.setBackgroundColor(Color.WHITE);
        areaView.setMaxSelectCount(1);
        areaView.setAdapter(areaViewAdapter = new TagAdapter<AcreageTagBean>(areaDatas) {

            @Override
            public View getView(FlowLayout parent, int position, AcreageTagBean bean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tag_text, areaView, false);
                tv.setText(bean.getName());
                return tv;
            }

        });
        areaView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Area is filtered by a range: a tag with min 50 and max 90 sends min_area=50 and
                // max_area=90, while '全部' sends both empty.
                min_area_id = areaDatas.get(position).getMin_area() + "";
                max_area_id = areaDatas.get(position).getMax_area() + "";
                mDropDownMenu.setTabText(areaDatas.get(position).getName());
                mDropDownMenu.closeMenu();
                requestData();
                return true;
            }
        });

        // Added in the same order as menuTitles, so tab i opens panel i.
        popupViews.add(styleView);
        popupViews.add(houseTypeView);
        popupViews.add(areaView);

        listView = new RecyclerView(this);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        exampleListAdapter = new DecorateExampleAdapter(this, exampleDatas);

        // Two columns; GAP_HANDLING_NONE stops the manager from moving items between columns to
        // fill gaps.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        listView.setLayoutManager(mLayoutManager);
        // Spacing in pixels: if dp2px turns 15 dp into 45 px, a left-column item gets left 45 and
        // right 22, and a right-column item gets right 45 and left 22. The outer edges are 45 and
        // the middle gap is 44, because space / 2 rounds down.
        final int space = DensityUtils.dp2px(ExampleListActivity.this, 15);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // items of view type 0 get no spacing
                if (exampleListAdapter.getItemViewType(parent.getChildAdapterPosition(view)) == 0)
                    return;

                StaggeredGridLayoutManager.LayoutParams layoutParams =
                        (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Span index 0 is the left column; any other index is treated as the right one,
                // which fits the two-span manager.
                int spanIndex = layoutParams.getSpanIndex();

                outRect.top = space;
                if (spanIndex == 0) {
                    outRect.left = space;
                    outRect.right = space / 2;
                } else {
                    outRect.right = space;
                    outRect.left = space / 2;
                }
            }
        };
        listView.addItemDecoration(itemDecoration);

        listView.setAdapter(exampleListAdapter);
        exampleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item type 2 marks an advert row made in getBannerAdvert; it opens its URL in
                // WapHtmlActivity only when the URL is non-empty. Every other row opens the case
                // detail by its id.
                ExampleBean bean = exampleDatas.get(position);
                if (bean.getItemType() == 2) {
                    if (!StringUtils.isEmpty(bean.getAdvertBean().getUrl())) {
                        Intent intent = new Intent(ExampleListActivity.this, WapHtmlActivity.class);
                        intent.putExtra("external_url", bean.getAdvertBean().getUrl());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(ExampleListActivity.this, ExampleDetailActivity.class);
                    intent.putExtra("detail_id", bean.getId());
                    startActivity(intent);
                }
            }
        });

        refreshLayout = new SmartRefreshLayout(this);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The refresh layout wraps the list and is handed to the drop-down menu as its content
        // view.
        refreshLayout.setRefreshContent(listView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads from page 1 with the current filters; the callbacks in
                // getListData end the refresh animation.
                requestData();
            }
        });

        mDropDownMenu.setDropDownMenu(Arrays.asList(menuTitles), popupViews, refreshLayout);

        exampleListAdapter.setEnableLoadMore(true);
        // Load more fires once the list is within 4 items of its end, so the next page is often
        // requested before the user reaches the bottom.
        exampleListAdapter.setPreLoadNumber(4);
        exampleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested; its reply asks for another advert, so each page of
                // cases may be followed by one advert row.
                pageIndex = pageIndex + 1;
                getListData();
            }
        }, listView);
    }

    private void initData() {
        // No list request is made here; the initial load starts from onLocationResult, so it can
        // carry the city.
        startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume; each reply clears its list and rebuilds it, so repeated resumes do
        // not duplicate tags.
        getRoomTypeTags();
        getStyleTags();
        getAreaTags();
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        // Event code 1001 restarts location, which leads back to onLocationResult and a full
        // reload.
        if (event.getCode() == 1001) {
            startLocation();
        }
    }

    @Override
    protected void onLocationResult(LocationBean bean) {
        // Every location result, including the ones after event 1001, reloads the list from page
        // 1.
        requestData();
    }

    private void requestData() {
        // Old rows are cleared and removed from view first, so the loading empty view shows while
        // the new first page is fetched.
        exampleDatas.clear();
        exampleListAdapter.notifyDataSetChanged();
        exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        exampleListAdapter.notifyLoadMoreToLoading();

        // pageIndex must be reset before getListData, which reads it for the page parameter.
        pageIndex = 1;

        // Only full reloads cancel advert requests; a load-more page leaves the previous page's
        // advert request running.
        OkGoUtils.cancel(advertTag);
        getListData();
    }

    private void getRoomTypeTags() {
        String url = "https://api.example/index.php?s=/ApiV2/Case/getApartment";
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest(url, this, params, new JsonCallback<BaseResponseBean<List<RoomTypeTagBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<RoomTypeTagBean>>> response) {
                super.onSuccess(response);
                // A leading '全部' entry with an empty id is placed ahead of the server's tags;
                // picking it sends an empty apartment_id.
                houseTypeDatas.clear();
                RoomTypeTagBean bean = new RoomTypeTagBean();
                bean.setId("");
                bean.setName("全部");
                houseTypeDatas.add(bean);
                List<RoomTypeTagBean> list = response.body().list;
                houseTypeDatas.addAll(list);
                houseTypeViewAdapter.notifyDataChanged();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<RoomTypeTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void getStyleTags() {
        String url = "https://api.example/index.php?s=/ApiV2/Case/getStyle";
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest(url, this, params, new JsonCallback<BaseResponseBean<List<StyleTagBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<StyleTagBean>>> response) {
                super.onSuccess(response);
                styleDatas.clear();
                StyleTagBean bean = new StyleTagBean();
                bean.setId("");
                bean.setCat_name("全部");
                styleDatas.add(bean);
                List<StyleTagBean> list = response.body().list;
                styleDatas.addAll(list);
                styleViewAdapter.notifyDataChanged();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<StyleTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void getAreaTags() {
        String url = "https://api.example/index.php?s=/ApiV2/Case/getAreaRange";
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest(url, this, params, new JsonCallback<BaseResponseBean<List<AcreageTagBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AcreageTagBean>>> response) {
                super.onSuccess(response);
                areaDatas.clear();
                // The '全部' entry has empty min and max values, so choosing it sends both area
                // limits empty.
                AcreageTagBean bean = new AcreageTagBean();
                bean.setId("");
                bean.setMax_area("");
                bean.setMin_area("");
                bean.setName("全部");
                areaDatas.add(bean);
                List<AcreageTagBean> list = response.body().list;
                areaDatas.addAll(list);
                areaViewAdapter.notifyDataChanged();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AcreageTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void getListData() {
        // Only the latest list query can answer; tag calls still in flight keep theirs.
        OkGoUtils.cancel(listTag);
        String url = "https://api.example/index.php?s=/ApiV2/Case/getCaseList";
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("limit", String.valueOf(pageSize));
        // Before any location has arrived, the city is sent as an empty string.
        params.put("city_name", ((location != null) ? location.getCity() : ""));
        params.put("style_id", style_id);
        params.put("apartment_id", apartment_id);
        params.put("min_area", min_area_id);
        params.put("max_area", max_area_id);
        params.put("search", "");
        // Tagged with listTag, so the cancel above, run on a later call, can drop this query.
        OkGoUtils.postRequest(url, listTag, params, new JsonCallback<BaseResponseBean<List<ExampleBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onSuccess(response);
                List<ExampleBean> list = response.body().list;
                // New rows are appended; on a full reload the list was cleared in requestData, so
                // this page becomes the whole list.
                exampleListAdapter.addData(list);
                // An advert is requested only after a page that brought cases, so an empty page
                // adds no advert row.
                if (!list.isEmpty()) {
                    getBannerAdvert();
                }
                // The empty view appears only when the list holds no rows after the reply; an
                // empty later page leaves the rows already shown.
                if (exampleDatas.size() == 0) {
                    exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if (exampleListAdapter.isLoading()) {
                    // A short page ends paging: with a page size of 10, a reply of 7 rows calls
                    // loadMoreEnd and no further page is requested, while a reply of 10 rows
                    // allows the next one.
                    if (list.size() < pageSize) {
                        exampleListAdapter.loadMoreEnd();
                    } else {
                        exampleListAdapter.loadMoreComplete();
                    }
                }
                // finishRefresh is called only during a pull refresh, since filter changes and
                // load more also end up here.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onError(response);
                if (exampleDatas.size() == 0) {
                    exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (exampleListAdapter.isLoading()) {
                    // A failed page is stepped back so that the next load-more retry asks for it
                    // again: if page 3 fails, pageIndex goes to 2 and the retry raises it to 3.
                    // Page 1 is never lowered.
                    if (pageIndex > 1) {
                        pageIndex = pageIndex - 1;
                    }
                    exampleListAdapter.loadMoreFail();
                }
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }

    private void getBannerAdvert() {
        // When MyUtils.insertAdvert() returns false, no advert request is made and the list gets
        // no advert rows.
        if (!MyUtils.insertAdvert()) {
            return;
        }

        String url = "https://api.example/index.php?s=/ApiV2/Advert/getAdvert";
        Map<String, String> params = new HashMap<>();
        params.put("en_name", "CaseListAdvert");
        params.put("city_name", ((location != null) ? location.getCity() : ""));
        OkGoUtils.postRequest(url, advertTag, params, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> list = response.body().list;
                // Only the first advert in the reply is used; it is wrapped in an ExampleBean of
                // item type 2 and appended after the rows already there. An empty reply adds
                // nothing.
                if (!list.isEmpty()) {
                    ExampleBean bean = new ExampleBean();
                    bean.setAdvertBean(list.get(0));
                    bean.setItemType(2);
                    exampleListAdapter.addData(bean);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

}
