/*
 * Screen with two buttons, one opening RecruitmentEditActivity and the other opening
 * AuthenticationResultActivity. It has no view setup and loads no data, and its clicks arrive
 * through RecruitmentSuccessFragment_ViewBinding.
 */
package com.torvotia.style.fragment.recruitment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.torvotia.style.R;
import com.torvotia.style.activity.AuthenticationResultActivity;
import com.torvotia.style.activity.RecruitmentEditActivity;
import com.torvotia.style.base.BaseFragment;

public class RecruitmentSuccessFragment extends BaseFragment {

    @Override
    protected int initLayout() {
        return R.layout.activity_recruitment_success;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Context context) {

    }

    /**
     * Each button starts its activity from the fragment's context, with no extras passed to it.
     */
    @OnClick({R.id.bt_in_edit, R.id.bt_auth_info})
    public void onClickView(View view) {

        switch (view.getId()) {

            case R.id.bt_in_edit:
                startActivity(new Intent(context, RecruitmentEditActivity.class));
                break;
            case R.id.bt_auth_info:
                startActivity(new Intent(context, AuthenticationResultActivity.class));
                break;
            default:
                break;
        }
    }
}
