/*
 * Shows the current user's team members in a vertical list with pull-to-refresh and paging, and
 * lets the user add, edit or delete members. getListData posts user_id, limit and page to the
 * team-list endpoint and appends each returned page through the adapter. A pull refresh resets
 * pageIndex to 1 and empties the rows first, while load-more advances pageIndex before requesting.
 * teamDatas holds the rows shown, and the empty and error views and the edit and delete callbacks
 * all read it. Add and edit take their result from AddTeamDialog and change rows locally; delete
 * removes a row only after the server reports success.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.DecorateTeamBean;
import com.torvotia.style.bean.StrategyBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.view.AddTeamDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 装修团队
 */

public class DecorateTeamActivity extends BaseActivity {


    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Row list handed to the adapter; the size checks and indexOf lookups below read it as the
     * rows currently shown.
     */
    List<DecorateTeamBean> teamDatas = new ArrayList<>();
    BaseQuickAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorate_team);
        initViews();
        initDatas();
    }

    private void initViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over teamDatas, so adding and removing through the adapter is what
        // the later size checks and indexOf lookups see.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<DecorateTeamBean,BaseViewHolder>(R.layout.item_decorate_team, teamDatas) {


            // Binds one member row: name plus position, account, and a circular avatar that falls
            // back to the default image.
            @Override
            protected void convert(BaseViewHolder helper, DecorateTeamBean item) {

                helper.setText(R.id.tv_name,item.getNickname()+" "+item.getPosition_name());
                helper.setText(R.id.tv_account,"帐号: "+item.getUsername());
                //默认头像
                ImageLoaderUtils.loadCircleImage(DecorateTeamActivity.this, item.getPortrait_img(), R.mipmap.img_default_ivator, (ImageView) helper.getView(R.id.iv_head));
                //点击编辑和删除
                helper.addOnClickListener(R.id.ib_edit);
                // Registering both buttons as child views sends their taps to the
                // OnItemChildClickListener below with the row position, not to the empty item
                // click listener.
                helper.addOnClickListener(R.id.ib_delete);

            }
        });

        //设置点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){

                    case R.id.ib_delete:
                        deleteChildAccount(position);
                        break;

                    case R.id.ib_edit:
                        showEditTeamDialog(position);
                        break;
                }
            }
        });


        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from page 1 with no rows, so the response's addData fills
                // the list from scratch instead of appending to old rows.
                pageIndex=1;
                teamDatas.clear();
                adapter.setNewData(teamDatas);
                getListData();
            }
        });

        //加载更多
        adapter.setEnableLoadMore(true);
        // Asks for the next page once the list scrolls to within four rows of its end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter moves forward before the request; onError moves it back if that
                // request fails.
                pageIndex++;
                getListData();
            }
        },recyclerView);
    }


    @OnClick({R.id.bt_add})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.bt_add:
                showAddTeamDialog();
                break;
        }
    }

    private void initDatas() {

        // The loading view shows while no rows exist; the first response replaces it with the
        // empty or error view if the list is still empty.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading,null));
        getListData();
    }

    //添加团队成员
    private void showAddTeamDialog(){
        AddTeamDialog dialog = new AddTeamDialog();

        dialog.setUserInfo(getUserInfo());

        dialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object data) {
                DecorateTeamBean teamBean = (DecorateTeamBean) data;
                adapter.addData(teamBean);
            }

            @Override
            public void onClickCancel() {

            }
        });
        dialog.show(getSupportFragmentManager());
    }

    //编辑团队成员
    private void showEditTeamDialog(int index){
        AddTeamDialog dialog = new AddTeamDialog();

        dialog.setUserInfo(getUserInfo());
        // The dialog edits the member at the tapped position. On confirm, the result replaces
        // the row holding that member, looked up again because rows may have shifted.
        final DecorateTeamBean editBean = teamDatas.get(index);
        dialog.setTeamBean(editBean);

        dialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object data) {
                DecorateTeamBean teamBean = (DecorateTeamBean) data;
                int position = teamDatas.indexOf(editBean);
                if (position >= 0){
                    teamDatas.set(position,teamBean);
                    adapter.refreshNotifyItemChanged(position);
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void getListData(){
        // limit and page come from pageSize and pageIndex, so page N holds rows beyond those of
        // pages 1 to N-1.
        String userId = getUserInfo().getUser_homepage_id();
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("limit",String.valueOf(pageSize));
        params.put("page",String.valueOf(pageIndex));

        OkGoUtils.postRequest("https://api.app-backend.example/index.php?s=/ApiV2/Team/getTeamList", this, params, new JsonCallback<BaseResponseBean<List<DecorateTeamBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<DecorateTeamBean>>> response) {
                super.onSuccess(response);
                // This local teamDatas is only the page just received and hides the field; the
                // outer list is reached as DecorateTeamActivity.this.teamDatas.
                List<DecorateTeamBean> teamDatas = (List) response.body().list;

                //用adapter对象添加数据会自动显示到列表, 而不需要调用 setNewData (用来更新整个列表)
                adapter.addData(teamDatas);

                // Still empty after adding the page means the first page came back with no
                // members.
                if (DecorateTeamActivity.this.teamDatas.size() == 0){
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty,null));
                }

                // Only a load-more request touches the footer state; the first load and a refresh
                // skip this block.
                if (adapter.isLoading()){

                    // A short page means the end was reached: with pageSize 10, a page of 7 rows
                    // calls loadMoreEnd and paging stops, while 10 rows calls loadMoreComplete so
                    // the next scroll asks for the following page.
                    if (teamDatas.size() < pageSize){
                        adapter.loadMoreEnd();
                    }else {
                        adapter.loadMoreComplete();
                    }
                }

                // Only a pull refresh has a header to close; the first load and load-more requests
                // leave it alone.
                if (refreshLayout.getState() == RefreshState.Refreshing){
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<DecorateTeamBean>>> response) {
                super.onError(response);

                // The error view appears only when there are no rows, so a failed later page keeps
                // the rows already shown.
                if (DecorateTeamActivity.this.teamDatas.size() == 0){
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error,null));
                }

                if (adapter.isLoading()){
                    // Rolls back the counter so the retry asks for the same page: if page 3 fails,
                    // pageIndex returns to 2 and the next load-more asks for 3 again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }

                if (refreshLayout.getState() == RefreshState.Refreshing){
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }

    //删除子账号
    private void deleteChildAccount(int index){
        // The member is captured now because the row's position can change before the server
        // replies.
        final DecorateTeamBean deleteBean = teamDatas.get(index);
        String accountId = deleteBean.getId();

        Map<String,String> params = new HashMap<>();
        params.put("account_id",accountId);

        OkGoUtils.postRequest("https://api.app-backend.example/index.php?s=/ApiV2/Team/delTeam", this, params, new JsonCallback<BaseResponseBean<List<StrategyBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onSuccess(response);
                showToast("删除成功");
                // Looked up again on reply since a refresh may have cleared or reordered the rows
                // meanwhile; -1 means the row is already gone and nothing is removed.
                int position = teamDatas.indexOf(deleteBean);
                if (position >= 0){
                    adapter.remove(position);
                }

                // Deleting the last member switches to the empty view.
                if (teamDatas.size() == 0){
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty,null));
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
