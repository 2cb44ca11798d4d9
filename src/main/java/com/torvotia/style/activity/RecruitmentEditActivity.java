/*
 * Edits an already-submitted service provider entry. On start it takes the user's category id,
 * fetches the list of selectable tags and the saved entry, and fills the form from the saved
 * entry. The logo, tags and region are changed through a gallery picker with upload, a
 * multi-select dialog and a region picker. Each of these writes back into shared fields (logoUrl,
 * goodFieldIds, cityName, areaName, address, lat, lng). prepareEnter reads the text inputs and
 * checks each required value in a fixed order; only when all pass does startIn post the fields to
 * the modify endpoint and close the screen on success.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.AddressResultBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.BusinessDetailBean;
import com.torvotia.style.bean.GeneralItemBean;
import com.torvotia.style.bean.GoodFieldTagBean;
import com.torvotia.style.bean.UploadFileBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.IOssCallBack;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.callback.PickerActionCallback;
import com.torvotia.style.permission.system.SystemPermissionTip;
import com.torvotia.style.utils.FileUtils;
import com.torvotia.style.utils.GlideEngine;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.MyUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.Oss2Utils;
import com.torvotia.style.utils.PickerUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.MultipleTextDialog;
import com.torvotia.style.view.TagTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 入驻编辑
 */
public class RecruitmentEditActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.tv_tip)
    TextView tipTv;

    @BindView(R.id.tv_in_type)
    TextView inTypeTv;
    @BindView(R.id.iv_logo)
    ImageView logoImgIv;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.et_tel)
    EditText telEt;

    @BindView(R.id.et_remark)
    EditText remarkEt;
    @BindView(R.id.tv_good_field)
    TagTextView goodFieldTv;
    @BindView(R.id.tv_address)
    TextView addressTv;

    @BindView(R.id.bt_enter)
    Button enterBtn;

    @BindView(R.id.cb_agreement)
    CheckBox agreementCb;
    @BindView(R.id.bt_check_protocol)
    Button protocolBtn;

    /**
     * Filled only by the detail request; loadData reads it, so loadData must not run before that
     * response arrives.
     */
    BusinessDetailBean detailBean;

    /**
     * Taken from the user's cat_parent_id in initData and sent as cat_id by all three requests, so
     * it must be set before any of them starts.
     */
    String businessId;
    String lng;// 经度
    String lat;// 纬度
    String cityName;// 城市名称
    String areaName;// 区县名称
    String address;// 详细地址
    String name;// 服务商名称
    String tel;
    String remark;// 服务商介绍
    String goodFieldIds;// 擅长领域ID
    /**
     * Tag choices from the tag request, cleared and refilled on each load; goodFieldIndexs holds
     * positions in this list.
     */
    List<GeneralItemBean> goodFieldDatas = new ArrayList<>();
    /**
     * Indexes into goodFieldDatas picked in the dialog; loadData does not fill it, so the first
     * dialog opens with nothing preselected even when goodFieldIds holds saved ids.
     */
    Set<Integer> goodFieldIndexs = new LinkedHashSet<>();

    /**
     * Passed to ProtocolActivity as protocol_type; loadData may replace it from the entry's
     * package_type.
     */
    int protocolType = 4003;// 默认店铺协议协议
    String logoUrl;

    /**
     * Request code matched in onActivityResult for a result carrying lat, lng, province, city,
     * area and address extras.
     */
    public static final int CHOOSE_ADDRESS = 1010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_info);
        // initViews runs before initData, which uses the bound views and starts the network
        // requests.
        initViews();
        initData();
    }

    @OnClick({R.id.iv_logo, R.id.tv_address, R.id.tv_good_field, R.id.bt_check_protocol, R.id.bt_enter})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
                // The gallery opens only when every requested storage permission is granted; a
                // partial grant does nothing and a denial shows a toast.
                SystemPermissionTip.getInstance().showStoragePermission(RecruitmentEditActivity.this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if(allGranted){
                            showMediaSelector();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean neverAskAgain) {
                        showToast("请授权后使用访问");
                    }
                });
                // 调用选着logo
                break;
            case R.id.tv_address:

                showCityPicker();
                break;
            case R.id.tv_good_field:

                showGoodFieldDialog();
                break;
            case R.id.bt_check_protocol:
                // protocolType is read at click time, so it reflects any value loadData set from
                // the saved entry.
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("protocol_type", protocolType);
                startActivity(intent);
                break;
            case R.id.bt_enter:
                prepareEnter();
                break;
        }
    }

    protected void initData() {
        navTitleTv.setText("入驻编辑");
        enterBtn.setText("确认修改");
        startLocation();
        businessId = getUserInfo().getCat_parent_id();
        // The tag list and the detail are requested together and neither waits for the other; if
        // the list is still empty when the dialog is opened, the dialog requests it again.
        getGoodFieldTags();
        getServiceProviderDetail();// 获取服务商详情
    }

    private void initViews() {

    }

    private void loadData(){
        // 显示驳回理由
        if(StringUtils.security(detailBean.getStatus()).equals("2")){
            tipTv.setVisibility(View.VISIBLE);
            String rejectReason = StringUtils.isEmpty(detailBean.getReason())?"申请被驳回，请联系客服" :detailBean.getReason();
            tipTv.setText("驳回理由："+rejectReason);
        }
        // Copying the saved values into the fields lets an unchanged form pass prepareEnter and
        // resubmit the same logo, tags, region and coordinates.
        logoUrl = detailBean.getLogo();
        goodFieldIds = detailBean.getTag_id();// 拼接ID
        cityName = detailBean.getCity_name();
        areaName = detailBean.getArea_name();
        address = detailBean.getAddress();
        lat = detailBean.getLat();
        lng = detailBean.getLng();
        // 显示数据
        ImageLoaderUtils.loadCircleImage(this, detailBean.getLogo(), R.mipmap.img_default_ivator, logoImgIv);
        inTypeTv.setText(detailBean.getParent_cat_name());
        nameEt.setText(detailBean.getName());
        telEt.setText(detailBean.getTelephone());
        remarkEt.setText(detailBean.getRemark());
        // Tag names arrive as one comma-separated string; for example "a,b" shows two tags.
        String[] goodFields = detailBean.getTag().split(",");
        goodFieldTv.setMultiTagAndContent(Arrays.asList(goodFields),"");
        String province = detailBean.getProvince_name();
        // Shows province, city, area and street joined with no separator; the province is only
        // displayed and is not kept for submission.
        addressTv.setText(StringUtils.security(province)+StringUtils.security(cityName)+ StringUtils.security(areaName)+ StringUtils.security(address));
        // package_type selects the protocol type: "0" or "1" gives 4003, "2" gives 4004 and "3"
        // gives 4005, while any other number keeps the current value, which starts at 4003.
        if(!StringUtils.isEmpty(detailBean.getPackage_type())){
            switch (Integer.valueOf(detailBean.getPackage_type())){
                case 0:
                    protocolBtn.setText("《店铺协议》");
                    protocolType = 4003;
                    break;
                case 1:
                    protocolBtn.setText("《店铺协议》");
                    protocolType = 4003;
                    break;
                case 2:
                    protocolBtn.setText("《店铺协议》");
                    protocolType = 4004;
                    break;
                case 3:
                    protocolBtn.setText("《店铺协议》");
                    protocolType = 4005;
                    break;
            }
        }
    }

    /**
     * 提交前平台检验
     * */
    private void prepareEnter() {
        // The trimmed inputs are stored in fields because startIn reads them from there rather
        // than from the views.
        name = nameEt.getText().toString().trim();
        tel = telEt.getText().toString().trim();
        remark = remarkEt.getText().toString().trim();
        // Checks run in this order and stop at the first failure with its toast, so each tap shows
        // at most one message; lat and lng are not checked and may be empty.
        if (StringUtils.isEmpty(logoUrl)) {
            showToast("请选择头像");
        } else if (StringUtils.isEmpty(name)) {
            showToast("请输入服务商名称");
        } else if (StringUtils.isEmpty(tel)) {
            showToast("请输入电话号码");
        } else if (StringUtils.isEmpty(goodFieldIds)) {
            showToast("请选择擅长领域");
        } else if (StringUtils.isEmpty(cityName) || StringUtils.isEmpty(areaName)) {
            showToast("请选择公司地址");
        }  else if (StringUtils.isEmpty(remark)) {
            showToast("请输入服务商简介");
        } else if (!agreementCb.isChecked()) {
            showToast("请同意《店铺协议》");
        } else {
            startIn();
        }
    }

    /**
     * 显示媒体上传
     * */
    private void showMediaSelector(){
        // selectionMode(1) together with request code 188 lets onActivityResult take the first
        // item of the result as the only picked image.
        PictureSelector.create(RecruitmentEditActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)//列表单选还是多选
                .imageEngine(GlideEngine.createGlideEngine())// 加载图片引擎
                .isCamera(true)// 是否显示camera
                .forResult(188);
    }

    /**
     * 擅长领域
     * */
    private void showGoodFieldDialog() {
        // With no tags loaded yet, it requests them and returns without opening the dialog, so the
        // user has to tap again once they arrive.
        if (goodFieldDatas.isEmpty()) {
            getGoodFieldTags();
            return;
        }
        MultipleTextDialog multipleTextDialog = new MultipleTextDialog();
        multipleTextDialog.setItemBeans(goodFieldDatas);
        multipleTextDialog.setDefaultSelectIndex(goodFieldIndexs);
        multipleTextDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object object) {
                // The dialog's set replaces the old selection, and names and ids are built in its
                // iteration order; for example, indexes 0 and 2 holding ids 5 and 9, iterated in
                // that order, give goodFieldIds "5,9".
                goodFieldIndexs = (Set<Integer>) object;
                List<String> tags = new ArrayList<>();
                List<String> tagIds = new ArrayList<>();
                for (int index : goodFieldIndexs) {
                    tags.add(goodFieldDatas.get(index).getTitle());
                    tagIds.add(String.valueOf(goodFieldDatas.get(index).getId()));
                }
                goodFieldTv.setMultiTagAndContent(tags,"");
                goodFieldIds = TextUtils.join(",",tagIds);// 拼接ID
            }

            @Override
            public void onClickCancel() {

            }
        });
        multipleTextDialog.show(getSupportFragmentManager());
    }

    /**
     * 显示城市选择器
     * */
    private void showCityPicker() {
        PickerUtils mPickerUtils = new PickerUtils(this, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object object) {
                AddressResultBean addressResultBean = (AddressResultBean) object;
                // 重置经纬度
                lat = "";
                lng = "";
                String provinceName = addressResultBean.getpName();
                cityName = addressResultBean.getcName();
                areaName = addressResultBean.getaName();
                // address becomes the region names joined together (province P, city C and area A
                // give "PCA"), and startIn submits this as address.
                address = provinceName+cityName+areaName;
                addressTv.setText(address);
            }
        });
        mPickerUtils.showAddressPicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving all fields as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://选择图片回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The local image is shown at once, but logoUrl changes only when the upload
                    // succeeds, so until then the previous logo URL is what gets submitted.
                    String selectedImgUrl =  selectList.get(0).getPath();// 获取图片地址
                    ImageLoaderUtils.loadCircleImage(this,selectedImgUrl,logoImgIv);
                    uploadLogo(selectedImgUrl);
                    break;
                case CHOOSE_ADDRESS:
                    // All values come from the returned extras, including real coordinates, unlike
                    // the region picker, which blanks them.
                    lat = data.getStringExtra("lat");
                    lng = data.getStringExtra("lng");
                    String province = data.getStringExtra("province");
                    cityName = data.getStringExtra("city");
                    areaName = data.getStringExtra("area");
                    address = data.getStringExtra("address");
                    addressTv.setText(province+cityName+areaName+address);
                    break;
            }
        }
    }

    /**
     * 获取擅长领域
     */
    private void getGoodFieldTags() {
        Map<String, String> params = new HashMap<>();
        params.put("cat_id", businessId);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Facilitator/getTag", this, params, new DialogCallback<BaseResponseBean<List<GoodFieldTagBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodFieldTagBean>>> response) {
                super.onSuccess(response);
                // Clearing first keeps the list from doubling when the dialog requests the tags
                // again.
                goodFieldDatas.clear();
                List<GoodFieldTagBean> dataList = response.body().list;
                for (GoodFieldTagBean dataBean : dataList) {
                    // The string id is parsed to an int for the dialog item, and the tag name
                    // becomes its title.
                    goodFieldDatas.add(new GeneralItemBean(Integer.parseInt(dataBean.getId()), dataBean.getTag_name()));
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodFieldTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 上传logo
     * */
    private void uploadLogo(String filePath) {
        // Content URIs are turned into a file path first, because both the object key and the file
        // name are derived from a path.
        if (filePath.startsWith("content://") || filePath.startsWith("content:")) {
            filePath = PictureFileUtils.getPath(this, Uri.parse(filePath));
        }
        // The object key places the file under Uploads/Images/ with the name that
        // MyUtils.getOSSObjectName derives from the path.
        String objectKey = "Uploads/Images/" + MyUtils.getOSSObjectName(filePath);
        String filenName = FileUtils.getFileName(filePath);
        UploadFileBean uploadFileBean = new UploadFileBean();
        uploadFileBean.setOssKey(objectKey);
        uploadFileBean.setPicName(filenName);
        uploadFileBean.setPicPath(filePath);
        Oss2Utils.getInstance().uploadDatas(uploadFileBean, new IOssCallBack() {
            @Override
            public void success(Map<String, Object> map, List<String> list) {
                // logoUrl is written inside runOnUiThread, so the write happens on the main
                // thread, where prepareEnter reads it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each map entry overwrites logoUrl, so if there were several entries, the
                        // last one iterated would be kept.
                        for (String key : map.keySet()) {
                            Log.i("上传图片", "上传图片" + key);
                            String requestUrl = (String) map.get(key);
                            logoUrl = requestUrl;
                        }
                    }
                });
            }

            @Override
            public void progress(int i) {

            }

            @Override
            public void failure(Map<String, Object> map, List<String> list) {
                // A failed upload clears logoUrl, so the submit asks for the logo again.
                Log.i("上传图片", "上传失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logoUrl = "";
                        showToast("头像上传失败，请重新选择");
                    }
                });
            }
        });

    }

    /**
     * 通过cateID获取服务商数据
     */
    private void getServiceProviderDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("cat_id", businessId);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Facilitator/getModify", this, params, new DialogCallback<BaseResponseBean<BusinessDetailBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<BusinessDetailBean>> response) {
                super.onSuccess(response);
                // The entry is stored before loadData runs, because loadData reads every value
                // from detailBean.
                detailBean = response.body().list;
                // 显示数据
                loadData();
            }

            @Override
            public void onError(Response<BaseResponseBean<BusinessDetailBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }


    /**
     * 修改信息
     */
    protected void startIn() {
        Map<String, String> params = new HashMap<>();
        // 明确必须参数
        params.put("cat_id", businessId);
        params.put("city_name", cityName);
        params.put("area_name", areaName);
        params.put("tag_id", goodFieldIds);
        params.put("logo", logoUrl);
        // service_id is always sent as an empty string.
        params.put("service_id", "");
        // lng and lat are empty strings if the region picker was used after loading.
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("name", name);
        params.put("telephone", tel);
        params.put("address", address);
        params.put("remark", remark);
        // On success it shows a toast and closes the screen; on error the screen stays open with
        // the form still filled, so the user can submit again.
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Facilitator/modifyFacilitator", this, params, new JsonCallback<BaseResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                showToast("提交成功");
                finish();
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

}
