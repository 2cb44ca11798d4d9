/*
 * Shows the comment thread of one item, given by the intent extras detail_id, detail_type and
 * author_id, as an expandable list whose groups are comments and whose children are replies.
 * onCreate builds the adapter over commentsList before any request runs, so every network callback
 * can notify it or add to it. Comments are fetched by getCommentDatas, new comments are posted
 * from showCommentDialog, and replies to a tapped group are posted from showReplyDiaog. Each
 * success callback updates the adapter in place and re-expands groups, and each error callback
 * passes the response to handleError and leaves the dialog open.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.adapter.CommentExpandAdapter;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CommentDetailBean;
import com.torvotia.style.bean.ReplyDetailBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.CommentExpandableListView;
import com.torvotia.style.view.CommentInputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentReplyActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.lv_comment_list_view)
    CommentExpandableListView expandableListView;

    CommentExpandAdapter adapter;

    List<CommentDetailBean> commentsList = new ArrayList<>();

    String detailId;
    String detailType;
    String authorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply);
        initViews();
        initExampleListView();
        initDatas();
    }

    private void initViews() {
        showCommentDialog();
    }

    private void initExampleListView() {
        /**
         * 去掉默认带的箭头
         */
        expandableListView.setGroupIndicator(null);
        // The adapter is given commentsList itself, and getCommentDatas later appends to that same
        // list object before notifying. commentsList is still empty here, so the expand loop below
        // does nothing on first launch.
        adapter = new CommentExpandAdapter(CommentReplyActivity.this, commentsList);
        expandableListView.setAdapter(adapter);
        //遍历所有group,将所有项设置成默认展开
        for (int i = 0; i < commentsList.size(); i++) {
            //初始化时展开全部
            expandableListView.expandGroup(i);
        }

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                boolean isExpanded = expandableListView.isGroupExpanded(i);
                Log.e("", "onGroupClick: 当前的评论id>>>"+commentsList.get(i).getId() );
                showReplyDiaog(i);
                // Returning true consumes the tap, so the group does not collapse or expand; a tap
                // on a comment opens the reply dialog for that group position instead.
                return true;
            }
        });

        //点击子选项的回调事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                //该回调监听主要监听的是子列表的点击事件，每点击一个子列表项，该方法都会调用一次
                //groupPosition 是父列表项位置，childPosition是子列表项位置,该方法第5个参数描述的是,所点击的子列表项在整个ExpandableListView中的位置
                return false;//这里的值可以控制是否把事件分发
            }
        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                //该回调监听主要监听的是父类表项的展开与收缩，其中参数groupPosition描述的是所操作的父列表项位置。
            }
        });
    }

    @OnClick(R.id.tv_input)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_input:
                showCommentDialog();
                break;
        }
    }

    private static final int SHOW_KEY_BOARD = 1001;


    /**
     * On SHOW_KEY_BOARD it toggles the soft keyboard: flag 0 requests showing it, and
     * HIDE_NOT_ALWAYS lets a later toggle hide it unless it was forced open.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_KEY_BOARD) {
                //显示输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    private void initDatas() {
        // The title is set before the empty check, so it appears even when no fetch happens.
        navTitleTv.setText("评论");

        detailId = getIntent().getStringExtra("detail_id");
        detailType = getIntent().getStringExtra("detail_type");
        authorId = getIntent().getStringExtra("author_id");

        // Without a detail id nothing is requested and the list stays empty, although the comment
        // dialog can still post.
        if(StringUtils.isEmpty(detailId)){
            return;
        }
        getCommentDatas();
    }

    private void showCommentDialog() {
        CommentInputDialog dialog = new CommentInputDialog();
        dialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object data) {
                // The dialog is expected to pass the typed text as a String; any other type makes
                // this cast throw a ClassCastException.
                String content = (String) data;
                Map<String, String> params = new HashMap<>();
                params.put("content", content);
                params.put("id", detailId);
                params.put("type", detailType);
                params.put("author_id", authorId);
                OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Comment/InsertCommentByUser", this, params, new JsonCallback<BaseResponseBean<CommentDetailBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<CommentDetailBean>> response) {
                        super.onSuccess(response);
                        // The new comment returned under list is added through the adapter, and
                        // the dialog is closed only on success, so after an error the text stays
                        // in the dialog for another try.
                        CommentDetailBean bean = response.body().list;
                        adapter.addTheCommentData(bean);
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<CommentDetailBean>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                });
            }

            @Override
            public void onClickCancel() {

            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showReplyDiaog(int position) {
        CommentInputDialog dialog = new CommentInputDialog();
        dialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object data) {
                String content = (String) data;
                Map<String, String> params = new HashMap<>();
                // position is captured when the group is tapped and is looked up again here at
                // confirm time. For example, tapping the third comment gives position 2, so
                // comment_id is commentsList.get(2).getId().
                params.put("comment_id", commentsList.get(position).getId());
                params.put("content", content);
                OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Comment/ReplyComment", this, params, new JsonCallback<BaseResponseBean<ReplyDetailBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<ReplyDetailBean>> response) {
                        super.onSuccess(response);
                        showToast("回复成功");
                        ReplyDetailBean bean = response.body().list;
                        adapter.addTheReplyData(bean, position);
                        // The group is expanded after the reply is added so the new reply is
                        // visible even if that group was collapsed.
                        expandableListView.expandGroup(position);
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<ReplyDetailBean>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                });
            }

            @Override
            public void onClickCancel() {
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view has a
        // window token; otherwise the call does nothing.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void getCommentDatas() {
        Map<String, String> params = new HashMap<>();
        // The page index and page size are sent as strings along with the item id and type.
        params.put("page", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("id", detailId);
        params.put("type", detailType);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Comment/getCommentsListById", this, params, new JsonCallback<BaseResponseBean<List<CommentDetailBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CommentDetailBean>>> response) {
                super.onSuccess(response);
                List<CommentDetailBean> beans = response.body().list;
                // Results are appended, not replaced, so each call adds to the groups already
                // shown.
                commentsList.addAll(beans);
                adapter.notifyDataSetChanged();
                //展开所有评论
                for (int g = 0; g < commentsList.size(); g++) {
                    expandableListView.expandGroup(g);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<CommentDetailBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

}
