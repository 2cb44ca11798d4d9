/*
 * Lets a user fill in a group activity (title, cover image, participant count, discount price, end
 * date and rich-text body) and publish it through a chain of uploads and requests. prepareIssue
 * checks the fields, then uploads the images found in the editor's HTML, swaps their local paths
 * for remote URLs in content, uploads the cover, posts the activity and finally creates a payment
 * order. Each step starts the next one through messages to uiHandler or through success callbacks,
 * and all steps share the form values held in the String fields. A failed upload shows a retry
 * message; a created order either opens a pay dialog or closes the screen.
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
import com.torvotia.style.bean.CreateOrderBean;
import com.torvotia.style.bean.GeneralItemBean;
import com.torvotia.style.bean.IssueOrderBean;
import com.torvotia.style.bean.PayParams;
import com.torvotia.style.bean.UploadFileBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.DialogEncryptCallback;
import com.torvotia.style.callback.IOssCallBack;
import com.torvotia.style.callback.PickerActionCallback;
import com.torvotia.style.utils.DateUtils;
import com.torvotia.style.utils.FileUtils;
import com.torvotia.style.utils.GlideEngine;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.KeyBoardUtils;
import com.torvotia.style.utils.MyUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.Oss2Utils;
import com.torvotia.style.utils.PickerUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.PayDialog;
import com.rex.editor.view.RichEditorNew;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IssueGroupActivitiesActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.nsv_scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.et_title) EditText titleEt;

    @BindView(R.id.iv_cover) ImageView coverImgIv;
    @BindView(R.id.re_editor)
    RichEditorNew richEditor;
    @BindView(R.id.tv_join_number)
    TextView joinNumTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.et_price) EditText priceEt;

    /**
     * Passed to the cover picker as its already-selected items.
     */
    List<LocalMedia> selectMedias = new ArrayList<>();
    /**
     * Filled once in initDatas and shown by the participant picker.
     */
    List<GeneralItemBean> numberDatas = new ArrayList<>();
    /**
     * Set from the createOrder response and read by showPayDialog for the order id.
     */
    CreateOrderBean orderBean;
    /**
     * Set from the publish response; its price and activity id feed createOrder and the pay
     * dialog.
     */
    IssueOrderBean issueOrderBean;
    /**提交数据：标题、封面路径、报名人数、优惠价格、结束时间、富文本、轮播图片链接/线上封面,
     * 上传图片需要图片链接替换*/
    String title,coverImgPath,coverImgUrl,joinNum,price,time,content;
    /**
     * Request codes given to the two image pickers and matched again in onActivityResult.
     */
    public static final int MEDIA_COVER = 11;
    public static final int MEDIA_EDITOR = 12;

    /**
     * Message codes for uiHandler, each marking one finished step of the publish chain.
     */
    public static final int UPLOAD_COVER_SUCCESS = 33;
    public static final int UPLOAD_EDITOR_RESOURCE_SUCCESS = 34;
    /*提交成功*/
    public static final int UPLOAD_SUBMIT_SUCCESS = 35;
    /*上传失败*/
    public static final int UPLOAD_SUBMIT_FAIL = 36;
    /**
     * Created while the activity is built on the main thread, so the default Handler delivers to
     * the main looper; this is why the failure callbacks can send without runOnUiThread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The chain runs: editor images done leads to the cover upload, and cover done leads
            // to the publish request.
            switch (msg.what) {
                case UPLOAD_COVER_SUCCESS:
                    //提交发布活动接口
                    changeLoadingDialog("", "提交中..", 5);
                    issueActivity();
                    break;
                case UPLOAD_SUBMIT_SUCCESS:
                    changeLoadingDialog("", "发布成功", 2);
                    break;
                case UPLOAD_EDITOR_RESOURCE_SUCCESS:
                    //上传封面图片
                    uploadCoverFile(coverImgPath);
                    break;
                case UPLOAD_SUBMIT_FAIL:
                    // Shown whenever either upload reports failure; the chain stops here until the
                    // user submits again.
                    changeLoadingDialog("", "上传失败", "重新上传", 1, null);
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void configurationStatusBar() {
        super.configurationStatusBar();
        // keyboardEnable makes the immersive bar adjust the layout when the soft keyboard opens,
        // so the fields and editor stay reachable.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_group_activities);
        initViews();
        initDatas();
    }
    private void initViews(){
        richEditor.setHint("输入内容");
        richEditor.setFontSize(14);
    }
    @OnTextChanged(value = R.id.et_title,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void titleTextChanged(Editable s) {
        // Caps the title at 60 characters: with 70 characters typed or pasted, only the first 60
        // are kept and the cursor moves to the end. Setting the text fires this callback again,
        // but the shortened text passes the check, so it stops there.
        if (s.toString().trim().length()>60){
            titleEt.setText(s.toString().substring(0,60));
            titleEt.setSelection(60);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("您最多能输入60个字");
                }
            });
        }
    }
    @OnClick({R.id.bt_issue,R.id.iv_cover, R.id.bt_picture,R.id.bt_line,R.id.bt_style,R.id.bt_keyboard,
            R.id.tv_join_number,R.id.tv_time})
    public void onClickView(View view){
        // All the listed views share this handler and are told apart by id.
        switch (view.getId()){
            case R.id.bt_issue:
                this.prepareIssue();
                break;
            case R.id.iv_cover:
                this.showMediaSelector();
                break;
            case R.id.bt_picture:
                this.showEditorMediaSelector();
                break;
            case R.id.bt_line:
                this.insertLine();
                break;
            case R.id.bt_style:
                this.changeStyle(view);
                break;
            case R.id.bt_keyboard:
                this.keyBoardManager();
                break;
            case R.id.tv_join_number:
                this.showNumberPicker();
                break;
            case R.id.tv_time:
                this.showTimePicker();
                break;
            default:
                break;
        }
    }
    private void initDatas(){
        navTitleTv.setText("新建团装活动");
        startLocation();
        // Each item's title is the label shown in the picker and its detail is the count sent to
        // the server; for example, picking "5人" sets joinNum to "5".
        numberDatas.add(new GeneralItemBean(1,"2人","2"));
        numberDatas.add(new GeneralItemBean(2,"3人","3"));
        numberDatas.add(new GeneralItemBean(3,"4人","4"));
        numberDatas.add(new GeneralItemBean(4,"5人","5"));
        numberDatas.add(new GeneralItemBean(5,"6人","6"));
        numberDatas.add(new GeneralItemBean(6,"7人","7"));
        numberDatas.add(new GeneralItemBean(7,"8人","8"));
        numberDatas.add(new GeneralItemBean(8,"9人","9"));
    }
    private void prepareIssue(){
        title = titleEt.getText().toString().trim();
        price = priceEt.getText().toString().trim();
        content = richEditor.getHtml();
        // Checks run in form order and stop at the first missing field.
        if (StringUtils.isEmpty(title)){
            showToast("请输入标题");
            // 0X00000021 equals View.FOCUS_UP, so fullScroll moves the form back to its top.
            scrollView.fullScroll(0X00000021);
        }else if (StringUtils.isEmpty(joinNum)){
            showToast("请选择团装人数");
            scrollView.fullScroll(0X00000021);
        }else if (StringUtils.isEmpty(price)){
            showToast("请输入优惠价格");
            scrollView.fullScroll(0X00000021);
        }else if (StringUtils.isEmpty(time)){
            showToast("请选择结束时间");
            scrollView.fullScroll(0X00000021);
        }else if (StringUtils.isEmpty(content)){
            // The body sits lower in the form, so this branch does not scroll.
            showToast("请输入内容");
        }else if (StringUtils.isEmpty(coverImgPath)){
            showToast("请选择标题图片");
            scrollView.fullScroll(0X00000021);
        }else {
            //提交数据：标题、封面路径、报名人数、优惠价格、结束时间、富文本、轮播图片链接/线上封面,上传图片需要图片链接替换
            List<String> fileSrc = new ArrayList<>();
            //图片集合和视频集合
            List<String> src = richEditor.getAllSrcAndHref();
            if (!src.isEmpty()){
                fileSrc.addAll(src);
            }
            // The loading dialog stays up through the uploads; issueActivity closes it before the
            // publish request.
            showLoadingDialog("", "资源上传中..", 5);
            // With no images in the body, the batch upload is skipped and the chain starts at the
            // cover upload; otherwise the cover follows once the batch succeeds.
            if (src==null||src.isEmpty()){
                uploadCoverFile(coverImgPath);
            }else {
                uploadFile(fileSrc);
            }
        }
    }
    /**封面媒体选择器*/
    private void showMediaSelector(){
        // The cover is one image cropped to 16:9 and compressed, so onActivityResult reads its
        // compressed path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .isEnableCrop(true)/* 是否开启裁剪*/
                .freeStyleCropEnabled(false)
                .withAspectRatio(16,9)/* 裁剪比例 16:9*/
                .isCamera(true)/*是否显示拍照按钮 true or false*/
                .selectionData(selectMedias)/*引入已选的数据*/
                .isCompress(true)/* 是否压缩*/
                .compressQuality(50)/* 压缩质量*/
                .cutOutQuality(30)/*裁剪输出质量*/
                .forResult(MEDIA_COVER);
    }
    /**编辑器图片选择器*/
    private void showEditorMediaSelector(){
        // Body images are single picks without cropping; the chosen file goes into the editor by
        // its local path and is only uploaded at submit time.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)/*是否显示拍照按钮 true or false*/
                .compress(true)
                .cropCompressQuality(30)/*裁剪压缩质量*/
                .forResult(MEDIA_EDITOR);
    }
    private void insertImg(String path){
        richEditor.insertImage(path);
    }
    private void insertLine(){
        richEditor.insertLine();
    }
    private void changeStyle(View view){
        Button imageView = (Button) view;
        // Index 1 of getCompoundDrawables is the top drawable, tinted together with the text to
        // show the bold state.
        Drawable drawable = imageView.getCompoundDrawables()[1];
        if (imageView.isSelected()){
            imageView.setSelected(false);
            drawable.setTint(getResources().getColor(R.color.color_bg_19));
            imageView.setTextColor(getResources().getColor(R.color.color_text_22));
        }else {
            imageView.setSelected(true);
            drawable.setTint(getResources().getColor(R.color.color_bg_3));
            imageView.setTextColor(getResources().getColor(R.color.color_bg_3));
        }
        // setBold is called on every press, in both branches.
        richEditor.setBold();
    }
    private void keyBoardManager(){
        // The editor is focused first so the keyboard opens for it.
        richEditor.focusEditor();
        KeyBoardUtils.openKeyboard(this);
    }
    private void showTimePicker(){
        PickerUtils<Date>  pickerUtils = new PickerUtils<>(this, new PickerActionCallback<Date>() {
            @Override
            public void onClickConfirm(Date data) {
                // The picked date is stored as text in yyyy-MM-dd form and sent later as end_time;
                // no time of day is kept.
                time = DateUtils.date2String(data,"yyyy-MM-dd");
                timeTv.setText(time);
            }
        });
        pickerUtils.showTimePickerView();
    }
    private void showNumberPicker(){
        PickerUtils<GeneralItemBean>  pickerUtils = new PickerUtils<>(this, new PickerActionCallback<GeneralItemBean>() {
            @Override
            public void onClickConfirm(GeneralItemBean data) {
                joinNum = data.getDetail();
                joinNumTv.setText(data.getTitle());
            }
        });
        pickerUtils.showOneOptionPickerView(numberDatas);
    }
    private void showPayDialog(){
        PayParams params = new PayParams();
        params.setPayName("发布团装活动");
        params.setOrderId(orderBean.getOrderid());
        // Double.valueOf throws NumberFormatException if the price text returned by the server is
        // not a number.
        params.setOrderPrice(Double.valueOf(issueOrderBean.getPrice()));

        PayDialog payDialog = PayDialog.newInstance(params);
        payDialog.setDialgCallback(new DialogActionCallback<Boolean>() {
            @Override
            public void onClickConfirm(Boolean data) {
                // A false result or a cancel does nothing, so the activity stays open.
                if (data){
                    showToast("发布成功");
                    payDialog.dismiss();
                    finish();
                }
            }
            @Override
            public void onClickCancel() {

            }
        });
        payDialog.show(getSupportFragmentManager());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MEDIA_COVER:
                    List<LocalMedia> coverMedias = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used because both pickers run in single mode.
                    if (!coverMedias.isEmpty()) {
                        // This compressed file is the one uploaded at submit time.
                        coverImgPath =coverMedias.get(0).getCompressPath();
                        ImageLoaderUtils.loadImage(this,coverImgPath,coverImgIv);
                    }
                    break;
                case MEDIA_EDITOR:
                    List<LocalMedia> mImageMedias = PictureSelector.obtainMultipleResult(data);
                    if (!mImageMedias.isEmpty()) {
                        insertImg(mImageMedias.get(0).getCompressPath());
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**-----------------------------上传文件-------------------------------*/
    /**单张图片上传*/
    private void uploadCoverFile(String path){
        /*objectName -- 上传文件到OSS时需要指定包含文件后缀在内的完整路径，
        例如abc/efg/123.jpg。*/
        String objectName = "Uploads/Images/"+ MyUtils.getOSSObjectName(path);
        // The OSS key is the fixed Uploads/Images/ folder followed by the name built by
        // MyUtils.getOSSObjectName.
        String fileName = FileUtils.getFileName(path);
        UploadFileBean fileBean = new UploadFileBean();
        fileBean.setOssKey(objectName);
        fileBean.setPicName(fileName);
        fileBean.setPicPath(path);

        Oss2Utils.getInstance().uploadDatas(fileBean, new IOssCallBack() {
            @Override
            public void progress(int j) {

            }

            @Override
            public void success(Map<String, Object> success, List<String> ossPaths) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each entry overwrites coverImgUrl, so with one uploaded file it ends up
                        // holding that file's remote path, stored without a host prefix.
                        for (String key:success.keySet()){
                            String ossPath = (String) success.get(key);
                            coverImgUrl = ossPath;
                        }
                        Message message = uiHandler.obtainMessage();
                        message.what = UPLOAD_COVER_SUCCESS;
                        uiHandler.sendMessage(message);
                    }
                });
            }

            @Override
            public void failure(Map<String, Object> failure, List<String> ossPaths) {
                // A failure goes straight to uiHandler, which shows the retry message.
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(message);
            }
        });
    }
    /**批量图片上传*/
    private void uploadFile(List<String> srcs){
        List<UploadFileBean> fileBeans = new ArrayList<>();
        /*objectName -- 上传文件到OSS时需要指定包含文件后缀在内的完整路径，
        例如abc/efg/123.jpg。*/
        for ( String path :srcs){
            String objectName = "Uploads/Images/"+ MyUtils.getOSSObjectName(path);
            String fileName = FileUtils.getFileName(path);
            UploadFileBean fileBean = new UploadFileBean();
            fileBean.setOssKey(objectName);
            fileBean.setPicName(fileName);
            fileBean.setPicPath(path);
            fileBeans.add(fileBean);
        }
        Oss2Utils.getInstance().uploadDatas(fileBeans, new IOssCallBack() {
            @Override
            public void progress(int j) {
                Log.i("上传进度",j+"");
            }
            @Override
            public void success(Map<String, Object> success, List<String> ossPaths) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (String key:success.keySet()){
                            String ossPath = (String) success.get(key);
                            content = content.replace(key,"https://oss-bucket.example"+ossPath);
                        }
                        // The cover upload starts only after content holds the remote URLs.
                        Message message = uiHandler.obtainMessage();
                        message.what = UPLOAD_EDITOR_RESOURCE_SUCCESS;
                        uiHandler.sendMessage(message);
                    }
                });
            }

            @Override
            public void failure(Map<String, Object> failure, List<String> ossPaths) {
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(message);
            }
        });
    }
    /**-----------------------------网络请求-------------------------------*/
    private void issueActivity() {
        // The upload loading dialog is closed before the request goes out.
        loadingDialogDismiss();
        // 标题、封面路径、报名人数、优惠价格、结束时间、富文本、轮播图片链接
        Map<String, String> params = new HashMap<>();

        // Keys are the server's field names; banner carries the cover URL from uploadCoverFile,
        // and content carries the HTML with remote image URLs.
        params.put("title",title);
        params.put("content",content);
        params.put("tuan_num",joinNum);
        params.put("claim_price",price);
        params.put("end_time",time);
        params.put("banner",coverImgUrl);
        // Location is sent as empty strings.
        params.put("lng", "");
        params.put("lat", "");
        OkGoUtils.postRequest("https://app-api.example/index.php?s=/ApiV2/Activity/sjAddTuan", this, params,
                new DialogCallback<BaseResponseBean<IssueOrderBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<IssueOrderBean>> response) {
                        super.onSuccess(response);
                        // The returned data feeds createOrder right away, so publishing and order
                        // creation run back to back.
                        issueOrderBean = response.body().list;
                        createOrder();
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<IssueOrderBean>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                });

    }
    protected void createOrder() {
        // 创建订单加密接口
        Map<String, String> params = new HashMap<>();
        // Both the order price and the payment are the price returned by the publish request.
        params.put("order_price", issueOrderBean.getPrice());
        params.put("payment", issueOrderBean.getPrice());
        // 支付类型 6：发团装活动
        params.put("type", String.valueOf(6));
        // Links the payment order to the activity just created.
        params.put("from_id", issueOrderBean.getActivity_id());

        OkGoUtils.postRequest("https://app-api.example/index.php?s=/ApiV2/Payment/createOrder", this, params,
                new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                        super.onSuccess(response);
                        // orderBean is stored before the code check because showPayDialog reads
                        // its order id.
                        orderBean = response.body().list;
                        // code 为 112 时无需支付
                        if (!(response.body().code == 112)) {
                            showPayDialog();
                        }else {
                            showToast("发布成功");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<CreateOrderBean>> response) {
                        super.onError(response);
                        handleError(response);
                    }});
    }
}
