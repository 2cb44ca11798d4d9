/*
 * Runs a form for publishing an activity with a cover image, a title, an end date and a rich-text
 * body, then creates an order and collects payment. Publishing is a chain of steps. prepareIssue
 * validates the form and uploads any images embedded in the editor. Their paths in the HTML are
 * then rewritten to the uploaded addresses and the cover is uploaded. After that the activity is
 * submitted, and a payment order is created that either opens the pay dialog or finishes the
 * screen. Upload callbacks post UPLOAD_* codes to uiHandler, which starts the next step. The
 * fields title, content, coverImgUrl, issueOrderBean and orderBean carry state between the steps.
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
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.base.BaseImmersionFragment;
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
import java.util.List;
import java.util.Map;

public class IssueActivitiesFragment extends BaseImmersionFragment {

    /**
     * Message codes for uiHandler; each step of the publish chain posts one of these to start the
     * next step or to report failure.
     */
    public static final int UPLOAD_COVER_SUCCESS = 33;//封面上传成功
    public static final int UPLOAD_EDITOR_RESOURCE_SUCCESS = 34;//文章资源上传成功
    public static final int UPLOAD_SUBMIT_SUCCESS = 35;//发布提交成功
    public static final int UPLOAD_SUBMIT_FAIL = 36;//上传或提交失败

    /**
     * Request codes passed to PictureSelector; onActivityResult uses them to tell a cover pick
     * from an image picked for the editor body.
     */
    public static final int MEDIA_COVER = 11;
    public static final int MEDIA_EDITOR = 12;
    @BindView(R.id.nsv_scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_cover)
    ImageView coverImgIv;
    @BindView(R.id.re_editor)
    RichEditorNew richEditor;
    @BindView(R.id.et_title)
    EditText titleEt;
    @BindView(R.id.tv_time)
    TextView timeTv;
    /**
     * coverImgPath is the local compressed cover file and coverImgUrl its uploaded address; time
     * holds the yyyy-MM-dd end date; title and content are captured when publishing starts, and
     * content is then rewritten with uploaded image addresses.
     */
    String coverImgPath, time, title, content, coverImgUrl;
    CreateOrderBean orderBean;
    IssueOrderBean issueOrderBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_issue_activities;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true).init();
    }

    @Override
    protected void initView(View contentView) {
        richEditor.setHint("输入内容");
        richEditor.setFontSize(14);
    }

    @Override
    protected void initData(Context mContext) {

    }

    @OnTextChanged(value = R.id.et_title, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void afterContentTextChanged(Editable editable) {
        // Checks the trimmed length but cuts the untrimmed text, so a 61-character title keeps its
        // first 60 characters with the cursor at the end; setText fires this listener again, but
        // 60 characters no longer pass the check, so it does not loop.
        if (editable.toString().trim().length() > 60) {
            titleEt.setText(editable.toString().substring(0, 60));
            titleEt.setSelection(60);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("您最多能输入60个字");
                }
            });
        }
    }

    @OnClick({R.id.iv_cover, R.id.tv_time, R.id.bt_issue, R.id.bt_style, R.id.bt_picture, R.id.bt_line, R.id.bt_keyboard})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                showMediaSelector();
                break;
            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.bt_keyboard:
                keyBoardManager();
                break;
            case R.id.bt_line:
                insertLine();
                break;
            case R.id.bt_picture:
                showEditorMediaSelector();
                break;
            case R.id.bt_style:
                changeStyle(view);
                break;
            case R.id.bt_issue:
                prepareIssue();

                break;

        }
    }

    private void prepareIssue() {
        title = titleEt.getText().toString();
        content = richEditor.getHtml();
        // Only the cover and the end date are required; an empty title or body still goes through.
        if (StringUtils.isEmpty(coverImgPath)) {
            showToast("请选择标题图片");
            scrollView.fullScroll(View.FOCUS_UP);
        } else if (StringUtils.isEmpty(time)) {
            showToast("请选择结束时间");
            scrollView.fullScroll(View.FOCUS_UP);
        } else {
            List<String> issuePath = new ArrayList<>();
            // Collects the editor's image sources, which insertImg filled with local compressed
            // paths; these same strings are later replaced in content.
            List<String> mImgList = richEditor.getAllSrcAndHref();
            if (!mImgList.isEmpty()) {
                issuePath.addAll(mImgList);
            }
            ((BaseActivity) getActivity()).showLoadingDialog("", "资源上传中..",5);
            // With no body images the cover is uploaded directly; otherwise the body images go
            // first, and their success message starts the cover upload.
            if (mImgList == null || mImgList.isEmpty()) {
                uploadCoverFile();
            } else {
                uploadFile(issuePath);
            }

        }

    }

    private void showMediaSelector() {
        // Cover picker: one image from the gallery or the camera, cropped to a fixed 16:9 frame
        // and compressed; the result returns under MEDIA_COVER.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .enableCrop(true)// 是否裁剪
                .freeStyleCropEnabled(false) //裁剪框是否可拖拽
                .withAspectRatio(16, 9) //裁剪比例
                .compress(true)// 是否压缩
                .cropCompressQuality(30) // 图片裁剪质量
                .forResult(MEDIA_COVER);
    }


    private void showEditorMediaSelector() {
        // Same picker for body images but without cropping; the result returns under MEDIA_EDITOR.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .compress(true)// 是否压缩
                .cropCompressQuality(30) // 图片裁剪质量
                .forResult(MEDIA_EDITOR);
    }

    private void showTimePicker() {
        PickerUtils<Date> pvTime = new PickerUtils<>(context, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object object) {
                Date date = (Date) object;
                // Keeps only the date, for example a picked moment on 5 March 2024 becomes
                // "2024-03-05", which is shown here and later sent as end_time.
                time = DateUtils.date2String(date, "yyyy-MM-dd");
                timeTv.setText(time);
            }
        });

        pvTime.showTimePickerView();
    }

    private void showPayDialog() {

        // Needs orderBean and issueOrderBean, which the submit and create-order steps set earlier;
        // the price string is parsed, so "9.90" becomes 9.9.
        PayParams payParams = new PayParams();
        payParams.setPayName("发布活动");
        payParams.setOrderId(orderBean.getOrderid());
        payParams.setOrderPrice(Double.valueOf(issueOrderBean.getPrice()));

        PayDialog payDialog = PayDialog.newInstance(payParams);
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object object) {
                // The dialog reports a boolean; only true closes the screen, while false or cancel
                // leave it open with the order already created.
                if ((boolean) object) {
                    showToast("发布成功");
                    getActivity().finish();
                }
            }

            @Override
            public void onClickCancel() {


            }
        });
        payDialog.show(getChildFragmentManager());
    }


    private void insertImg(String resPath) {
        richEditor.insertImage(resPath);
    }

    private void insertLine() {
        richEditor.insertLine();
    }

    private void changeStyle(View view) {
        Button boldBt = (Button) view;
        // Index 1 of getCompoundDrawables is the top drawable; its tint and the text colour follow
        // the button's selected state.
        Drawable drawable = boldBt.getCompoundDrawables()[1];
        if (boldBt.isSelected()) {
            boldBt.setSelected(false);
            drawable.setTint(getResources().getColor(R.color.color_bg_19));
            boldBt.setTextColor(getResources().getColor(R.color.color_text_22));
        } else {
            boldBt.setSelected(true);
            drawable.setTint(getResources().getColor(R.color.color_bg_3));
            boldBt.setTextColor(getResources().getColor(R.color.color_bg_3));

        }
        // Called on every tap, so the button's highlight and the editor's bold toggle change
        // together and stay in step only as long as both start unselected.
        richEditor.setBold();
    }


    private void keyBoardManager() {
        richEditor.focusEditor();
        KeyBoardUtils.openKeyboard(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; because selection is single, only the first result is used.
        if (resultCode == getActivity().RESULT_OK) {
            List<LocalMedia> result = null;
            switch (requestCode) {
                case MEDIA_COVER:
                    result = PictureSelector.obtainMultipleResult(data);
                    if (!result.isEmpty()) {
                        // Uses the compressed path, since both pickers are opened with
                        // compress(true).
                        coverImgPath = result.get(0).getCompressPath();
                        ImageLoaderUtils.loadImage(context, coverImgPath, coverImgIv);
                    }
                    break;
                case MEDIA_EDITOR:
                    result = PictureSelector.obtainMultipleResult(data);
                    if (!result.isEmpty()) {
                        insertImg(result.get(0).getCompressPath());
                    }
                    break;
            }
        }
    }


    private void uploadCoverFile() {
        // The object key is the Uploads/Images/ prefix followed by the name MyUtils derives from
        // the local path.
        String ossKey = "Uploads/Images/" + MyUtils.getOSSObjectName(coverImgPath);
        String fileName = FileUtils.getFileName(coverImgPath);
        UploadFileBean ossUploadFileBean = new UploadFileBean();
        ossUploadFileBean.setOssKey(ossKey);
        ossUploadFileBean.setPicName(fileName);
        ossUploadFileBean.setPicPath(coverImgPath);
        Oss2Utils.getInstance().uploadDatas(ossUploadFileBean, new IOssCallBack() {
            @Override
            public void progress(int progress) {

            }

            @Override
            public void success(final Map<String, Object> mapKey, List<String> mapValue) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps the last value in the map; with the single cover file there is one
                        // entry, so coverImgUrl is that file's address.
                        for (String key : mapKey.keySet()) {
                            String url = (String) mapKey.get(key);
                            coverImgUrl = url;
                        }
                        Message message = uiHandler.obtainMessage();
                        message.what = UPLOAD_COVER_SUCCESS;
                        uiHandler.sendMessage(message);
                    }
                });

            }

            @Override
            public void failure(Map<String, Object> mapKey, List<String> mapValue) {
                // Does nothing once the fragment is detached; otherwise it reports failure through
                // the handler, which delivers on its own looper without runOnUiThread.
                if (getActivity() == null) {
                    return;
                }
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(message);

            }
        });
    }

    private void uploadFile(List<String> mImgList) {
        List<UploadFileBean> ossUploadFileBeanList = new ArrayList<>();
        for (String filePath : mImgList) {
            // Builds one upload entry per body image, with the same key scheme as the cover.
            String ossKey = "Uploads/Images/" + MyUtils.getOSSObjectName(filePath);
            String fileName = FileUtils.getFileName(filePath);
            UploadFileBean ossUploadFileBean = new UploadFileBean();
            ossUploadFileBean.setOssKey(ossKey);
            ossUploadFileBean.setPicName(fileName);
            ossUploadFileBean.setPicPath(filePath);
            ossUploadFileBeanList.add(ossUploadFileBean);
        }
        Oss2Utils.getInstance().uploadDatas(ossUploadFileBeanList, new IOssCallBack() {
            @Override
            public void progress(int progress) {
                Log.i("上传进度", "" + progress);
            }

            @Override
            public void success(final Map<String, Object> mapKey, List<String> mapValue) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (String key : mapKey.keySet()) {
                            String url = (String) mapKey.get(key);
                            content = content.replace(key, "https://oss.example" + url);
                        }
                        Message message = uiHandler.obtainMessage();
                        message.what = UPLOAD_EDITOR_RESOURCE_SUCCESS;
                        uiHandler.sendMessage(message);
                    }

                });
            }

            @Override
            public void failure(Map<String, Object> mapKey, List<String> mapValue) {
                if (getActivity() == null) {
                    return;
                }
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(message);
            }
        });
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the fragment; it runs each step of the chain there.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_COVER_SUCCESS:
                    ((BaseActivity) getActivity()).changeLoadingDialog("", "提交中..",5);
                    issueActivity();
                    break;

                case UPLOAD_EDITOR_RESOURCE_SUCCESS:
                    // Body images are done and content has been rewritten, so the cover upload
                    // follows.
                    uploadCoverFile();
                    //文章图片上传完毕..上传封面..
                    break;

                case UPLOAD_SUBMIT_SUCCESS:
                    //发布成功..关闭加载框
                    ((BaseActivity) getActivity()).loadingDialogDismiss();

                    break;

                case UPLOAD_SUBMIT_FAIL:
                    ((BaseActivity) getActivity()).changeLoadingDialog("", "上传失败", "重新上传",
                            1, null);
                    break;
            }
        }

    };


    private void issueActivity() {
        ((BaseActivity) getActivity()).loadingDialogDismiss();
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        // The participant count is always sent empty.
        params.put("join_num", "");
        params.put("end_time", time);
        params.put("banner", coverImgUrl);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/sjAddClaim", content, params,
                new DialogCallback<BaseResponseBean<IssueOrderBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<IssueOrderBean>> response) {
                        super.onSuccess(response);
                        // This success message only dismisses the loading dialog, which is already
                        // closed at this point.
                        Message message = uiHandler.obtainMessage();
                        message.what = UPLOAD_SUBMIT_SUCCESS;
                        uiHandler.sendMessage(message);
                        // Must be stored before createOrder runs, because that method reads the
                        // price and the activity id from it.
                        issueOrderBean = response.body().list;
                        createOrder();

                    }

                    @Override
                    public void onError(Response<BaseResponseBean<IssueOrderBean>> response) {
                        super.onError(response);
                        handleError(response);
                        Message message = uiHandler.obtainMessage();
                        message.what = UPLOAD_SUBMIT_FAIL;
                        uiHandler.sendMessage(message);
                    }
                });
    }

    protected void createOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("order_price", issueOrderBean.getPrice());
        // The order price and the payment amount are both the returned price.
        params.put("payment", issueOrderBean.getPrice());
        params.put("type", String.valueOf(6));
        params.put("from_id", issueOrderBean.getActivity_id());
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Payment/createOrder", this, params,
                new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                        super.onSuccess(response);
                        // The pay dialog reads the order id from this, so it is set before the
                        // branch.
                        orderBean = response.body().list;
                        // 112: published without payment
                        if (response.body().code != 112) {
                            // Any code other than 112 leads to the pay dialog.
                            showPayDialog();
                        } else {
                            showToast("发布成功");
                            getActivity().finish();
                        }

                    }


                    @Override
                    public void onError(Response<BaseResponseBean<CreateOrderBean>> response) {
                        super.onError(response);
                        // On failure only the error is handled, and the screen stays open.
                        handleError(response);
                    }
                });
    }



}
