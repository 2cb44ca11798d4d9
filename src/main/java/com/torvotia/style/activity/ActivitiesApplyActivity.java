/*
 * Shows a paged history of submitted activity applications and a form for sending a new one.
 * initViews builds a vertical list whose adapter is backed by historyDatas, and initData starts
 * the first fetch. Scrolling near the end raises pageIndex and calls getListData again.
 * getListData appends each page, swaps the placeholder while the list is empty, and settles the
 * load-more footer, rolling pageIndex back on failure. The submit button runs prepareSubmit, which
 * checks the text and calls activityApply; on success the new entry is added locally rather than
 * by reloading the list.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.ActivityApplyBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.SpaceItemDecoration;
import com.torvotia.style.utils.DateUtils;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitiesApplyActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.et_content)
    EditText contentEt;
    @BindView(R.id.rv_history_view)
    RecyclerView recyclerView;

    /**
     * Trimmed text from the last submit attempt. activityApply sends it, and the success callback
     * reads it again to build the inserted row, so it must keep its value until the response
     * arrives.
     */
    String content;

    /**
     * Backing list handed to the adapter, so addData calls grow it in place. Its size therefore
     * tells whether any row has loaded yet.
     */
    List<ActivityApplyBean> historyDatas = new ArrayList<>();
    BaseQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_apply);
        initViews();
        // initViews must run first, because initData calls adapter.setEmptyView and adapter is
        // only created in initViews.
        initData();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(this, 10)));

        adapter = new BaseQuickAdapter<ActivityApplyBean, BaseViewHolder>(R.layout.item_business_activity_appl_history, historyDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityApplyBean item) {
                // created_at is formatted with a full date-time pattern, so each row shows the
                // time down to seconds.
                helper.setText(R.id.tv_time, DateUtils.timeStamp2Date(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss"));
                helper.setText(R.id.tv_content, item.getContent());
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setEnableLoadMore(true);
        // Load-more fires once the list scrolls to within 4 items of its end, before the footer
        // comes into view.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the call because getListData reads pageIndex when it
                // builds the request.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @OnClick({R.id.bt_submit})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                prepareSubmit();
                break;
            default:break;
        }
    }

    private void initData() {
        navTitleTv.setText("商家活动");
        // A loading placeholder stays up until the first response. That response swaps it for the
        // empty or error layout only if no rows arrived.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        getListData();
    }

    private void prepareSubmit() {
        // Whitespace-only input trims to empty and is rejected below without sending any request.
        content = contentEt.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showToast("请输入活动内容");
            return;
        }
        activityApply();
    }

    private void activityApply() {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // The response body is typed Void, so nothing comes back to read and the row shown
        // afterwards is built on the client.
        OkGoUtils.postRequest("https://app-server.example/index.php?s=/ApiV2/Activity/sjAddShenqing", this, params, new JsonCallback<BaseResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                showToast("申请成功");
                contentEt.setText("");
                // 直接把新提交的记录插到列表顶部
                ActivityApplyBean newBean = new ActivityApplyBean();
                newBean.setContent(content);
                // The server's creation time is not returned, so the row is stamped with
                // DateUtils.getTimeStamp() at the moment the success arrives.
                newBean.setCreated_at(DateUtils.getTimeStamp());
                adapter.addData(0, newBean);
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                // On failure the typed text is left in the field, so the user can submit again.
                handleError(response);
            }
        });
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        // pageSize is also the full-page threshold used below: a page shorter than it means the
        // server has no more rows.
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://app-server.example/index.php?s=/ApiV2/Activity/sjGetShenqingList", this, params, new JsonCallback<BaseResponseBean<List<ActivityApplyBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityApplyBean>>> response) {
                super.onSuccess(response);
                List<ActivityApplyBean> overDatas = response.body().list;
                adapter.addData(overDatas);
                // This check runs after addData, so the empty layout appears only when nothing has
                // loaded so far.
                if (historyDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // isLoading is true only for load-more requests, so the first fetch from initData
                // leaves the footer alone. With a page size of 10, a 7-row page calls loadMoreEnd
                // and stops further requests, while a 10-row page calls loadMoreComplete and
                // allows another.
                if (adapter.isLoading()) {
                    if (overDatas.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityApplyBean>>> response) {
                super.onError(response);
                // The error layout replaces the loading placeholder only while nothing has loaded.
                // Once rows are shown, only the footer reports the failure.
                if (historyDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    // Steps pageIndex back and marks the footer as failed so the retry requests the same page.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                handleError(response);
            }
        });
    }
}
