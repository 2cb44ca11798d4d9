/*
 * Screen for creating a group activity: the user fills in a title, a group size, a discount price,
 * an end date, rich-text content and a 16:9 cropped cover, then submits. Submission is a chain.
 * prepareIssue validates the form. It uploads any editor images first and rewrites their sources
 * in the content HTML, then uploads the cover, posts the activity, and creates a payment order.
 * After that it either opens the pay dialog or closes the screen. Upload callbacks hand each step
 * on through uiHandler messages, and the steps share state in the form fields (title, price,
 * joinNum, time, content, coverImgUrl).
 */
package com.torvotia.style.fragment.makeTool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.base.BaseImmersionFragment;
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

public class IssueGroupActivitiesFragment extends BaseImmersionFragment {

    @BindView(R.id.re_editor)
    RichEditorNew richEditor;
    @BindView(R.id.iv_cover)
    ImageView coverImgIv;
    @BindView(R.id.et_title)
    EditText titleEt;
    @BindView(R.id.et_price)
    EditText priceEt;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_join_number)
    TextView joinNumTv;
    @BindView(R.id.nsv_scroll_view)
    NestedScrollView scrollView;

    /**
     * Filled from createOrder's response; showPayDialog reads its order id, so it must be set
     * before that dialog opens.
     */
    CreateOrderBean orderBean;
    /**
     * Result of the activity post; its price and activity id feed createOrder, and its price also
     * sets the pay dialog amount.
     */
    IssueOrderBean issueOrderBean;
    /**
     * Remote path of the uploaded cover, set in the cover upload callback and sent as the banner
     * parameter.
     */
    String coverImgUrl;
    List<LocalMedia> selectMedias = new ArrayList<>();
    /**
     * Options for the group-size picker, filled in initData; the chosen item's detail becomes
     * joinNum and its title is shown.
     */
    List<GeneralItemBean> numberDatas = new ArrayList<>();

    /**
     * Form values for submission. coverImgPath, joinNum and time are set as the user picks them;
     * title, price and content are read at submit time, and content is later rewritten with the
     * uploaded image addresses.
     */
    String coverImgPath, title, price, joinNum, time, content;

    /**
     * Request codes passed to PictureSelector and matched in onActivityResult.
     */
    public final static int MEDIA_COVER = 11;
    public final static int MEDIA_EDITOR = 12;
    /**
     * Message codes for uiHandler, one per step or outcome of the submit chain.
     */
    public final static int UPLOAD_COVER_SUCCESS = 33;
    public final static int UPLOAD_EDITOR_RESOURCE_SUCCESS = 34;
    public final static int UPLOAD_SUBMIT_SUCCESS = 35;
    public final static int UPLOAD_SUBMIT_FAIL = 36;

    /**
     * Drives the submit chain: finished editor uploads start the cover upload, and a finished
     * cover upload starts the activity post. Messages run on the looper of the thread that created
     * the handler, one at a time in send order.
     */
    private Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Re-labels the loading dialog that prepareIssue opened, then posts the activity.
                case UPLOAD_COVER_SUCCESS:
                    ((BaseActivity) getActivity()).changeLoadingDialog("", "提交中..", 5);
                    issueActivity();
                    break;
                // The cover always uploads after the editor images, so coverImgPath is still the
                // path prepareIssue checked.
                case UPLOAD_EDITOR_RESOURCE_SUCCESS:
                    uploadCoverFile(coverImgPath);
                    break;
                case UPLOAD_SUBMIT_SUCCESS:
                    ((BaseActivity) getActivity()).changeLoadingDialog("", "发布成功", 2);
                    break;
                // Failures from both upload paths land here and re-label the same loading dialog.
                case UPLOAD_SUBMIT_FAIL:
                    ((BaseActivity) getActivity()).changeLoadingDialog("", "上传失败", "重新上传", 1, null);
                    break;
            }
        }
    };

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(true).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_issue_group_activities;
    }

    @Override
    protected void initView(View view) {
        richEditor.setHint("输入内容");
        richEditor.setFontSize(14);
    }

    /**
     * Caps the title at 60 characters. For 61 characters the text is cut to the first 60 and the
     * cursor is put at 60. setText fires this callback again with 60 characters, which fails the
     * check, so it stops after one pass.
     */
    @OnTextChanged(value = R.id.et_title, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void titleTextChanged(Editable editable){
        if (editable.toString().trim().length() > 60){
            titleEt.setText(editable.toString().substring(0,60));
            titleEt.setSelection(60);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("您最多能输入60个字");
                }
            });
        }
    }

    /**
     * One handler for every clickable view; it dispatches by id.
     */
    @OnClick({R.id.bt_issue, R.id.iv_cover, R.id.tv_time, R.id.bt_picture, R.id.bt_line, R.id.bt_style, R.id.tv_join_number, R.id.bt_keyboard})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_cover:
                showMediaSelector();
                break;
            case R.id.bt_picture:
                showEditorMediaSelector();
                break;
            case R.id.bt_line:
                insertLine();
                break;
            case R.id.bt_style:
                changeStyle(view);
                break;
            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.tv_join_number:
                showNumberPicker();
                break;
            case R.id.bt_keyboard:
                keyBoardManager();
                break;
            case R.id.bt_issue:
                prepareIssue();
                break;
        }
    }

    @Override
    protected void initData(Context context) {
        startLocation();
        // Eight options with ids 1 to 8 and details "2" to "9"; the detail string is what reaches
        // the server as tuan_num.
        numberDatas.add(new GeneralItemBean(1,"2人","2"));
        numberDatas.add(new GeneralItemBean(2,"3人","3"));
        numberDatas.add(new GeneralItemBean(3,"4人","4"));
        numberDatas.add(new GeneralItemBean(4,"5人","5"));
        numberDatas.add(new GeneralItemBean(5,"6人","6"));
        numberDatas.add(new GeneralItemBean(6,"7人","7"));
        numberDatas.add(new GeneralItemBean(7,"8人","8"));
        numberDatas.add(new GeneralItemBean(8,"9人","9"));
    }

    /**
     * Checks title, group size, price, end time, content and cover in that order. The first empty
     * one stops with a toast. All but content also scroll to the top.
     */
    private void prepareIssue(){
        // Title and price are read here rather than on each keystroke; content is the editor's
        // full HTML.
        title = titleEt.getText().toString().trim();
        price = priceEt.getText().toString().trim();
        content = richEditor.getHtml();
        if (StringUtils.isEmpty(title)){
            showToast("请输入标题");
            scrollView.fullScroll(View.FOCUS_UP);
            return;
        }
        if (StringUtils.isEmpty(joinNum)){
            showToast("请选择团装人数");
            scrollView.fullScroll(View.FOCUS_UP);
            return;
        }
        if (StringUtils.isEmpty(price)){
            showToast("请输入优惠价格");
            scrollView.fullScroll(View.FOCUS_UP);
            return;
        }
        if (StringUtils.isEmpty(time)){
            showToast("请选择结束时间");
            scrollView.fullScroll(View.FOCUS_UP);
            return;
        }
        if (StringUtils.isEmpty(content)){
            showToast("请输入内容");
            return;
        }
        if (StringUtils.isEmpty(coverImgPath)){
            showToast("请选择标题图片");
            scrollView.fullScroll(View.FOCUS_UP);
            return;
        }
        List<String> editorIds = new ArrayList<>();
        // If the editor HTML holds any sources, they upload first and the cover upload waits for
        // their success message. With none, the chain starts straight at the cover upload.
        List<String> imgSrcs = richEditor.getAllSrcAndHref();
        if (!imgSrcs.isEmpty()){
            editorIds.addAll(imgSrcs);
        }
        ((BaseActivity) getActivity()).showLoadingDialog("", "资源上传中..", 5);
        if (imgSrcs == null || imgSrcs.isEmpty()){
            uploadCoverFile(coverImgPath);
        }else {
            uploadFile(editorIds);
        }
    }

    /**
     * Cover picker: one image, camera allowed, cropped to a fixed 16:9 frame and compressed,
     * result returned under MEDIA_COVER.
     */
    private void showMediaSelector(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .enableCrop(true)
                .freeStyleCropEnabled(false).withAspectRatio(16,9)
                .compress(true)
                .cropCompressQuality(30)
                .forResult(MEDIA_COVER);
    }

    /**
     * Like the cover picker but without cropping; the chosen image is inserted into the editor.
     */
    private void showEditorMediaSelector(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .compress(true)
                .cropCompressQuality(30)
                .forResult(MEDIA_EDITOR);
    }

    private void insertImg(String path){
        richEditor.insertImage(path);
    }

    private void insertLine(){
        richEditor.insertLine();
    }

    /**
     * Flips the button's selected look, tinting its top compound drawable (index 1 of left, top,
     * right, bottom) and its text, then toggles bold in the editor. Button state and editor bold
     * state stay aligned only because each tap flips both.
     */
    private void changeStyle(View view){
        Button button = (Button)view;
        Drawable drawable = button.getCompoundDrawables()[1];
        if (button.isSelected()){
            button.setSelected(false);
            drawable.setTint(getResources().getColor(R.color.color_bg_19));
            button.setTextColor(getResources().getColor(R.color.color_text_22));
        }else {
            button.setSelected(true);
            drawable.setTint(getResources().getColor(R.color.color_bg_3));
            button.setTextColor(getResources().getColor(R.color.color_bg_3));
        }
        richEditor.setBold();
    }

    /**
     * Focuses the editor first so that keyboard input goes into it.
     */
    private void keyBoardManager(){
        richEditor.focusEditor();
        KeyBoardUtils.openKeyboard(context);
    }

    private void showTimePicker(){
        PickerUtils pickerUtils = new PickerUtils(context, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object value) {
                Date date = (Date)value;
                // Stored as yyyy-MM-dd, the exact string later sent as end_time.
                time = DateUtils.date2String(date, "yyyy-MM-dd");
                timeTv.setText(time);
            }
        });
        pickerUtils.showTimePickerView();
    }

    private void showNumberPicker(){
        PickerUtils pickerUtils = new PickerUtils(context, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object value) {
                GeneralItemBean generalItemBean = (GeneralItemBean)value;
                // prepareIssue checks joinNum, not the text shown in joinNumTv.
                joinNum = generalItemBean.getDetail();
                joinNumTv.setText(generalItemBean.getTitle());
            }
        });
        pickerUtils.showOneOptionPickerView(numberDatas);
    }

    /**
     * 显示支付弹窗
     */
    private void showPayDialog(){
        // 支付弹框
        PayParams params = new PayParams();
        params.setPayName("发布团装活动");
        params.setOrderId(orderBean.getOrderid());
        // The amount is parsed from the price string of the activity post response; Double.valueOf
        // throws NumberFormatException if that string is not numeric.
        params.setOrderPrice(Double.valueOf(issueOrderBean.getPrice()));
        PayDialog payDialog = PayDialog.newInstance(params);
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object value) {
                boolean isSuccess = (boolean) value;
                // A false result leaves the dialog open, and cancel does nothing.
                if (isSuccess){
                    showToast("发布成功");
                    payDialog.dismiss();
                    getActivity().finish();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        payDialog.show(getChildFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. For both request codes only the first selection is used,
        // through its compressed path, since both pickers enable compression.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case MEDIA_COVER: {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!selectList.isEmpty()){
                        LocalMedia media = selectList.get(0);
                        // This compressed path is what later uploads as the cover.
                        coverImgPath = media.getCompressPath();
                        ImageLoaderUtils.loadImage(context, coverImgPath, coverImgIv);
                    }
                    break;
                }
                case MEDIA_EDITOR: {
                    List<LocalMedia> selectMedias = PictureSelector.obtainMultipleResult(data);
                    if (!selectMedias.isEmpty()){
                        LocalMedia media = selectMedias.get(0);
                        insertImg(media.getCompressPath());
                    }
                    break;
                }
            }
        }
    }

    /**
     * 上传文件
     * @param path 本地路径
     */
    private void uploadCoverFile(String path){
        // The object key is a fixed folder plus a name built from the local path; the local path
        // also goes into the bean for the uploader to read.
        String objectName = "Uploads/Images/" + MyUtils.getOSSObjectName(path);
        String picName = FileUtils.getFileName(path);
        UploadFileBean uploadFileBean = new UploadFileBean();
        uploadFileBean.setOssKey(objectName);
        uploadFileBean.setPicName(picName);
        uploadFileBean.setPicPath(path);
        Oss2Utils.getInstance().uploadDatas(uploadFileBean, new IOssCallBack() {
            @Override
            public void progress(int percent) {

            }

            @Override
            public void success(Map<String, Object> success, List<String> localBackPath) {
                // Switches to the UI thread before writing coverImgUrl and signalling the next
                // step.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // coverImgUrl ends up with the value of the last entry iterated.
                        for (String str:success.keySet()){
                            String ossPath = (String) success.get(str);
                            coverImgUrl = ossPath;
                        }
                        Message message = uiHandler.obtainMessage();
                        message.what = UPLOAD_COVER_SUCCESS;
                        uiHandler.sendMessage(message);
                    }
                });
            }

            @Override
            public void failure(Map<String, Object> success, List<String> localBackPath) {
                // Sends straight from the callback; Handler.sendMessage may be called from any
                // thread.
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(message);
            }
        });
    }

    /**
     * Uploads all editor images in one batch, each under the same folder with a name built from
     * its path.
     */
    private void uploadFile(List<String> paths){
        List<UploadFileBean> uploadFileBeans = new ArrayList<>();
        for (String path:paths){
            String objectName = "Uploads/Images/" + MyUtils.getOSSObjectName(path);
            String picName = FileUtils.getFileName(path);
            UploadFileBean uploadFileBean = new UploadFileBean();
            uploadFileBean.setOssKey(objectName);
            uploadFileBean.setPicName(picName);
            uploadFileBean.setPicPath(path);
            uploadFileBeans.add(uploadFileBean);
        }
        Oss2Utils.getInstance().uploadDatas(uploadFileBeans, new IOssCallBack() {
            @Override
            public void progress(int percent) {
                Log.i("上传进度", percent + "");
            }

            @Override
            public void success(Map<String, Object> success, List<String> localBackPath) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (String str:success.keySet()){
                            String ossPath = (String) success.get(str);
                            // Each key of the success map is searched for in content, and every
                            // occurrence is replaced by the file host prefix joined to the
                            // returned remote path. A key not found in content leaves it
                            // unchanged.
                            content = content.replace(str, "https://files.example" + ossPath);
                        }
                        Message message = uiHandler.obtainMessage();
                        message.what = UPLOAD_EDITOR_RESOURCE_SUCCESS;
                        uiHandler.sendMessage(message);
                    }
                });
            }

            @Override
            public void failure(Map<String, Object> success, List<String> localBackPath) {
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(message);
            }
        });
    }

    private void issueActivity(){
        ((BaseActivity)getActivity()).loadingDialogDismiss();
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        params.put("tuan_num", joinNum);
        params.put("claim_price", price);
        params.put("end_time", time);
        params.put("banner", coverImgUrl);
        params.put("lng", "");
        // Location is sent as empty strings for both lng and lat.
        params.put("lat", "");
        String api = "https://api.example/index.php?s=/ApiV2/Activity/sjAddTuan";
        OkGoUtils.postRequest(api, this, params, new DialogCallback<BaseResponseBean<IssueOrderBean>>(getActivity()) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponseBean<IssueOrderBean>> response) {
                super.onSuccess(response);
                // Must be set before createOrder, which reads its price and activity id.
                issueOrderBean = response.body().list;
                createOrder();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponseBean<IssueOrderBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * Creates a payment order for the posted activity with type 6, using the returned price as
     * both order price and payment.
     */
    protected void createOrder(){
        Map<String, String> map = new HashMap<>();
        map.put("order_price", issueOrderBean.getPrice());
        map.put("payment", issueOrderBean.getPrice());
        map.put("type", String.valueOf(6));
        map.put("from_id", issueOrderBean.getActivity_id());
        String api = "https://api.example/index.php?s=/ApiV2/Payment/createOrder";
        OkGoUtils.postRequest(api, this, map, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(getActivity()) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onSuccess(response);
                orderBean = response.body().list;
                // A response code of 112 skips payment: the activity is reported as published and
                // the screen closes. Any other successful response opens the pay dialog.
                if (response.body().code != 112){
                    showPayDialog();
                }else {
                    showToast("发布成功");
                    getActivity().finish();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
