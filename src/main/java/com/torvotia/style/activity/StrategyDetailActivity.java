/*
 * Shows one article: its author header, HTML body, image banner, first page of comments, two
 * recommended articles and recommended activities near the user's city. onCreate builds the views
 * and adapters first, then reads the article id and type from the launching intent and starts the
 * comment and recommendation requests plus a location lookup whose result triggers the activity
 * request. The detail itself is re-requested on every onStart, but loadData renders it only once,
 * guarded by didLoad, and hides the skeleton placeholder then. Click handlers and the praise,
 * collection and focus toggles all read the shared detailBean, so they do nothing until the first
 * detail response has arrived.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.adapter.CommentExpandAdapter;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.ActivityBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CommentDetailBean;
import com.torvotia.style.bean.FilesBean;
import com.torvotia.style.bean.GoodsBean;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.bean.ShareParams;
import com.torvotia.style.bean.StrategyBean;
import com.torvotia.style.bean.StrategyDetailBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.decoration.RecycleViewDivider;
import com.torvotia.style.decoration.SpaceItemDecoration;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.BadgeView;
import com.torvotia.style.view.BannerView.BannerView;
import com.torvotia.style.view.BookingBusinessDialog;
import com.torvotia.style.view.CommentExpandableListView;
import com.torvotia.style.view.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for a single article, opened with the string extras "article_id" and "article_type"; it
 * also opens further copies of itself for recommended articles.
 */
public class StrategyDetailActivity extends BaseActivity {

    @BindView(R.id.bv_banner) BannerView bannerView;
    @BindView(R.id.tv_title) TextView titleTv;
    @BindView(R.id.tv_name) TextView nameTv;
    @BindView(R.id.iv_logo) ImageView logoIv;
    @BindView(R.id.wb_webview) WebView webView;
    @BindView(R.id.ns_scroll_view) NestedScrollView scrollView;
    @BindView(R.id.rv_strategy_list_view) RecyclerView stragegyListView;
    @BindView(R.id.rv_activity_list_view) RecyclerView activityListView;
    @BindView(R.id.lv_comment_list_view) CommentExpandableListView commentListView;
    @BindView(R.id.tv_all_comment) TextView allCommentTv;
    @BindView(R.id.bv_comment) BadgeView commentBadgeView;
    @BindView(R.id.bt_focus) Button focusBtn;
    @BindView(R.id.tv_comment_empty_view) TextView commentEmptyViewTv;
    @BindView(R.id.vn_view) RelativeLayout navView;
    @BindView(R.id.fl_layout_content) FrameLayout contentLayout;

    /**
     * Latest detail response; replaced on every successful detail request, but rendered into the
     * header only by the first one.
     */
    StrategyDetailBean detailBean;
    List<String> bannerDatas = new ArrayList<>();
    List<StrategyBean> strategyDatas = new ArrayList<>();
    List<CommentDetailBean> commmentDatas = new ArrayList<>();
    List<ActivityBean> activityDatas = new ArrayList<>();
    CommentExpandAdapter commentAdapter;
    BaseQuickAdapter strategyAdapter;
    BaseQuickAdapter activityAdapter;
    String detailId;
    String detailType;
    SkeletonScreen skeletonScreen;
    /**
     * Set by the first loadData call so repeated onStart refreshes don't re-render the header or
     * append the banner images a second time.
     */
    boolean didLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_detail);
        // Order matters: adapters must exist before initDatas starts requests whose callbacks call
        // addData and notifyDataSetChanged on them.
        initViews();
        initCommentView();
        initListenes();
        initDatas();
    }

    private void initViews(){
        // Covers contentLayout with a shimmering placeholder (2000 ms cycle) until loadData hides
        // it after the detail arrives.
        skeletonScreen = Skeleton.bind(contentLayout)
                .load(R.layout.item_skeleton_detail)
                .duration(2000)
                .color(R.color.color_bg_3)
                .show();

        // Each banner entry is an image URL string, turned into a center-cropped ImageView with
        // corner radius 10.
        bannerView.setViewFactory(new BannerView.ViewFactory<String>() {
            @Override
            public View create(String item, int position,ViewGroup container) {
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderUtils.loadRoundCircleImage(StrategyDetailActivity.this,item,10,view);
                return view;
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        stragegyListView.setLayoutManager(layoutManager);
        stragegyListView.addItemDecoration(new RecycleViewDivider(this,0,
                DensityUtils.dp2px(this,0.8f), ContextCompat.getColor(this,R.color.color_line_2)));
        // Recommended articles; strategyDatas is the adapter's backing list, so addData in the
        // request callback grows the same list that the click handler indexes.
        stragegyListView.setAdapter(strategyAdapter = new BaseQuickAdapter<StrategyBean,BaseViewHolder>(R.layout.item_detail_recommend_strategy,strategyDatas) {
            @Override
            protected void convert(BaseViewHolder helper, StrategyBean item) {
                // Only the first attached file is used as the cover; with no files the cover view
                // isn't set here.
                if(!item.getFiles().isEmpty()){
                    FilesBean bean = item.getFiles().get(0);
                    ImageLoaderUtils.loadRoundCircleImage(StrategyDetailActivity.this,bean.getImg(),15,R.mipmap.img_default_gonglue,helper.getView(R.id.iv_cover));
                }
                 helper.setText(R.id.tv_title,item.getTitle());
            }
        });
        strategyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens another instance of this screen for the tapped article, always with type
                // "1" whatever the current article's type is.
                Intent intent = new Intent(StrategyDetailActivity.this,StrategyDetailActivity.class);
                intent.putExtra("article_id",strategyDatas.get(position).getId());
                intent.putExtra("article_type","1");
                startActivity(intent);
            }
        });


        LinearLayoutManager activityLayoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activityListView.setLayoutManager(activityLayoutManager);
        activityListView.addItemDecoration(new SpaceItemDecoration(0,
                DensityUtils.dp2px(this,0.5f)));
        // Recommended activities, backed by activityDatas and filled by getActivityData once a
        // location is known.
        activityListView.setAdapter(activityAdapter = new BaseQuickAdapter<ActivityBean,BaseViewHolder>(R.layout.item_detail_recommend_activity,activityDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBean item) {
                ImageLoaderUtils.loadRoundCircleImage(StrategyDetailActivity.this,item.getBanner(),10,R.mipmap.img_default_gonglue,helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_title,item.getTitle());
            }
        });
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityBean bean = activityDatas.get(position);
                // Type is parsed from a string: 0 and 2 open the regular activity detail, 1 opens
                // the group activity detail, any other number opens nothing, and a non-numeric
                // type throws NumberFormatException.
                switch (Integer.valueOf(bean.getType())){
                    case 0:{
                        Intent intent = new Intent(StrategyDetailActivity.this,ActivitesDetailActivity.class);
                        intent.putExtra("activity_id",bean.getId());
                        startActivity(intent);
                    }
                    break;
                    case 1:{
                        Intent intent = new Intent(StrategyDetailActivity.this, GroupActivitiesDetailActivity.class);
                        intent.putExtra("activity_id",bean.getId());
                        startActivity(intent);
                    }
                    break;
                    case 2:{
                        Intent intent = new Intent(StrategyDetailActivity.this,ActivitesDetailActivity.class);
                        intent.putExtra("activity_id",bean.getId());
                        startActivity(intent);
                    }
                    break;
                }
            }
        });


    }

    private void initCommentView(){
        commentListView.setGroupIndicator(null);
        // The adapter shares commmentDatas, so getCommentDatas only needs to append and notify.
        commentAdapter = new CommentExpandAdapter(this, commmentDatas);
        commentListView.setAdapter(commentAdapter);
        // The list is still empty here, so this loop expands nothing; the comment callback repeats
        // it after data arrives.
        for (int i = 0; i < commmentDatas.size(); i++) {
            commentListView.expandGroup(i);
        }
        // Returning true consumes the group click, so ExpandableListView never collapses a comment
        // group.
        commentListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Groups stay expanded; the click is consumed
                expandableListView.isGroupExpanded(i);
                return true;
            }
        });
        commentListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                return false;
            }
        });
        commentListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
            }
        });
    }

    private void initListenes(){}

    @OnClick({R.id.iv_logo,R.id.bt_looking,R.id.ib_share})
    public void onClickView(View view){
        // Logo, booking and share all need the loaded detail; taps before the first response are
        // ignored.
        if(detailBean == null){
            return;
        }
        switch (view.getId()){
            case R.id.iv_logo:
            {
                Intent intent = new Intent(this,ServiceHomeActivity.class);
                // Prefers user_id and falls back to author_id when user_id is empty, so the
                // service home screen always gets one of the two.
                String id  =  StringUtils.isEmpty(detailBean.getUser_id()) ?detailBean.getAuthor_id():detailBean.getUser_id();
                intent.putExtra("user_id",id);
                startActivity(intent);
            }
            break;
            case R.id.bt_looking:
                showDialog();
                break;
            case R.id.ib_share:
                showShareDialog();
                break;
        }
    }

    @OnClick({R.id.bt_focus,R.id.bv_comment,R.id.tv_comment,R.id.tv_all_comment})
    public void onClickNeedLoginView(View view){
        // Login is checked before the loaded-detail check, so an unlogged user reaches
        // checkNeedLogin even if the detail hasn't arrived.
        if(checkNeedLogin()){
            return;
        }
        if(detailBean == null){
            return;
        }
        switch (view.getId()){
            case R.id.bt_focus:{
                focus();
            }
            break;
            case R.id.bv_comment:
            case R.id.tv_comment:
            case R.id.tv_all_comment:
            {
                // Every comment entry point opens the full comment screen with this article's id,
                // type and author.
                Intent intent = new Intent(this, CommentReplyActivity.class);
                intent.putExtra("detail_id",detailId);
                intent.putExtra("detail_type",detailType);
                intent.putExtra("author_id",detailBean.getAuthor_id());
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, not just at creation; loadData's didLoad guard keeps
        // later responses from re-rendering.
        getDetailData();
    }

    private void initDatas(){
        detailId = getIntent().getStringExtra("article_id");
        detailType = getIntent().getStringExtra("article_type");
        // Without an article id, location, comments and recommendations are never requested.
        if(StringUtils.isEmpty(detailId)){
            return;
        }
        startLocation();
        getCommentDatas();
        getRecommentStrategyData();
    }

    @Override
    protected void onLocationResult(LocationBean result) {
        // A null location result leaves the activity list empty; each non-null result sends
        // another request that appends to it.
        if(result!=null){
            getActivityData();
        }
    }

    private void setCollectionState(boolean isCollection){
    }

    private void setPriseState(boolean isPrise){
        getResources().getDrawable(R.mipmap.icon_d_prise);
    }

    private void loadData(){
        if(detailBean == null){
            return;
        }
        if(didLoad){
            return;
        }
        didLoad = true;
        // Author id "0" (null treated via StringUtils.security) marks a built-in article: a fixed
        // name and default avatar are shown, the logo stops opening the author page, and the focus
        // button is hidden while keeping its space.
        if(StringUtils.security(detailBean.getAuthor_id()).equals("0")){
            nameTv.setText("装修风格图库");
            logoIv.setImageResource(R.mipmap.img_default_ivator);
            logoIv.setClickable(false);
            focusBtn.setVisibility(View.INVISIBLE);
        }
        else if(!StringUtils.isEmpty(detailBean.getLogo())){
            nameTv.setText(detailBean.getName());
            ImageLoaderUtils.loadCircleImage(this,detailBean.getLogo(),R.mipmap.img_default_ivator,logoIv);
        }else {
            nameTv.setText(detailBean.getAuthor_name());
            ImageLoaderUtils.loadCircleImage(this,detailBean.getAuthor_img(),R.mipmap.img_default_ivator,logoIv);
        }
        titleTv.setText(detailBean.getTitle());
        // A null base URL makes the WebView resolve relative links in the HTML against
        // about:blank.
        webView.loadDataWithBaseURL(null,detailBean.getContent(),"text/html","UTF-8",null);
        setCollectionState(false);
        setPriseState(false);
        // Button text follows is_focuson as delivered by the detail response.
        setFocusState();

        // Banner images are appended once, in the order of the article's files; the didLoad guard
        // keeps duplicates out.
        if(detailBean.getFiles()!=null){
            for (FilesBean bean:
                    detailBean.getFiles()) {
                bannerDatas.add(bean.getImg());
            }
            bannerView.setDataList(bannerDatas);
            bannerView.start();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding the skeleton last means the placeholder stays until the header, body and
                // banner are filled.
                skeletonScreen.hide();

            }
        });

    }

    private void showDialog(){

        // A logged-in user at level 3 gets a toast instead of the booking dialog; unlogged users
        // still see it.
        if(isLogin() && getUserInfo().getLevel() == 3){
            SmartToast.show("服务商不支持此操作");
            return;
        }

        BookingBusinessDialog dialog = new BookingBusinessDialog();
        // The dialog is seeded with the article's author id, name and logo; both callbacks ignore
        // the result.
        dialog.setFacId(detailBean.getAuthor_id());
        dialog.setFacName(detailBean.getAuthor_name());
        dialog.setFacLogo(detailBean.getLogo());
        dialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickConfirm(Object desc) {

            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showShareDialog(){
        ShareParams shareParams = new ShareParams();
        shareParams.setDataType(3);
        // The first attached image becomes the share thumbnail; with no files the share carries
        // only URL and title.
        if(detailBean.getFiles()!=null && !detailBean.getFiles().isEmpty()){
            shareParams.setImageUrl(detailBean.getFiles().get(0).getImg());
        }
        shareParams.setUrl(detailBean.getShare_url());
        shareParams.setTitle(detailBean.getTitle());
        ShareDialog shareDialog = ShareDialog.newInstance(shareParams);
        shareDialog.show(getSupportFragmentManager());
    }

    private void setFocusState(){
        // Button text mirrors is_focuson; called after loading and after each successful focus
        // toggle.
        if(detailBean.isIs_focuson()){
            focusBtn.setText("已关注");
        }else {
            focusBtn.setText("关注");
        }
    }

    // ================================ get datas  ================================

    private void getDetailData(){
        Map<String, String> params = new HashMap<>();
        params.put("article_id", detailId);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Article/getArticle", this, params, new JsonCallback<BaseResponseBean<StrategyDetailBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<StrategyDetailBean>> response) {
                super.onSuccess(response);
                // The body's list field holds a single detail object here, not a list.
                detailBean = response.body().list;
                loadData();
            }

            @Override
            public void onError(Response<BaseResponseBean<StrategyDetailBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void getRecommentStrategyData(){
        Map<String, String> params = new HashMap<>();
        // pageIndex comes from BaseActivity; only two recommended articles are requested per call,
        // filtered by the current article type.
        params.put("page", String.valueOf(pageIndex));
        params.put("limit", "2");
        params.put("user_id", "");
        params.put("city_name", "");
        params.put("type",detailType);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Article/getCityRecommendList", this, params, new JsonCallback<BaseResponseBean<List<StrategyBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onSuccess(response);
                List<StrategyBean> datas = response.body().list;
                strategyAdapter.addData(datas);
                // Checked after addData, so the empty layout appears only when nothing was ever
                // loaded, e.g. an empty first page.
                if(strategyDatas.size() == 0){
                    strategyAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty,null));
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onError(response);
                // The error layout replaces the list only when no article had loaded; earlier
                // results stay visible.
                if(strategyDatas.size() == 0){
                    strategyAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error,null));
                }

                handleError(response);
            }
        });
    }

    private void getActivityData(){
        Map<String, String> params = new HashMap<>();
        // Uses the city from the base class's location field, or an empty string when no location
        // was stored.
        params.put("city_name", location !=null ? location.getCity() : "");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/getRecommendList", this, params, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                List<ActivityBean> datas = response.body().list;
                // Appends rather than replaces, so each location-triggered request adds its
                // results to what is shown.
                activityAdapter.addData(datas);
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);

            }
        });
    }

    private void getCommentDatas() {
        Map<String, String> params = new HashMap<>();
        // Only the first five comments are shown here; the full list is in CommentReplyActivity.
        params.put("page", "1");
        params.put("pagesize", "5");
        params.put("id", detailId);
        params.put("type", detailType);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Comment/getCommentsListById", this, params, new JsonCallback<BaseResponseBean<List<CommentDetailBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CommentDetailBean>>> response) {
                super.onSuccess(response);
                List<CommentDetailBean> datas = response.body().list;
                commmentDatas.addAll(datas);
                commentAdapter.notifyDataSetChanged();
                // Groups of newly added comments start collapsed, so every group is expanded again
                // after each update.
                for (int i = 0; i < commmentDatas.size(); i++) {
                    commentListView.expandGroup(i);
                }
                // An empty result shows the empty message; otherwise the link to all comments is
                // made visible.
                if(commmentDatas.size() == 0){
                    commentEmptyViewTv.setVisibility(View.VISIBLE);
                    commentEmptyViewTv.setText("还没有评论哦~");
                }else{
                    commentEmptyViewTv.setVisibility(View.GONE);
                    allCommentTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<CommentDetailBean>>> response) {
                super.onError(response);
                // The failure message is shown only when no comments were loaded before.
                if(commmentDatas.size() == 0){
                    commentEmptyViewTv.setVisibility(View.VISIBLE);
                    commentEmptyViewTv.setText("加载失败");
                }
            }
        });
    }


    // ================================ request datas  ================================

    private void praise() {
        Map<String, String> params = new HashMap<>();
        params.put("id", detailBean.getId());
        params.put("from", detailBean.getType());
        // Type "2" cancels an existing praise, "1" adds one; e.g. is_praise true sends "2" and
        // success flips the local flag to false.
        params.put("type", detailBean.isIs_praise() ? "2" : "1");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Comment/InsertOrCancelPraise", this, params, new JsonCallback<BaseResponseBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                // Local state flips only after the server confirms, so a failed request leaves the
                // flag unchanged.
                detailBean.setIs_praise(!detailBean.isIs_praise());
                setPriseState(true);
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void collection(){
        Map<String, String> params = new HashMap<>();
        params.put("id",detailBean.getId());
        params.put("from",detailBean.getType());
        // Same toggle rule as praise: "2" removes the favorite when is_collection is true, "1"
        // adds it.
        params.put("type", detailBean.isIs_collection() ? "2" : "1");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Comment/InsertOrCancelFavorites", this, params, new JsonCallback<BaseResponseBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                detailBean.setIs_collection(!detailBean.isIs_collection());
                setCollectionState(true);
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void focus(){
        Map<String, String> params = new HashMap<>();
        // Follows or unfollows the author rather than the article; type "2" cancels when already
        // followed.
        params.put("focus_user_id",detailBean.getAuthor_id());
        params.put("type",detailBean.isIs_focuson() ? "2":"1");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Comment/InsertOrCancelFocusOn", this, params, new JsonCallback<BaseResponseBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                // On success the flag flips and the button text is refreshed, e.g. false becomes
                // true and the button shows the followed label.
                detailBean.setIs_focuson(!detailBean.isIs_focuson());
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
