/*
 * Shows an advert consultation screen with a banner of adverts at the top, a numbered list of
 * advert positions, and a consult button that dials a phone number. initData sends three
 * independent POST requests, and they can complete in any order. The banner result goes straight
 * into the BannerView. The position result is appended to the adapter's backing list. The phone
 * result is stored in a field that the button reads. Because the phone number may not have arrived
 * when the button is tapped, the button handler starts the phone request again instead of
 * dialling.
 */
package com.torvotia.style.fragment.makeTool;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.WapHtmlActivity;
import com.torvotia.style.base.BaseFragment;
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

public class AdvertConsultFragment extends BaseFragment {


    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.bv_banner)
    BannerView bannerView;
    /**
     * Backing list handed to the adapter when it is built; getAdvertPosition appends to it through
     * addData, so a second successful fetch would add rows rather than replace them.
     */
    List<AdvertPositionBean> advertDatas =new ArrayList<>();
    BaseQuickAdapter adapter;
    /**
     * Consult phone number; stays null until a getPhone request succeeds, and stays null if every
     * request fails.
     */
    String phone;

    @Override
    protected int initLayout() {
        return R.layout.activity_advert_consult;
    }

    @Override
    protected void initView(View contentView) {
        //banner图
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            @Override
            public View create(AdvertBean advertBean, final int position, ViewGroup viewGroup) {
                ImageView imageView = new ImageView(viewGroup.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderUtils.loadRoundCircleImage(context, advertBean.getFile_path(), 10,
                        R.mipmap.img_default_banner, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WapHtmlActivity.class);
                        intent.putExtra("external_url", advertBean.getUrl());
                        startActivity(intent);
                    }
                });
                return imageView;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter field is assigned inline so the getAdvertPosition callback can append to it
        // later; initView has to run before that response arrives.
        recyclerView.setAdapter(adapter =  new BaseQuickAdapter<AdvertPositionBean, BaseViewHolder>(R.layout.item_advert_position,advertDatas) {
            @Override
            protected void convert(BaseViewHolder holder, AdvertPositionBean bean) {
                // The row number is 1-based, so the row at adapter position 0 named "Top" shows
                // "1、Top".
                holder.setText(R.id.tv_title,holder.getAdapterPosition()+1+"、"+bean.getName());
                ScaleImageView scaleImageView = (ScaleImageView) holder.getView(R.id.iv_img);
                // Gives the view the item's width and height from the response before the image is
                // loaded into it.
                scaleImageView.setInitSize(bean.getWide(),bean.getHigh());
                ImageLoaderUtils.loadRoundCircleImage(context, bean.getImg(),10,scaleImageView);
            }
        });

    }


    @OnClick({R.id.bt_consult})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_consult:
                // If the number is still unknown, this fetches it again and asks the user to
                // retry, so a second tap is needed once the response is in.
                if (phone == null) {
                    getPhone();
                    showToast("系统繁忙,请稍候重试");
                    break;
                }
                DeviceUtils.callPhone(context, phone);
                break;
        }
    }

    @Override
    protected void initData(Context mContext) {

        getBannerAdvert();
        getAdvertPosition();
        getPhone();
    }

    private void getBannerAdvert() {
        Map<String, String> params = new HashMap<>();
        params.put("en_name", "TuanActivityBanner");
        // Sends an empty city when no location is available.
        params.put("city_name",location!=null?location.getCity():"");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Advert/getAdvert", this, params,
                new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                        super.onSuccess(response);
                        // This local variable shadows the advertDatas field, so banner adverts go
                        // only to the banner and never into the list below it.
                        List<AdvertBean> advertDatas = response.body().list;

                        bannerView.setDataList(advertDatas);
                        // Started only after the data list is set, so the banner always rotates
                        // through the latest response.
                        bannerView.start();
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                });
    }

    private void getAdvertPosition(){
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Advert/getAdvertPosition", this, new HashMap(),
                new JsonCallback<BaseResponseBean<List<AdvertPositionBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<AdvertPositionBean>>> response) {
                        super.onSuccess(response);
                        List<AdvertPositionBean> advertPositionBeans = response.body().list;

                        // Appends the positions, and BaseQuickAdapter refreshes the list.
                        adapter.addData(advertPositionBeans);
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
        // Tagged with the context, unlike the other two requests, which are tagged with the
        // fragment.
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getSetUp", context, params, new JsonCallback<BaseResponseBean<ProtocolBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onSuccess(response);
                ProtocolBean data = response.body().list;

                // Each success overwrites the number, including when the button triggers a retry.
                phone = data.getValue();
            }

            @Override
            public void onError(Response<BaseResponseBean<ProtocolBean>> response) {
                // A failure leaves phone unchanged, so the next tap on the consult button tries
                // again.
                super.onError(response);
            }
        });
    }

}
