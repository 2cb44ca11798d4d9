/*
 * Shows a paged list of team accounts fetched from a server, with pull-to-refresh, load-more and
 * per-row edit and delete. getListData posts the user id, page size and current page, and each
 * successful response is appended to teamDatas through the adapter. Refresh and load-more change
 * pageIndex before calling getListData. listGeneration is captured with each request so that
 * replies sent before a refresh are ignored. The adapter's empty view moves from a loading layout
 * to an empty or error layout depending on the first outcome. Add and edit go through
 * AddTeamDialog, while delete removes a row only after the server confirms.
 */
package com.torvotia.style.fragment.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragment;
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

public class DecorateTeamFragment extends BaseFragment {
    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;

    BaseQuickAdapter adapter;
    /**
     * Backing list handed to the adapter at construction, so adapter.addData and adapter.remove
     * change it directly. Code that changes it without going through the adapter, such as clear or
     * set, must notify the adapter itself.
     */
    List<DecorateTeamBean> teamDatas = new ArrayList<>();
    /**
     * Counter raised on every pull-to-refresh. For example, a load-more for page 3 is sent while
     * the value is 0, and then the user refreshes so it becomes 1. When the page 3 reply arrives,
     * 0 differs from 1 and the reply is dropped instead of being appended to the new list.
     */
    int listGeneration;

    /**
     * Reached only through the listener attached in DecorateTeamFragment_ViewBinding. The add
     * button is the only id bound here.
     */
    @OnClick({R.id.bt_add})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_add :
                showAddTeamDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_decorate_team;
    }

    @Override
    protected void initView(View view) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each row shows the account's nickname and position name joined by one space, for example
        // "A" and "B" give "A B". A null part is printed as the text "null" by string
        // concatenation.
        adapter = new BaseQuickAdapter<DecorateTeamBean, BaseViewHolder>(R.layout.item_decorate_team, teamDatas) {

            @Override
            protected void convert(BaseViewHolder helper, DecorateTeamBean item) {

                helper.setText(R.id.tv_name, item.getNickname() + " " + item.getPosition_name());
                helper.setText(R.id.tv_account, "帐号: " + item.getUsername());
                // Loads the portrait cropped to a circle, showing the default avatar until it
                // loads or when it fails.
                ImageLoaderUtils.loadCircleImage(DecorateTeamFragment.this.context, item.getPortrait_img(),
                        R.mipmap.img_default_ivator, (ImageView) helper.getView(R.id.iv_head));
                // Registers the edit and delete buttons so their taps reach the child-click
                // listener below and not the row click listener.
                helper.addOnClickListener(R.id.ib_edit);
                helper.addOnClickListener(R.id.ib_delete);
            }
        };
        recyclerView.setAdapter(adapter);
        // Tapping a row outside its buttons does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ib_edit:
                        // Passes the adapter position, and showEditTeamDialog reads teamDatas at
                        // that position.
                        showEditTeamDialog(position);
                        break;
                    case R.id.ib_delete:

                        deleteChildAccount(position);
                        break;
                    default:
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Raised before the page is reset so that any request already in flight becomes
                // stale at once.
                listGeneration++;
                // Ends a pending load-more footer, because its reply will now be dropped and would
                // otherwise never close it.
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
                pageIndex = 1;
                // The list is cleared without going through the adapter, so notifyDataSetChanged
                // is needed to drop the old rows from the screen before page 1 arrives.
                teamDatas.clear();
                adapter.notifyDataSetChanged();
                getListData();
            }
        });
        adapter.setEnableLoadMore(true);
        // The next page is requested once scrolling comes within four rows of the end of the list.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number moves forward before the request goes out. A failed load moves
                // it back, so a retry asks for the same page.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @Override
    protected void initData(Context context) {

        // Placeholder shown while the list is empty. The first reply replaces it with the empty or
        // error layout if no rows arrive.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        getListData();
    }

    private void showAddTeamDialog() {
        AddTeamDialog addTeamDialog = new AddTeamDialog();
        addTeamDialog.setUserInfo(getUserInfo());
        addTeamDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object object) {

                DecorateTeamBean teamBean = (DecorateTeamBean) object;
                // Appends the account returned by the dialog to the end of the list without
                // reloading from the server.
                adapter.addData(teamBean);
            }

            @Override
            public void onClickCancel() {

            }
        });
        addTeamDialog.show(getChildFragmentManager());
    }

    private void showEditTeamDialog(int pos) {
        AddTeamDialog addTeamDialog = new AddTeamDialog();
        addTeamDialog.setUserInfo(getUserInfo());
        // Captures the row's bean object so that confirm can find that row again later by indexOf.
        final DecorateTeamBean bean = teamDatas.get(pos);
        addTeamDialog.setTeamBean(bean);
        addTeamDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object object) {
                DecorateTeamBean teamBean = (DecorateTeamBean) object;
                // Replaces the row holding the edited account, looked up again because rows may
                // have shifted while the dialog was open.
                int index = teamDatas.indexOf(bean);
                // A negative index means no row matches the original bean any more, and then the
                // edited account is not shown.
                if (index >= 0) {
                    teamDatas.set(index, teamBean);
                    // Redraws only the replaced row.
                    adapter.refreshNotifyItemChanged(index);
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        addTeamDialog.show(getChildFragmentManager());
    }

    private void getListData(){

        // Request parameters: the user's homepage id, the page size as limit, and the current
        // pageIndex as page.
        String user_id = getUserInfo().getUser_homepage_id();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        // Snapshot of the refresh counter when the request is sent, compared again in both
        // callbacks.
        final int generation = listGeneration;
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Team/getTeamList", this, params,
                new JsonCallback<BaseResponseBean<List<DecorateTeamBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<DecorateTeamBean>>> response) {
                        super.onSuccess(response);
                        // Ignores a reply from before the latest refresh, leaving the list and the
                        // loading state to the newer request.
                        if (generation != listGeneration) {
                            return;
                        }
                        List<DecorateTeamBean> beans = (List) response.body().list;
                        adapter.addData(beans);
                        // The list is still empty after appending, so the first page had no rows
                        // and the empty layout replaces the loading placeholder.
                        if (teamDatas.size() == 0) {
                            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                        }
                        // isLoading is true only for a load-more request. A short page ends
                        // paging: with a page size of 10, 7 rows call loadMoreEnd, while exactly
                        // 10 rows allow another request.
                        if (adapter.isLoading()) {
                            if (beans.size() < pageSize) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        // Closes the pull-to-refresh header only when a refresh started this load,
                        // and marks it as succeeded.
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh(true);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<List<DecorateTeamBean>>> response) {
                        super.onError(response);
                        if (generation != listGeneration) {
                            return;
                        }
                        // The error layout appears only when no rows are shown. Rows that are
                        // already loaded stay in place.
                        if (teamDatas.size() == 0) {
                            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                        }
                        if (adapter.isLoading()) {
                            // Undoes the increment made in onLoadMoreRequested so that tapping the
                            // retry footer asks for the same page again.
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            // Closes the refresh header and marks the refresh as failed.
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    private void deleteChildAccount(int pos) {

        // The account id is read when the request is sent. The row holding that account is
        // removed only after the server confirms.
        final DecorateTeamBean bean = teamDatas.get(pos);
        // The server identifies the account by this id.
        String account_id = bean.getId();
        Map<String, String> params = new HashMap<>();
        params.put("account_id", account_id);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Team/delTeam", this, params,
                new JsonCallback<BaseResponseBean<List<StrategyBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<StrategyBean>>> response) {
                        super.onSuccess(response);
                        showToast("删除成功");
                        // Removes the row holding the deleted account, looked up again because
                        // rows may have shifted before the response came back.
                        int index = teamDatas.indexOf(bean);
                        // A negative index means the row is no longer in the list, so there is
                        // nothing to remove.
                        if (index >= 0) {
                            adapter.remove(index);
                        }
                        // Removing the last row shows the empty layout.
                        if (teamDatas.size() == 0) {
                            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<List<StrategyBean>>> response) {
                        super.onError(response);
                        // Failure handling is left to the base class, and the row stays in the
                        // list.
                        handleError(response);
                    }
                });
    }
}
