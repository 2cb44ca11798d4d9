/*
 * Runs the screen for publishing a new activity: the user picks a 16:9 cover image, a title, an
 * end date and rich-text content, then taps issue. Submission is a chain driven by uiHandler
 * messages: images embedded in the editor are uploaded first and their local paths in the HTML are
 * swapped for remote ones, then the cover is uploaded, then the activity is posted, and finally an
 * order is created. Depending on the order response, the user either goes to a payment dialog or
 * the screen closes. Each network callback either posts the next message code or posts the failure
 * code, which turns the loading dialog into a retry prompt.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 活动 发布 **/
public class IssueActivitiesActivity extends BaseActivity {

    /**
     * Request codes passed to PictureSelector, so onActivityResult can tell a cover pick from an
     * image meant for the editor body.
     */
    public static final int MEDIA_COVER = 11;
    public static final int MEDIA_EDITOR = 12;

    /**
     * Message codes for uiHandler. Each code marks a finished step of the upload-and-submit chain
     * and decides which step runs next.
     */
    public static final int UPLOAD_COVER_SUCCESS = 33;
    public static final int UPLOAD_EDITOR_RESOURCE_SUCCESS = 34;
    public static final int UPLOAD_SUBMIT_SUCCESS = 35;
    public static final int UPLOAD_SUBMIT_FAIL = 36;

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.nsv_scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_cover)
    ImageView coverImgIv;
    @BindView(R.id.et_title)
    EditText titleEt;
    @BindView(R.id.tv_time)
    TextView timeTv;
    
    @BindView(R.id.re_editor)
    RichEditorNew richEditor;

    /**
     * coverImgPath is the compressed local path from the cover picker, and a non-empty value is
     * what lets prepareIssue proceed. coverImgUrl is filled only by a successful uploadCoverFile
     * and is sent as the banner.
     */
    String coverImgPath;//封面图片
    String coverImgUrl;//封面图片上传服务器地址
    String title;
    /**
     * Holds the editor HTML captured in prepareIssue. uploadFile then rewrites it in place, so it
     * must be captured before the upload starts.
     */
    String content;
    /**
     * End date as a yyyy-MM-dd string written by the picker callback. While it is empty,
     * submission is blocked.
     */
    String time;

    /**
     * Both beans come from server responses. showPayDialog reads both, so it may only run after
     * issueActivity and createOrder have succeeded.
     */
    CreateOrderBean orderBean;
    IssueOrderBean issueOrderBean;

    @Override
    protected void configurationStatusBar() {
        super.configurationStatusBar();
        // keyboardEnable lets the immersive bar setup cooperate with the soft keyboard, which the
        // editor opens for typing.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_activities);
        initViews();
        initDatas();
    }

    private void initViews(){//初始化界面
        richEditor.setHint("输入内容");
        richEditor.setFontSize(14);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.et_title)
    public void afterContentTextChanged(Editable editable) {
        // The check uses the trimmed length, but the cut applies to the raw text. For example, 61
        // typed characters are cut back to 60 and the cursor moves to the end. The setText call
        // fires this listener again, and since the length is now 60 it does not loop.
        if (editable.toString().trim().length() > 60){
            titleEt.setText(editable.toString().substring(0,60));
            titleEt.setSelection(60);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("您最多能输入60个字");
                }
            });
        }
    }

    @OnClick({R.id.tv_time, R.id.iv_cover, R.id.bt_issue, R.id.bt_keyboard, R.id.bt_style, R.id.bt_line, R.id.bt_picture})
    public void onClickView(View view) {
        // Every bound click view arrives here, and the branch is chosen by the view id.
        switch (view.getId()) {
            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.iv_cover:
                showMediaSelector();
                break;
            case R.id.bt_issue:
                prepareIssue();
                break;
            case R.id.bt_keyboard:
                keyBoardManager();
                break;
            case R.id.bt_style:
                changeStyle(view);
                break;
            case R.id.bt_line:
                insertLine();
                break;
            case R.id.bt_picture:
                showEditorMediaSelector();
                break;
        }
    }

    private void initDatas() {//初始化数据
        navTitleTv.setText("新建活动");
    }

    private void prepareIssue(){//提前检查基本信息 提交
        // Title and HTML are snapshotted at tap time, and every later step uses these fields.
        // Edits made while the upload runs are therefore not sent.
        title = titleEt.getText().toString();
        content = richEditor.getHtml();

        // The cover is checked before the date, so only the first missing item is reported. Both
        // failures scroll to the top, where those inputs sit.
        if (StringUtils.isEmpty(coverImgPath)){
            showToast("请选择标题图片");
            scrollView.fullScroll(View.FOCUS_UP);
            return;
        }
        if (StringUtils.isEmpty(time)){
            showToast("请选择结束时间");
            scrollView.fullScroll(View.FOCUS_UP);
            return;
        }

        List<String> uploadLists = new ArrayList<>();
        // Every src and href found in the editor HTML is treated as a file to upload.
        List<String> contentUrls = richEditor.getAllSrcAndHref();
        if (!contentUrls.isEmpty()){
            uploadLists.addAll(contentUrls);
        }

        // The loading dialog is opened before either branch. Each branch ends in a handler message
        // that changes or dismisses it.
        showLoadingDialog("","资源上传中..",5);
        // With no embedded resources, the editor upload is skipped and the chain starts at the
        // cover upload.
        if (contentUrls == null || contentUrls.isEmpty() ){
            uploadCoverFile();
        }else {
            uploadFile(uploadLists);//上传
        }
    }

    private void showMediaSelector() {
        // Single image with the camera allowed, cropped to a fixed 16:9 ratio and compressed.
        // onActivityResult keeps the compressed path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .enableCrop(true)
                .freeStyleCropEnabled(false)
                .withAspectRatio(16,9)
                .compress(true)
                .cropCompressQuality(30)
                .forResult(MEDIA_COVER);
    }

    private void showEditorMediaSelector(){
        // Same as the cover picker but without cropping. The result is inserted into the editor at
        // the cursor.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .compress(true)
                .cropCompressQuality(30)
                .forResult(MEDIA_EDITOR);
    }

    private void showTimePicker(){//选取日期
        PickerUtils pickerUtils = new PickerUtils(this, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object datas) {
                // The picker returns a Date, which is formatted as yyyy-MM-dd for both the field
                // and the label.
                Date date = (Date) datas;
                time = DateUtils.date2String(date,"yyyy-MM-dd");
                timeTv.setText(time);
            }
        });
        pickerUtils.showTimePickerView();
    }

    private void showPayDialog(){//显示支付窗
        PayParams payParams = new PayParams();
        payParams.setPayName("发布活动");
        payParams.setOrderId(orderBean.getOrderid());
        // The price string goes through Double.valueOf, so a non-numeric price throws
        // NumberFormatException here.
        payParams.setOrderPrice(Double.valueOf(issueOrderBean.getPrice()));

        PayDialog payDialog = PayDialog.newInstance(payParams);
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object datas) {
                boolean isSuccess = (boolean) datas;
                // The screen closes only on a true result. With false, or on cancel, the activity
                // stays open.
                if (isSuccess){
                    showToast("发布成功");
                    finish();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        payDialog.show(getSupportFragmentManager());
    }

    private void insertImg(String path){
        richEditor.insertImage(path);
    }

    private void insertLine(){
        richEditor.insertLine();
    }

    private void changeStyle(View view){
        Button btn = (Button) view;
        // Index 1 of getCompoundDrawables is the top drawable.
        Drawable topDrawable = btn.getCompoundDrawables()[1];
        // Toggles the selected state and repaints the icon tint and text colour to match. setBold
        // is then called on every tap in both branches.
        if (btn.isSelected()){
            btn.setSelected(false);
            topDrawable.setTint(getResources().getColor(R.color.color_bg_19));
            btn.setTextColor(getResources().getColor(R.color.color_text_22));
        }else {
            btn.setSelected(true);
            topDrawable.setTint(getResources().getColor(R.color.color_bg_3));
            btn.setTextColor(getResources().getColor(R.color.color_bg_3));
        }
        richEditor.setBold();
    }

    private void keyBoardManager(){
        // Focuses the editor before showing the keyboard, so typed text goes into the rich editor.
        richEditor.focusEditor();
        KeyBoardUtils.openKeyboard(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so a cover that was already chosen is kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MEDIA_COVER: {
                    // 封面图片选择结果回调，取压缩路径
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!selectList.isEmpty()) {
                        // The compressed path is used because both pickers request compress(true).
                        coverImgPath = selectList.get(0).getCompressPath();
                        ImageLoaderUtils.loadImage(this,coverImgPath,coverImgIv);
                    }
                    break;
                }
                case MEDIA_EDITOR: {
                    // 富文本图片选择结果回调，取压缩路径
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!selectList.isEmpty()) {
                        String path = selectList.get(0).getCompressPath();
                        insertImg(path);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void uploadCoverFile(){
        String oSSObjectName = MyUtils.getOSSObjectName(coverImgPath);
        // The storage key is "Uploads/Images/" plus the object name derived from the local path.
        // uploadFile uses the same scheme.
        String filePath = "Uploads/Images/" + oSSObjectName;
        String picName = FileUtils.getFileName(coverImgPath);

        UploadFileBean fileBean = new UploadFileBean();
        fileBean.setOssKey(filePath);
        fileBean.setPicName(picName);
        fileBean.setPicPath(coverImgPath);

        Oss2Utils.getInstance().uploadDatas(fileBean, new IOssCallBack() {
            @Override
            public void success(Map<String, Object> datas, List<String> fails) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each entry overwrites coverImgUrl, so the last value wins. With a single
                        // file uploaded, that is its one entry.
                        Iterator<String> iterator = datas.keySet().iterator();
                        while (iterator.hasNext()){
                            String key = iterator.next();
                            String bucket = (String) datas.get(key);
                            coverImgUrl = bucket;
                        }
                        // The message is sent only after coverImgUrl is set, because the handler
                        // goes straight on to issueActivity, which reads it.
                        Message message = uiHandler.obtainMessage();
                        message.what = UPLOAD_COVER_SUCCESS ;
                        uiHandler.sendMessage(message);
                    }
                });
            }
            @Override
            public void progress(int count) {

            }
            @Override
            public void failure(Map<String, Object> datas, List<String> fails) {
                // Failure sends straight from the callback. uiHandler belongs to the main thread,
                // so the dialog change still happens there.
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(message);
            }
        });
    }

    private void uploadFile(List<String> srcOfHtml){
        List<UploadFileBean> fileBeans = new ArrayList<>();
        // Each source path becomes one UploadFileBean, keyed the same way as the cover.
        for (String src : srcOfHtml) {
            String oSSObjectName = MyUtils.getOSSObjectName(src);
            String filePath = "Uploads/Images/" + oSSObjectName;
            String picName = FileUtils.getFileName(src);
            UploadFileBean fileBean = new UploadFileBean();
            fileBean.setOssKey(filePath);
            fileBean.setPicName(picName);
            fileBean.setPicPath(src);
            fileBeans.add(fileBean);
        }
        Oss2Utils.getInstance().uploadDatas(fileBeans, new IOssCallBack() {
            @Override
            public void success(Map<String,Object> datas, List<String> fails) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Iterator<String> iterator = datas.keySet().iterator();
                        while (iterator.hasNext()){
                            String key = iterator.next();
                            String bucket = (String) datas.get(key);
                            // Every occurrence of each returned key in the HTML is replaced with
                            // the media host prefix plus the returned value. For example, if the
                            // key is the local path of an inserted image, every tag using that
                            // path then points at the uploaded copy.
                            content = content.replace(key, "https://media.example" + bucket);
                        }
                        // Sent once all replacements are done. The handler reacts by starting the
                        // cover upload.
                        Message message = uiHandler.obtainMessage();
                        message.what = UPLOAD_EDITOR_RESOURCE_SUCCESS ;
                        uiHandler.sendMessage(message);
                    }
                });
            }
            @Override
            public void progress(int count) {
                Log.i("上传进度","" + count);
            }
            @Override
            public void failure(Map<String, Object> datas, List<String> fails) {
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(message);
            }
        });
    }

    /** 提交活动 **/
    private void issueActivity() {
        // Closes the upload dialog before the post; the request callback may show its own dialog.
        loadingDialogDismiss();
        Map<String, String> params = new HashMap<>();
        params.put("title",title);
        params.put("content",content);
        params.put("join_num","");
        params.put("end_time",time);
        // banner is the remote cover URL from uploadCoverFile, not the local path.
        params.put("banner",coverImgUrl);

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/sjAddClaim", this, params, new DialogCallback<BaseResponseBean<IssueOrderBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<IssueOrderBean>> response) {
                super.onSuccess(response);
                // The success message dismisses the loading dialog. The response list is then
                // stored, because createOrder reads its price and activity id.
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_SUCCESS ;
                uiHandler.sendMessage(message);

                issueOrderBean = response.body().list;
                createOrder();
            }
            @Override
            public void onError(Response<BaseResponseBean<IssueOrderBean>> response) {
                super.onError(response);
                handleError(response);
                // handleError runs first, then the failure message switches the dialog to the
                // retry text.
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_FAIL ;
                uiHandler.sendMessage(message);
            }
        });
    }

    protected void createOrder() {
        Map<String, String> params = new HashMap<>();
        // The same price is sent as both order_price and payment. from_id ties the order to the
        // new activity.
        params.put("order_price", issueOrderBean.getPrice());
        params.put("payment", issueOrderBean.getPrice());
        params.put("type", String.valueOf(6));
        params.put("from_id", issueOrderBean.getActivity_id());

        String url = "https://api.example/index.php?s=/ApiV2/Payment/createOrder";
        OkGoUtils.postRequest(url, this, params, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onSuccess(response);
                orderBean = response.body().list;
                // Response code 112 finishes at once as published, without payment. Any other code
                // opens the pay dialog.
                if (response.body().code != 112){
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
            }
        });
    }

    /**
     * The handler is built during construction on the main thread, so every message, including
     * ones sent from upload callbacks, is handled there in order.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Editor images are uploaded and content is rewritten, so the cover upload comes
                // next.
                case UPLOAD_EDITOR_RESOURCE_SUCCESS://上传富文本图片资源成功
                    uploadCoverFile();
                    break;
                case UPLOAD_COVER_SUCCESS://上传封面资源成功
                    changeLoadingDialog("","提交中..",5);
                    issueActivity();
                    break;
                case UPLOAD_SUBMIT_SUCCESS://提交 成功
                    loadingDialogDismiss();
                    break;
                case UPLOAD_SUBMIT_FAIL://上传或提交失败
                    // Any upload or submit failure turns the loading dialog into an upload-failed
                    // message with a retry label and no callback.
                    changeLoadingDialog("","上传失败","重新上传",1 ,null);
                    break;
                default:
                    break;
            }
        }
    };
}
