/*
 * Shows a centred sign-up form for one activity. initData first tries to pre-fill province, city
 * and area from the host activity's location, then fetches the list of form fields and builds one
 * text box per field. Every field value, plus province_id, city_id and area_id, is kept in the
 * shared fieldMap, which the text watchers, the address picker and the location lookup all write
 * to. On the join button, prepareJoin checks the map and joinActivity posts that same map with
 * activity_id, lng and lat added. A successful join reports true to the dialog callback and closes
 * the dialog.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.ActivitesDetailActivity;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.bean.AddressResultBean;
import com.torvotia.style.bean.AreaBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CityBean;
import com.torvotia.style.bean.CustomFieldBean;
import com.torvotia.style.bean.ProvinceBean;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.callback.PickerActionCallback;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.PickerUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class JoinActivityDialog extends BaseFragmentDialog {

    @BindView(R.id.tv_area)
    TextView areaTv;
    @BindView(R.id.ll_field_view)
    LinearLayout fidleViewLl;
    @BindView(R.id.tv_province)
    TextView provinceTv;
    @BindView(R.id.tv_city)
    TextView cityTv;
    /**
     * Field descriptions from the last getViews response, replaced on each success before the form
     * is built.
     */
    List<CustomFieldBean> fieldDatas = new ArrayList<>();
    /**
     * Must be set through setActivityId before the dialog loads its data, because getViews and
     * joinActivity both send it as activity_id.
     */
    String activityId;

    //省份id
    String provinceId;
    //城市id
    String cityId;
    //区域id
    String areaId;

    /**
     * Request body for the join call, keyed by field name. Each built text box adds its entry with
     * its starting text, so an untouched field is present as an empty value and fails the
     * completeness check. The address ids are added under province_id, city_id and area_id once
     * they are known.
     */
    Map<String, String> fieldMap = new HashMap<>();

    @Override
    protected void initView(View view) {
        setAnimStyle(R.style.centerDialog);
        setShowGrivity(Gravity.CENTER);
        // The dialog width is the screen width less 60 dp of side room. For example, if dp2px(60)
        // gives 180 on a 1080-pixel-wide screen, the dialog is 900 pixels wide.
        setmWidth(getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getContext(), 60));
    }

    @Override
    protected void initData(Context context) {
        // The host context must be a BaseActivity, or this cast throws.
        BaseActivity activity = (BaseActivity) context;
        // Without a known location, the address stays empty until the user picks one.
        if (activity.location != null) {
            getCityDatas(activity.location.getArea());
        }
        // Both requests run asynchronously, so the address lookup and the field list may complete
        // in either order.
        getViews();
    }

    @OnClick({R.id.ib_close, R.id.tv_province, R.id.tv_city, R.id.tv_area, R.id.bt_join})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            // All three address labels open the same picker, which sets province, city and area
            // together.
            case R.id.tv_city:
                showCityPicker();
                break;
            case R.id.tv_province:
                showCityPicker();
                break;
            case R.id.tv_area:
                showCityPicker();
                break;
            case R.id.bt_join:
                prepareJoin();
                break;
        }
    }

    private void prepareJoin() {
        // The city id is the only address part checked directly; province_id and area_id are
        // checked with the rest of fieldMap below.
        if (StringUtils.isEmpty(cityId)) {
            showToast("请选择地址");
            return;
        }

        Set<String> keySet = fieldMap.keySet();
        // HashMap order is unspecified, and the loop stops at the first failing entry, so only one
        // message is shown per tap.
        for (String key : keySet) {
            String value = fieldMap.get(key);
            if (StringUtils.isEmpty(value)) {
                showToast("请把信息填写完整");
                return;
            }
            // A phone value must be exactly 11 characters, so a 10-character or 12-character entry
            // is rejected here.
            if (key.equals("phone") && value.length() != 11) {
                showToast("请填写正确的手机号码");
                return;
            }
        }

        joinActivity();
    }

    private void createFieldView() {
        BaseActivity context = (BaseActivity) getContext();
        for (CustomFieldBean fieldBean : fieldDatas) {
            // The address field gets no text box; the location is sent through the picker or
            // lookup ids instead.
            if (fieldBean.getName().equals("address")) {
                continue;
            }
            // Skips building a box when the dialog has no activity to create views with.
            if (getActivity() == null) {
                continue;
            }

            EditText editText = new EditText(getActivity());
            editText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.shape_corner_border_gray));
            editText.setGravity(Gravity.CENTER);
            editText.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.color_text_1));
            editText.setHintTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.color_hint_2));
            editText.setTextSize(14);
            // Caps every field at 20 characters while typing.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            editText.setHint(fieldBean.getPlaceholder());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 40));
            layoutParams.setMargins(0, DensityUtils.dp2px(getContext(), 15), 0, 0);
            editText.setLayoutParams(layoutParams);
            editText.setTop(DensityUtils.dp2px(getContext(), 15));

            fidleViewLl.addView(editText);

            if (fieldBean.getName().equals("phone")) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                // A logged-in user's phone box starts with the stored mobile number passed through
                // StringUtils.security.
                if (context.isLogin() && context.getUserInfo() != null) {
                    editText.setText(StringUtils.security(context.getUserInfo().getMobile()));
                }
            } else if (fieldBean.getName().equals("age") || fieldBean.getName().equals("price") || fieldBean.getName().equals("area_info")) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            // Seeds the map with the starting text: empty for most fields, or the pre-filled phone
            // text.
            fieldMap.put(fieldBean.getName(), editText.getText().toString());
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Because the value is trimmed, a field holding only spaces is stored as empty
                    // and blocks the join.
                    String value = s.toString().trim();
                    // keep the map in step with the field, so a cleared field is caught on submit
                    fieldMap.put(fieldBean.getName(), value);
                }
            });
        }
    }

    /**
     * 省市区三级联动
     */
    private void showCityPicker() {
        PickerUtils<AddressResultBean> pickerUtils = new PickerUtils<>(getContext(), new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object obj) {
                // The picker hands back an AddressResultBean. Its three ids, labels and map
                // entries are overwritten together, replacing any values from the location lookup.
                AddressResultBean addressResultBean = (AddressResultBean) obj;
                provinceId = addressResultBean.getpId();
                cityId = addressResultBean.getcId();
                areaId = addressResultBean.getaId();

                provinceTv.setText(addressResultBean.getpName());
                cityTv.setText(addressResultBean.getcName());
                areaTv.setText(addressResultBean.getaName());

                fieldMap.put("province_id", provinceId);
                fieldMap.put("city_id", cityId);
                fieldMap.put("area_id", areaId);
            }
        });
        // The picker is attached to the dialog window's decor view.
        pickerUtils.showAddressPicker(((ViewGroup) getDialog().getWindow().getDecorView()));
    }

    private void getViews() {
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", activityId);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/getClaimFieldList", this, params, new JsonCallback<BaseResponseBean<List<CustomFieldBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CustomFieldBean>>> response) {
                super.onSuccess(response);
                // Clearing first keeps the list to this response's fields only.
                fieldDatas.clear();
                List<CustomFieldBean> list = response.body().list;
                fieldDatas.addAll(list);
                // 创建表单
                createFieldView();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<CustomFieldBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void joinActivity() {
        ActivitesDetailActivity activity = (ActivitesDetailActivity) getActivity();
        // lng and lat are always sent empty, and activity_id is added only after validation has
        // passed.
        fieldMap.put("lng", "");
        fieldMap.put("lat", "");
        fieldMap.put("activity_id", activityId);

        // The whole fieldMap is the request body, so every field name and address key becomes a
        // parameter.
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Activity/joinClaim", this, fieldMap, new DialogCallback<BaseResponseBean<Void>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                showToast("报名成功");
                // Callers learn of success through the dialog callback with true; without a
                // callback the dialog just closes.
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
     * 获取城市列表
     */
    private void getCityDatas(String s) {
        Map<String, String> params = new HashMap<>();
        // The lookup sends the location's area name with level 3. The reply is read as provinces
        // holding cities, with each city holding areas.
        params.put("region_name", s);
        params.put("level", "3");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getRegionByname", this, params, new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onSuccess(response);
                List<ProvinceBean> provinceBeans = response.body().list;
                // Only the first match at each level is used: for a reply with one province
                // holding two cities, the first city and its first area are taken. If a level is
                // empty, the ids below it keep their previous values, which may be null.
                if (provinceBeans != null && provinceBeans.size() > 0) {
                    ProvinceBean provinceBean = provinceBeans.get(0);
                    provinceId = provinceBean.getId();
                    provinceTv.setText(StringUtils.security(provinceBean.getName()));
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
                    // The ids are written to fieldMap only when at least one province came back.
                    fieldMap.put("province_id", provinceId);
                    fieldMap.put("city_id", cityId);
                    fieldMap.put("area_id", areaId);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_join_activity;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
