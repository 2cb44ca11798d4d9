/*
 * Lists, page by page, the users the current user follows, with a follow button on each row.
 * initViews builds the adapter over attentionDatas and opens a user's home screen on a row tap. It
 * also posts to the follow endpoint when the button is tapped, and wires load-more. initData shows
 * a loading placeholder and fetches the first page. getListDatas appends each page and settles the
 * placeholder and footer, while focusOn removes the matching row once its request succeeds.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.torvotia.style.bean.CustomerBean;
import com.torvotia.style.bean.GoodsBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.RecycleViewDivider;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAttentionActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.rv_attention_list)
    RecyclerView recyclerView;

    /**
     * Created in initViews and used by initData and every request callback, so initViews must run
     * first in onCreate.
     */
    BaseQuickAdapter adapter;

    /**
     * Rows shown on screen: handed to the adapter at construction, indexed on taps, and searched
     * by user id in focusOn.
     */
    List<CustomerBean> attentionDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);

        initViews();
        initData();
    }

    private void initViews(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Separates rows with a RecycleViewDivider that is 0.5dp thick, converted to pixels, and
        // drawn in color_line_1.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(this, 0.5f), ContextCompat.getColor(this, R.color.color_line_1)));

        adapter = new BaseQuickAdapter<CustomerBean, BaseViewHolder>(R.layout.item_my_attention, attentionDatas) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerBean customerBean) {
                // Loads the portrait as a circle, with img_default_ivator as the placeholder.
                ImageLoaderUtils.loadCircleImage(MyAttentionActivity.this, customerBean.getPortrait_img(), R.mipmap.img_default_ivator, (ImageView) helper.getView(R.id.iv_logo));
                helper.setText(R.id.tv_name, customerBean.getNickname());
                // Registers the follow button so its taps reach onItemChildClick rather than the
                // row's item click.
                helper.addOnClickListener(R.id.bt_focus);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进入主页
                Intent intent = new Intent(MyAttentionActivity.this, ServiceHomeActivity.class);
                // The home screen gets the followed user's id under user_id, not the row position.
                intent.putExtra("user_id", attentionDatas.get(position).getFocus_user_id());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id check means only the follow button starts a request, even if more child
                // views are registered later.
                if (view.getId() == R.id.bt_focus){
                    // The position is captured when tapped. The row is looked up again by user id
                    // and removed once the request succeeds.
                    focusOn(attentionDatas.get(position).getFocus_user_id(), position);
                }
            }
        });

        // Paging starts four rows before the end of the list.
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is advanced before the request, and it is rolled back on failure.
                pageIndex++;
                getListDatas();
            }
        }, recyclerView);
    }

    private void initData(){

        navTitleTv.setText("我的关注");

        // The loading placeholder stays until the first reply adds rows or swaps in the empty or
        // error view.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));

        getListDatas();
    }

    private void getListDatas(){
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("limit", String.valueOf(pageSize));
        OkGoUtils.postRequest("https://api.homestyle.example/index.php?s=/ApiV2/Comment/getMyFollowUserlist", this, params, new JsonCallback<BaseResponseBean<List<CustomerBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CustomerBean>>> response) {
                super.onSuccess(response);
                List<CustomerBean> dataList = response.body().list;
                adapter.addData(dataList);
                // Checked after addData, so the empty view appears only when this reply added
                // nothing and no earlier rows exist.
                if (attentionDatas.size() == 0){
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // Only a load-more settles the footer. A reply shorter than the limit, for example
                // 7 rows when pageSize is 10, calls loadMoreEnd and stops paging; a full page
                // calls loadMoreComplete.
                if (adapter.isLoading()){
                    if (dataList.size() < pageSize){
                        adapter.loadMoreEnd();
                    }else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<CustomerBean>>> response) {
                super.onError(response);
                // A failure on a later page keeps the rows already shown, because the error view
                // is set only when the list is empty.
                if (attentionDatas.size() == 0){
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()){
                    pageIndex--;
                    // Marks the footer as failed, so a retry asks again for the page that just
                    // failed.
                    adapter.loadMoreFail();
                }
                handleError(response);
            }
        });
    }

    /**
     * Posts type "2" to an endpoint that inserts or cancels a follow. On success, the row for
     * userId is removed.
     */
    private void focusOn(String userId, int position){
        Map<String, String> params = new HashMap<>();
        params.put("focus_user_id", userId);
        // type is sent as the string "2" with the user id; the reply's list is never read, only
        // its success.
        params.put("type", "2");
        OkGoUtils.postRequest("https://api.homestyle.example/index.php?s=/ApiV2/Comment/InsertOrCancelFocusOn", this, params, new JsonCallback<BaseResponseBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                // The row is found again by user id, since the list may have changed while the
                // request was in flight.
                int index = -1;
                // Example: rows A, B, C, and B's button is tapped. If a later page appended D
                // meanwhile, B is still found at index 1; if B is already gone, index stays -1.
                for (int i = 0; i < attentionDatas.size(); i++) {
                    if (TextUtils.equals(userId, attentionDatas.get(i).getFocus_user_id())) {
                        index = i;
                        break;
                    }
                }
                // Guards against a missing match, so remove is never given -1.
                if (index >= 0) {
                    adapter.remove(index);
                }
                // Removing the last followed user swaps in the empty view.
                if (attentionDatas.isEmpty()){
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
