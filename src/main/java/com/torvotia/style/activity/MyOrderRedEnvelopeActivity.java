/*
 * Lists HongBaoBean entries page by page with pull-to-refresh, and lets a tap on a row's phone
 * number start a call. onCreate sets the layout, initViews installs the adapter and listeners, and
 * initDatas then shows a loading view and requests the current page. getListData posts only page
 * and limit and appends each reply to itemDatas, the list the adapter was built on. It then ends
 * the pending load-more or refresh and picks the empty or error view. The inherited pageIndex
 * holds the paging state: refresh resets it, load-more advances it, and a failed load-more rolls
 * it back.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.HongBaoBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.RecycleViewDivider;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.DeviceUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderRedEnvelopeActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Raw-typed adapter whose data list is itemDatas itself, so addData grows that list.
     */
    BaseQuickAdapter adapter;

    /**
     * Shared with the adapter and read by position in the click handler, so it is only cleared or
     * appended, never swapped for another list.
     */
    List<HongBaoBean> itemDatas=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_red_envelope);
        initViews();
        initDatas();
    }

    private void initViews() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0, DensityUtils.dp2px(this,1), ContextCompat.getColor(this,R.color.color_line_2)));
        adapter = new BaseQuickAdapter<HongBaoBean, BaseViewHolder>(R.layout.item_red_envelope_list,itemDatas) {
            @Override
            protected void convert(BaseViewHolder helper, final HongBaoBean item) {
                ImageLoaderUtils.loadCircleImage(MyOrderRedEnvelopeActivity.this, item.getPortrait_img(),R.mipmap.img_default_ivator,(ImageView)helper.getView(R.id.iv_header));
                helper.setText(R.id.tv_name,item.getUsername());
                helper.setText(R.id.tv_tel,item.getPhone());
                // Registering tv_tel as a child click target is what routes taps on it to
                // onItemChildClick below. Without it, the phone number would not react.
                helper.addOnClickListener(R.id.tv_tel);
                // Only type 1 or 2 sets the icon. Any other or empty type leaves iv_type blank.
                helper.setImageDrawable(R.id.iv_type,null);
                // The reset just above matters because rows are recycled. Without it, a row whose
                // item has another type could keep the icon of the item it showed before.
                if(!StringUtils.isEmpty(item.getType())){
                    if(Integer.valueOf(item.getType())==1){
                        helper.setImageResource(R.id.iv_type,R.mipmap.icon_platform);
                    }else  if(Integer.valueOf(item.getType())==2){
                        helper.setImageResource(R.id.iv_type,R.mipmap.icon_business);
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is looked up by adapter position in itemDatas, which works because the
                // adapter renders that list with no header.
                HongBaoBean itemData=itemDatas.get(position);
                switch (view.getId()){
                    // tv_tel is the only child view registered, so no other id reaches this
                    // switch.
                    case R.id.tv_tel:
                        DeviceUtils.callPhone(MyOrderRedEnvelopeActivity.this,itemData.getPhone());
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh goes back to page 1 and empties the list first, so the reply replaces
                // the rows instead of adding to them.
                pageIndex = 1;
                itemDatas.clear();
                adapter.setNewData(itemDatas);
                getListData();
            }
        });
        adapter.setEnableLoadMore(true);
        // Load-more triggers once the user is within four items of the end, asking for the page
        // after the current one.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex = pageIndex+ 1;
                getListData();
            }
        },recyclerView);
    }

    private void initDatas() {
        navTitleTv.setText("红包订单");
        // This placeholder stays until the first reply swaps in the empty or error layout.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading,null));
        getListData();
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        // Only page and limit are sent. They are read from pageIndex and pageSize at call time, so
        // pageIndex has to be updated before each call.
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://app.example/index.php?s=/ApiV2/Hongbao/sjGetHongbaoOrder", MyOrderRedEnvelopeActivity.this, params, new JsonCallback<BaseResponseBean<List<HongBaoBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<HongBaoBean>>> response) {
                super.onSuccess(response);
                List<HongBaoBean> data=response.body().list;
                adapter.addData(data);
                // The empty layout appears only when, after appending, the list still has no rows.
                if(itemDatas.size()==0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty,null));
                }
                // Only a pending load-more is settled. With pageSize 20, a reply of 20 items calls
                // loadMoreComplete and allows another page, while a reply of 5 calls loadMoreEnd
                // and stops paging.
                if (adapter.isLoading()) {
                    if(data.size()<pageSize){
                        adapter.loadMoreEnd();
                    }else{
                        adapter.loadMoreComplete();
                    }
                }
                // The refresh is finished only while it is actually running, so replies to the
                // first load or to a load-more leave the layout alone.
                if(refreshLayout.getState()== RefreshState.Refreshing){
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<HongBaoBean>>> response) {
                super.onError(response);
                if(itemDatas.size()==0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error,null));
                }
                if (adapter.isLoading()) {
                    // Rolls back the page advanced in onLoadMoreRequested, so after a failed page
                    // 4 pageIndex is 3 again and the retry requests page 4.
                    pageIndex = pageIndex - 1;
                    adapter.loadMoreFail();
                }
                if(refreshLayout.getState()== RefreshState.Refreshing){
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }
}
