/*
 * Shows one message: it reads the message id from the launching intent and posts it to the message
 * endpoint. It then shows the returned subtitle as the title and renders the returned HTML in a
 * WebView. Control runs from initDatas to getDetailData, whose success callback stores detailBean
 * before calling loadData. loadData reads detailBean, so it has to wait for that reply.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.MessageDetailBean;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.wb_web_view)
    WebView webView;

    String messageId;

    MessageDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        initViews();
        initDatas();
    }

    private void initViews(){

    }

    private void initDatas(){
        messageId = getIntent().getStringExtra("message_id");
        // If the id is judged empty, the screen closes; the return keeps getDetailData from
        // sending a request after finish.
        if (StringUtils.isEmpty(messageId)){
            finish();
            return;
        }
        getDetailData();
    }

    private void loadData(){
        // Caps the title at one line about 10 ems wide, so a long subtitle cannot grow the bar.
        navTitleTv.setMaxEms(10);
        navTitleTv.setMaxLines(1);
        navTitleTv.setText(detailBean.getSub_title());
        //加载html
        webView.loadDataWithBaseURL(null, detailBean.getContent(), "text/html", "UTF-8", null);
    }

    private void getDetailData(){
        Map<String, String> params = new HashMap<>();
        // The id is sent under the key user_massage_id, while the intent carried it as message_id.
        params.put("user_massage_id", messageId);
        // Uses DialogCallback, built with this activity, instead of the JsonCallback the list
        // screen uses.
        OkGoUtils.postRequest("https://api.homestyle.example/index.php?s=/ApiV2/Default/getMassage", this, params, new DialogCallback<BaseResponseBean<MessageDetailBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<MessageDetailBean>> response) {
                super.onSuccess(response);
                detailBean = response.body().list;
                loadData();
            }

            @Override
            public void onError(Response<BaseResponseBean<MessageDetailBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
