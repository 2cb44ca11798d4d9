/*
 * Composes a new article or edits an existing one, chosen by the intent extras, and submits it
 * through an upload chain. prepareIssue checks the cover, title, tag and body, then uploads any
 * local editor images. It rewrites their paths in the HTML and moves on to the cover upload. It
 * ends with the add or edit POST. Each stage reports to uiHandler, which starts the next stage on
 * the main thread. The shared fields title, content, tagId, coverImgPath and coverFileDatas carry
 * data between stages, so each one must be filled before the stage that reads it.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CategoryTagBean;
import com.torvotia.style.bean.StrategyDetailBean;
import com.torvotia.style.bean.UploadFileBean;
import com.torvotia.style.bean.UploadFileJson;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.IOssCallBack;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.callback.PickerActionCallback;
import com.torvotia.style.utils.FileUtils;
import com.torvotia.style.utils.GlideEngine;
import com.torvotia.style.utils.GsonCovertUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.KeyBoardUtils;
import com.torvotia.style.utils.MyUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.Oss2Utils;
import com.torvotia.style.utils.PickerUtils;
import com.torvotia.style.utils.StringUtils;
import com.rex.editor.view.RichEditorNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IssueArticleActivity extends BaseActivity {

    /**
     * Values of the "article_type" extra and of the "type" field sent to the server; 1 and 2 drive
     * the navigation title and the tag list request.
     */
    public static final int ARTICLE_TYPE_STRAREGY = 1;
    public static final int ARTICLE_TYPE_DIARY = 2;
    @BindView(R.id.iv_cover_img)
    ImageView coverImgIv;
    @BindView(R.id.et_article_title)
    EditText articleTitleEt;
    @BindView(R.id.tv_category_tag)
    TextView tagTv;
    @BindView(R.id.re_editor)
    RichEditorNew richEditor;
    @BindView(R.id.bt_issue)
    Button issueBtn;
    @BindView(R.id.nsv_scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.bt_keyboard)
    Button keyBoardBtn;
    @BindView(R.id.tv_tip)
    TextView refuesTipTv;

    String title;
    String content;
    String tagId;
    String coverImgPath;
    List<CategoryTagBean> tagDatas = new ArrayList<>();
    List<UploadFileJson> coverFileDatas = new ArrayList<>();
    /**
     * Replaced in onCreate by the intent extra, which falls back to 0 when absent.
     */
    int issueType = ARTICLE_TYPE_STRAREGY;
    /**
     * Set only by initDatas when an "article_id" extra is present; it picks editArticle over
     * issueArticle once the cover upload succeeds.
     */
    boolean isArticleEdit = false ;
    String detailId;
    StrategyDetailBean strategyBean;

    /**
     * what-codes for uiHandler; each stage of the upload chain posts one of these to move the
     * chain on or to end it.
     */
    public static final int UPLOAD_COVER_SUCCESS = 33;
    public static final int UPLOAD_EDITOR_RESOURCE_SUCCESS = 34;
    public static final int UPLOAD_SUBMIT_SUCCESS = 35;
    public static final int UPLOAD_SUBMIT_FAIL = 36;
    /**
     * Request codes passed to PictureSelector.forResult and matched again in onActivityResult to
     * tell a cover pick from an editor image pick.
     */
    public static final int MEDIA_COVER = 11;
    public static final int MEDIA_EDITOR = 12;

    /**
     * Built with the no-argument Handler constructor while the activity is being created, so it is
     * bound to the main looper. OSS failure callbacks can therefore post here from any thread and
     * still update the dialog safely.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_COVER_SUCCESS:
                    // Cover upload is the last upload step, so the dialog switches to the
                    // submitting text before the server request.
                    changeLoadingDialog("","提交中..",5);
                    if ( isArticleEdit ){
                        editArticle();
                    }else {
                        issueArticle();
                    }
                    break;
                case UPLOAD_EDITOR_RESOURCE_SUCCESS:
                    uploadCoverFile(coverImgPath);
                    break;
                case  UPLOAD_SUBMIT_SUCCESS:
                    //上传成功
                    changeLoadingDialog("","提交成功",2);
                    break;
                case UPLOAD_SUBMIT_FAIL:
                    //上传失败
                    changeLoadingDialog("","上传失败","重新上传",1,null);
                    break;
            }
        }
    };

    @Override
    protected void configurationStatusBar() {
        super.configurationStatusBar();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_article);

        // A missing extra gives 0, and the activity closes for that value; any other value is used
        // as it is.
        issueType = getIntent().getIntExtra("article_type", 0);
        if ( issueType == 0 ){finish();}
        initViews();
        initDatas();
    }

    private void initViews() {
        richEditor.setHint("请输入内容..");
        richEditor.setFontSize(14);
    }

    @OnTextChanged(value = R.id.et_article_title , callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void afterContentTextChanged(Editable s) {
        // The limit is checked on the trimmed text but the cut is made on the raw text. For
        // example, 61 typed characters keep the first 60 with the cursor at 60. Setting the text
        // fires this listener again, but the new text is at most 60 long, so it does not recurse.
        if ( s.toString().trim().length() > 60 ) {
            articleTitleEt.setText(s.toString().substring(0,60));
            articleTitleEt.setSelection(60);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("您最多能输入60个字");
                }
            });
        }
    }

    // 监控按钮点击事件
    @OnClick({R.id.iv_cover_img,R.id.tv_category_tag,R.id.bt_style,R.id.bt_picture,R.id.bt_line,R.id.bt_issue ,R.id.bt_keyboard})
    public void onClickView(View view) {
        // Every id routed here must also appear in the @OnClick list above, or ButterKnife never
        // calls this method for it.
        switch (view.getId()) {
            case R.id.iv_cover_img:
                showMediaSelector();
                break;
            case R.id.tv_category_tag:
                showTagsDialog();
                break;
            case R.id.bt_style:
                changeStyle(view);
                break;
            case R.id.bt_picture:
                showEditorMediaSelector();
                break;
            case R.id.bt_line:
                insertLine();
                break;
            case R.id.bt_issue:
                prepareIssue();
                break;
            case R.id.bt_keyboard:
                keyBoardManager();
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        //获取 类型数据 2是日记 1是攻略
        if ( issueType == ARTICLE_TYPE_DIARY ){
            // Any type other than diary, including an unknown one, gets the strategy title.
            navTitleTv.setText("新建日记");
        }else {
            navTitleTv.setText("新建攻略");
        }

        //是否编辑文章
        detailId = getIntent().getStringExtra("article_id");
        // Edit mode turns on whenever the id is non-empty, and then overrides the title set just
        // above. The article itself is loaded later, when getDetailData's response arrives.
        if ( !StringUtils.isEmpty(detailId)){
            isArticleEdit = true;
            navTitleTv.setText("编辑文章");
            issueBtn.setText("保存");
            refuesTipTv.setVisibility(View.VISIBLE);
            getDetailData();
        }

        //获取位置数据
        startLocation();

        //获取分类数据
        getCategoryData();
    }

    /**
     * Runs after the detail request succeeds and fills the form from strategyBean. A null bean
     * means the response held no article, so the activity closes.
     */
    private void loadArticleData() {
        if ( strategyBean == null ) {
            showToast("文章数据获取失败");
            finish();
            return;
        }
        articleTitleEt.setText(strategyBean.getTitle());
        // Shows the tag as "#parent-child", the same form the picker writes in showTagsDialog.
        tagTv.setText("#"+strategyBean.getP_tag()+"-"+strategyBean.getTag());
        // Restores tagId so that a save without reopening the picker still passes the tag check in
        // prepareIssue.
        tagId = strategyBean.getTag_id();
        richEditor.setHtml(strategyBean.getContent());
        refuesTipTv.setText(strategyBean.getReason());
    }

    /**
     * 准备发布
     */
    private void prepareIssue() {
        title = articleTitleEt.getText().toString();
        content = richEditor.getHtml();

        // The checks run in order, and only the first failing one shows a toast. The first three
        // scroll to the top, where the cover, title and tag fields are; the body check does not
        // scroll.
        if (StringUtils.isEmpty(coverImgPath)) {
            showToast("请选择标题图片");
            scrollView.fullScroll(NestedScrollView.FOCUS_UP);
            return;
        }

        if (StringUtils.isEmpty(title)) {
            showToast("请输入标题");
            scrollView.fullScroll(NestedScrollView.FOCUS_UP);
            return;
        }

        if (StringUtils.isEmpty(tagId)) {
            showToast("请选择分类");
            scrollView.fullScroll(NestedScrollView.FOCUS_UP);
            return;
        }

        if (StringUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }

        //整理编辑器资源
        List<String> uploadEditorResourcePath = new ArrayList<>();
        //获取所有编辑器上的图片
        List<String> pics = richEditor.getAllSrcAndHref();

        if ( !pics.isEmpty() ){
            for (String pic : pics) {
                if ( !pic.startsWith("http://") && !pic.startsWith("https://") ) {
                    uploadEditorResourcePath.add(pic);
                }
            }
        }

        //如果有编辑器资源则先上传资源
        //上传资源之前 显示等待弹框
        showLoadingDialog("","资源上传中..",5);
        // No local editor images means the editor upload is skipped and the chain starts at the cover
        // upload. The loading dialog shown above still covers the whole sequence.
        if ( pics == null || uploadEditorResourcePath.isEmpty() ){
            uploadCoverFile(coverImgPath);
            return;
        }
        // Its success posts UPLOAD_EDITOR_RESOURCE_SUCCESS, and the handler then starts the cover
        // upload, so the order is editor images, cover, submit.
        uploadFile(uploadEditorResourcePath);
    }

    /**
     * 显示标签分类弹框
     */
    private void showTagsDialog() {
        // Builds the picker's two levels as parallel lists: entry i of options2Items holds the
        // children of tagDatas entry i. A group with null children gets an empty list so later
        // indexes stay aligned. tagDatas stays empty until getCategoryData's response arrives.
        List<CategoryTagBean> options1Items = tagDatas;
        List<List<CategoryTagBean.ChildBean>> options2Items = new ArrayList<>();
        for (CategoryTagBean t : tagDatas) {
            if (t.getChild() != null)
                options2Items.add(t.getChild());
            else {
                List<CategoryTagBean.ChildBean> beans = new ArrayList<>();
                options2Items.add(beans);
            }
        }
        PickerUtils pickerUtils = new PickerUtils(this, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object result) {
                // The picker returns the chosen group at index 0 and its child at index 1. Only
                // the child's id is stored as tagId.
                List<Object> options = (List<Object>) result;
                CategoryTagBean t = (CategoryTagBean) options.get(0);
                CategoryTagBean.ChildBean c = (CategoryTagBean.ChildBean) options.get(1);
                tagTv.setText("#" + t.getTag() + "-" + c.getTag());
                tagId = c.getId();
            }
        });
        pickerUtils.showTwoOptionPickerView(options1Items, options2Items);
    }

    /**
     * 显示媒体选择器 ，上传封面图
     */
    private void showMediaSelector() {
        // Single image for the cover, cropped at a fixed 4:3 ratio and compressed.
        // onActivityResult reads the compressed path for MEDIA_COVER.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .enableCrop(true)
                .freeStyleCropEnabled(false)
                .withAspectRatio(4, 3)
                .compress(true)
                .cropCompressQuality(30)
                .forResult(MEDIA_COVER);
    }

    /**
     * 显示媒体选择器 ，上传 编辑器 图片
     */
    private void showEditorMediaSelector() {
        // Same picker as the cover but without cropping; the chosen image goes into the editor
        // body.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .compress(true)
                .cropCompressQuality(30)
                .forResult(MEDIA_EDITOR);
    }

    /**
     * 插入图片
     */
    private void insertImg(String path) {
        richEditor.insertImage(path);
    }

    /**
     * 插入分隔线
     */
    private void insertLine() {
        richEditor.insertLine();
    }

    /**
     * 改变样式
     */
    private void changeStyle(View view) {
        Button btn = (Button) view;
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the top icon. The
        // button is expected to carry one.
        Drawable drDrawable = btn.getCompoundDrawables()[1];
        if (btn.isSelected()) {
            btn.setSelected(false);
            drDrawable.setTint(getResources().getColor(R.color.color_bg_19));
            btn.setTextColor(getResources().getColor(R.color.color_text_22));
        } else {
            btn.setSelected(true);
            drDrawable.setTint(getResources().getColor(R.color.color_bg_3));
            btn.setTextColor(getResources().getColor(R.color.color_bg_3));
        }
        // The button's selected state and colours are flipped in both branches, and setBold is
        // called each time. The button look and the editor's bold state only match if they start
        // in step.
        richEditor.setBold();
    }

    /**
     * 弹出键盘
     */
    private void keyBoardManager() {
        // Focuses the editor first so that the opened keyboard types into the rich editor rather
        // than another field.
        richEditor.focusEditor();
        KeyBoardUtils.openKeyboard(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Both pickers run in single mode, so only the first item of
        // the result list is read.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MEDIA_COVER:
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    if ( !selectList1.isEmpty() ){
                        // The compressed path is stored, so that file is what prepareIssue
                        // requires and what uploadCoverFile later uploads.
                        coverImgPath = selectList1.get(0).getCompressPath();
                        ImageLoaderUtils.loadImage(this,coverImgPath,coverImgIv);
                    }
                    break;
                case MEDIA_EDITOR:
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    if ( !selectList2.isEmpty() ){
                        String imgPath = selectList2.get(0).getCompressPath();
                        insertImg(imgPath);
                    }
                    break;
            }
        }
    }


    /**
     * 发布文章-上传封面
     */
    private void uploadCoverFile(String imgPath) {
        // The object key is "Uploads/Images/" plus the name MyUtils derives from the local path.
        // The cover and editor images use the same prefix.
        String OSSPath = "Uploads/Images/" + MyUtils.getOSSObjectName(imgPath);
        String picName = FileUtils.getFileName(imgPath);
        // A retry uploads the cover again, so the entries of an earlier attempt are dropped.
        coverFileDatas.clear();

        //封装上传实体类
        UploadFileBean bean = new UploadFileBean();
        bean.setOssKey(OSSPath);
        bean.setPicName(picName);
        bean.setPicPath(imgPath);
        Oss2Utils.getInstance().uploadDatas(bean, new IOssCallBack() {
            @Override
            public void progress(int currentSize) {

            }

            @Override
            public void success(Map<String, Object> successDatas, List<String> paths) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each value in successDatas is read as a path string and recorded as a
                        // cover entry. coverFileDatas is later serialized into the "files" field
                        // of the add or edit request.
                        for (String url : successDatas.keySet()) {
                            String path = (String) successDatas.get(url);
                            coverFileDatas.add(new UploadFileJson("1", path, "", FileUtils.getFileNameWithSuffix(path)));
                            Log.i("上传围城-封面",path);
                        }
                        // This is posted only after coverFileDatas is filled on the main thread,
                        // so issueArticle or editArticle sees the finished list.
                        Message msg = uiHandler.obtainMessage();
                        msg.what = UPLOAD_COVER_SUCCESS;
                        uiHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void failure(Map<String, Object> failureDatas, List<String> paths) {
                // Unlike success, this posts directly without runOnUiThread, because the handler
                // already delivers on the main thread.
                Message msg = uiHandler.obtainMessage();
                msg.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(msg);
            }
        });
    }

    /**
     *  发布文章-上传文章编辑器 图片 视频 音频 资源
     */
    private void uploadFile(List<String> paths) {
        // Wraps every queued local path into an upload bean with the same key scheme as the cover,
        // and sends them all in one call.
        List<UploadFileBean> oSSPathList = new ArrayList<>();
        for (String imgPath : paths) {
            String OSSPath = "Uploads/Images/" + MyUtils.getOSSObjectName(imgPath);
            String picName = FileUtils.getFileName(imgPath);

            //封装上传实体类
            UploadFileBean bean = new UploadFileBean();
            bean.setOssKey(OSSPath);
            bean.setPicName(picName);
            bean.setPicPath(imgPath);

            //封装完毕添加进源
            oSSPathList.add(bean);
        }
        Oss2Utils.getInstance().uploadDatas(oSSPathList, new IOssCallBack() {
            @Override
            public void progress(int currentSize) {
                Log.i("上传进度", "" + currentSize);
            }

            @Override
            public void success(Map<String, Object> successDatas, List<String> paths) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //将原图片地址逐一替换掉
                        for (String url : successDatas.keySet()) {
                            // successDatas is keyed by the original local source, so each key
                            // found in the HTML is replaced by the fixed media host followed by
                            // the stored path. For example, a key k with value v turns every
                            // occurrence of k in content into the host followed by v.
                            String path = (String) successDatas.get(url);
                            content = content.replace(url , "https://media.example" +path);
                        }
                        Log.i("上传围城","1");
                        Log.i("上传围城-编辑器",content);
                        // content is rewritten before this message is sent, so the later add or
                        // edit request carries remote URLs instead of local file paths.
                        Message msg = uiHandler.obtainMessage();
                        msg.what = UPLOAD_EDITOR_RESOURCE_SUCCESS;
                        uiHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void failure(Map<String, Object> failureDatas, List<String> paths) {
                // Any failed editor upload stops the chain before the cover upload. The dialog
                // then offers a re-upload, and a retry runs prepareIssue from the start.
                Message msg = uiHandler.obtainMessage();
                msg.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 获取发布页面分类标签列表
     */
    private void getCategoryData() {
        Map<String, String> datas = new HashMap<>();
        datas.put("type", String.valueOf(issueType));
        // Requests the tag tree for the current type. The result feeds showTagsDialog, and a tap
        // before it arrives shows an empty picker.
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Article/getTagList", this, datas, new JsonCallback<BaseResponseBean<List<CategoryTagBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CategoryTagBean>>> response) {
                super.onSuccess(response);
                // Appends rather than replaces, so tagDatas holds one copy as long as this request
                // runs once, from initDatas.
                tagDatas.addAll(response.body().list);
            }

            @Override
            public void onError(Response<BaseResponseBean<List<CategoryTagBean>>> response) {
                super.onError(response);
                IssueArticleActivity.this.handleError(response);
            }
        });
    }

    /**
     * 发布文章
     */
    private void issueArticle() {
        Map<String, String> datas = new HashMap<>();
        datas.put("title", title);
        datas.put("content", content);
        datas.put("tag_id", tagId);
        datas.put("type", String.valueOf(issueType));
        datas.put("seo_keyword", "");
        datas.put("seo_description", "");
        // location is read from the base activity after startLocation. When it is still null, the
        // three area fields are sent as empty strings.
        datas.put("province_name", location != null ? StringUtils.security(location.getProvince()) : "");
        datas.put("city_name", location != null ? StringUtils.security(location.getCity()) : "");
        datas.put("area_name", location != null ? StringUtils.security(location.getArea()) : "");
        // Holds the cover entries collected by uploadCoverFile; editor images travel inside
        // content, not here.
        datas.put("files", GsonCovertUtils.toJson(coverFileDatas));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Article/addArticle", this, datas, new JsonCallback<BaseResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                Message msg = uiHandler.obtainMessage();
                msg.what = UPLOAD_SUBMIT_SUCCESS;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                IssueArticleActivity.this.handleError(response);
                Message msg = uiHandler.obtainMessage();
                msg.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 编辑文章
     */
    private void editArticle() {
        Map<String, String> datas = new HashMap<>();
        // Same form as issueArticle plus the article id, posted to the edit endpoint. Success and
        // failure go to the same handler codes.
        datas.put("id", detailId);
        datas.put("title", title);
        datas.put("content", content);
        datas.put("tag_id", tagId);
        datas.put("type", String.valueOf(issueType));
        datas.put("seo_keyword", "");
        datas.put("seo_description", "");
        datas.put("province_name", location != null ? StringUtils.security(location.getProvince()) : "");
        datas.put("city_name", location != null ? StringUtils.security(location.getCity()) : "");
        datas.put("area_name", location != null ? StringUtils.security(location.getArea()) : "");
        datas.put("files", GsonCovertUtils.toJson(coverFileDatas));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Article/editArticle", this, datas, new JsonCallback<BaseResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                Message msg = uiHandler.obtainMessage();
                msg.what = UPLOAD_SUBMIT_SUCCESS;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                IssueArticleActivity.this.handleError(response);
                Message msg = uiHandler.obtainMessage();
                msg.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 获取文章编辑详情
     */
    private void getDetailData(){
        Map<String, String> datas = new HashMap<>();
        datas.put("article_id", detailId );
        // A DialogCallback is used here, unlike the other requests, which use a plain
        // JsonCallback.
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Article/getArticle", this, datas, new DialogCallback<BaseResponseBean<StrategyDetailBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<StrategyDetailBean>> response) {
                super.onSuccess(response);
                // The detail object arrives in the list field of the response wrapper. A null
                // value there makes loadArticleData close the activity.
                strategyBean = response.body().list;
                loadArticleData();
            }

            @Override
            public void onError(Response<BaseResponseBean<StrategyDetailBean>> response) {
                super.onError(response);
                IssueArticleActivity.this.handleError(response);
            }
        });
    }
}
