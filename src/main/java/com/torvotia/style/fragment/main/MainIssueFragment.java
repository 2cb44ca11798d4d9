/*
 * Supplies the fragment_main_issue layout to the base fragment and does nothing else; initView and
 * initData are empty, so no views are bound and no data is loaded.
 */
package com.torvotia.style.fragment.main;

import android.content.Context;
import android.view.View;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseImmersionFragment;

public class MainIssueFragment extends BaseImmersionFragment {
    @Override
    protected int initLayout() {
        return R.layout.fragment_main_issue;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Context context) {

    }
}
