/*
 * Shows a paged, vertically scrolling list of messages fetched by POST, and opens a detail screen
 * for a tapped row. onCreate binds the layout. initViews then builds the adapter over messageDatas
 * and wires row taps and load-more. initDatas shows a loading placeholder and requests the first
 * page. getListData appends each reply to the list and replaces the placeholder with an empty or
 * error view only while no rows exist. It settles the load-more footer only during a load-more;
 * pageIndex, pageSize and handleError are inherited.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.MessageBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.DateUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;

    /**
     * Raw-typed adapter created in initViews and used by initDatas and both request callbacks, so
     * initViews has to run before either of them.
     */
    BaseQuickAdapter adapter;

    /**
     * Rows shown on screen: this list is handed to the adapter's constructor, indexed on taps and
     * size-checked after each reply.
     */
    List<MessageBean> messageDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        // Order matters: initDatas sets an empty view on the adapter that initViews creates, so
        // swapping these calls would use a null adapter.
        initViews();
        initDatas();
    }

    private void initViews(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message_list, messageDatas) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean messageBean) {
                // created_at is passed through DateUtils with the pattern yyyy-MM-dd, so only the
                // day is shown and the time of day is dropped.
                helper.setText(R.id.tv_time, DateUtils.timeStamp2Date(messageBean.getCreated_at(), "yyyy-MM-dd"));
                helper.setText(R.id.tv_title, messageBean.getTitle());
                //处理图片
                if (!StringUtils.isEmpty(messageBean.getImg())){
                    helper.setVisible(R.id.iv_cover, true);
                    ImageLoaderUtils.loadRoundCircleImage(MessageActivity.this, messageBean.getImg(), 15, R.mipmap.img_default_gonglue, (ImageView) helper.getView(R.id.iv_cover));
                } else {
                    helper.setGone(R.id.iv_cover, false);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        //列表item点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                // position indexes messageDatas directly, and the id travels under the key
                // message_id, which MessageDetailActivity reads back with getStringExtra.
                intent.putExtra("message_id", messageDatas.get(position).getId());
                startActivity(intent);
            }
        });

        // Loading starts four items before the end. pageIndex is advanced before the request, and
        // it is rolled back when the request fails.
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    private void initDatas(){

        navTitleTv.setText("消息");
        // The loading placeholder shows until the first reply either adds rows or swaps it for the
        // empty or error view.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));

        getListData();
    }

    private void getListData(){
        Map<String, String> params = new HashMap<>();
        // Each request sends the inherited pageSize as limit and the current pageIndex as page.
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.homestyle.example/index.php?s=/ApiV2/Default/getMassageList", this, params, new JsonCallback<BaseResponseBean<List<MessageBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<MessageBean>>> response) {
                super.onSuccess(response);
                List<MessageBean> dataList = response.body().list;
                adapter.addData(dataList);
                // Checked after addData, so the empty view appears only when this reply added
                // nothing and no earlier rows exist.
                if (messageDatas.size() == 0){
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // isLoading reports a load-more in progress, so the first page from initDatas
                // skips this block. A short page ends paging: with a limit of 10, a reply of 7
                // items calls loadMoreEnd, while 10 items calls loadMoreComplete so the next
                // scroll can load again.
                if (adapter.isLoading()){
                    if (dataList.size() < pageSize){
                        adapter.loadMoreEnd();
                    }else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<MessageBean>>> response) {
                super.onError(response);
                // The error view replaces the placeholder only when the list is empty, so a failed
                // later page keeps the rows already shown.
                if (messageDatas.size() == 0){
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()){
                    pageIndex--;
                    // Marks the footer as failed, so the same page can be requested again.
                    adapter.loadMoreFail();
                }
                handleError(response);
            }
        });
    }
}
