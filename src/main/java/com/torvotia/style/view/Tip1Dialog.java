/*
 * Shows a centered confirmation dialog in which the confirm button reaches the callback only after
 * the user ticks an agreement checkbox. Callers set the message and button texts through the
 * setters, and initData copies the non-empty ones into the bound views. checkChange keeps
 * agreeDeal in step with the checkbox so onClickView can gate confirm on it. A third button opens
 * ProtocolActivity without closing the dialog.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.torvotia.style.R;
import com.torvotia.style.activity.ProtocolActivity;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.StringUtils;

public class Tip1Dialog extends BaseFragmentDialog {

    @BindView(R.id.tv_message)
    TextView messageTv;
    @BindView(R.id.bt_cancel)
    Button cancelBtn;
    @BindView(R.id.bt_confirm)
    Button confirmBtn;

    /**
     * Mirrors the agreement checkbox and starts false, so confirm is refused until the box is
     * ticked and stays ticked.
     */
    boolean agreeDeal = false;

    String messageText;
    String cancelText;
    String confirmText;

    @Override
    protected void initView(View view) {
        setAnimStyle(R.style.centerDialog);
        setShowGrivity(Gravity.CENTER);
        // Takes the pixels dp2px returns for 60 dp off the screen width: if that is 120 on a
        // 1080-pixel-wide screen, the dialog is 960 wide.
        int margin = DensityUtils.dp2px(getContext(), 60);
        int w = getResources().getDisplayMetrics().widthPixels;
        setmWidth(w-margin);
    }

    @Override
    protected void initData(Context context) {
        // A text replaces the layout's default only when StringUtils.isEmpty rejects it, so fields
        // that were never set keep the layout's wording.
        if (!StringUtils.isEmpty(messageText)) {
            messageTv.setText(messageText);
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
        return R.layout.dialog_tip1;
    }

    @OnClick({R.id.bt_cancel, R.id.bt_confirm,R.id.bt_check_protocol})
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.bt_cancel) {
            dismiss();
            if (getDialgCallback() != null) {
                getDialgCallback().onClickCancel();
            }
        } else if(id == R.id.bt_check_protocol){
            Intent intent = new Intent(getContext(),ProtocolActivity.class);
            // Sends the fixed protocol_type 4007 for ProtocolActivity to read, and leaves the
            // dialog open behind it.
            intent.putExtra("protocol_type", 4007);
            startActivity(intent);
        }else if (id == R.id.bt_confirm) {
            // Without agreement, a toast asks the user to accept and the callback is skipped;
            // confirm calls no dismiss, unlike cancel.
            if(!agreeDeal){
                showToast("请同意《注销协议》");
                return;
            }
            if (getDialgCallback() != null) {
                getDialgCallback().onClickConfirm(null);
            }
        }
    }

    @OnCheckedChanged(R.id.cb_agreement)
    void checkChange(CompoundButton view, boolean check){
        int id = view.getId();
        if (id == R.id.cb_agreement) {
            agreeDeal = check;
        }
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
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
