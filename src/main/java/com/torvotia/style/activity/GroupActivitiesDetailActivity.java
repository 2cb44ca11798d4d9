/*
 * Shows one group activity's detail page plus a list of nearby activities, each fetched by its own
 * POST through OkGoUtils. onCreate sets up the list, reads the activity id from the launching
 * intent and requests the nearby list, while onStart requests the detail every time the screen
 * becomes visible. Each detail response is stored in detailBean and rendered by loadData, which
 * also picks the bottom button's label from has_joined and tuan_list. onClickView then branches on
 * that label text. A confirmed join in the dialog re-runs both requests so the page and the list
 * reflect the new state.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.ActivityBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.GroupActivityDetailBean;
import com.torvotia.style.bean.ShareParams;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.RecycleViewDivider;
import com.torvotia.style.utils.DateUtils;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.JoinGroupActivityDialog;
import com.torvotia.style.view.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupActivitiesDetailActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.ib_right)
    ImageButton navRightIb;
    @BindView(R.id.rv_near_group_list_view)
    RecyclerView nearGroupListView;
    /**
     * Created in initViews; its backing list is nearGroupDatas, so both must be changed together
     * to stay in sync.
     */
    BaseQuickAdapter nearGroupAdapter;
    /**
     * Shared backing list for the adapter; row click handlers read the clicked entry from here by
     * adapter position.
     */
    List<ActivityBean> nearGroupDatas = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.iv_top_cover)
    ImageView topCoverIv;
    @BindView(R.id.tv_number)
    TextView numbetTv;
    @BindView(R.id.tv_des)
    TextView desTv;
    @BindView(R.id.tv_save_price)
    TextView savePriceTv;
    @BindView(R.id.bt_join_group_activity)
    Button joinGroupActivityBtn;
    @BindView(R.id.wb_webview)
    WebView webView;

    /**
     * Read once from the "activity_id" intent extra, then sent with every detail request and
     * forwarded when starting InitiateGroupActivitiesActivity.
     */
    String activityId;
    /**
     * Null until the first successful detail response, and replaced by each later one.
     */
    GroupActivityDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_activities_info);
        // initViews must run first, because initDatas starts the nearby request whose callback
        // uses nearGroupAdapter.
        initViews();
        initDatas();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        nearGroupListView.setLayoutManager(layoutManager);
        nearGroupListView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(this, 1), ContextCompat.getColor(this, R.color.color_line_5)));
        // convert maps the has_joined codes 0 to 3 to a label and colour for the row's join text;
        // for any other code none of the branches sets the join text.
        nearGroupListView.setAdapter(nearGroupAdapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_near_group_list, nearGroupDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBean item) {

                helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()));
                helper.setText(R.id.tv_pre_price, item.getClaim_price());
                helper.setText(R.id.tv_group_num, item.getTuan_num() + "人团");
                helper.setText(R.id.tv_time, "结束时间：" + DateUtils.timeStamp2Date(item.getEnd_time(), "yyyy-MM-dd"));
                String address = StringUtils.security(item.getProvince_name()) + StringUtils.security(item.getCity_name()) + StringUtils.security(item.getArea_name());
                helper.setText(R.id.tv_address, address);

                if (item.getHas_joined() == 0) {
                    helper.setText(R.id.tv_join, "参与拼团 >");
                    helper.setTextColor(R.id.tv_join, getResources().getColor(R.color.color_white));
                    // Only code 0 registers the child click, so only rows with that code reach the
                    // child click listener below.
                    helper.addOnClickListener(R.id.tv_join);

                } else if (item.getHas_joined() == 1) {
                    helper.setText(R.id.tv_join, "已参与");
                    helper.setTextColor(R.id.tv_join, getResources().getColor(R.color.color_text_21));

                } else if (item.getHas_joined() == 2) {
                    helper.setText(R.id.tv_join, "已结束");
                    helper.setTextColor(R.id.tv_join, getResources().getColor(R.color.color_text_21));

                } else if (item.getHas_joined() == 3) {
                    helper.setText(R.id.tv_join, "已满员");
                    helper.setTextColor(R.id.tv_join, getResources().getColor(R.color.color_text_21));
                }
            }
        });

        nearGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_join) {
                    // Opens the join dialog for the tapped row's own activity id, not for the
                    // activity shown on this page.
                    showJoinGroupDialog(nearGroupDatas.get(position).getActivity_id());
                }
            }
        });

        nearGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a new instance of this same screen for the tapped activity, stacked on top
                // of the current one.
                Intent intent = new Intent(GroupActivitiesDetailActivity.this, GroupActivitiesDetailActivity.class);
                intent.putExtra("activity_id", nearGroupDatas.get(position).getActivity_id());
                startActivity(intent);
            }
        });
        // Loading placeholder shown while the list is empty; the request callbacks swap it for the
        // empty or error layout.
        nearGroupAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
    }

    @OnClick(R.id.bt_join_group_activity)
    public void onClickView(View view) {
        if (view.getId() == R.id.bt_join_group_activity) {
            // Dispatches on the exact label text that loadData wrote, so any change to those
            // strings must be made in both places.
            String buttonText = joinGroupActivityBtn.getText().toString().trim();
            if (buttonText.equals("参与团装")) {
                if (detailBean != null) {
                    showJoinGroupDialog(detailBean.getId());
                }

            } else if (buttonText.equals("发起拼团")) {
                // Logged-in users at level 2 or 3 get a toast instead; showJoinGroupDialog applies
                // the same check.
                if (isLogin() && (getUserInfo().getLevel() == 3 || getUserInfo().getLevel() == 2)) {
                    showToast("商家不能参与团装活动");
                    return;
                }
                Intent intent = new Intent(this, InitiateGroupActivitiesActivity.class);
                intent.putExtra("activity_id", activityId);
                startActivity(intent);
            } else if (buttonText.equals("邀请好友参团")) {
                showShareDialog();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here rather than in onCreate refreshes the detail whenever the user returns to
        // this screen.
        getDetailData();
    }

    private void initDatas() {
        startLocation();
        navTitleTv.setText("团装活动");
        activityId = getIntent().getStringExtra("activity_id");
        if (StringUtils.isEmpty(activityId)) {
            // finish() does not stop this method, so getNearTuanData still runs afterwards.
            finish();
        }
        getNearTuanData();
    }

    private void loadData() {
        // Guards against being called before any detail has arrived.
        if (detailBean == null) {
            return;
        }
        ImageLoaderUtils.loadRoundCircleImage(this, detailBean.getBanner(), 10, R.mipmap.img_default_banner, topCoverIv);
        titleTv.setText(detailBean.getTitle());
        numbetTv.setText(detailBean.getTuan_num() + "人团");
        savePriceTv.setText(detailBean.getClaim_price());

        // Renders the HTML body from the response inline, with no base URL.
        webView.loadDataWithBaseURL(null, detailBean.getContent(), "text/html", "UTF-8", null);


        // has_joined codes 2 and 3 dim and disable the button and return before the tuan_list
        // check, so that list does not matter for them.
        if (detailBean.getHas_joined()==2) {
            joinGroupActivityBtn.setText("已结束");
            joinGroupActivityBtn.setAlpha(0.5f);
            joinGroupActivityBtn.setClickable(false);
            return;
        }
        if (detailBean.getHas_joined()==3) {
            joinGroupActivityBtn.setText("已满员");
            joinGroupActivityBtn.setAlpha(0.5f);
            joinGroupActivityBtn.setClickable(false);
            return;
        }

        // Label choice, for example: an empty or null tuan_list gives the first label whether or
        // not the user is logged in; a non-empty list with no login, or a login with has_joined 0,
        // gives the join label; a login with any other code gives the invite label.
        if (detailBean.getTuan_list() == null || detailBean.getTuan_list().isEmpty()) {
            joinGroupActivityBtn.setText("发起拼团");
            return;

        } else {
            if (!isLogin()) {
                joinGroupActivityBtn.setText("参与团装");
            } else {
                if (detailBean.getHas_joined() == 0) {
                    joinGroupActivityBtn.setText("参与团装");
                } else {
                    joinGroupActivityBtn.setText("邀请好友参团");
                }
            }
        }
    }

    /**
     * Builds the share content from the current detailBean's banner, share URL and title.
     */
    private void showShareDialog() {
        ShareParams shareParams = new ShareParams();
        shareParams.setDataType(3);
        shareParams.setImageUrl(detailBean.getBanner());
        shareParams.setUrl(detailBean.getShare_url());
        shareParams.setTitle(detailBean.getTitle());
        ShareDialog shareDialog = ShareDialog.newInstance(shareParams);
        shareDialog.show(getSupportFragmentManager());
    }

    /**
     * 展示加入团装对话框
     *
     * @param joinActivityId 团装活动id
     */
    private void showJoinGroupDialog(String joinActivityId) {
        if (isLogin() && (getUserInfo().getLevel() == 3 || getUserInfo().getLevel() == 2)) {
            showToast("商家不能参与团装活动");
            return;
        }

        JoinGroupActivityDialog joinGroupActivityDialog = new JoinGroupActivityDialog();
        joinGroupActivityDialog.setActivityId(joinActivityId);
        joinGroupActivityDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object object) {

                // The dialog passes a Boolean; only true triggers a reload of both the detail and
                // the nearby list.
                if ((boolean) object) {
                    getDetailData();
                    getNearTuanData();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        joinGroupActivityDialog.show(getSupportFragmentManager());
    }


    /**
     * 获取团装详情页
     */
    private void getDetailData() {
        Map<String, String> params = new HashMap<>();
        // The city name comes from the inherited location when it is set.
        params.put("activity_id", activityId);
        params.put("lng", "");
        params.put("lat", "");
        params.put("city_name", location != null ? location.getCity() : "");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/getTuan", this, params, new JsonCallback<BaseResponseBean<GroupActivityDetailBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<GroupActivityDetailBean>> response) {
                super.onSuccess(response);
                // The detail is taken from the response's list field and replaces the previous
                // detailBean before loadData renders it.
                detailBean = response.body().list;
                loadData();
            }

            @Override
            public void onError(Response<BaseResponseBean<GroupActivityDetailBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 获取附近团装列表数据
     */
    private void getNearTuanData() {
        Map<String, String> params = new HashMap<>();
        params.put("lng", "");
        params.put("lat", "");
        params.put("city_name", location != null ? location.getCity() : "");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/getNearbyTuanTeam", this, params, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                // Clears and notifies before adding, so a refresh replaces rows instead of
                // appending; for example, 3 rows returned gives exactly 3 rows, and 0 rows leaves
                // the list empty and shows the empty layout.
                nearGroupDatas.clear();
                nearGroupAdapter.notifyDataSetChanged();
                List<ActivityBean> list = response.body().list;
                nearGroupAdapter.addData(list);
                if (nearGroupDatas.size() == 0) {
                    nearGroupAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
                // On failure, the error layout is shown only when nothing is loaded, so rows from
                // an earlier success stay visible.
                if (nearGroupDatas.size() == 0) {
                    nearGroupAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
            }
        });
    }


}
