/*
 * Collects a region, a contact name, a community address and a phone number, then posts them to
 * start a group activity for the activity id passed in the launching intent. On creation it sets
 * the title, starts location, reads that id, prefills the phone field for a logged-in user and
 * requests a banner advert. When the base class delivers a location result, its area name is
 * looked up on the server and the first matching province, city and area fill the region labels
 * and ids. The address picker can overwrite that selection at any time. The join button runs the
 * checks in a fixed order and posts the form only when all of them pass; success closes the
 * screen.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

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
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.callback.PickerActionCallback;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.PickerUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发起团装界面
 */
public class InitiateGroupActivitiesActivity extends BaseActivity {

  @BindView(R.id.tv_nav_title)
  TextView navTitleTv;
  @BindView(R.id.iv_banner)
  ImageView bannerIv;

  @BindView(R.id.tv_province)
  TextView provinceTv;
  @BindView(R.id.tv_city)
  TextView cityTv;
  @BindView(R.id.tv_area)
  TextView areaTv;

  @BindView(R.id.et_name)
  EditText nameEt;
  @BindView(R.id.et_address)
  EditText addressEt;
  @BindView(R.id.et_tel)
  EditText telEt;

  /**
   * The three region ids are written both by the picker confirm and by the location lookup, so
   * whichever finishes last decides what gets submitted.
   */
  String activityId;
  String provinceId, cityId, areaId;
  String name, address, tel;

  /**
   * Starts true, so the form can be submitted without touching the checkbox; checkChange keeps it
   * in step with the box afterwards.
   */
  boolean agreeDeal = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_initiate_group_activities);
    initViews();

    initDatas();
  }

  @OnClick({ R.id.tv_province, R.id.tv_city, R.id.tv_area, R.id.bt_check_protocol, R.id.bt_join })
  public void onClickView(View v) {
    switch (v.getId()) {
      // All three region labels open the same picker, which always sets province, city and area
      // together.
      case R.id.tv_province:
      case R.id.tv_city:
      case R.id.tv_area:
        showCityPicker();
        break;
      case R.id.bt_check_protocol:
        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra("protocol_type", 4002);//拼团免责协议
        startActivity(intent);
        break;
      case R.id.bt_join:
        prepareJoin();
        break;
    }
  }

  @OnCheckedChanged(R.id.cb_agreement)
  void checkChange(CompoundButton button, boolean isChecked) {
    // Only the agreement checkbox is routed here, so this check passes for every call the binding
    // makes.
    if (button.getId() == R.id.cb_agreement) {
      agreeDeal = isChecked;
    }
  }

  private void initViews() {


  }

  private void initDatas() {
    navTitleTv.setText("发起团装");

    //开启定位
    startLocation();

    // An empty or missing "activity_id" extra closes the screen, since every submission needs this
    // id.
    activityId = getIntent().getStringExtra("activity_id");
    if (StringUtils.isEmpty(activityId)) {
      finish();
    }

    if (isLogin() && getUserInfo() != null) {
      // The field shows whatever StringUtils.security returns for the stored mobile, and unless
      // edited that text is what prepareJoin validates and submits.
      telEt.setText(StringUtils.security(getUserInfo().getMobile()));
    }

    //获取banner广告
    getBannerAdvert();
  }

  @Override
  protected void onLocationResult(LocationBean locationBean) {
    super.onLocationResult(locationBean);
    // A null result leaves the region fields as they are; otherwise the location's area name
    // becomes the lookup key.
    if (locationBean != null) {
      getCityDatas(locationBean.getArea());
    }
  }

  /**
   * 发起拼团
   */
  private void prepareJoin() {
    // Trimming makes whitespace-only input count as empty in the checks below.
    name = nameEt.getText().toString().trim();
    address = addressEt.getText().toString().trim();
    tel = telEt.getText().toString().trim();

    // Only the first failing check shows a toast. For example, an empty name plus a malformed
    // phone shows only the name message. Area is not required here, so areaId can still be null
    // when the form is posted.
    if (StringUtils.isEmpty(provinceId) || StringUtils.isEmpty(cityId)) {
      showToast("请选择区域");
    } else if (StringUtils.isEmpty(name)) {
      showToast("请输入姓名");
    } else if (StringUtils.isEmpty(address)) {
      showToast("请输入小区地址");
    } else if (StringUtils.isEmpty(tel)) {
      showToast("请输入手机号码");
    } else if (!StringUtils.checkMobile(tel)) {
      showToast("请输入正确的手机号码");
    } else if (!agreeDeal) {
      showToast("请同意《拼团免责协议》");
    } else {
      initiateGroup();
    }
  }

  private void showCityPicker() {
    new PickerUtils<>(this, new PickerActionCallback() {
      @Override
      public void onClickConfirm(Object result) {
        // Overwrites all three labels and ids, replacing any values filled in from the location
        // lookup.
        AddressResultBean resultBean = (AddressResultBean) result;
        provinceTv.setText(resultBean.getpName());
        cityTv.setText(resultBean.getcName());
        areaTv.setText(resultBean.getaName());

        provinceId = resultBean.getpId();
        cityId = resultBean.getcId();
        areaId = resultBean.getaId();
      }
    }).showAddressPicker();
  }

  //发起拼团
  private void initiateGroup() {
    // Every value is sent as a string, and lng and lat are sent empty.
    Map<String, String> params = new HashMap<>();
    params.put("activity_id", activityId);
    params.put("province_id", provinceId);
    params.put("city_id", cityId);
    params.put("area_id", areaId);
    params.put("username", name);
    params.put("lng", "");
    params.put("lat", "");
    params.put("address", address);
    params.put("mobile", tel);

    // DialogCallback is given this activity; on success a toast is shown and the screen closes,
    // and errors go to handleError.
    OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Activity/createTuanTeam", this, params, new DialogCallback<BaseResponseBean<Void>>(this) {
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

  /**
   * 获取三级联动数据
   */
  private void getCityDatas(String regionName) {
    Map<String, String> params = new HashMap<>();
    params.put("region_name", regionName);
    // The region name is sent with level "3", and the reply is read as provinces with nested
    // cities and areas.
    params.put("level", "3");

    OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Default/getRegionByname", this, params, new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {
      @Override
      public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
        super.onSuccess(response);

        List<ProvinceBean> provinceDatas = response.body().list;
        // Only the first entry at each level is used. For example, with two matching provinces the
        // first one's first city and that city's first area are chosen. If the city list is empty,
        // the city and area labels keep their previous values.
        if (provinceDatas != null && provinceDatas.size() > 0) {
          ProvinceBean provinceBean = provinceDatas.get(0);
          provinceId = provinceBean.getId();
          provinceTv.setText(provinceBean.getName());
          if (provinceBean.getCity().size() > 0) {
            CityBean cityBean = provinceBean.getCity().get(0);
            cityId = cityBean.getId();
            cityTv.setText(cityBean.getName());
            if (cityBean.getArea().size() > 0) {
              AreaBean areaBean = cityBean.getArea().get(0);
              areaId = areaBean.getId();
              areaTv.setText(areaBean.getName());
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

  /**
   * 获取banner广告
   */
  private void getBannerAdvert() {
    Map<String, String> params = new HashMap<>();
    params.put("en_name", "TuanActivityBanner");
    // Reads location at call time; if the base class has no location yet, an empty city name is
    // sent.
    params.put("city_name", location != null ? location.getCity() : "");

    OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Advert/getAdvert", this, params, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
      @Override
      public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
        super.onSuccess(response);

        List<AdvertBean> adverts = response.body().list;
        // Only the first advert is shown, loaded into the banner view with 10 and the default
        // banner image passed to ImageLoaderUtils.
        if (adverts != null && adverts.size() > 0) {
          AdvertBean advertBean = adverts.get(0);
          ImageLoaderUtils.loadRoundCircleImage(InitiateGroupActivitiesActivity.this, advertBean.getFile_path(),
            10, R.mipmap.img_default_banner, bannerIv);
        }
      }

      @Override
      public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
        super.onError(response);
        handleError(response);
      }
    });
  }

}
