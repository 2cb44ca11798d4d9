/*
 * Shows the detail screen for one activity, chosen by the activity_id extra, and lets the user
 * follow its creator, join the activity or share it. onCreate reads the id and closes the screen
 * if the id is empty. Every onStart posts getDetail, and each successful response replaces
 * detailBean and calls loadData. The first loadData fills the header, cover, title and HTML body,
 * and each later one only redraws the follow and join buttons. The follow request and the join
 * dialog change detailBean's flags in place and then redraw from them.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.ActivityDetailBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.GoodsBean;
import com.torvotia.style.bean.ShareParams;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.JoinActivityDialog;
import com.torvotia.style.view.ShareDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitesDetailActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.ib_right)
    ImageButton navRightIv;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.iv_img)
    ImageView coverImgIv;

    @BindView(R.id.iv_logo)
    ImageView logoIv;

    @BindView(R.id.tv_name)
    TextView nickNameTv;

    @BindView(R.id.bt_focus)
    TextView focusBtn;

    @BindView(R.id.wb_webview)
    WebView webView;

    @BindView(R.id.bt_join)
    Button joinBtn;

    /**
     * Comes from the "activity_id" intent extra and is sent both as the key of the detail request
     * and to the join dialog.
     */
    String activityId;
    /**
     * Null until the first detail response arrives; the click handlers that read it do nothing
     * until then.
     */
    ActivityDetailBean detailBean;

    /**
     * Makes loadData fill the views only once, even though getDetail runs on every onStart; later
     * responses only redraw the follow and join state.
     */
    boolean didLoad;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activites_detail);
        initViews();
        initListenes();
        initDatas();
    }

    private void initViews() {

    }

    private void initListenes() {

    }

    /**
     * Join, share and creator-avatar clicks need no login, and the top-right button and the share
     * row open the same share dialog.
     */
    @OnClick(value = {R.id.iv_logo, R.id.ib_right, R.id.bt_join, R.id.ll_share})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_join:
                showJoinActivityDialog();
                break;
            case R.id.ib_right:
            case R.id.ll_share:
                showShareDialog();
                break;
            case R.id.iv_logo:
                if (detailBean == null) break;
                // Opens the creator's home page and passes the creator id as "user_id".
                Intent intent = new Intent(this, ServiceHomeActivity.class);
                intent.putExtra("user_id", detailBean.getCreater());
                startActivity(intent);
                break;
        }
    }

    @OnClick(value = R.id.bt_focus)
    public void onClickNeedLoginView(View view) {
        // When checkNeedLogin returns true the click is dropped here, so focus runs only for users
        // it lets through.
        if (checkNeedLogin()) {
            return;
        }
        if (view.getId() == R.id.bt_focus) {
            focus();
        }
    }

    private void initDatas() {
        navTitleTv.setText("活动详情");
        navRightIv.setImageResource(R.mipmap.icon_share);
        startLocation();

        // An empty or missing id closes the screen. Finishing inside onCreate makes Android skip
        // onStart, so getDetail is not sent without an id.
        activityId = getIntent().getStringExtra("activity_id");
        if (StringUtils.isEmpty(activityId)) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, for example after coming back from the creator's
        // page, so the follow and join flags are read again from the server.
        getDetail();

    }

    private void loadData() {
        if (detailBean == null) return;
        if (didLoad) {
            setFocusState();
            setJoinActivityState();
            return;
        }
        didLoad = true;

        // A creator id of "0" gets a fixed display name, the default avatar, a logo that no longer
        // takes clicks and a hidden follow button, so neither the home page nor the follow action
        // can be reached.
        if (StringUtils.security(detailBean.getCreater()).equals("0")) {
            nickNameTv.setText("装修风格图库");
            logoIv.setImageResource(R.mipmap.img_default_ivator);
            logoIv.setClickable(false);
            focusBtn.setVisibility(View.INVISIBLE);
        } else {
            nickNameTv.setText(StringUtils.security(detailBean.getNickname()));
            ImageLoaderUtils.loadCircleImage(this,
                    detailBean.getPortrait_img(), R.mipmap.img_default_ivator, logoIv);

        }

        ImageLoaderUtils.loadRoundCircleImage(this,
                detailBean.getBanner(), 10, R.mipmap.img_default_banner, coverImgIv);
        titleTv.setText(detailBean.getTitle());


        webView.loadDataWithBaseURL(null,
                detailBean.getContent(),
                "text/html", "UTF-8", null);


        setFocusState();

        setJoinActivityState();
    }


    private void showShareDialog() {
        if (detailBean == null) return;
        ShareParams shareParams = new ShareParams();
        shareParams.setDataType(3);
        shareParams.setImageUrl(detailBean.getBanner());
        shareParams.setUrl(detailBean.getShare_url());
        shareParams.setTitle(detailBean.getTitle());

        ShareDialog shareDialog = ShareDialog.newInstance(shareParams);
        shareDialog.show(getSupportFragmentManager());
    }


    private void showJoinActivityDialog() {
        if (detailBean == null) return;
        // Logged-in users at level 2 or 3 get a toast instead of the dialog. A guest is not
        // checked here and sees the dialog.
        if (isLogin() && (getUserInfo().getLevel() == 3
                || getUserInfo().getLevel() == 2)) {
            showToast("商家不能参与活动");
            return;
        }
        JoinActivityDialog dialog = new JoinActivityDialog();
        dialog.setActivityId(activityId);
        dialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object value) {
                // The dialog must hand back a Boolean, because a null or non-Boolean value fails
                // on this cast and unboxing.
                boolean isSuccess = (Boolean) value;
                if (isSuccess) {
                    // The button is switched to joined at once, then getDetail refreshes from the
                    // server; didLoad stays true, so only the join and follow state are redrawn.
                    detailBean.setHas_joined("1");
                    setJoinActivityState();
                    getDetail();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    private void setFocusState() {
        // Integer.valueOf parses the string flag, so a null or non-numeric value throws
        // NumberFormatException. A value of 0 shows the follow label and any other number shows
        // the followed label.
        if (Integer.valueOf(detailBean.getHas_focusoned()) == 0) {
            focusBtn.setText("关注");
        } else {
            focusBtn.setText("已关注");
        }
    }

    private void setJoinActivityState() {
        //是否参与活动 0未参与 1已参与 2活动已结束
        switch (Integer.valueOf(detailBean.getHas_joined())) {
            case 0:
                joinBtn.setText("参与活动");
                joinBtn.setBackgroundColor(getResources().getColor(R.color.color_bg_20));
                joinBtn.setTextColor(getResources().getColor(R.color.color_white));
                joinBtn.setClickable(true);
                break;
            case 1:
                joinBtn.setText("已参与");
                joinBtn.setBackgroundColor(getResources().getColor(R.color.color_bg_12));
                joinBtn.setTextColor(getResources().getColor(R.color.color_text_21));
                joinBtn.setClickable(false);
                break;
            case 2:
                joinBtn.setText("已结束");
                joinBtn.setBackgroundColor(getResources().getColor(R.color.color_bg_12));
                joinBtn.setTextColor(getResources().getColor(R.color.color_text_21));
                joinBtn.setClickable(false);
                break;
        }
    }

    /**
     * 获取活动详情
     */
    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", activityId);

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/getClaim", this, params,
                new JsonCallback<BaseResponseBean<ActivityDetailBean>>() {

            @Override
            public void onSuccess(Response<BaseResponseBean<ActivityDetailBean>> response) {
                super.onSuccess(response);
                // Each success replaces the bean with the newest copy, so flags set locally by
                // focus or the join dialog are overwritten by the server's values.
                detailBean = response.body().list;
                loadData();
            }

            @Override
            public void onError(Response<BaseResponseBean<ActivityDetailBean>> response) {
                super.onError(response);
                // On failure the bean and views are left as they were, and handleError receives
                // the response.
                handleError(response);
            }
        });
    }

    /**
     * 关注或取消关注
     */
    private void focus() {
        if (detailBean == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("id", detailBean.getId());
        params.put("focus_user_id", detailBean.getCreater());
        //类型 1关注 2取消关注
        params.put("type", Integer.valueOf(detailBean.getHas_focusoned()) == 0 ? "1" : "2");

        // With has_focusoned "0" the type sent is "1", and with any other number it is "2". The
        // response list is not read.
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Comment/InsertOrCancelFocusOn", this, params,
                new JsonCallback<BaseResponseBean<List<GoodsBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                // The local flag is flipped rather than fetched again: 0 becomes "1" and any other
                // value becomes "0", matching the type that was sent. The next getDetail
                // overwrites it.
                if (Integer.valueOf(detailBean.getHas_focusoned()) == 0) {
                    detailBean.setHas_focusoned("1");
                } else {
                    detailBean.setHas_focusoned("0");
                }
                setFocusState();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
