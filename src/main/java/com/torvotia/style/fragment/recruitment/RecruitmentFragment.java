/*
 * Runs a sign-up form for becoming a service provider. It loads the categories first and
 * auto-selects the first one. For the selected category it loads the paid plans and the skill
 * tags, and for each plan it loads a privilege list. The per-plan privilege lists are merged into
 * a comparison table that stays in sync with a card slider through the shared costId. The user
 * picks a logo, which is uploaded at once, an area, tags and a plan. Submission runs in a fixed
 * order: prepareIn validates, startIn posts the application, and only on success createOrder
 * either completes or opens the pay dialog.
 */
package com.torvotia.style.fragment.recruitment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvalio.cardslideview.CardHolder;
import com.zenvalio.cardslideview.CardSlideView;
import com.zenvalio.cardslideview.CardViewHolder;
import com.zenvalio.cardslideview.OnPageChangeListener;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.ProtocolActivity;
import com.torvotia.style.activity.RecruitmentActivity;
import com.torvotia.style.adapter.StorePermissionAdapter;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.AddressResultBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CostBean;
import com.torvotia.style.bean.CreateOrderBean;
import com.torvotia.style.bean.CustomServicePwderBean;
import com.torvotia.style.bean.GeneralItemBean;
import com.torvotia.style.bean.GoodFieldTagBean;
import com.torvotia.style.bean.PayParams;
import com.torvotia.style.bean.ServicePowerBean;
import com.torvotia.style.bean.ServiceProviderTypeBean;
import com.torvotia.style.bean.UploadFileBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.DialogEncryptCallback;
import com.torvotia.style.callback.IOssCallBack;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.callback.PickerActionCallback;
import com.torvotia.style.permission.system.SystemPermissionTip;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.FileUtils;
import com.torvotia.style.utils.GlideEngine;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.MyActivityManager;
import com.torvotia.style.utils.MyUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.Oss2Utils;
import com.torvotia.style.utils.PickerUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.MultipleTextDialog;
import com.torvotia.style.view.PayDialog;
import com.torvotia.style.view.TagTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The selection state lives in the fields below. It is written by the pickers, the slider and the
 * network callbacks, and read in one pass when the form is submitted.
 */
public class RecruitmentFragment extends BaseFragment {
    /**
     * Request code matched in onActivityResult. That result is expected to carry lat, lng,
     * province, city, area and address extras.
     */
    public static final int CHOOSE_ADDRESS = 1010;
    @BindView(R.id.iv_logo)
    ImageView logoImgIv;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.et_tel)
    EditText telEt;
    @BindView(R.id.id_service_type)
    TagFlowLayout serviceTypeView;
    @BindView(R.id.tv_good_field)
    TagTextView goodFieldTv;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.et_remark)
    EditText remarkEt;

    @BindView(R.id.ll_in_review)
    LinearLayout reviewInLl;

    @BindView(R.id.rv_store_permission_view)
    RecyclerView storePermissionView;

    @BindView(R.id.cs_slide_view)
    CardSlideView costSlideView;

    @BindView(R.id.bt_enter)
    Button endterBtn;
    /**
     * Backed by serviceProviderTypeDatas, which is filled in place, so the adapter only shows new
     * entries after notifyDataChanged.
     */
    TagAdapter serviceTypeTagAdapter;
    List<ServiceProviderTypeBean> serviceProviderTypeDatas = new ArrayList<>();
    /**
     * The order of this list is the order of the slider pages, and of the comparison table rows
     * after the header.
     */
    List<CostBean> costDatas = new ArrayList<>();
    /**
     * Row 0 is a header row of item type 1 holding the privilege names. Each following row is of
     * type 2 and holds one plan's name and flags.
     */
    List<CustomServicePwderBean> vipPrivilegeDatas = new ArrayList<>();

    /**
     * Keyed by plan id. Its size is compared with costDatas to tell when every privilege reply has
     * arrived.
     */
    Map<String, List<ServicePowerBean>> costPowerMap = new HashMap<>();

    @BindView(R.id.cb_agreement)
    CheckBox agreementCb;//协议
    @BindView(R.id.bt_check_protocol)
    Button protocolBtn;//查看协议

    StorePermissionAdapter storePermissionAdapter;
    /**
     * Passed to the protocol screen as the "protocol_type" extra. It is set to 4003, 4004 or 4005
     * by changeProtocolType.
     */
    int protocolType;//协议类型

    String serviceTypeName = "";
    String serviceTypeId = "";//平台分类ID
    String serviceType = "";//平台分类类型
    /**
     * costId, packageType and costPrice describe the plan on the current slider page. While they
     * are empty, prepareIn refuses to submit.
     */
    String costId = "";
    String packageType = "0";
    String costPrice = "";
    String cityName;
    String areaName;
    String address;//详细地址
    /**
     * lng and lat are cleared to empty by the area picker and are only filled from a
     * CHOOSE_ADDRESS result.
     */
    String lng;//经度
    String lat;//纬度
    /**
     * Comma-joined tag ids built by the tag dialog, for example "4,9". The field is reset to empty
     * when the category changes.
     */
    String goodFieldIds;
    List<GeneralItemBean> goodFieldDatas = new ArrayList<>();
    /**
     * Indexes into goodFieldDatas, handed to the dialog as its preselection and replaced by the
     * set the dialog returns.
     */
    Set<Integer> goodFieldIndexs = new LinkedHashSet<>();
    /**
     * Set only after the upload succeeds and cleared on failure, so a picked but not yet uploaded
     * logo still fails validation.
     */
    String logoUrl;
    String name;
    String tel;
    String remark;
    /**
     * Filled by createOrder and read by showPayDialog for the order id.
     */
    CreateOrderBean orderBean;//支付订单

    @Override
    protected int initLayout() {
        return R.layout.fragment_recrutiment;
    }

    @Override
    protected void initView(View view) {
        // The inflater is captured once so each tag view below reuses it.
        LayoutInflater mInflater = LayoutInflater.from(context);
        serviceTypeTagAdapter = new TagAdapter<ServiceProviderTypeBean>(serviceProviderTypeDatas) {
            @Override
            public View getView(FlowLayout parent, int position, ServiceProviderTypeBean o) {
                // Inflated without attaching (false), because the flow layout adds the returned
                // view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_service_type_view, serviceTypeView, false);
                // The icon loads asynchronously and is set above the text once it is ready.
                // Explicit 45 dp square bounds are needed because setCompoundDrawables uses the
                // drawable's bounds as given.
                ImageLoaderUtils.loadImage2(context, o.getImg(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                        int size = DensityUtils.dp2px(context, 45);
                        drawable.setBounds(0, 0, size, size);
                        tv.setCompoundDrawables(null, drawable, null, null);
                    }
                });
                tv.setText(o.getCat_name());
                return tv;
            }
        };

        serviceTypeView.setAdapter(serviceTypeTagAdapter);

        serviceTypeView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view1, int position, FlowLayout parent) {
                // The clicked position indexes the same list the adapter was built on.
                serviceTypeName = serviceProviderTypeDatas.get(position).getCat_name();
                serviceTypeId = serviceProviderTypeDatas.get(position).getId();
                serviceType = serviceProviderTypeDatas.get(position).getType();
                //切换分类，清除套餐信息
                costId = "";
                costPrice = "";
                packageType = "";
                goodFieldIds = "";
                // A fresh set is assigned rather than clearing the old one, which may be the same
                // object the tag dialog returned.
                goodFieldIndexs = new LinkedHashSet<>();
                // The shown tags are emptied to match the reset ids.
                goodFieldTv.setMultiTagAndContent(new ArrayList<>(), "");
                // Pending requests tagged with this fragment are cancelled before the new plan and
                // tag lists are asked for.
                OkGoUtils.cancel(RecruitmentFragment.this);
                getCoseDatas();//重新获取
                getGoodFieldTags();
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });

        // The slider stops at the first and last plan instead of wrapping around.
        costSlideView.setLooper(false);

        costSlideView.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page position indexes costDatas, the same list the slider was bound to in
                // getCoseDatas.
                CostBean costBean = costDatas.get(position);
                packageType = costBean.getPackage_type();
                costId = costBean.getId();
                costPrice = costBean.getPrice();
                //根据Type切换协议
                changeProtocolType();
                // The table is redrawn only when its highlighted plan differs, so a page change
                // triggered by a table click does not refresh it twice.
                if (!costId.equals(storePermissionAdapter.getSelectId())) {
                    storePermissionAdapter.setClickId(costId);
                    storePermissionAdapter.notifyDataSetChanged();
                }
            }
        });

        // A four-column vertical grid. GAP_HANDLING_NONE keeps the layout from moving items
        // between columns to close gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        storePermissionView.setLayoutManager(staggeredGridLayoutManager);
        storePermissionAdapter = new StorePermissionAdapter(context, vipPrivilegeDatas);
        storePermissionView.setAdapter(storePermissionAdapter);

        // Clicking a plan row highlights it and moves the slider to the card with the same plan
        // id. With plans A, B and C, row 2 maps to B at slider index 1.
        storePermissionAdapter.setOnItemClickListener((adapter, view1, position) -> {
            //第一行为标题行，不可选
            if (position == 0) return;
            storePermissionAdapter.setClickId(vipPrivilegeDatas.get(position).getCostId());
            storePermissionAdapter.notifyDataSetChanged();
            // The loop stops at the first id match. If no plan matches, the slider stays where it
            // is.
            for (int i = 0; i < costDatas.size(); i++) {
                CostBean costBean = costDatas.get(i);
                if (vipPrivilegeDatas.get(position).getCostId().equals(costBean.getId())) {
                    costSlideView.setCurrentItem(i, true);
                    break;
                }
            }
        });

    }

    @Override
    protected void initData(Context context) {
        // The empty check keeps Integer.valueOf away from a missing value. Only a check_in value
        // of 1 shows the in-review banner.
        if (!StringUtils.isEmpty(getUserInfo().getCheck_in())) {
            if (Integer.valueOf(getUserInfo().getCheck_in()) == 1) {
                reviewInLl.setVisibility(View.VISIBLE);
            }
        }

        // Starts the load chain: categories, then plans and tags, then privileges.
        getServiceProviderType();
    }

    @OnClick({R.id.bt_check_protocol, R.id.bt_enter, R.id.iv_logo, R.id.tv_address, R.id.tv_good_field})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_check_protocol:
                Intent intent = new Intent(context, ProtocolActivity.class);
                // The protocol shown depends on the plan currently selected in the slider.
                intent.putExtra("protocol_type", protocolType);
                startActivity(intent);
                break;

            case R.id.bt_enter:
                prepareIn();
                break;

            case R.id.iv_logo:
                // The picker opens only when every requested storage permission is granted. A
                // partial grant does nothing and a denial shows a toast.
                SystemPermissionTip.getInstance().showStoragePermission(getActivity(), new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            showMediaSelector();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showToast("请授权后使用访问");
                    }
                });
                break;

            case R.id.tv_address:
                showCityPicker();
                break;

            case R.id.tv_good_field:
                showGoodFieldDialog();
                break;
        }
    }

    /**
     * 准备入驻，判断数据是否有效
     */
    private void prepareIn() {
        // A category and a fully loaded plan must exist before any form field is checked.
        if (StringUtils.isEmpty(serviceTypeId) || StringUtils.isEmpty(costPrice)
                || StringUtils.isEmpty(costId)) {
            showToast("无法入驻");
            return;
        }
        // The text fields are trimmed, so input made only of spaces counts as empty.
        name = nameEt.getText().toString().trim();
        tel = telEt.getText().toString().trim();
        remark = remarkEt.getText().toString().trim();
        // Checks run top to bottom, and only the first missing item is reported. The address needs
        // both city and area, while lat and lng are not checked.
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
        } else if (StringUtils.isEmpty(remark)) {
            showToast("请输入服务商简介");
        } else if (!agreementCb.isChecked()) {
            showToast("请同意《店铺协议》");
        } else {
            startIn();
        }
    }


    /**
     * 根据套餐类型切换协议
     */
    private void changeProtocolType() {
        // Package type 1 maps to 4003, 2 to 4004 and 3 to 4005. Any other value leaves the
        // previous protocolType and button text unchanged.
        switch (Integer.valueOf(packageType)) {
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

    /**
     * 显示资源选择器
     */
    private void showMediaSelector() {
        // Single image from the gallery or the camera, cropped to a fixed 1:1 square and
        // compressed with crop quality 30.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .enableCrop(true)
                .freeStyleCropEnabled(false)
                .withAspectRatio(1, 1)
                .compress(true)
                .cropCompressQuality(30)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        // 结果回调
                        LocalMedia media = list.get(0);
                        String localPath;
                        if (media.getPath().contains("content://")) {
                            localPath = media.getAndroidQToPath();
                        } else {
                            localPath = media.getPath();
                        }

                        Log.i("打印", localPath);
                        // The preview shows immediately, but logoUrl changes only when the upload
                        // callback succeeds.
                        ImageLoaderUtils.loadCircleImage(context, localPath, logoImgIv);

                        uploadLogo(localPath);
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }


    /**
     * 服务标签选择器
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showGoodFieldDialog() {
        // Without tags yet, a reload is started and the dialog is not shown; the user has to tap
        // again after the tags arrive.
        if (goodFieldDatas.isEmpty()) {
            showToast("请稍候，正在获取..");
            getGoodFieldTags();
            return;
        }

        MultipleTextDialog dialog = new MultipleTextDialog();
        dialog.setItemBeans(goodFieldDatas);
        dialog.setDefaultSelectIndex(goodFieldIndexs);
        dialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object param) {
                // The dialog returns a Set of selected indexes into goodFieldDatas.
                goodFieldIndexs = (Set<Integer>) param;
                //更新记录
                List<String> tags = new ArrayList<>();
                List<String> goodFieldIds = new ArrayList<>();
                // Titles and ids are collected in the set's iteration order. For example, indexes
                // 0 and 2 whose tags have ids 4 and 9 give "4,9".
                for (int i : goodFieldIndexs) {
                    tags.add(goodFieldDatas.get(i).getTitle());
                    goodFieldIds.add(String.valueOf(goodFieldDatas.get(i).getId()));
                }
                goodFieldTv.setMultiTagAndContent(tags, "");
                // The explicit outer reference is needed because the local list of the same name
                // shadows the field.
                RecruitmentFragment.this.goodFieldIds = TextUtils.join(",", goodFieldIds);
            }

            @Override
            public void onClickCancel() {
            }
        });
        dialog.show(getChildFragmentManager());
    }


    /**
     * 区域选择器
     */
    private void showCityPicker() {
        new PickerUtils<>(getActivity(), new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object param) {
                AddressResultBean addressBean = (AddressResultBean) param;
                // The picker yields only names, so any coordinates from an earlier map result are
                // cleared.
                lat = "";
                lng = "";
                String province = addressBean.getpName();
                cityName = addressBean.getcName();
                areaName = addressBean.getaName();
                // The display address is the three names joined with no separator.
                address = province + cityName + areaName;
                addressTv.setText(address);
            }
        }).showAddressPicker();
    }

    @SuppressLint("SetTextI18n")
    private void showPayDialog() {
        // Shown only after createOrder has stored orderBean. The amount is parsed from costPrice
        // as a double.
        PayParams payParams = new PayParams();
        payParams.setPayName(serviceTypeName + "入驻");
        payParams.setOrderId(orderBean.getOrderid());
        payParams.setOrderPrice(Double.valueOf(costPrice));

        PayDialog payDialog = PayDialog.newInstance(payParams);
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object param) {
                boolean isPaySuccess = (boolean) param;
                // Only a true result closes the flow; a false result leaves the dialog open.
                if (isPaySuccess) {
                    showToast("提交成功");
                    payDialog.dismiss();
                    // After 500 ms the recruitment activity is finished through the activity
                    // manager, and then the host activity is finished too.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyActivityManager.getInstance().finishActivity(RecruitmentActivity.class);
                            getActivity().finish();
                        }
                    }, 500);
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
        // Only successful results are handled; cancelled picks and address choices are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // This result path previews and uploads the first item's raw path as given.
                    String logoPath = selectList.get(0).getPath();
                    ImageLoaderUtils.loadCircleImage(context, logoPath, logoImgIv);

                    uploadLogo(logoPath);
                    break;

                case CHOOSE_ADDRESS:
                    lat = data.getStringExtra("lat");
                    lng = data.getStringExtra("lng");
                    String province = data.getStringExtra("province");
                    cityName = data.getStringExtra("city");
                    areaName = data.getStringExtra("area");
                    address = data.getStringExtra("address");
                    // Unlike the area picker, this label adds the detailed address after province,
                    // city and area.
                    addressTv.setText(province + cityName + areaName + address);
                    break;
            }
        }
    }


    /**
     * 上传头像到OSS
     */
    private void uploadLogo(String localPath) {
        // The object key is Uploads/Images/ plus a name derived from the local path.
        String ossKey = "Uploads/Images/" + MyUtils.getOSSObjectName(localPath);
        String picName = FileUtils.getFileName(localPath);

        UploadFileBean uploadFileBean = new UploadFileBean();
        uploadFileBean.setOssKey(ossKey);
        uploadFileBean.setPicName(picName);
        uploadFileBean.setPicPath(localPath);
        // The callbacks are moved onto the UI thread with runOnUiThread. A null activity means the
        // fragment is detached, and the result is then dropped.
        Oss2Utils.getInstance().uploadDatas(uploadFileBean, new IOssCallBack() {
            @Override
            public void success(Map<String, Object> map, List<String> list) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    // Every value in the map is assigned in turn, so the last one iterated becomes
                    // logoUrl.
                    for (String key : map.keySet()) {
                        String OssObjectName = (String) map.get(key);
                        logoUrl = OssObjectName;
                        Log.i("上传", OssObjectName);
                    }
                });
            }

            @Override
            public void failure(Map<String, Object> map, List<String> list) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    // Clearing the URL makes prepareIn ask for a logo again.
                    logoUrl = "";
                    showToast("头像上传失败，请重新选择");
                });
            }

            @Override
            public void progress(int status) {
            }
        });
    }

    /**
     * 创建订单
     */
    protected void createOrder() {
        Map<String, String> paramsMap = new HashMap<>();
        // Both order_price and payment carry the plan price, and from_id ties the order to the
        // plan id.
        paramsMap.put("order_price", String.valueOf(costPrice));
        paramsMap.put("payment", String.valueOf(costPrice));
        paramsMap.put("type", String.valueOf(1));
        paramsMap.put("from_id", costId);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Payment/createOrder", context, paramsMap, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(getActivity()) {

            @Override
            public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onSuccess(response);
                // A detached fragment skips the follow-up.
                if (context == null) return;
                orderBean = response.body().list;
                //code为112时直接提交成功，否则需要支付
                if (response.body().code != 112) {
                    showPayDialog();
                } else {
                    showToast("提交成功");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyActivityManager.getInstance().finishActivity(RecruitmentActivity.class);
                            getActivity().finish();
                        }
                    }, 500);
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
     * 发起入驻申请
     */
    protected void startIn() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cat_id", serviceTypeId);
        paramsMap.put("city_name", cityName);
        paramsMap.put("area_name", areaName);
        paramsMap.put("tag_id", goodFieldIds);
        paramsMap.put("logo", logoUrl);
        paramsMap.put("service_id", "");
        paramsMap.put("lng", lng);
        paramsMap.put("lat", lat);
        paramsMap.put("name", name);
        paramsMap.put("telephone", tel);
        paramsMap.put("address", address);
        paramsMap.put("remark", remark);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Facilitator/addFacilitator", this, paramsMap, new DialogCallback<BaseResponseBean<Void>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                if (context == null) return;
                // The order is created only after the application itself has been accepted.
                createOrder();
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }


    @SuppressLint("NotifyDataSetChanged")
    private void getServiceProviderType() {
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Facilitator/getCat", this, new HashMap<>(), new JsonCallback<BaseResponseBean<List<ServiceProviderTypeBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ServiceProviderTypeBean>>> response) {
                super.onSuccess(response);
                if (context == null) return;
                List<ServiceProviderTypeBean> serviceProviderTypeList = response.body().list;
                // Entries are appended without clearing first, and the list is loaded once from
                // initData.
                serviceProviderTypeDatas.addAll(serviceProviderTypeList);
                if (!serviceProviderTypeDatas.isEmpty()) {
                    serviceTypeTagAdapter.notifyDataChanged();
                    // The first category is preselected and its fields copied, just like a tag
                    // click, before plans and tags are requested.
                    serviceTypeTagAdapter.setSelectedList(0);
                    serviceTypeId = serviceProviderTypeDatas.get(0).getId();
                    serviceTypeName = serviceProviderTypeDatas.get(0).getCat_name();
                    serviceType = serviceProviderTypeDatas.get(0).getType();
                    getCoseDatas();
                    getGoodFieldTags();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ServiceProviderTypeBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 获取套餐信息
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getCoseDatas() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("p_cat_id", serviceTypeId);
        paramsMap.put("cost_type", "1");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Cost/getCostList", this, paramsMap, new DialogCallback<BaseResponseBean<List<CostBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CostBean>>> response) {
                super.onSuccess(response);
                if (context == null) return;
                // Both collections are cleared so that privileges of an earlier category's plans
                // do not count toward the completeness check in getPermissionDatas.
                costDatas.clear();
                costPowerMap.clear();
                List<CostBean> costBeans = response.body().list;
                costDatas.addAll(costBeans);
                if (!costDatas.isEmpty()) {
                    if (costSlideView != null)
                        costSlideView.bind(costDatas,
                                new MyCardHolder());
                    //初始化数据，默认套餐价格和id
                    CostBean costBean = costBeans.get(0);
                    packageType = costBean.getPackage_type();
                    costId = costBean.getId();
                    costPrice = costBean.getPrice();
                    changeProtocolType();
                    //获取套餐对象的功能特权
                    for (int i = 0; i < costDatas.size(); i++) {
                        CostBean costBeanI = costDatas.get(i);
                        getPermissionDatas(costBeanI.getId());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<CostBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 获取权限
     */
    private void getPermissionDatas(String cId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cost_id", cId);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Power/getPowerList", this, paramsMap, new JsonCallback<BaseResponseBean<List<ServicePowerBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ServicePowerBean>>> response) {
                super.onSuccess(response);
                if (context == null) return;
                vipPrivilegeDatas.clear();//权限无论刷新多少次，清除即可
                List<ServicePowerBean> datas = response.body().list;
                List<ServicePowerBean> privilegeBeans = new ArrayList<>();
                // Eight privileges are picked by id in a fixed order. Each one lines up with the
                // column of the same position among the header titles after the first.
                privilegeBeans.add(getPowderBeanToId(datas, "1"));
                privilegeBeans.add(getPowderBeanToId(datas, "6"));
                privilegeBeans.add(getPowderBeanToId(datas, "7"));
                privilegeBeans.add(getPowderBeanToId(datas, "9"));
                privilegeBeans.add(getPowderBeanToId(datas, "10"));
                privilegeBeans.add(getPowderBeanToId(datas, "8"));
                privilegeBeans.add(getPowderBeanToId(datas, "11"));
                privilegeBeans.add(getPowderBeanToId(datas, "12"));
                costPowerMap.put(cId, privilegeBeans);
                // The comparison table is built only once every plan has its privilege list;
                // each reply adds one entry under its plan id, and the last reply builds the table.
                if (costPowerMap.size() == costDatas.size()) {
                    CustomServicePwderBean customServicePwderBean = new CustomServicePwderBean();
                    customServicePwderBean.setItemType(1);
                    List<String> titles = new ArrayList<>();
                    titles.add("功能特权");
                    titles.add("品牌展示");
                    titles.add("预约线索");
                    titles.add("推送线索");
                    titles.add("团装线索");
                    titles.add("活动线索");
                    titles.add("主动抢单");
                    titles.add("红包线索");
                    titles.add("电话展示");
                    customServicePwderBean.setTitles(titles);
                    vipPrivilegeDatas.add(customServicePwderBean);

                    // Plan rows follow the costDatas order, so table position k shows plan k-1.
                    // With three plans the table has four rows, and rows 1 to 3 match slider pages
                    // 0 to 2.
                    for (CostBean costBean : costDatas) {
                        List<String> titles1 = new ArrayList<>();
                        if (costPowerMap.containsKey(costBean.getId())) {
                            // A plan row is its name followed by the eight flags turned into
                            // strings.
                            titles1.add(costBean.getName());
                            for (ServicePowerBean servicePowerBean : costPowerMap.get(costBean.getId())) {
                                titles1.add(String.valueOf(servicePowerBean.getFlag()));
                            }
                        }
                        CustomServicePwderBean customServicePwderBean1 = new CustomServicePwderBean();
                        customServicePwderBean1.setItemType(2);
                        customServicePwderBean1.setTitles(titles1);
                        customServicePwderBean1.setCostId(costBean.getId());
                        vipPrivilegeDatas.add(customServicePwderBean1);
                        Log.i("名称前", "-" + titles1.toString());
                    }
                    // The plan currently chosen in the slider is highlighted once the table is
                    // built.
                    storePermissionAdapter.setClickId(costId);
                    storePermissionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ServicePowerBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * Linear search that returns the first bean whose id equals the given id, or null when none
     * matches.
     */
    private ServicePowerBean getPowderBeanToId(List<ServicePowerBean> datas, String id) {
        for (ServicePowerBean bean : datas) {
            if (bean.getId().equals(id)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 获取商品服务标签
     */
    private void getGoodFieldTags() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cat_id", serviceTypeId);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Facilitator/getTag", this, paramsMap, new JsonCallback<BaseResponseBean<List<GoodFieldTagBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodFieldTagBean>>> response) {
                super.onSuccess(response);
                if (context == null) return;
                goodFieldDatas.clear();//这里必须清空
                List<GoodFieldTagBean> tagBeans = response.body().list;
                for (GoodFieldTagBean bean : tagBeans) {
                    // Each tag id is parsed to an int and paired with its name for the
                    // multi-select dialog.
                    goodFieldDatas.add(new GeneralItemBean(Integer.parseInt(bean.getId()), bean.getTag_name()));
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
     * Builds one slider card per plan, showing its name and price.
     */
    static class MyCardHolder implements CardHolder<CostBean> {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_in_cost, parent, false);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(CardViewHolder holder, CostBean s, int pos) {
            ImageView image = (ImageView) holder.getView(R.id.image);
            TextView title = (TextView) holder.getView(R.id.tv_title);
            TextView price = (TextView) holder.getView(R.id.tv_price);
            // Only positions 0, 1 and 2 get a background image here; later positions get none set
            // by this method.
            switch (pos) {
                case 0:
                    image.setImageResource(R.mipmap.img_taocan_bg_normal);
                    break;
                case 1:
                    image.setImageResource(R.mipmap.img_taocan_bg_yuyue);
                    break;
                case 2:
                    image.setImageResource(R.mipmap.img_taocan_bg_tuike);
                    break;
            }
            title.setText(s.getName());
            price.setText(s.getPrice());
            // Every card gets a click listener whose body is empty.
            holder.itemView.setOnClickListener(v -> {

            });
        }
    }

}
