/*
 * Shows a fixed-size centred dialog with cancel and confirm buttons. It closes itself on either
 * tap and then reports the choice to the dialog callback, if one is set.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.utils.DensityUtils;

public class PermissionDialog extends BaseFragmentDialog {

    @Override
    protected void initView(View view) {
        setShowGrivity(Gravity.CENTER);
        // Converts 328 by 280 dp to pixels using the device density, so the box keeps the same
        // physical size across screens.
        setmWidth(DensityUtils.dp2px(getContext(),328));
        setmHeight(DensityUtils.dp2px(getContext(),280));
    }

    @Override
    protected void initData(Context context) {

    }

    @OnClick({R.id.bt_cancel, R.id.bt_confirm})
    public void onClickView(View view){
        // Dismissal happens before the switch, so the dialog closes even when no callback is
        // registered.
        dismiss();
        switch (view.getId()){
            case R.id.bt_cancel:
                if(getDialgCallback()!=null){

                    getDialgCallback().onClickCancel();
                }
                break;
            case R.id.bt_confirm:
                if(getDialgCallback()!=null){

                    // Confirm carries no data, so null is passed as the result.
                    getDialgCallback().onClickConfirm(null);
                }
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_permission;
    }
}
