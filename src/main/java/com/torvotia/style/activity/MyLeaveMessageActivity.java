/*
 * Shows the user's comments with their replies in an expandable list and reloads them on
 * pull-to-refresh. initViews connects CommentExpandAdapter to commentsList and sets the click and
 * refresh listeners. initData then sets the title and calls getMessage. Each successful response
 * appends to commentsList, notifies the adapter and expands every group, so replies stay visible.
 * A refresh resets pageIndex to 1 and empties the list before fetching again. The refresh spinner
 * is closed on both success and failure.
 */
package com.torvotia.style.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.adapter.CommentExpandAdapter;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CommentDetailBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.view.CommentExpandableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的留言
 */
public class MyLeaveMessageActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.lv_comment_list_view)
    CommentExpandableListView expandableListView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    CommentExpandAdapter adapter;
    /**
     * The adapter is built over this list, so changes to it must be followed by
     * notifyDataSetChanged before the view reflects them.
     */
    List<CommentDetailBean> commentsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leave_message);
        initViews();
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        // Passing null removes the default expand/collapse arrow from every group row.
        expandableListView.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(this,commentsList);
        expandableListView.setAdapter(adapter);
        //默认展开所有回复
        for (int i = 0; i < commentsList.size(); i++) {
            expandableListView.expandGroup(i);
        }
        //一级item点击时返回true，拦截默认的展开/折叠
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                parent.isGroupExpanded(groupPosition);
                Log.e("", "onGroupClick: 当前的评论id>>>" + commentsList.get(groupPosition).getId());
                // Returning true consumes the click, so tapping a comment never collapses it and
                // groups stay expanded.
                return true;
            }
        });
        //二级item点击不做拦截
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves child clicks to the list's default handling.
                return false;
            }
        });
        //列表展开的时候触发
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                commentsList.clear();
                // The list must learn of the emptied data before it lays out again.
                adapter.notifyDataSetChanged();
                getMessage();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initData(){
        navTitleTv.setText("留言");
        getMessage();
    }

    private void getMessage(){
        Map<String,String> params = new HashMap<>();
        params.put("page",String.valueOf(pageIndex));//当前页码
        params.put("pagesize",String.valueOf(pageSize));//限制条数
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Comment/getUserCommentsList",this,params,new JsonCallback<BaseResponseBean<List<CommentDetailBean>>>(){
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CommentDetailBean>>> response) {
                super.onSuccess(response);
                List<CommentDetailBean> commentDetailBeanList = response.body().list;
                // The list is empty on the first load and is cleared before each refresh, so
                // appending does not duplicate earlier comments.
                commentsList.addAll(commentDetailBeanList);
                adapter.notifyDataSetChanged();
                //默认展开所有回复
                for (int i = 0; i < commentsList.size(); i++) {
                    expandableListView.expandGroup(i);
                }
                // The first load starts without a pull, so the refresh is finished only when one
                // is in progress.
                if (refreshLayout.getState() == RefreshState.Refreshing){
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<CommentDetailBean>>> response) {
                super.onError(response);
                // finishRefresh(false) marks the pull as failed. The cleared list stays empty
                // until the next success.
                if (refreshLayout.getState() == RefreshState.Refreshing){
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }
}
