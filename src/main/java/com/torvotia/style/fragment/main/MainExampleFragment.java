/*
 * Lists decoration examples in a two-column staggered grid, filtered by three drop-down tag menus
 * and paged by pull-to-refresh and load-more. Loading is driven by location: initData asks for a
 * location, onLocationResult calls requestData, and event code 1001 asks again. requestData resets
 * the list to page 1, then fires a list query and, when adverts are enabled, an advert query that
 * appends one type-2 row. Tag lists load lazily in onVisible. Picking a tag stores its values in
 * the filter fields, closes the menu and calls requestData, so each query reads whichever filters
 * are set at that moment.
 */
package com.torvotia.style.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.ExampleDetailActivity;
import com.torvotia.style.activity.SearchActivity;
import com.torvotia.style.activity.WapHtmlActivity;
import com.torvotia.style.adapter.DecorateExampleAdapter;
import com.torvotia.style.base.BaseImmersionFragment;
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

public class MainExampleFragment extends BaseImmersionFragment {

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    RecyclerView listView;
    TagFlowLayout styleView;
    TagAdapter styleViewAdapter;
    TagFlowLayout houseTypeView;
    TagAdapter houseTypeViewAdapter;
    TagFlowLayout areaView;
    TagAdapter areaViewAdapter;
    SmartRefreshLayout refreshLayout;

    DecorateExampleAdapter exampleListAdapter;

    /**
     * Tab titles of the drop-down, in the same order as the three views added to popupViews.
     */
    String[] menuTitles = new String[]{"风格", "户型", "面积"};

    List<View> popupViews = new ArrayList<>();

    /**
     * Backing lists for the three tag adapters. Each is filled by its tag request with an extra
     * leading entry, and its flow layout only redraws after notifyDataChanged.
     */
    List<StyleTagBean> styleDatas = new ArrayList<>();
    List<RoomTypeTagBean> houseTypeDatas = new ArrayList<>();
    List<AcreageTagBean> areaDatas = new ArrayList<>();
    /**
     * Passed to exampleListAdapter at construction. The click listener and the empty checks read
     * positions and size from this list, while rows are added through the adapter's addData.
     */
    List<ExampleBean> exampleDatas = new ArrayList<>();
    /** Tags the list queries alone, so a new one cancels only the earlier ones. */
    private final Object listTag = new Object();
    /** Tags the advert queries, so a fresh list query can drop the earlier ones. */
    private final Object advertTag = new Object();

    /**
     * These fields start empty and are sent as they are with every list query. Choosing a menu's
     * leading entry writes back the empty id that entry was built with.
     */
    String style_id = "";
    String apartment_id = "";
    /**
     * min_area_id and max_area_id hold area bounds: the area tag click copies getMin_area and
     * getMax_area into them.
     */
    String min_area_id = "";
    String max_area_id = "";

    @Override
    protected int initLayout() {
        return R.layout.fragment_main_example;
    }

    @Override
    protected void initData(Context context) {

        startLocation();

    }

    @Override
    protected void initView(View view) {

        final LayoutInflater mInflater = LayoutInflater.from(context);

        styleView = new TagFlowLayout(context);
        styleView.setPadding(30, 20, 30, 20);
        styleView.setBackgroundColor(Color.WHITE);
        // Single selection, so each menu highlights at most one tag at a time.
        styleView.setMaxSelectCount(1);
        styleViewAdapter = new TagAdapter<StyleTagBean>(styleDatas) {
            @Override
            public View getView(FlowLayout parent, int position, StyleTagBean bean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tag_text, styleView, false);
                tv.setText(bean.getCat_name());
                return tv;
            }
        };
        styleView.setAdapter(styleViewAdapter);
        styleView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes styleDatas, whose entry 0 is the leading entry added in
                // getStyleTags, so tapping it sends an empty style id.
                style_id = "" + styleDatas.get(position).getId();
                mDropDownMenu.setTabText(styleDatas.get(position).getCat_name());
                mDropDownMenu.closeMenu();
                // requestData reads all three filter fields, so earlier choices in the other two
                // menus stay in effect.
                requestData();
                return true;
            }
        });

        houseTypeView = new TagFlowLayout(context);
        houseTypeView.setPadding(30, 20, 30, 20);
        houseTypeView.setBackgroundColor(Color.WHITE);
        houseTypeView.setMaxSelectCount(1);
        houseTypeViewAdapter = new TagAdapter<RoomTypeTagBean>(houseTypeDatas) {
            @Override
            public View getView(FlowLayout parent, int position, RoomTypeTagBean bean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tag_text, houseTypeView, false);
                tv.setText(bean.getName());
                return tv;
            }
        };
        houseTypeView.setAdapter(houseTypeViewAdapter);
        houseTypeView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                apartment_id = "" + houseTypeDatas.get(position).getId();
                mDropDownMenu.setTabText(houseTypeDatas.get(position).getName());
                mDropDownMenu.closeMenu();
                requestData();
                return true;
            }
        });

        areaView = new TagFlowLayout(context);
        areaView.setPadding(30, 20, 30, 20);
        areaView.setBackgroundColor(Color.WHITE);
        areaView.setMaxSelectCount(1);
        areaViewAdapter = new TagAdapter<AcreageTagBean>(areaDatas) {
            @Override
            public View getView(FlowLayout parent, int position, AcreageTagBean bean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tag_text, areaView, false);
                tv.setText(bean.getName());
                return tv;
            }
        };
        areaView.setAdapter(areaViewAdapter);
        areaView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Copies both bounds of the chosen range. The leading entry has both bounds empty,
                // which clears the area filter.
                min_area_id = "" + areaDatas.get(position).getMin_area();
                max_area_id = "" + areaDatas.get(position).getMax_area();
                mDropDownMenu.setTabText(areaDatas.get(position).getName());
                mDropDownMenu.closeMenu();
                requestData();
                return true;
            }
        });

        // Added in the same order as menuTitles, which setDropDownMenu receives alongside this
        // list.
        popupViews.add(styleView);
        popupViews.add(houseTypeView);
        popupViews.add(areaView);

        listView = new RecyclerView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        exampleListAdapter = new DecorateExampleAdapter(context, exampleDatas);
        // Two columns. GAP_HANDLING_NONE stops the layout manager from moving items between
        // columns to fill gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        listView.setLayoutManager(staggeredGridLayoutManager);
        final int space = DensityUtils.dp2px(context, 15);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                // items of view type 0 get no spacing; the others are spaced by their grid column
                int pos = parent.getChildAdapterPosition(view);
                if (exampleListAdapter.getItemViewType(pos) != 0) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    int spanIndex = layoutParams.getSpanIndex();
                    // With space at 45px (15dp on a 3x screen), a left-column item gets 45 left
                    // and 22 right, and a right-column item gets 22 left and 45 right. That makes
                    // the middle gap 44px, close to the outer margins.
                    outRect.top = space;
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
        listView.addItemDecoration(itemDecoration);
        listView.setAdapter(exampleListAdapter);

        exampleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExampleBean bean = exampleDatas.get(position);
                // Type 2 rows are the advert entries built in getBannerAdvert. Every other row
                // opens the example detail by its id.
                if (bean.getItemType() == 2) {
                    // An advert with an empty URL ignores the tap.
                    if (!StringUtils.isEmpty(bean.getAdvertBean().getUrl())) {
                        Intent intent = new Intent(getContext(), WapHtmlActivity.class);
                        intent.putExtra("external_url", bean.getAdvertBean().getUrl());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, ExampleDetailActivity.class);
                    intent.putExtra("detail_id", bean.getId());
                    startActivity(intent);
                }
            }
        });

        refreshLayout = new SmartRefreshLayout(context);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The grid sits inside the refresh layout, and the refresh layout, not the list, becomes
        // the drop-down menu's content.
        refreshLayout.setRefreshContent(listView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 with the current filters. The list callback
                // ends the refresh when its reply arrives.
                requestData();
            }
        });

        mDropDownMenu.setDropDownMenu(Arrays.asList(menuTitles), popupViews, refreshLayout);

        exampleListAdapter.setEnableLoadMore(true);
        // Asks for the next page when 4 items are left below the visible ones, before the user
        // reaches the end.
        exampleListAdapter.setPreLoadNumber(4);
        exampleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Advances the page before querying. If that page fails, getListData's error path
                // steps pageIndex back, so the next attempt asks for the same page.
                pageIndex += 1;
                getListData();
                // Each new page also requests one advert, which is appended after whatever rows
                // are present when its reply arrives.
                getBannerAdvert();

            }
        }, listView);

    }

    @OnClick({R.id.ll_search})
    public void onClickView(View view) {
        if (view.getId() == R.id.ll_search) {
            startActivity(new Intent(context, SearchActivity.class));
        }
    }

    @Override
    public void onReceiveEvent(EventMessage message) {
        int code = message.getCode();
        // Code 1001 restarts location. The result reaches onLocationResult, which reloads the list
        // for the new city.
        if (code == 1001)
            startLocation();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each tag list is fetched only while it is empty. A successful load always leaves at
        // least the leading entry, so it runs once; a failure leaves the list empty, and the next
        // onVisible retries.
        if (houseTypeDatas.isEmpty())
            getRoomTypeTags();
        if (styleDatas.isEmpty())
            getStyleTags();
        if (areaDatas.isEmpty())
            getAreaTags();
    }

    @Override
    protected void onLocationResult(LocationBean bean) {
        // Each location result reloads from page 1, so the list query sends the city name from the
        // new location.
        requestData();
    }

    private void requestData() {
        // Clears the old rows before the reply arrives, and shows the loading layout as the empty
        // view in their place.
        exampleDatas.clear();
        exampleListAdapter.notifyDataSetChanged();
        exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        exampleListAdapter.notifyLoadMoreToLoading();

        // pageIndex and pageSize come from the base fragment. Resetting to 1 before getListData
        // makes its headers ask for the first page.
        pageIndex = 1;
        // Drops pending advert replies so they cannot append an advert to the new list.
        // getListData cancels earlier list queries itself.
        OkGoUtils.cancel(advertTag);
        getListData();
        getBannerAdvert();

    }

    private void getRoomTypeTags() {

        String url = "https://api.example/index.php?s=/ApiV2/Case/getApartment";
        Map<String, String> headers = new HashMap<>();
        OkGoUtils.postRequest(url, this, headers, new JsonCallback<BaseResponseBean<List<RoomTypeTagBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponseBean<List<RoomTypeTagBean>>> response) {
                super.onSuccess(response);
                // Clears before adding, so a repeated reply does not duplicate entries. The
                // leading entry with an empty id is the one a user taps to drop the room-type
                // filter.
                houseTypeDatas.clear();
                RoomTypeTagBean bean = new RoomTypeTagBean();
                bean.setId("");
                bean.setName("全部");
                houseTypeDatas.add(bean);
                List<RoomTypeTagBean> beans = response.body().list;
                houseTypeDatas.addAll(beans);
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
        Map<String, String> headers = new HashMap<>();
        OkGoUtils.postRequest(url, this, headers, new JsonCallback<BaseResponseBean<List<StyleTagBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponseBean<List<StyleTagBean>>> response) {
                super.onSuccess(response);
                // Same steps as getRoomTypeTags: clear, add the leading empty-id entry, append the
                // server list, then notify the flow layout.
                styleDatas.clear();
                StyleTagBean bean = new StyleTagBean();
                bean.setId("");
                bean.setCat_name("全部");
                styleDatas.add(bean);
                List<StyleTagBean> beans = response.body().list;
                styleDatas.addAll(beans);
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
        Map<String, String> headers = new HashMap<>();
        OkGoUtils.postRequest(url, this, headers, new JsonCallback<BaseResponseBean<List<AcreageTagBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponseBean<List<AcreageTagBean>>> response) {
                super.onSuccess(response);
                // The leading entry also has empty min and max areas, which the area click copies
                // into both bounds.
                areaDatas.clear();
                AcreageTagBean bean = new AcreageTagBean();
                bean.setId("");
                bean.setMax_area("");
                bean.setMin_area("");
                bean.setName("全部");
                areaDatas.add(bean);
                List<AcreageTagBean> beans = response.body().list;
                areaDatas.addAll(beans);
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

        // Only the latest list query can answer; tag and advert calls still in flight keep theirs.
        OkGoUtils.cancel(listTag);

        String url = "https://api.example/index.php?s=/ApiV2/Case/getCaseList";
        Map<String, String> headers = new HashMap<>();
        // Paging and filters travel as request headers, built fresh on each call from the current
        // field values.
        headers.put("page", String.valueOf(pageIndex));
        headers.put("limit", String.valueOf(pageSize));
        // Until a location result arrives, location is null and an empty city name is sent.
        headers.put("city_name", location != null ? location.getCity() : "");
        headers.put("style_id", style_id);
        headers.put("apartment_id", apartment_id);
        headers.put("min_area", min_area_id);
        headers.put("max_area", max_area_id);
        headers.put("search", "");

        OkGoUtils.postRequest(url, listTag, headers, new JsonCallback<BaseResponseBean<List<ExampleBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onSuccess(response);
                List<ExampleBean> beans = response.body().list;
                // Appends the page. On page 1 the list was emptied by requestData, so these rows
                // replace the old results.
                exampleListAdapter.addData(beans);
                // Checked after addData, so the empty layout appears only when page 1 returned
                // nothing and no advert row has arrived yet.
                if (exampleDatas.size() == 0) {
                    exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if (exampleListAdapter.isLoading()) {
                    // A short page ends load-more. For example, if pageSize were 10, a reply of 7
                    // rows calls loadMoreEnd, while 10 rows calls loadMoreComplete and leaves the
                    // next page open.
                    if (beans.size() < pageSize)
                        exampleListAdapter.loadMoreEnd();
                    else
                        exampleListAdapter.loadMoreComplete();
                }
                // Only finishes a pull-to-refresh that is actually running, since requestData is
                // also reached from tag clicks, load-more and location results.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onError(response);
                // When no rows are shown, the error layout replaces the loading one. A failure on
                // a later page keeps the rows already loaded.
                if (exampleDatas.size() == 0) {
                    exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (exampleListAdapter.isLoading()) {
                    // Steps back only the page that failed. For example, page 3 failing returns
                    // pageIndex to 2, so the next load-more asks for 3 again. Page 1 is never
                    // lowered to 0.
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

        // Adverts are skipped entirely when MyUtils.insertAdvert returns false.
        if (!MyUtils.insertAdvert())
            return;

        String url = "https://api.example/index.php?s=/ApiV2/Advert/getAdvert";
        Map<String, String> headers = new HashMap<>();
        headers.put("en_name", "CaseListAdvert");
        // Uses the same rule as getListData: the city name stays empty until a location is known.
        headers.put("city_name", location != null ? location.getCity() : "");
        OkGoUtils.postRequest(url, advertTag, headers, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> beans = response.body().list;
                // Only the first advert in the reply is used, and an empty reply adds nothing.
                if (!beans.isEmpty()) {
                    ExampleBean exampleBean = new ExampleBean();
                    exampleBean.setAdvertBean(beans.get(0));
                    // Item type 2 is the value the click listener checks, so tapping this row
                    // opens the advert's URL instead of an example detail.
                    exampleBean.setItemType(2);
                    exampleListAdapter.addData(exampleBean);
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
