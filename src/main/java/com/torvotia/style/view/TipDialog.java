/*
 * Shows a centered dialog with an optional title, a message, an optional detail line, and cancel
 * and confirm buttons that report to the base class's callback. Callers fill the text fields
 * through the setters. initData then copies the non-empty ones into the bound views and reveals
 * the title and detail views only when they have text. onClickView handles the two buttons and
 * dismisses only for cancel.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.StringUtils;

public class TipDialog extends BaseFragmentDialog {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_message)
    TextView messageTv;
    @BindView(R.id.tv_detail)
    TextView detailTv;
    @BindView(R.id.bt_cancel)
    Button cancelBtn;
    @BindView(R.id.bt_confirm)
    Button confirmBtn;

    /**
     * The setters change only these fields, so a new value reaches the views only when initData
     * runs.
     */
    String titleText;
    String messageText;
    String detailText;
    String cancelText;
    String confirmText;

    @Override
    protected void initView(View view) {
        setAnimStyle(R.style.centerDialog);
        setShowGrivity(Gravity.CENTER);
        // The width is the screen width less the pixels dp2px returns for 60 dp. For example, 1080
        // − 120 = 960 when that conversion gives 120.
        int margin = DensityUtils.dp2px(getContext(), 60);
        int w = getResources().getDisplayMetrics().widthPixels;
        setmWidth(w-margin);
    }

    @Override
    protected void initData(Context context) {
        // The title and detail views are set to VISIBLE only when they have text. Otherwise their
        // visibility stays as the layout gives it.
        if (!StringUtils.isEmpty(titleText)) {
            titleTv.setText(titleText);
            titleTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(messageText)) {
            messageTv.setText(messageText);
        }
        if (!StringUtils.isEmpty(detailText)) {
            detailTv.setText(detailText);
            detailTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(cancelText)) {
            cancelBtn.setText(cancelText);
        }
        if (!StringUtils.isEmpty(confirmText)) {
            confirmBtn.setText(confirmText);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_tip;
    }

    @OnClick({R.id.bt_cancel, R.id.bt_confirm})
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.bt_cancel) {
            // Cancel dismisses before notifying the callback. Confirm notifies with a null
            // argument and does not dismiss.
            dismiss();
            if (getDialgCallback() != null) {
                getDialgCallback().onClickCancel();
            }
        } else if (id == R.id.bt_confirm) {
            if (getDialgCallback() != null) {
                getDialgCallback().onClickConfirm(null);
            }
        }
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getDetailText() {
        return detailText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }
}
