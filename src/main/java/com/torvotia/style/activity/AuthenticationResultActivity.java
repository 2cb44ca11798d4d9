package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.utils.OkGoUtils;

import java.util.HashMap;

/**
 * 申请认证: shows the user's authentication as three steps (提交资料, 认证审核, 认证结果) from the
 * server's state, and offers personal or company authentication while nothing was submitted or the
 * last application was refused. The state is reloaded whenever the screen comes back to the front.
 */
public class AuthenticationResultActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.tv_tip)
    TextView tipTv;
    @BindView(R.id.ll_layout_content)
    LinearLayout contentLayout;
    @BindView(R.id.v_line1)
    View line1;
    @BindView(R.id.v_line2)
    View line2;
    @BindView(R.id.tv_submit)
    TextView submitInfoTv;
    @BindView(R.id.iv_renzheng_flag)
    ImageView renZhengIv;
    @BindView(R.id.tv_renzheng)
    TextView renZhengTv;
    @BindView(R.id.iv_result_flag)
    ImageView resultIv;
    @BindView(R.id.tv_result)
    TextView resultTv;
    @BindView(R.id.bt_person)
    Button personAuthBtn;
    @BindView(R.id.bt_company)
    Button companyAuthBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_result);
        navTitleTv.setText("申请认证");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAuthStatus();
    }

    @OnClick({R.id.bt_person, R.id.bt_company})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_person:
                // 个人认证: the merchant's own data is edited in RecruitmentEditActivity.
                if (checkNeedPersonAuth()) break;
                startActivity(new Intent(this, RecruitmentEditActivity.class));
                break;
            case R.id.bt_company:
                if (checkNeedCompanyAuth()) break;
                startActivity(new Intent(this, CompanyCertificationActivity.class));
                break;
        }
    }

    private void getAuthStatus() {
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Index/getUserAuthentication", this, new HashMap<>(),
                new JsonCallback<BaseResponseBean<AuthStatusBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<AuthStatusBean>> response) {
                        super.onSuccess(response);
                        showStatus(response.body().list);
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<AuthStatusBean>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                });
    }

    /**
     * The first two steps are drawn as reached in the layout; the steps show only once something
     * was submitted. The result step is reached at status 2 or 3.
     */
    private void showStatus(AuthStatusBean bean) {
        int status = bean.status;
        boolean finished = status >= 2;
        contentLayout.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        line2.setBackgroundColor(ContextCompat.getColor(this, finished ? R.color.color_text_3 : R.color.color_line_1));
        resultIv.setImageResource(finished ? R.mipmap.icon_xuanzhong : R.mipmap.icon_kong);
        resultTv.setTextColor(ContextCompat.getColor(this, finished ? R.color.color_text_3 : R.color.color_text_2));
        resultTv.setText(status == 2 ? "认证通过" : status == 3 ? "认证未通过" : "认证结果");
        int buttons = status == 0 || status == 3 ? View.VISIBLE : View.GONE;
        personAuthBtn.setVisibility(buttons);
        companyAuthBtn.setVisibility(buttons);
        switch (status) {
            case 0:
                tipTv.setText("您还未进行认证，请选择认证方式");
                break;
            case 1:
                tipTv.setText("认证资料已提交，请耐心等待审核");
                break;
            case 2:
                tipTv.setText(bean.type == 2 ? "恭喜您，企业认证已通过" : "恭喜您，个人认证已通过");
                break;
            default:
                tipTv.setText("认证未通过：" + bean.reason);
                break;
        }
    }

    /**
     * Index/getUserAuthentication's answer. status: 0 nothing submitted, 1 under review, 2 passed,
     * 3 refused (reason says why); type: 1 personal, 2 company.
     */
    static class AuthStatusBean {
        int status;
        int type;
        String reason;
    }
}
