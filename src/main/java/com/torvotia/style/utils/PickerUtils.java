/*
 * Each picker builds plain NumberPicker wheels, fills them with labels through fill, and shows
 * them in an AlertDialog through show. The confirm action reads each wheel's current value and
 * maps it back to a list item with get, which gives null for a missing list or index. Address data
 * is fetched from the server first, and the city and area wheels are refilled whenever a wheel
 * above them changes. Results are cast to T without a check, so the callback's T has to match what
 * each picker delivers.
 */
package com.torvotia.style.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.lzy.okgo.model.Response;
import com.torvotia.style.bean.AddressResultBean;
import com.torvotia.style.bean.AreaBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CityBean;
import com.torvotia.style.bean.ProvinceBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.callback.PickerActionCallback;
import com.torvotia.style.constant.ApiService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

/**
 * 选择器：省市区、日期、一级和二级选项，用系统的 AlertDialog + NumberPicker 和 DatePickerDialog 实现。
 * 确定后把结果交给 PickerActionCallback：AddressResultBean、Date、选中的项，或二级时的 [一级项, 二级项]。
 * 选项的文字取各项的 toString()。
 */
public class PickerUtils<T> {

    private final Context context;
    private final PickerActionCallback<T> callback;

    public PickerUtils(Context context, PickerActionCallback<T> callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 在对话框里调用时传入对话框的 decorView；系统选择框本身就显示在最上层，所以只需照常显示。
     */
    public void showAddressPicker(ViewGroup decorView) {
        // decorView is not used, so this call behaves exactly like the version with no arguments.
        showAddressPicker();
    }

    /**
     * 从服务器取省市区 (Default/getarea：省 → city → area)，再显示三级选择框。
     */
    public void showAddressPicker() {
        // The dialog only appears after this request succeeds. On error, a toast shows the
        // exception message and no picker is shown.
        OkGoUtils.postRequest(ApiService.URL_ALL_AREA, context, new HashMap<>(), new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onSuccess(response);
                showAddress(response.body().list);
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onError(response);
                SmartToast.showInCenter(response.getException().getMessage());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void showAddress(List<ProvinceBean> provinces) {
        NumberPicker provincePicker = new NumberPicker(context);
        NumberPicker cityPicker = new NumberPicker(context);
        NumberPicker areaPicker = new NumberPicker(context);
        List<String> provinceNames = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            provinceNames.add(province.getName());
        }
        fill(provincePicker, provinceNames);
        // Starts with the first province's cities and the first city's areas, which matches each
        // wheel's initial value of 0.
        fillCities(cityPicker, areaPicker, get(provinces, 0));
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                fillCities(cityPicker, areaPicker, provinces.get(newVal)));
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                fillAreas(areaPicker, get(provinces.get(provincePicker.getValue()).getCity(), newVal)));
        show(() -> {
            // get keeps empty lists from failing: if there is no province, the action ends, and a
            // missing city or area produces an empty id and name.
            ProvinceBean province = get(provinces, provincePicker.getValue());
            if (province == null) {
                return;
            }
            CityBean city = get(province.getCity(), cityPicker.getValue());
            AreaBean area = city == null ? null : get(city.getArea(), areaPicker.getValue());
            AddressResultBean result = new AddressResultBean();
            result.setpId(province.getId());
            result.setpName(province.getName());
            result.setcId(city == null ? "" : city.getId());
            result.setcName(city == null ? "" : city.getName());
            result.setaId(area == null ? "" : area.getId());
            result.setaName(area == null ? "" : area.getName());
            // This cast is unchecked, so the callback must have been created with T as
            // AddressResultBean. Otherwise, code that uses the result as another type fails with a
            // ClassCastException.
            callback.onClickConfirm((T) result);
        }, provincePicker, cityPicker, areaPicker);
    }

    /**
     * 日期选择，结果为所选日期 0 点的 Date。
     */
    @SuppressWarnings("unchecked")
    public void showTimePickerView() {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, day) ->
                callback.onClickConfirm((T) new GregorianCalendar(year, month, day).getTime()),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void showOneOptionPickerView(List<T> items, ViewGroup decorView) {
        showOneOptionPickerView(items);
    }

    public void showOneOptionPickerView(List<T> items) {
        NumberPicker picker = new NumberPicker(context);
        fill(picker, labels(items));
        show(() -> {
            // With an empty list, the wheel shows one blank row and get returns null, so
            // confirming does nothing.
            T item = get(items, picker.getValue());
            if (item != null) {
                callback.onClickConfirm(item);
            }
        }, picker);
    }

    /**
     * 二级选项：level2.get(i) 是 level1.get(i) 的子项 (可为空列表)。结果为 List&lt;Object&gt; [一级项, 二级项]。
     */
    @SuppressWarnings("unchecked")
    public void showTwoOptionPickerView(List<?> level1, List<? extends List<?>> level2) {
        NumberPicker picker1 = new NumberPicker(context);
        NumberPicker picker2 = new NumberPicker(context);
        fill(picker1, labels(level1));
        // The second wheel starts with the children of the first level-one item.
        fill(picker2, labels(get(level2, 0)));
        // Each change on the first wheel refills the second wheel and resets it to 0. A missing
        // child list leaves a single blank row.
        picker1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(picker2, labels(get(level2, newVal))));
        show(() -> {
            Object parent = get(level1, picker1.getValue());
            List<?> children = get(level2, picker1.getValue());
            if (parent != null) {
                // The child is null when its list is empty or missing, which gives [parent, null].
                // Arrays.asList returns a fixed-size list.
                callback.onClickConfirm((T) Arrays.asList(parent, get(children, picker2.getValue())));
            }
        }, picker1, picker2);
    }

    /**
     * 换成该省的城市，区县换成第一个城市的。
     */
    private void fillCities(NumberPicker cityPicker, NumberPicker areaPicker, ProvinceBean province) {
        // A null province or a null city list gives an empty name list, which is shown as one
        // blank row.
        List<CityBean> cities = province == null ? null : province.getCity();
        List<String> names = new ArrayList<>();
        if (cities != null) {
            for (CityBean city : cities) {
                names.add(city.getName());
            }
        }
        fill(cityPicker, names);
        // Areas are reset to the first city's areas, because the city wheel is back at 0 after
        // fill.
        fillAreas(areaPicker, get(cities, 0));
    }

    private void fillAreas(NumberPicker picker, CityBean city) {
        List<String> names = new ArrayList<>();
        if (city != null && city.getArea() != null) {
            for (AreaBean area : city.getArea()) {
                names.add(area.getName());
            }
        }
        fill(picker, names);
    }

    /**
     * 显示一排滚轮，点"确定"时执行 onConfirm。
     */
    private void show(Runnable onConfirm, NumberPicker... pickers) {
        LinearLayout layout = new LinearLayout(context);
        for (NumberPicker picker : pickers) {
            // Zero width with weight 1 gives each wheel an equal share of the row's width.
            layout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("确定", (dialog, which) -> onConfirm.run())
                .setNegativeButton("取消", null)
                .show();
    }

    private static List<String> labels(List<?> items) {
        List<String> labels = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                labels.add(String.valueOf(item));
            }
        }
        return labels;
    }

    /**
     * 换一组文字；没有选项时显示一行空白。
     */
    private static void fill(NumberPicker picker, List<String> labels) {
        // For example, ["A","B","C"] gives the range 0..2, while an empty list gives the range
        // 0..0 with one blank label.
        String[] values = labels.isEmpty() ? new String[]{""} : labels.toArray(new String[0]);
        // The old labels are cleared first, so widening the range does not read past the end of
        // the previous, shorter label array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        // Wrapping is turned off after the range is set, so the wheel stops at its first and last
        // rows.
        picker.setWrapSelectorWheel(false);
    }

    private static <X> X get(List<X> list, int index) {
        // Indexes come from picker values, which start at 0. A null list or an index past the end
        // gives null.
        return list == null || index >= list.size() ? null : list.get(index);
    }
}
