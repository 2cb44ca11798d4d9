/*
 * Runs a search screen with one query box and a radio group of result types. Submitting through
 * the keyboard's search action or the search button stores the trimmed text in searchText and
 * calls requestData. requestData resets and reloads the paged case list, then calls showResults,
 * which either shows that list or swaps in a fragment for the checked type built from the same
 * text. searchRound numbers each search so that list responses from an earlier search are ignored.
 * pageIndex and pageSize, which are inherited, track the page that load-more asks for.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.adapter.DecorateExampleAdapter;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.ExampleBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.fragment.SearchDiaryFragment;
import com.torvotia.style.fragment.SearchExampleFragment;
import com.torvotia.style.fragment.SearchGoodsFragment;
import com.torvotia.style.fragment.SearchStrategyFragment;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.KeyBoardUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText searchEt;
    @BindView(R.id.rv_list_view)
    RecyclerView exampleListView;

    DecorateExampleAdapter exampleListAdapter;
    SearchExampleFragment fragment;
    List<ExampleBean> exampleDatas = new ArrayList<>();

    String searchText;
    /**
     * Each requestData call increments this. getListData captures the value so that late callbacks
     * from a superseded search are dropped.
     */
    private int searchRound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
        initListenes();
        initData();
    }
    private void initViews(){

        // The keyboard opens and the box takes focus at once, so typing can start immediately.
        KeyBoardUtils.openKeybord(searchEt, this);
        searchEt.requestFocus();

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE, items are not shifted between columns to close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        exampleListView.setLayoutManager(layoutManager);

        final int space = DensityUtils.dp2px(this, 15);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                // Items of view type 0 get no spacing
                int viewType = exampleListAdapter.getItemViewType(parent.getChildAdapterPosition(view));
                if (viewType == 0) return;
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // The span index tells which column the item is in. The left column gets half the
                // gap on its right and the right column gets half on its left, so the halves meet
                // in the middle and the outer edges stay flush. For example, at 3x density 15dp is
                // 45px, each side gets 45 / 2 = 22px, and the columns end up 44px apart.
                int spanIndex = params.getSpanIndex();

                // Every spaced item also gets the full space above it.
                outRect.top = space;
                if (spanIndex == 0){
                    outRect.left = 0;
                    outRect.right = space / 2;
                }else{
                    outRect.right = 0;
                    outRect.left = space / 2;
                }
            }
        };
        exampleListView.addItemDecoration(itemDecoration);
        exampleListAdapter = new DecorateExampleAdapter(this, exampleDatas);
        exampleListView.setAdapter(exampleListAdapter);
        exampleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, ExampleDetailActivity.class);
                // The tapped case's id is passed to the detail screen under the detail_id extra.
                intent.putExtra("detail_id", exampleDatas.get(position).getId());
                startActivity(intent);
            }
        });

        exampleListAdapter.setEnableLoadMore(true);
        // Load-more is requested when the list scrolls to within four items of its end.
        exampleListAdapter.setPreLoadNumber(4);
        exampleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the fetch; a failed page is rolled back, so a
                // retry asks for the same page.
                pageIndex++;
                getListData();
            }
        }, exampleListView);
    }
    private void initListenes(){
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; returning false for any other
                // action lets the default handling run.
                if (actionId ==EditorInfo.IME_ACTION_SEARCH){
                    searchText = searchEt.getText().toString().trim();
                    KeyBoardUtils.closeKeybord(searchEt, SearchActivity.this);
                    requestData();
                    return true;
                }
                return false;
            }
        });
        // 案例 results are this screen's own list; 攻略, 日记 and 商品 are the search fragments.
        ((RadioGroup) findViewById(R.id.rg_search_type)).setOnCheckedChangeListener((group, checkedId) -> showResults());
    }

    /**
     * Shows the checked result type for the current text: the case list, or a new search fragment.
     */
    private void showResults() {
        // The checked button picks the result type. Any button other than strategy, diary or
        // goods, or no button at all, maps to null and so to the case list.
        int type = ((RadioGroup) findViewById(R.id.rg_search_type)).getCheckedRadioButtonId();
        Fragment results = type == R.id.rb_strategy ? SearchStrategyFragment.newInstance(searchText)
                : type == R.id.rb_diary ? SearchDiaryFragment.newInstance(searchText)
                : type == R.id.rb_goods ? SearchGoodsFragment.newInstance(searchText) : null;
        // Only one of the list and the fragment container is visible at a time; the other is set
        // to gone.
        exampleListView.setVisibility(results == null ? View.VISIBLE : View.GONE);
        findViewById(R.id.fl_results).setVisibility(results == null ? View.GONE : View.VISIBLE);
        if (results != null) {
            // The replaced fragment's answer must not arrive after it is gone.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fl_results);
            if (shown != null) {
                OkGoUtils.cancel(shown);
            }
            // A new fragment is built on every call, even when the type has not changed, so it
            // always carries the current searchText.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_results, results).commit();
        }
    }
    private void initData(){

    }


    @OnClick({R.id.bt_search})
    public void onClickView(View view){
        if (view.getId() == R.id.bt_search){
            // These are the same steps as the keyboard action, so the button and the keyboard's
            // search behave alike.
            searchText = searchEt.getText().toString().trim();
            KeyBoardUtils.closeKeybord(searchEt, SearchActivity.this);
            requestData();
        }
    }


    private void requestData(){
        // The round moves on before anything else, so a request still in flight for the old text
        // is ignored when it returns.
        searchRound++;
        exampleDatas.clear();
        exampleListAdapter.notifyDataSetChanged();
        // The loading view shows while the list is empty, and the callbacks later replace it with
        // the empty or error layout.
        exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        // Putting load-more into its loading state lets the first page's callback end or complete
        // it through the isLoading check.
        exampleListAdapter.notifyLoadMoreToLoading();
        // pageIndex goes back to 1 even after load-more increments, so a new search always starts
        // from the first page.
        pageIndex = 1;
        getListData();
        // showResults runs after the case-list request has been sent, so the list is fetched even
        // when a fragment type is checked and the list is hidden.
        showResults();
    }

    private void  getListData(){
        // This is captured now so the callbacks can compare it with searchRound when the answer
        // arrives.
        final int round = searchRound;
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(pageIndex));
        params.put("limit", String.valueOf(pageSize));
        // The lng, lat, city_name, style_id, apartment_id and area filters are always sent empty;
        // only page, limit and search vary.
        params.put("lng", "");
        params.put("lat", "");
        params.put("city_name", "");
        params.put("style_id", "");
        params.put("apartment_id", "");
        params.put("min_area", "");
        params.put("max_area", "");
        params.put("search", StringUtils.security(searchText));
        OkGoUtils.postRequest("https://api.app-server.example/index.php?s=/ApiV2/Case/getCaseList", SearchActivity.this, params, new JsonCallback<BaseResponseBean<List<ExampleBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onSuccess(response);
                // A response from an earlier search returns here, before it can append to the new
                // list.
                if (round != searchRound) return;
                List<ExampleBean> exampleBeans = response.body().list;
                // addData appends to exampleDatas, the list the adapter was built with, so the
                // size check below sees the new total.
                exampleListAdapter.addData(exampleBeans);
                // If the list is still empty after appending, the search found nothing at all, so
                // the empty layout replaces the loading one.
                if (exampleDatas.size() == 0)
                    exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                if (exampleListAdapter.isLoading()){
                    // A short page means there are no more results. With a pageSize of 10, a page
                    // of 7 ends load-more, while a full page of 10 leaves it open for the next
                    // page.
                    if (exampleBeans.size() < pageSize)
                        exampleListAdapter.loadMoreEnd();
                    else
                        exampleListAdapter.loadMoreComplete();
                }
            }
            @Override
            public void onError(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onError(response);
                if (round != searchRound) return;
                if (pageIndex > 1) pageIndex--;
                // The error layout appears only when nothing has loaded yet. If earlier pages are
                // loaded they stay on screen, and load-more shows its failed state instead.
                if (exampleDatas.size() == 0)
                    exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                if (exampleListAdapter.isLoading())
                    exampleListAdapter.loadMoreFail();
                handleError(response);
            }
        });
    }
}
