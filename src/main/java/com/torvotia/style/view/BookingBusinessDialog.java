/*
 * Bottom dialog for booking a home measurement with one facility. initData shows the logo and name
 * given through the setters, then starts a location fix. The area name from that fix is posted to
 * a region lookup, and the first province, city and area in the reply fill the region ID fields.
 * Confirm checks that a name was typed and posts the booking with those IDs, the facility details
 * and the name. Success shows a label and closes the dialog after half a second. Both requests
 * pass the dialog itself to OkGoUtils, and onDestroy passes the same object to OkGoUtils.cancel.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.bean.AreaBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CityBean;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.bean.ProvinceBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.LocationUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约量房
 */

public class BookingBusinessDialog extends BaseFragmentDialog {

    @BindView(R.id.til_name_layout)
    TextInputLayout nameLayout;

    @BindView(R.id.iv_logo)
    ImageView logoIv;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.et_name)
    EditText nameEt;

    @BindView(R.id.bt_confirm)
    Button confirmBtn;

    @BindView(R.id.cb_agreement)
    CheckBox agreementCb;

    /**
     * The trimmed name is captured by prepareReservation just before the booking request is built.
     */
    private String name;
    private String tel;

    /**
     * These stay empty until the region lookup fills them. A booking sent before the lookup
     * returns, or after it fails, carries empty strings.
     */
    private String provinceId = "";
    private String cityId = "";
    private String areaId = "";

    /**
     * Set through the setters before the dialog is shown: initData reads facLogo and facName, and
     * amountRoom sends facId and facName.
     */
    private String facId = "";
    private String facName = "";
    private String facLogo = "";

    @Override
    protected int initLayout() {
        return R.layout.dialog_booking_business;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Context context) {
        setAnimStyle(R.style.bottomDialog);
        setShowGrivity(Gravity.BOTTOM);
        ImageLoaderUtils.loadCircleImage(getContext(), facLogo, R.mipmap.img_default_ivator, logoIv);
        titleTv.setText(facName);

        // The listener may receive null; then no region lookup is made and the IDs stay empty.
        LocationUtils.getInstance().start(new LocationUtils.OnLocationListener() {
            @Override
            public void getData(LocationBean bean) {
                if (null != bean) {
                    getCityDatas(StringUtils.security(bean.getArea()));
                }
            }
        });
    }

    @OnTextChanged(value = R.id.et_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterNameTextChanged(Editable editable) {
        // This only hides the error once the field has text; emptying the field again shows
        // nothing until the next confirm.
        if (!StringUtils.isEmpty(editable.toString())) {
            nameLayout.setErrorEnabled(false);
        }
    }

    @OnClick({R.id.bt_confirm, R.id.ib_close})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                prepareReservation();
                break;
            case R.id.ib_close: {
                dismiss();
            }
            break;
        }
    }

    private void prepareReservation() {
        // The name is trimmed, so a name of only spaces counts as empty. It shows the error under
        // the field and no request is sent.
        name = nameEt.getText().toString().trim();

        // Clears the error of an earlier attempt before checking again.
        nameLayout.setErrorEnabled(false);
        if (StringUtils.isEmpty(name)) {
            nameLayout.setError("请输入姓名");
            return;
        }

        amountRoom();
    }

    private void amountRoom() {
        // The label changes at once to show the request is in progress; both callbacks later
        // overwrite it.
        confirmBtn.setText("提交中，请稍后...");

        Map<String, String> params = new HashMap<>();
        params.put("fac_id", facId);
        params.put("fac_name", facName);
        // Fixed values for this booking: type "2", empty address and community, and a source tag
        // for the platform and feature.
        params.put("type", "2");
        params.put("area_info", "");
        params.put("community", "");
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("area_id", areaId);
        params.put("mobile", tel);
        params.put("source", "Android-预约量房");
        params.put("name", name);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/bespoke", this, params, new JsonCallback<BaseResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                confirmBtn.setText("提交成功");
                // Waits 500 ms so the success label stays visible, then dismisses on the UI thread,
                // also when the screen has saved its state meanwhile.
                confirmBtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissAllowingStateLoss();
                    }
                }, 500);
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                confirmBtn.setText("提交失败");
                // The label is set first; then the failed response is handed to handleError from
                // the base dialog.
                handleError(response);
            }
        });
    }


    private void getCityDatas(String area) {
        Map<String, String> params = new HashMap<>();
        params.put("region_name", area);
        // Each nesting level is read only when the level above has an element. For example, a
        // reply with one province and no cities sets provinceId alone and leaves cityId and areaId
        // as they were.
        params.put("level", "3");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getRegionByname", this, params, new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onSuccess(response);

                List<ProvinceBean> dataList = response.body().list;
                if (null != dataList && dataList.size() > 0) {
                    ProvinceBean provinceBean = dataList.get(0);
                    provinceId = provinceBean.getId();
                    if (provinceBean.getCity().size() > 0) {
                        CityBean cityBean = provinceBean.getCity().get(0);
                        cityId = cityBean.getId();
                        if (cityBean.getArea().size() > 0) {
                            AreaBean areaBean = cityBean.getArea().get(0);
                            areaId = areaBean.getId();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                // A failed lookup changes nothing, so the IDs keep their earlier values.
                super.onError(response);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and passes this dialog, the same object given to both
        // postRequest calls, to OkGoUtils.cancel.
        OkGoUtils.cancel(this);
    }

    /**
     * Call these before the dialog is shown so initData and the booking form see the values.
     */
    public void setFacId(String facId) {
        this.facId = facId;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public void setFacLogo(String facLogo) {
        this.facLogo = facLogo;
    }
}
