/*
 * Shows a bottom dialog with a title, a message and one confirm button, set up through chained
 * setters before it is shown. initData copies title and content into their views only when they
 * are non-empty and otherwise keeps the layout's own text. Confirm runs the optional listener and
 * then dismisses the dialog.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.utils.StringUtils;

public class PermissionTipDialog extends BaseFragmentDialog {

    /**
     * These values are held until initData runs. Setters called after the views are filled do not
     * update the screen.
     */
    String content,title;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.tv_content)
    TextView contentTv;

    View.OnClickListener onConfirmListener;

    /**
     * Creates a new instance of this dialog with an empty argument bundle.
     *
     * @return A new instance of PermissionTipDialog.
     */
    public static PermissionTipDialog newInstance() {
        PermissionTipDialog fragment = new PermissionTipDialog();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        setShowGrivity(Gravity.BOTTOM);
        setOutCancel(false);
    }

    @Override
    protected void initData(Context context) {
        if(!StringUtils.isEmpty(title)){
            titleTv.setText(title);
        }
        if(!StringUtils.isEmpty(content)){
            contentTv.setText(content);
        }
    }

    /**
     * Returns this so calls can be chained, e.g.
     * newInstance().setTitle(t).setContent(c).setOnConfirmListener(l).
     */
    public PermissionTipDialog setTitle(String title){
        this.title=title;
        return this;
    }
    public PermissionTipDialog setContent(String content){
        this.content=content;
        return this;
    }
    public PermissionTipDialog setOnConfirmListener(View.OnClickListener onConfirmListener){
        this.onConfirmListener=onConfirmListener;
        return this;
    }
    @OnClick({R.id.bt_confirm})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.bt_confirm:
                if(onConfirmListener!=null){
                    // The listener gets the confirm button view and runs before dismiss.
                    onConfirmListener.onClick(view);
                }
                dismiss();
                break;

        }
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_permission_tip;
    }
}
