/*
 * Lets the user change their avatar and nickname. initData fills the screen from the stored user
 * info. Tapping the avatar asks for storage permission and opens a single-image picker with square
 * crop and compression. onActivityResult then shows the chosen image and uploads it to object
 * storage, keeping the returned URL in logoUrl. Saving trims and checks the nickname, then posts
 * logoUrl and the nickname to the modify endpoint, so a save made before an upload has finished
 * sends logoUrl as it stood then.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.zzq.smartshow.dialog.LoadingDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.UploadFileBean;
import com.torvotia.style.bean.UserInfo;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.IOssCallBack;
import com.torvotia.style.permission.system.SystemPermissionTip;
import com.torvotia.style.utils.FileUtils;
import com.torvotia.style.utils.GlideEngine;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.MyUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.Oss2Utils;
import com.torvotia.style.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心按钮: 编辑资料
 */

public class EditPersonInfoActivity extends BaseActivity {


    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.iv_header)
    ImageView headerIv;
    @BindView(R.id.et_nick_name)
    EditText nickNameEt;
    LoadingDialog loadingDialog;

    /**
     * Set only by a successful upload; it stays null until one finishes.
     */
    String logoUrl;//选择的头像

    //昵称
    String nickName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_person_info);
        initViews();
        initData();
    }

    private void initViews() {
        // One loading dialog, created here, is shown and dismissed around each avatar upload.
        loadingDialog = new LoadingDialog().large().withMsg(false);
    }

    //点击事件
    @OnClick({R.id.iv_header,R.id.bt_save})
    public void onClickView(View v){
        switch (v.getId()){


            case R.id.bt_save:

                //保存
                prepareSave();
                break;

            case R.id.iv_header:

                //打开相册
                SystemPermissionTip.getInstance().showStoragePermission(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The picker opens only when every requested permission was granted; a
                        // partial grant does nothing.
                        if (all){
                            showMediaSelector();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showToast("请授权后使用访问");
                    }
                });
                break;
        }
    }

    private void initData() {

        navTitleTv.setText("编辑资料");
        //显示数据
        UserInfo userInfo = getUserInfo();

        //头像
        ImageLoaderUtils.loadCircleImage(this,userInfo.getPortrait_img(), R.mipmap.img_default_ivator,headerIv);

        //昵称
        nickNameEt.setText(userInfo.getNickname());
    }

    //准备保存
    private void prepareSave(){
        nickName = nickNameEt.getText().toString().trim();

        // An empty name is rejected first, then a name made only of digits; anything else goes on
        // to save.
        if (StringUtils.isEmpty(nickName)) {
            showToast("请输入昵称");
        } else if (StringUtils.isNumeric(nickName)) {
            showToast("昵称不能是纯数字");
        } else {
            saveInfo();
        }
    }

    /**
     * The request code 188 set here must match the check in onActivityResult, and single-select
     * mode means the result holds one image.
     */
    private void showMediaSelector(){
        //打开相册选择照片

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//仅图片
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .selectionMode(1)//单选
                .isCamera(true)//是否显示拍照按钮
                .enableCrop(true)//是否裁剪
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .withAspectRatio(1, 1)
                .compress(true)
                .cropCompressQuality(30)//裁剪压缩质量
                .forResult(188);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both a successful result and the picker's request code are required, so a cancelled
        // picker changes nothing.
        if (resultCode == RESULT_OK){
            if (requestCode == 188){

                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);

                // With single selection the first item is the only one, and the compressed copy is
                // used because compression was enabled.
                String path = medias.get(0).getCompressPath();
                ImageLoaderUtils.loadCircleImage(this,path,headerIv);

                //上传头像
                uploadLogo(path);

            }
        }
    }

    private void uploadLogo(String path) {
        loadingDialog.showInActivity(this);

        // The object key puts the file under the Uploads/Images/ prefix, with a name derived from
        // the local path.
        String objectName = "Uploads/Images/"+MyUtils.getOSSObjectName(path);
        String imgName = FileUtils.getFileName(path);

        UploadFileBean fileBean = new UploadFileBean();
        fileBean.setOssKey(objectName);
        fileBean.setPicName(imgName);
        fileBean.setPicPath(path);


        Oss2Utils.getInstance().uploadDatas(fileBean,new IOssCallBack(){
            @Override
            public void success(Map<String, Object> datas,List<String> content) {
                // The result is posted to the UI thread because it dismisses the dialog and writes
                // the state that saveInfo reads.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Each entry overwrites logoUrl, so with several entries the one iterated
                        // last is kept.
                        for (String key:datas.keySet()){
                            String url = (String) datas.get(key);
                            logoUrl = url;
                        }

                        loadingDialog.dismiss();
                    }
                });
            }
            @Override
            public void failure(Map<String, Object> map,List<String> s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        showToast("上传失败");
                    }
                });
            }
            @Override
            public void progress(int percent) {
            }

        });
    }

    private void saveInfo(){

        Map<String,String> params = new HashMap<>();
        // Both values pass through StringUtils.security before being sent.
        params.put("portrait_img",StringUtils.security(logoUrl));//头像
        params.put("nickname",StringUtils.security(nickName));//昵称

        OkGoUtils.postRequest("https://api.app-backend.example/index.php?s=/ApiV2/Index/modify", this, params, new DialogCallback<BaseResponseBean<UserInfo>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                showToast("修改成功");
            }

            @Override
            public void onError(Response<BaseResponseBean<UserInfo>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
