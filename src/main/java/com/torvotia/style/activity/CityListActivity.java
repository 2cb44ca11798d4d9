/*
 * Builds the city picker. initViews wires the indexed list, the hidden search fragment and the
 * text watcher, and getCityDatas then fetches all provinces and gives one flattened city list to
 * both the adapter and the fragment. Both fields are assigned in initViews and used later by the
 * watcher and the response callback, so initViews has to run before the request is sent. A tap in
 * the list goes through selectCity, which replaces LocationUtils' selected location and posts the
 * event before finishing.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.adapter.CityListAdapter;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CityBean;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.bean.ProvinceBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.fragment.CitySearchFragment;
import com.torvotia.style.utils.EventBusUtils;
import com.torvotia.style.utils.LocationUtils;
import com.torvotia.style.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 选择城市: every city of every province, indexed by pinyin letter. Typing in the search box shows
 * CitySearchFragment over the list, filtered by the text; clearing it shows the list again. A city
 * chosen here or in the search becomes the user's location, is posted as event 1001 and closes
 * the screen.
 */
public class CityListActivity extends BaseActivity {

    CityListAdapter adapter;
    CitySearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        ((TextView) findViewById(R.id.tv_nav_title)).setText("选择城市");
        initViews();
        getCityDatas();
    }

    private void initViews() {
        searchFragment = new CitySearchFragment();
        // Added once and hidden straight away, so the watcher only has to toggle visibility. The
        // same fragment instance serves every query.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_search, searchFragment).hide(searchFragment).commit();

        IndexableLayout indexableLayout = findViewById(R.id.il_city_list);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CityListAdapter(this);
        indexableLayout.setAdapter(adapter);
        // Only the city name is passed on; the entity's id and districts are not used here.
        adapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> selectCity(entity.getName()));

        EditText searchEt = findViewById(R.id.et_search);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text made only of spaces counts as empty and hides the search.
                String text = s.toString().trim();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (text.isEmpty()) {
                    transaction.hide(searchFragment);
                } else {
                    // The query is bound before the fragment is shown. A separate transaction is
                    // committed for every change to the text.
                    searchFragment.bindQueryText(text);
                    transaction.show(searchFragment);
                }
                transaction.commit();
            }
        });
    }

    /**
     * The same as a choice in CitySearchFragment.
     */
    private void selectCity(String city) {
        // A fresh LocationBean with only the city set replaces any earlier selection; its other
        // fields keep their defaults.
        LocationBean location = new LocationBean();
        location.setCity(city);
        LocationUtils.getInstance().userSelectLocation = location;
        // Listeners for code 1001 receive the bare city name as the payload.
        EventBusUtils.post(new EventMessage<>(1001, city));
        finish();
    }

    /**
     * An empty region_name matches every province; level 2 brings their cities.
     */
    private void getCityDatas() {
        Map<String, String> params = new HashMap<>();
        params.put("region_name", "");
        params.put("level", "2");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getRegionByname", this, params,
                new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                        super.onSuccess(response);
                        List<CityBean> cities = new ArrayList<>();
                        // Flattens province by province and keeps their order. For example, two
                        // provinces with 3 and 5 cities give one list of 8 entries.
                        for (ProvinceBean provinceBean : response.body().list) {
                            cities.addAll(provinceBean.getCity());
                        }
                        // The same list object goes to the indexed list and to the search, so both
                        // work on identical entries.
                        adapter.setDatas(cities);
                        searchFragment.bindDatas(cities);
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                        super.onError(response);
                        // On failure neither the list nor the search receives any cities.
                        handleError(response);
                    }
                });
    }
}
