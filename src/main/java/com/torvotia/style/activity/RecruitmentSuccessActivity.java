/*
 * Shows the result screen after joining, with two buttons: one opens RecruitmentEditActivity to
 * change the entry, and the other opens AuthenticationResultActivity.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;

/**
 * 入驻成功
 */
public class RecruitmentSuccessActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_success);
    }

    /**
     * Both buttons share this handler, which picks the target screen by view id; no extras are put
     * in either intent.
     */
    @OnClick({R.id.bt_auth_info, R.id.bt_in_edit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_in_edit:
                // 入驻编辑
                startActivity(new Intent(this,RecruitmentEditActivity.class));
                break;
            case R.id.bt_auth_info:
                // 申请认证
                startActivity(new Intent(this,AuthenticationResultActivity.class));
                break;
        }
    }
}
