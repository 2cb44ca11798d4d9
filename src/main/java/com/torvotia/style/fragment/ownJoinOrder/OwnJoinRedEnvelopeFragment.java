/*
 * Shows the red envelopes the user has received as a paged list grouped by merchant. Each outer
 * row shows the merchant's name, logo and certification status, and holds a nested list of that
 * merchant's envelopes. initView builds both levels of adapter. initData then shows a loading view
 * and asks for the first page, and the load-more callback raises the inherited pageIndex before
 * each further request. Tapping a row's enter button opens ServiceHomeActivity with that row's id.
 */
package com.torvotia.style.fragment.ownJoinOrder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.ServiceHomeActivity;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.HongBaoBean;
import com.torvotia.style.bean.OwnHongBaoBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.SpaceItemDecoration;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.MyUtils;
import com.torvotia.style.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我领取的红包
 */
public class OwnJoinRedEnvelopeFragment extends BaseFragment {

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;

    /**
     * Backing list for the outer adapter, with one entry per merchant. addData appends into this
     * list, so its size is the number of merchants loaded so far.
     */
    List<OwnHongBaoBean> couponsDatas = new ArrayList<>();
    /**
     * Set in initView; initData and the callbacks depend on it being set first.
     */
    BaseQuickAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_own_order_red_envelope;
    }

    @Override
    protected void initView(View view) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(context, 10)));
        // The outer adapter binds each merchant row to item_coupons_company.
        adapter = new BaseQuickAdapter<OwnHongBaoBean, BaseViewHolder>(R.layout.item_coupons_company, couponsDatas) {
            @Override
            protected void convert(BaseViewHolder helper, OwnHongBaoBean item) {
                //商家信息
                helper.setText(R.id.tv_name, item.getFac_name());
                // Loads the logo as a circle and gives img_default_logo as the fallback image.
                ImageLoaderUtils.loadCircleImage(context, item.getLogo(), R.mipmap.img_default_logo, (ImageView) helper.getView(R.id.iv_logo));
                // auth_status arrives as a string and is parsed to an int before it is handed,
                // with the tv_name view, to MyUtils.setCertificationStatus.
                MyUtils.setCertificationStatus(context, Integer.valueOf(item.getAuth_status()), (TextView) helper.getView(R.id.tv_name));
                // Registering bt_enter as a child click target is what sends its taps to the
                // OnItemChildClickListener set below.
                helper.addOnClickListener(R.id.bt_enter);

                //红包
                RecyclerView recyclerView = helper.getView(R.id.rv_coupons_child_list);
                // The layout manager and spacing decoration are set once per row view; a new
                // adapter is made on every bind.
                if (recyclerView.getLayoutManager() == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(context, 10)));
                }
                // The nested list shows this merchant's getHongbao() list. Inside the inner
                // convert, the names helper and item refer to the envelope row and not to the
                // outer row.
                recyclerView.setAdapter(new BaseQuickAdapter<HongBaoBean, BaseViewHolder>(R.layout.item_coupons_list, item.getHongbao()) {
                    @Override
                    protected void convert(BaseViewHolder helper, HongBaoBean item) {
                        helper.setText(R.id.tv_price, item.getPaper_price());
                        // The second price label is cleared and bt_buy gets a fixed in-store
                        // label, so each envelope shows only its paper_price and canuse_cat
                        // values.
                        helper.setText(R.id.tv_coupons_price, "");
                        helper.setText(R.id.tv_time, item.getCanuse_cat());
                        helper.setText(R.id.bt_buy, "到店使用");
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only bt_enter is registered, but the id check keeps any other child view from
                // opening this screen.
                if (view.getId() == R.id.bt_enter) {
                    Intent intent = new Intent(context, ServiceHomeActivity.class);
                    // Child clicks report the outer row's position, so this is the id of the
                    // merchant whose button was tapped, sent under the key user_id.
                    intent.putExtra("user_id", couponsDatas.get(position).getId());
                    startActivity(intent);
                }

            }
        });
        adapter.setEnableLoadMore(true);
        // The next page is requested once the list scrolls to within four rows of its end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(() -> {
            // pageIndex rises before the request so getListData sends the next page; onError steps
            // it back on failure.
            pageIndex++;
            getListData();
        }, recyclerView);

    }

    @Override
    protected void initData(Context context) {
        // The loading layout stays until the first response swaps in the empty or error layout, or
        // until rows fill the list.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        getListData();
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Hongbao/getMyHongbaoList", this, params, new JsonCallback<BaseResponseBean<List<OwnHongBaoBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<OwnHongBaoBean>>> response) {
                super.onSuccess(response);
                List<OwnHongBaoBean> resultList = response.body().list;
                // New merchants are appended below the earlier pages.
                adapter.addData(resultList);
                // Shows the empty layout only if the server has returned no merchants on any page.
                if (couponsDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                //请求完成调用
                if (adapter.isLoading()) {
                    // If pageSize were 10, a page of 6 merchants calls loadMoreEnd and stops
                    // paging, while a full page of 10 calls loadMoreComplete to allow another
                    // load. The first page, which is not a load-more request, skips this block.
                    if (resultList.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<OwnHongBaoBean>>> response) {
                super.onError(response);
                // The error layout appears only while nothing is listed; merchants that are
                // already loaded stay on screen.
                if (couponsDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                //请求完成调用
                if (adapter.isLoading()) {
                    // The failed load can be retried, and it asks for the same page because
                    // pageIndex is stepped back here.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                // handleError is inherited and runs on every failure, after the list state has
                // been settled.
                handleError(response);
            }
        });
    }
}
