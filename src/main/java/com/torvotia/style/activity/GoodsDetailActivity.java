/*
 * Loads and shows one goods item. onCreate looks up the four views and then posts the detail_id
 * extra as goods_id to Goods/getGoods. A DialogCallback tied to this activity handles the
 * response: on success it fills the three text views and renders the content string in the
 * WebView, and on failure it passes the error to the base activity's handleError.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.GoodsDetailBean;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.utils.OkGoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情: loads the goods of the detail_id extra and shows its name, price and category above its
 * HTML content (text and images as the merchant wrote them).
 */
public class GoodsDetailActivity extends BaseActivity {

    /**
     * Looked up in onCreate before the request is sent, so they are set by the time the callback
     * runs.
     */
    TextView nameTv;
    TextView priceTv;
    TextView categoryTv;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ((TextView) findViewById(R.id.tv_nav_title)).setText("商品详情");
        nameTv = findViewById(R.id.tv_name);
        priceTv = findViewById(R.id.tv_price);
        categoryTv = findViewById(R.id.tv_category);
        webView = findViewById(R.id.wb_webview);
        // A missing extra gives null, which is still put into the map as goods_id.
        getDetailData(getIntent().getStringExtra("detail_id"));
    }

    private void getDetailData(String detailId) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", detailId);
        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Goods/getGoods", this, params,
                new DialogCallback<BaseResponseBean<GoodsDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<GoodsDetailBean>> response) {
                        super.onSuccess(response);
                        GoodsDetailBean detailBean = response.body().list;
                        nameTv.setText(detailBean.getName());
                        // Puts the yuan sign before the price as sent; for example, 12.50 shows as
                        // ￥12.50.
                        priceTv.setText("￥" + detailBean.getPrice());
                        categoryTv.setText(detailBean.getCat_name());
                        // With a null base URL, relative links and image paths in the HTML have
                        // nothing to resolve against. The content is read as UTF-8 text/html.
                        webView.loadDataWithBaseURL(null, detailBean.getContent(), "text/html", "UTF-8", null);
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<GoodsDetailBean>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                });
    }
}
