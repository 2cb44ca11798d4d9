/*
 * Shows a coupon offer in a fixed-size dialog and claims it for the user once they give a region,
 * a name and their consent. `newInstance` stores the `HongBaoBean` in the arguments, and
 * `initData` reads it back to fill the price, title and category labels. If the location singleton
 * already holds a location, `getCityDatas` fills the province, city and area from the server. The
 * address picker can overwrite those region values later. Pressing get runs `prepareGet`, which
 * checks the inputs, and then `lingQuHongBao` posts the claim and reports success to the dialog
 * callback.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.bean.AddressResultBean;
import com.torvotia.style.bean.AreaBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CityBean;
import com.torvotia.style.bean.HongBaoBean;
import com.torvotia.style.bean.ProvinceBean;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.callback.PickerActionCallback;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.LocationUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.PickerUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetCouponGialog extends BaseFragmentDialog {
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.tv_coupons_price)
    TextView couponsPriceTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_province)
    TextView provinceTv;
    @BindView(R.id.tv_city)
    TextView cityTv;
    @BindView(R.id.tv_area)
    TextView areaTv;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.tv_des)
    TextView desTv;
    @BindView(R.id.cb_agreement)
    CheckBox agreementCb;

    /**
     * Offer read from the arguments in `initData`; its id and shop id are sent with the claim.
     */
    HongBaoBean hongBaoBean;
    /**
     * The three region ids are set by the location prefill or by the picker, whichever ran last;
     * only `provinceId` is checked before the claim is sent.
     */
    String provinceId;
    String cityId;
    String areaId;
    String name;
    String tel;

    /**
     * Passes the offer through the arguments Bundle rather than a field, so `initData` reads it
     * back from the "params" key.
     */
    public static GetCouponGialog newInstance(HongBaoBean hongBaoBean) {
        GetCouponGialog getCouponGialog = new GetCouponGialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", hongBaoBean);
        getCouponGialog.setArguments(bundle);
        return getCouponGialog;
    }

    @Override
    protected void initView(View contentView) {
        // Fixes the dialog to 300 by 460 dp, converted to pixels for the current screen density.
        setmWidth(DensityUtils.dp2px(getContext(), 300));
        setmHeight(DensityUtils.dp2px(getContext(), 460));
    }

    @Override
    protected void initData(Context context) {
        hongBaoBean = (HongBaoBean) getArguments().getSerializable("params");
        // Without an offer there is nothing to show or claim, so the dialog closes before any view
        // is filled or any request is made.
        if (hongBaoBean == null) {
            dismiss();
            return;
        }

        LocationUtils locationUtils = LocationUtils.getInstance();
        // The region prefill only happens when a location is already cached; otherwise the region
        // labels stay empty until the user picks.
        if (locationUtils.location != null) {
            getCityDatas(locationUtils.location.getArea());
        }
        priceTv.setText(hongBaoBean.getPaper_price());
        desTv.setText("仅限" + hongBaoBean.getCanuse_cat() + "使用");
        couponsPriceTv.setText(hongBaoBean.getTitle());
        timeTv.setText(hongBaoBean.getCanuse_cat());
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_get_coupon;
    }


    /**
     * All three region labels open the same picker, because one pick sets province, city and area
     * together.
     */
    @OnClick({R.id.tv_province, R.id.tv_city, R.id.tv_area, R.id.bt_get, R.id.ib_close})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.tv_province:
            case R.id.tv_city:
            case R.id.tv_area:
                showCityPicker();
                break;
            case R.id.bt_get:
                prepareGet();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.cb_agreement, R.id.bt_check_protocol})
    public void onProtocolClick(View view) {
        switch (view.getId()) {
            // A CheckBox toggles itself before its click listener runs. So a tap on an unticked
            // box arrives here as checked, is unticked again, and opens the protocol dialog with
            // false. A tap on a ticked box just leaves it unticked. The box can only become ticked
            // through the protocol dialog's confirm.
            case R.id.cb_agreement:
                if (agreementCb.isChecked()) {
                    agreementCb.setChecked(false);
                    showProtocolDialog(agreementCb.isChecked());
                }
                break;
            case R.id.bt_check_protocol:
                showProtocolDialog(agreementCb.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: region, then name, then consent. The first one that fails shows its
     * toast and stops. The name is trimmed first, so a name of only spaces counts as empty.
     */
    private void prepareGet() {
        name = nameEt.getText().toString().trim();
        if (StringUtils.isEmpty(provinceId)) {
            showToast("请选择区域");
        } else if (StringUtils.isEmpty(name)) {
            showToast("请输入您的姓名");
        } else if (!agreementCb.isChecked()) {
            showToast("请阅读并同意《信息保护说明》");
        } else {
            lingQuHongBao();
        }
    }

    private void showCityPicker() {
        PickerUtils pickerUtils = new PickerUtils<AddressResultBean>(getContext(), new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object object) {

                // A confirmed pick replaces all three ids and labels at once, including any values
                // filled in from the location.
                AddressResultBean addressResultBean = (AddressResultBean) object;
                provinceId = addressResultBean.getpId();
                cityId = addressResultBean.getcId();
                areaId = addressResultBean.getaId();
                provinceTv.setText(addressResultBean.getpName());
                cityTv.setText(addressResultBean.getcName());
                areaTv.setText(addressResultBean.getaName());
            }
        });
        pickerUtils.showAddressPicker((ViewGroup) getDialog().getWindow().getDecorView());
    }

    /**
     * `isChecked` tells the protocol dialog the current consent state; confirming it ticks the
     * agreement box.
     */
    private void showProtocolDialog(boolean isChecked) {
        BigPermissionTipDialog bigPermissionTipDialog = new BigPermissionTipDialog()
                .setTitle("《信息保护说明》").setProtocol(4010)
                .setAgree(isChecked)
                .setOnConfirmListener(v -> {
                    agreementCb.setChecked(true);
                });
        bigPermissionTipDialog.show(getChildFragmentManager());
    }

    /**
     * Sends the offer id, shop id, trimmed name and the three region ids. `cityId` and `areaId`
     * may still be null if the prefill found no city or area.
     */
    private void lingQuHongBao() {
        Map<String, String> params = new HashMap<>();
        params.put("hongbao_id", hongBaoBean.getId());
        params.put("username", name);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("area_id", areaId);
        params.put("dianpu_id", hongBaoBean.getDianpu_id());
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Hongbao/signHongbao", GetCouponGialog.this, params,
                new DialogCallback<BaseResponseBean<Void>>(getActivity()) {

                    @Override
                    public void onSuccess(Response<BaseResponseBean<Void>> response) {
                        super.onSuccess(response);
                        showToast("领取成功");
                        // Tells the opener that a coupon was claimed before closing, so it can
                        // refresh; the callback is optional.
                        if (getDialgCallback() != null) {
                            getDialgCallback().onClickConfirm(true);
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<Void>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                });

    }

    /**
     * Looks up the region tree by the cached area name with level "3", and prefills from the first
     * match only.
     */
    private void getCityDatas(String cityName) {
        Map<String, String> params = new HashMap<>();
        params.put("region_name", cityName);
        params.put("level", "3");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getRegionByname", GetCouponGialog.this, params,
                new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {

                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                        super.onSuccess(response);
                        List<ProvinceBean> provinceBeanList = response.body().list;
                        if (provinceBeanList != null && provinceBeanList.size() > 0) {
                            ProvinceBean provinceBean = provinceBeanList.get(0);
                            provinceId = provinceBean.getId();
                            provinceTv.setText(StringUtils.security(provinceBean.getName()));
                            // The prefill goes down one level at a time. For example, a reply of
                            // one province with one city that has no areas sets the province and
                            // city, while `areaId` and its label keep their earlier values.
                            if (provinceBean.getCity().size() > 0) {
                                CityBean cityBean = provinceBean.getCity().get(0);
                                cityId = cityBean.getId();
                                cityTv.setText(StringUtils.security(cityBean.getName()));
                                if (cityBean.getArea().size() > 0) {
                                    AreaBean areaBean = cityBean.getArea().get(0);
                                    areaId = areaBean.getId();
                                    areaTv.setText(StringUtils.security(areaBean.getName()));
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
}
