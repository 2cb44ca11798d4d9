/*
 * Shows one case in detail: on create it posts the "detail_id" intent extra to fetch the case,
 * then fills a horizontally paged image gallery, the author header, the title, the intro text and
 * the favourite icon. detailData stays null until that fetch succeeds, and both click handlers
 * check it so taps made earlier only show a toast. The favourite handler checks login before it
 * checks the data. imgUrls is the same list the gallery adapter reads, so it is filled in place
 * and the adapter notified. The favourite toggle posts a request and flips the local flag only
 * after a successful answer.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.ExampleDetailBean;
import com.torvotia.style.bean.FilesBean;
import com.torvotia.style.bean.GoodsBean;
import com.torvotia.style.bean.ShareParams;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.callback.RecyclerViewPageChangeListenerHelper;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.BookingBusinessDialog;
import com.torvotia.style.view.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExampleDetailActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.iv_collection)
    ImageView collectionIv;
    @BindView(R.id.rv_standard_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_logo)
    ImageView logoIv;
    @BindView(R.id.tv_company)
    TextView companyTv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_intro)
    ExpandableTextView introTv;

    /**
     * Backing list handed to the adapter in initViews; loadData appends into this same instance so
     * the adapter sees the images without being rebuilt.
     */
    List<String> imgUrls = new ArrayList<>();
    BaseQuickAdapter adapter;

    /**
     * Null until getDetailData succeeds; loadData and both click handlers treat null as still
     * loading.
     */
    ExampleDetailBean detailData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example_detail);
        initViews();
        initData();
    }

    @Override
    protected void configurationStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_black)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Builds a horizontal gallery where PagerSnapHelper settles on one image per swipe, and the
     * page-change listener keeps the title counter in step with the visible image.
     */
    private void initViews(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_example_detail_content_view,imgUrls) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                PhotoView photoView = helper.getView(R.id.pv_photo_view);
                ImageLoaderUtils.loadImage(ExampleDetailActivity.this,item,photoView);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(pagerSnapHelper, new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third of five images shows "3 / 5".
                navTitleTv.setText((position + 1) + " / " + imgUrls.size());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        }));
    }

    @OnClick({R.id.iv_logo,R.id.bt_looking,R.id.ib_share})
    public void onClickView(View view){
        if(detailData == null) {
            showToast("加载中，请稍后");
            return;
        }
        switch (view.getId()){
            case R.id.iv_logo:{
                Intent intent = new Intent(ExampleDetailActivity.this,ServiceHomeActivity.class);
                // Falls back to the author id when the user id is empty.
                intent.putExtra("user_id", StringUtils.isEmpty(detailData.getUser_id()) ? detailData.getAuthor_id() : detailData.getUser_id());
                startActivity(intent);
                break;
            }
            case R.id.bt_looking:{
                showDialog();
                break;
            }
            case R.id.ib_share:{
                showShareDiaog();
                break;
            }
            default:break;
        }
    }

    @OnClick(R.id.iv_collection)
    public void onClickNeedLoginView(View view){
        // Stops here when checkNeedLogin returns true, so the loading check only runs for a user
        // who passed it.
        if (checkNeedLogin()) return;
        if(detailData == null) {
            showToast("加载中，请稍后");
            return;
        }

        switch (view.getId()){
            case R.id.iv_collection:{
                collection();
                break;
            }
            default:break;
        }
    }

    private void initData(){
        getDetailData();
    }

    /**
     * Called from the fetch callback; returns at once if the response carried no detail object.
     */
    private void loadData(){
        if(detailData == null) return;

        // An author id of "0" makes the logo unclickable, so tapping it does not open a service
        // page.
        if(StringUtils.security(detailData.getAuthor_id()).equals("0")){
            logoIv.setClickable(false);
        }

        companyTv.setText(detailData.getName());
        ImageLoaderUtils.loadCircleImage(this,detailData.getLogo(),R.mipmap.img_default_ivator,logoIv);

        // Appends one URL per file in server order; an empty file list leaves the gallery empty
        // and the counter at "1 / 0".
        for (FilesBean filesBean : detailData.getFiles()) {
            imgUrls.add(filesBean.getImg());
        }
        adapter.notifyDataSetChanged();

        // The counter starts at page one because no page-change event fires until the user swipes.
        navTitleTv.setText("1" + " / " + imgUrls.size());

        titleTv.setText(detailData.getTitle());
        // Joins the optional parts with " | ": apart "A", empty style, acreage "90" gives "A |
        // 90平" followed by a newline and the remark; with an empty apart name but a style set, the
        // text starts with " | ".
        String content = "";
        if(!StringUtils.isEmpty(detailData.getApart_name())){
            content += detailData.getApart_name();
        }

        if(!StringUtils.isEmpty(detailData.getStyle_name())){
            content += " | " + detailData.getStyle_name();
        }

        if(!StringUtils.isEmpty(detailData.getAcreage())){
            content += " | " + detailData.getAcreage() + "平";
        }
        content += "\n" + detailData.getRemark();
        introTv.setContent(content);
        setCollectionState();
    }

    private void setCollectionState(){
        int resId = detailData.isIs_collection() ? R.mipmap.nav_collection_pre : R.mipmap.nav_collection;
        collectionIv.setImageResource(resId);
    }

    private void showShareDiaog(){
        ShareParams shareParams = new ShareParams();
        shareParams.setDataType(3);
        // Uses the first file as the share image, when the case has at least one file.
        if(!detailData.getFiles().isEmpty()) {
            shareParams.setImageUrl(detailData.getFiles().get(0).getImg());
        }
        shareParams.setContent(detailData.getRemark());
        shareParams.setUrl(detailData.getShare_url());
        shareParams.setTitle(detailData.getTitle());
        ShareDialog shareDialog = ShareDialog.newInstance(shareParams);
        shareDialog.show(getSupportFragmentManager());
    }

    private void showDialog() {
        // Logged-in users whose level is 3 get a toast instead of the dialog; everyone else,
        // including logged-out users, sees the booking dialog.
        if (isLogin() && getUserInfo().getLevel() == 3){
            SmartToast.show("服务商不支持此操作");
        }else {
            BookingBusinessDialog bookingBusinessDialog = new BookingBusinessDialog();
            bookingBusinessDialog.setFacId(detailData.getFacilitator_id());
            bookingBusinessDialog.setFacName(detailData.getName());
            bookingBusinessDialog.setFacLogo(detailData.getLogo());
            // Both callbacks do nothing, so closing or confirming the dialog changes nothing on
            // this screen.
            bookingBusinessDialog.setDialgCallback(new DialogActionCallback() {
                @Override
                public void onClickCancel() {

                }

                @Override
                public void onClickConfirm(Object data) {

                }
            });
            bookingBusinessDialog.show(getSupportFragmentManager());
        }
    }

    private void getDetailData(){
        // The extra is sent to the server under the key "case_id".
        String detailID = getIntent().getStringExtra("detail_id");
        Map<String, String> params = new HashMap<>();
        params.put("case_id", detailID);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Case/getCase", this, params, new JsonCallback<BaseResponseBean<ExampleDetailBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ExampleDetailBean>> response) {
                super.onSuccess(response);
                // The single detail object comes back in the body's list field.
                detailData  = response.body().list;
                loadData();
            }

            @Override
            public void onError(Response<BaseResponseBean<ExampleDetailBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void collection(){
        Map<String, String> params = new HashMap<>();
        params.put("id",detailData.getId());
        params.put("from", "3") ;
        // The request type follows the current state: an already collected case sends "2",
        // otherwise "1".
        params.put("type",detailData.isIs_collection() ? "2" : "1");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Comment/InsertOrCancelFavorites", this, params, new JsonCallback<BaseResponseBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                // The local flag and icon change only after success, so a failed request leaves
                // the icon as it was.
                detailData.setIs_collection(!detailData.isIs_collection());
                setCollectionState();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
