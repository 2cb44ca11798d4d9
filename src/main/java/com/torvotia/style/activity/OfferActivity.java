/*
 * Collects a decoration quote request: a city, a floor area and consent to the
 * information-protection notice, then posts it to the bespoke endpoint. The city is filled in two
 * ways. The device location is looked up by area name through getCityDatas, and the user can pick
 * a province, city and area through the picker. Both paths write the same id fields and the city
 * label, so whichever finishes last wins. prepareUpload checks the login level and the inputs,
 * opens a loading dialog, then calls uploadInfo, whose callbacks change that dialog to show the
 * outcome. The share button opens a share dialog with fixed texts.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.AddressResultBean;
import com.torvotia.style.bean.AreaBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CityBean;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.bean.ProvinceBean;
import com.torvotia.style.bean.ShareParams;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.callback.PickerActionCallback;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.PickerUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.BigPermissionTipDialog;
import com.torvotia.style.view.ShareDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：装修报价页面
 */
public class OfferActivity extends BaseActivity {
    @BindView(R.id.ib_right)
    ImageButton navRightBtn;
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.tv_city)
    TextView cityTv;
    @BindView(R.id.et_acreage)
    EditText acreageEt;
    @BindView(R.id.cb_agreement)
    CheckBox agreementCb;

    // 获取地址id
    String provinceId;
    /**
     * provinceId and cityId must both be set for a submit to pass validation. areaId is sent but
     * never checked.
     */
    String cityId;
    String areaId;
    // 面积
    String acreageStr;
    // 户型
    String roomType;
    // 楼盘
    String villageNameStr;
    // 姓名
    String nameStr;
    // 工长id
    String facId;
    // 工长姓名
    String facName;

    String shareImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        initViews();
        initData();
    }

    private void initViews() {
        navRightBtn.setImageResource(R.mipmap.icon_share);
    }

    /**
     * Dispatches the city field, the share button and the confirm button. These are the click
     * targets bound to this method.
     */
    @OnClick({R.id.tv_city,R.id.ib_right,R.id.bt_confirm})
    public void onClickView(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_city: {
                showCityPicker();
            }
            break;
            case R.id.ib_right: {
                showShareDialog();
            }
            break;
            case R.id.bt_confirm: {
                prepareUpload();
            }
            break;
        }
    }

    @OnClick({R.id.cb_agreement,R.id.bt_check_protocol})
    public void onProtocolClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.cb_agreement: {
                // The checkbox has already toggled when this runs. If it is now checked, the check
                // is undone and the notice is shown, so ticking only takes effect through the
                // dialog's confirm. Unticking needs no dialog.
                if(agreementCb.isChecked()) {
                    agreementCb.setChecked(false);
                    showProtocolDialog(agreementCb.isChecked());
                }
            }
            break;
            case R.id.bt_check_protocol: {
                // Viewing the notice passes the current tick state so the dialog can reflect it.
                showProtocolDialog(agreementCb.isChecked());
            }
            break;
        }
    }

    private void initData() {
        navTitleTv.setText("装修报价");
        // The foreman id and name come from the launching intent and are sent with the request.
        facId = getIntent().getStringExtra("fac_id");
        facName = getIntent().getStringExtra("fac_name");
        // The position arrives later through onLocationResult, which fills the city only if the
        // user has not picked one yet or picks one afterwards.
        startLocation();
    }

    private void showProtocolDialog(boolean isChecked) {
        BigPermissionTipDialog bigPermissionTipDialog = new BigPermissionTipDialog();
        bigPermissionTipDialog.setTitle("《信息保护说明》")
                .setProtocol(4010)
                .setAgree(isChecked)
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming the notice is the only path in this class that ticks the
                        // agreement box.
                        agreementCb.setChecked(true);
                    }
                })
                .show(getSupportFragmentManager());
    }

    private void showShareDialog() {
        ShareParams shareParams = new ShareParams();
        shareParams.setDataType(3);
        shareParams.setImageUrl(shareImgUrl);
        shareParams.setUrl("https://m.example/offer.html");
        shareParams.setContent("装修报价");
        shareParams.setTitle("装修风格图库");

        ShareDialog shareDialog = ShareDialog.newInstance(shareParams);
        shareDialog.show(getSupportFragmentManager());
    }

    private void showCityPicker() {
        PickerUtils<AddressResultBean> pickerUtils = new PickerUtils<>(this, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object object) {
                AddressResultBean addressBean = (AddressResultBean) object;

                // Picker output replaces the label and all three ids at once.
                cityTv.setText(addressBean.getpName() + "/" + addressBean.getcName() + "/" + addressBean.getaName());
                provinceId = addressBean.getpId();
                cityId = addressBean.getcId();
                areaId = addressBean.getaId();
            }
        });
        pickerUtils.showAddressPicker();
    }

    @Override
    protected void onLocationResult(LocationBean location) {
        // A missing location or an empty area name leaves the city unset, so the user must use the
        // picker.
        if(location != null && !StringUtils.isEmpty(location.getArea())) {
            getCityDatas(location.getArea());
        }
    }

    private void prepareUpload() {
        // 已登录的服务商不支持提交
        if(isLogin()) {
            // A logged-in user with level 3 is stopped here, before any input check.
            if(getUserInfo().getLevel() == 3) {
                SmartToast.show("服务商不支持此操作");
                return;
            }
        }

        acreageStr = acreageEt.getText().toString().trim();
        if(StringUtils.isEmpty(provinceId) || StringUtils.isEmpty(cityId)) {
            showToast("请选择城市");
            return;
        }
        if(StringUtils.isEmpty(acreageStr)) {
            showToast("请输入房屋面积");
            return;
        }
        if(!agreementCb.isChecked()) {
            showToast("请阅读并同意《信息保护说明》");
            return;
        }
        // The dialog opened here is the one uploadInfo's callbacks later change to a success or
        // failure message.
        showLoadingDialog("","提交中..",5);
        uploadInfo();
    }

    private void getCityDatas(String areaName) {
        Map<String,String> map = new HashMap<>();
        // The region name is looked up with level "3".
        map.put("region_name",areaName);
        map.put("level","3");

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getRegionByname", this, map, new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onSuccess(response);
                List<ProvinceBean> provinceList = response.body().list;
                // Only the first matching province is used. Each deeper level is applied only if
                // its list is non-empty.
                if(provinceList != null && provinceList.size() > 0) {
                    ProvinceBean provinceBean = provinceList.get(0);
                    provinceId = provinceBean.getId();
                    cityTv.setText(provinceBean.getName());
                    // If the province has no cities, only provinceId is set and the label shows
                    // just the province name. In that case cityId keeps its earlier value, so a
                    // submit can still fail the city check.
                    if(provinceBean.getCity().size() > 0) {
                        CityBean cityBean = provinceBean.getCity().get(0);
                        cityId = cityBean.getId();
                        cityTv.setText(provinceBean.getName() + "/" + cityBean.getName());
                        if(cityBean.getArea().size() > 0) {
                            AreaBean areaBean = cityBean.getArea().get(0);
                            areaId = areaBean.getId();
                            cityTv.setText(provinceBean.getName() + "/" + cityBean.getName() + "/" + areaBean.getName());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void uploadInfo() {
        Map<String,String> map = new HashMap<>();
        // Fields never set in this class are sent with whatever value they hold.
        map.put("fac_id",StringUtils.security(facId));
        map.put("fac_name", StringUtils.security(facName));
        map.put("type","1");
        map.put("area_info",acreageStr);
        map.put("community",villageNameStr);
        map.put("province_id",provinceId);
        map.put("city_id",cityId);
        map.put("area_id",areaId);
        map.put("decorate_cat",roomType);
        map.put("source","Android-装修报价");
        map.put("name",nameStr);

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/bespoke", this, map, new JsonCallback<BaseResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                // Success and failure both reuse the open loading dialog. On failure it offers a
                // resubmit label.
                changeLoadingDialog("","提交成功",2);
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                changeLoadingDialog("","提交失败","重新提交",1,null);
                handleError(response);
            }
        });
    }
}
