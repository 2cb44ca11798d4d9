/*
 * onCreate binds the list to fansDatas through a BaseQuickAdapter. initData then sets the title,
 * shows a loading view and posts one request with the inherited pageIndex and pageSize. Results
 * are appended to fansDatas, and the empty view switches to an empty or error layout when nothing
 * has loaded. Row taps and the follow button both read the CustomerBean at the tapped position in
 * fansDatas, so that list and the adapter must stay in step.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.RecycleViewDivider;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fans list screen. It loads one page of users, opens a user's home page on tap and follows a fan
 * back from the row's button.
 */
public class MyFansActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navViewTv;
    @BindView(R.id.rv_fans_list)
    RecyclerView recyclerView;
    BaseQuickAdapter adapter;
    /**
     * The adapter's backing list. addData appends into it, so size checks on fansDatas reflect
     * what the adapter shows.
     */
    List<CustomerBean> fansDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        initViews();
        initData();
    }


    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Passes a 0.5 dp thickness, converted to pixels for this screen, and the color_line_1
        // colour to the divider.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(this, 0.5f), ContextCompat.getColor(this,R.color.color_line_1)));
        adapter = new BaseQuickAdapter<CustomerBean, BaseViewHolder>(R.layout.item_my_fans,fansDatas) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, CustomerBean item) {
                ImageLoaderUtils.loadCircleImage(MyFansActivity.this,item.getPortrait_img(),R.mipmap.img_default_ivator,(ImageView) helper.getView(R.id.iv_logo));
                helper.setText(R.id.tv_name,item.getNickname());
                // Registering bt_focus routes its taps to onItemChildClick instead of the row's
                // item click.
                helper.addOnClickListener(R.id.bt_focus);
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyFansActivity.this,ServiceHomeActivity.class);
                // The fan's id travels to the home page under the key user_id.
                intent.putExtra("user_id",fansDatas.get(position).getUser_id());
                startActivity(intent);
            }
        });
        // The row's follow button follows the fan back.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // bt_focus is the only child view registered in convert. The cast therefore relies
                // on that view being a TextView or a subclass such as Button.
                followBack(fansDatas.get(position).getUser_id(), (TextView) view);
            }
        });
    }

    private void initData(){
        navViewTv.setText("我的粉丝");
        // The loading layout stays until the first response replaces it with the rows, an empty
        // layout or an error layout.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading,null));
        getListData();
    }

    /**
     * Posts focus_user_id and type to the focus endpoint. On success, only the pressed button's
     * text changes and fansDatas is left as it was. Errors go to handleError.
     */
    private void followBack(String userId, TextView button) {
        Map<String, String> params = new HashMap<>();
        params.put("focus_user_id", userId);
        params.put("type", "1");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Comment/InsertOrCancelFocusOn", this, params, new JsonCallback<BaseResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                button.setText("已关注");
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * Requests one page, using the inherited pageIndex and pageSize fields as page and limit.
     */
    private void getListData(){
        Map<String,String> params = new HashMap<>();
        params.put("page",String.valueOf(pageIndex));
        params.put("limit",String.valueOf(pageSize));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Comment/getMyFocusUserList",this,params,new JsonCallback<BaseResponseBean<List<CustomerBean>>>(){
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CustomerBean>>> response) {
                super.onSuccess(response);
                // The users arrive in the body's list field. addData appends them after any rows
                // already shown.
                List<CustomerBean> result = response.body().list;
               adapter.addData(result);
                // The empty layout replaces the loading one only when nothing at all has loaded.
                if (fansDatas.size() == 0){
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty,null));
                }
                // Load-more state is settled only while the adapter is loading a further page.
                // With a pageSize of 10, a reply of 7 users calls loadMoreEnd and a reply of 10
                // calls loadMoreComplete.
                if (adapter.isLoading()){
                    if (result.size() < pageSize){
                        adapter.loadMoreEnd();
                    }else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<CustomerBean>>> response) {
                super.onError(response);
                // Rows that are already shown stay on failure. The error layout appears only when
                // the list is still empty.
                if (fansDatas.size() == 0){
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error,null));
                }
                if (adapter.isLoading()){
                    adapter.loadMoreFail();
                }
                handleError(response);
            }
        });
    }
}
