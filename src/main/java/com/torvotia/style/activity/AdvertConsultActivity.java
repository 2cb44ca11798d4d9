/*
 * Shows an advertising-consultation screen with three parts: a rotating banner of adverts, a
 * numbered vertical list of advert positions, and a consult button that dials a phone number
 * fetched from the server. onCreate sets the layout, sets up the banner factory and the list
 * adapter, and then sends three independent POST requests. Their callbacks fill the banner, append
 * to the list's backing data and store the phone number. The requests can finish in any order, so
 * the consult button has to cope with the phone number not having arrived yet.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.AdvertBean;
import com.torvotia.style.bean.AdvertPositionBean;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.ProtocolBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.DeviceUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.view.BannerView.BannerView;
import com.torvotia.style.view.ScaleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertConsultActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.bv_banner)
    BannerView bannerView;

    /**
     * Backing list handed to the adapter at construction; adapter.addData appends into the
     * adapter's data, so rows only ever accumulate and are never replaced.
     */
    List<AdvertPositionBean> advertDatas = new ArrayList<>();
    BaseQuickAdapter adapter;
    /**
     * Stays null until getPhone succeeds; onClickView treats null as "not loaded yet".
     */
    String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_consult);
        // initViews must run first, because the request callbacks started by initDatas call
        // adapter.addData and bannerView.setDataList, and the adapter is only created in
        // initViews.
        initViews();
        initDatas();
    }

    private void initViews() {
        // Each banner page is a fresh ImageView built from its AdvertBean; tapping it opens the
        // advert's link in WapHtmlActivity.
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            @Override
            public View create(AdvertBean advertBean, int position, ViewGroup container) {
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Rounds the image with radius 10 and shows the default banner image as a
                // placeholder until the file path loads.
                ImageLoaderUtils.loadRoundCircleImage(AdvertConsultActivity.this, advertBean.getFile_path(), 10, R.mipmap.img_default_banner, view);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AdvertConsultActivity.this, WapHtmlActivity.class);
                        intent.putExtra("external_url", advertBean.getUrl());
                        startActivity(intent);
                    }
                });

                return view;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<AdvertPositionBean, BaseViewHolder>(R.layout.item_advert_position, advertDatas) {
            @Override
            protected void convert(BaseViewHolder helper, AdvertPositionBean item) {
                // Numbers rows from the adapter position, so the first item reads "1、" followed by
                // its name, the second "2、", and so on.
                helper.setText(R.id.tv_title, (helper.getAdapterPosition() + 1) + "、" + item.getName());
                ScaleImageView view = (ScaleImageView) helper.getView(R.id.iv_img);
                // The item's wide and high values are handed to the ScaleImageView before the
                // image request starts.
                view.setInitSize(item.getWide(), item.getHigh());

                ImageLoaderUtils.loadRoundCircleImage(AdvertConsultActivity.this, item.getImg(), 10, view);
            }
        };
        recyclerView.setAdapter(adapter);
    }


    @OnClick({R.id.bt_consult})
    public void onClickView(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.bt_consult:
                // A null phone means getPhone has not succeeded yet, or failed silently, since its
                // onError does nothing. The tap re-requests the number and shows a busy toast
                // instead of dialling, so the user has to tap again once it arrives.
                if (phone == null) {
                    getPhone();
                    showToast("系统繁忙,请稍候重试");
                    return;
                }
                DeviceUtils.callPhone(this, phone);
                break;
        }
    }

    private void initDatas() {
        navTitleTv.setText("广告投放");
        getBannerAdvert();
        getAdvertPosition();
        getPhone();
    }

    private void getBannerAdvert() {
        Map<String, String> params = new HashMap<>();
        // en_name picks which advert slot to fetch; city_name falls back to an empty string when
        // no location is known yet.
        params.put("en_name", "TuanActivityBanner");
        params.put("city_name", location != null ? location.getCity() : "");
        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Advert/getAdvert", this, params, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                // The whole returned list goes to the banner and rotation starts at once; there is
                // no empty check here.
                List<AdvertBean> list = response.body().list;
                bannerView.setDataList(list);
                bannerView.start();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void getAdvertPosition() {
        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Advert/getAdvertPosition", this, new HashMap<>(), new JsonCallback<BaseResponseBean<List<AdvertPositionBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertPositionBean>>> response) {
                super.onSuccess(response);
                List<AdvertPositionBean> list = response.body().list;
                // Appends rather than replaces, so running this request twice would duplicate
                // every position row.
                adapter.addData(list);
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertPositionBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void getPhone() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "Business_Consultation");
        OkGoUtils.postRequest("https://api.decor.example/index.php?s=/ApiV2/Default/getSetUp", this, params, new JsonCallback<BaseResponseBean<ProtocolBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onSuccess(response);
                ProtocolBean protocolBean = response.body().list;
                // The setting comes back as a single ProtocolBean in the body's list field, and
                // its value is taken as the number to dial.
                phone = protocolBean.getValue();
            }

            @Override
            public void onError(Response<BaseResponseBean<ProtocolBean>> response) {
                // No handleError here, so a failure is silent; phone stays null and the next
                // consult tap retries the request.
                super.onError(response);
            }
        });
    }
}
