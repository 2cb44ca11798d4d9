/*
 * A BaseFragmentDialog. initLayout supplies the layout, and initView styles it as a centred, white
 * card with 8dp rounded corners and wires the cancel and copy buttons. wxNumber is read twice:
 * once when the label is filled and again when copy is tapped.
 */
package com.torvotia.style.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.utils.DensityUtils;

/**
 * Shows the customer service WeChat number; "复制微信号" puts it on the clipboard so the user
 * can add it in WeChat. setWxNumber must be called before the dialog is shown.
 */
public class WeChatCustomerDialog extends BaseFragmentDialog {

    String wxNumber;

    @Override
    protected int initLayout() {
        return R.layout.view_wechat_customer;
    }

    @Override
    protected void initView(View view) {
        setAnimStyle(R.style.centerDialog);
        setShowGrivity(Gravity.CENTER);
        // The width is the screen width minus 60dp. For example, 1080px at 3x density gives 1080 -
        // 180 = 900px, leaving 30dp on each side.
        setmWidth(getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getContext(), 60));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtils.dp2px(getContext(), 8));
        view.setBackground(bg);
        ((TextView) view.findViewById(R.id.tv_wx_number)).setText("微信号：" + wxNumber);
        view.findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.bt_copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // "wx" is only the clip's label and wxNumber is the copied text; the toast shows and
            // then the dialog closes.
            clipboard.setPrimaryClip(ClipData.newPlainText("wx", wxNumber));
            showToast("微信号已复制，请打开微信添加");
            dismiss();
        });
    }

    @Override
    protected void initData(Context context) {
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }
}
