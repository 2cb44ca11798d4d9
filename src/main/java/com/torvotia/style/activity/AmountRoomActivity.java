/*
 * Collects a free-design booking. The user gets a located or picked region, enters a house area
 * and a name, agrees to an information-protection notice, and submits. onCreate reads fac_id and
 * fac_name from the intent, starts location, and loads a top and a bottom banner advert. The
 * location result drives a region lookup that pre-fills provinceId, cityId and areaId, and the
 * address picker can overwrite them later. prepare checks the inputs in a fixed order and only
 * then calls amountRoom, which posts everything behind a loading dialog. The agreement box can
 * only end up checked through the protocol dialog's confirm listener.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.AddressResultBean;
import com.torvotia.style.bean.AdvertBean;
import com.torvotia.style.bean.AreaBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CityBean;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.bean.ProvinceBean;
import com.torvotia.style.bean.ShareParams;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.callback.PickerActionCallback;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.PickerUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.BigPermissionTipDialog;
import com.torvotia.style.view.ShareDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmountRoomActivity extends BaseActivity {
    @BindView(R.id.ib_right)
    ImageButton navRightBtn;
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.tv_city)
    TextView cityTv;
    @BindView(R.id.et_acreage)
    EditText acreageEt;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.iv_top_banner)
    ImageView topBannerIv;
    @BindView(R.id.iv_bottom_banner)
    ImageView bottomBannerIv;
    @BindView(R.id.cb_agreement)
    CheckBox agreementCb;

    /**
     * The region ids are written by getCityDatas or by the picker, whichever ran last. acreageStr
     * and nameStr are snapshots taken in prepare. shareImgUrl stays null until the top banner
     * loads.
     */
    String facId, facName, provinceId, cityId, areaId, acreageStr, nameStr, shareImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_room);
        initViews();
        initData();
    }

    private void initViews() {
        navRightBtn.setImageResource(R.mipmap.icon_share);
    }

    @OnClick({R.id.tv_city, R.id.ib_right, R.id.bt_confirm})
    public void onClickView(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_city://选择城市
                showCityPicker();
                break;
            case R.id.ib_right:
                showShareDialog();
                break;
            case R.id.bt_confirm://确认
                prepare();
                break;
        }
    }

    @OnClick({R.id.bt_check_protocol, R.id.cb_agreement})
    public void onProtocolClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.bt_check_protocol:
                // Passes the current checkbox state so the dialog can show whether the notice is
                // already agreed.
                showProtocolDialog(agreementCb.isChecked());
                break;
            case R.id.cb_agreement:
                //勾选需在协议弹窗中确认
                if (agreementCb.isChecked()) {
                    // The tap has already toggled the box on, so it is switched back off and the
                    // dialog opens as not agreed; only the dialog's confirm listener sets it to
                    // checked. A tap that unchecks the box is left as it is.
                    agreementCb.setChecked(false);
                    showProtocolDialog(agreementCb.isChecked());
                }
                break;
        }
    }

    private void initData() {
        navTitleTv.setText("免费设计");
        facId = getIntent().getStringExtra("fac_id");
        facName = getIntent().getStringExtra("fac_name");

        // Location arrives later through onLocationResult, so the banner requests below send an
        // empty city_name unless location is already set.
        startLocation();
        getBannerAdvertTop();
        getBannerAdvertBottom();
    }

    @Override
    protected void onLocationResult(LocationBean locationBean) {
        // A null result leaves the region unset, and prepare will ask the user to choose a city.
        if (locationBean != null) {
            getCityDatas(locationBean.getArea());
        }
    }

    private void showShareDialog() {
        ShareParams params = new ShareParams();
        params.setDataType(3);
        // May be null if the top banner has not loaded or returned nothing.
        params.setImageUrl(shareImgUrl);
        params.setUrl("https://m.decor.example/design.html");
        params.setContent("免费设计");
        params.setTitle("装修风格图库");
        ShareDialog.newInstance(params).show(getSupportFragmentManager());
    }

    private void showProtocolDialog(boolean isAgree) {
        BigPermissionTipDialog dialog = new BigPermissionTipDialog();
        dialog.setTitle("《信息保护说明》")
                .setProtocol(4010)
                .setAgree(isAgree)
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        agreementCb.setChecked(true);
                    }
                })
                .show(getSupportFragmentManager());
    }


    private void prepare() {
        // Logged-in users at level 3 are refused before any input is read.
        if (isLogin() && getUserInfo().getLevel() == 3) {
            SmartToast.show("服务商不支持此操作");
            return;
        }

        acreageStr = acreageEt.getText().toString().trim();
        nameStr = nameEt.getText().toString().trim();

        // Checks run in order: region, area, name, agreement. The first failure shows its toast
        // and nothing is sent. areaId is not checked, so it can be posted as null.
        if (StringUtils.isEmpty(provinceId) || StringUtils.isEmpty(cityId)) {
            showToast("请选择城市");
        } else if (StringUtils.isEmpty(acreageStr)) {
            showToast("请输入房屋面积");
        } else if (StringUtils.isEmpty(nameStr)) {
            showToast("请输入姓名");
        } else if (!agreementCb.isChecked()) {
            showToast("请阅读并同意《信息保护说明》");
        } else {
            // The loading dialog opens before the request; the success and error callbacks in
            // amountRoom update it in place rather than opening a new one.
            showLoadingDialog("", "提交中..", 5);
            amountRoom();
        }
    }


    private void amountRoom() {
        Map<String, String> params = new HashMap<>();
        // These come from intent extras and can be null when the caller did not supply them, so
        // they go through StringUtils.security.
        params.put("fac_id", StringUtils.security(facId));
        params.put("fac_name", StringUtils.security(facName));
        params.put("type", "3");
        params.put("area_info", acreageStr);
        params.put("community", nameStr);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("area_id", areaId);
        params.put("source", "Android-预约量房");
        params.put("name", "");

        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Subscribe/bespoke", this, params, new JsonCallback<BaseResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                changeLoadingDialog("", "提交成功", 2);
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                changeLoadingDialog("", "提交失败", "重新提交", 1, null);
                handleError(response);
            }
        });
    }

    private void getCityDatas(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("region_name", name);
        params.put("level", "3");

        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Default/getRegionByname", this, params, new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onSuccess(response);
                List<ProvinceBean> list = response.body().list;
                // Only the first match is used at every level. If the first province has cities
                // and the first city has areas, the label becomes "province/city/area". If it has
                // no cities, the label is just the province name and cityId stays null, so prepare
                // rejects submission until the user picks a city.
                if (list != null && list.size() > 0) {
                    ProvinceBean provinceBean = list.get(0);
                    provinceId = provinceBean.getId();
                    // Clears the ids left by an earlier lookup or pick so a new province is never
                    // paired with an old city or area.
                    cityId = null;
                    areaId = null;
                    cityTv.setText(provinceBean.getName());
                    // The nested city and area lists are read without null checks, only size
                    // checks.
                    if (provinceBean.getCity().size() > 0) {
                        CityBean cityBean = provinceBean.getCity().get(0);
                        cityId = cityBean.getId();
                        cityTv.setText(provinceBean.getName() + "/" + cityBean.getName());
                        if (cityBean.getArea().size() > 0) {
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


    private void showCityPicker() {
        new PickerUtils<>(this, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object o) {
                // The picker hands back a plain Object, which is cast to the address result it
                // produces.
                AddressResultBean addressResultBean = (AddressResultBean) o;
                cityTv.setText(addressResultBean.getpName() + "/" + addressResultBean.getcName() + "/" + addressResultBean.getaName());
                provinceId = addressResultBean.getpId();
                cityId = addressResultBean.getcId();
                areaId = addressResultBean.getaId();
            }
        }).showAddressPicker();
    }

    private void getBannerAdvertTop() {
        Map<String, String> params = new HashMap<>();
        params.put("en_name", "FreeDesignTopAdvert");
        params.put("city_name", location != null ? location.getCity() : "");
        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Advert/getAdvert", this, params, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> list = response.body().list;
                if (list != null && !list.isEmpty()) {
                    // Only the first advert is used, and its file path also becomes the share
                    // image.
                    AdvertBean advert = list.get(0);
                    shareImgUrl = advert.getFile_path();
                    ImageLoaderUtils.loadRoundCircleImage(AmountRoomActivity.this, advert.getFile_path(), 5, R.mipmap.img_default_banner, topBannerIv);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                // A failure is silent; the top banner simply stays without an image and sharing
                // has no image URL.
                super.onError(response);
            }
        });
    }


    private void getBannerAdvertBottom() {
        Map<String, String> params = new HashMap<>();
        params.put("en_name", "FreeDesignBottomAdvert");
        params.put("city_name", location != null ? location.getCity() : "");
        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Advert/getAdvert", this, params, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> list = response.body().list;
                if (list != null && !list.isEmpty()) {
                    AdvertBean advert = list.get(0);
                    ImageLoaderUtils.loadRoundCircleImage(AmountRoomActivity.this, advert.getFile_path(), 5, R.mipmap.img_default_banner, bottomBannerIv);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                // As with the top banner, a failure leaves the bottom image unloaded with no
                // message.
                super.onError(response);
            }
        });
    }
}
