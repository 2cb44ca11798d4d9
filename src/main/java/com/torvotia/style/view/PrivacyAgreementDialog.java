/*
 * Shows a centred consent dialog that cannot be cancelled from outside, with one of two texts
 * picked by isUpdate and its agreement titles turned into links. initView sizes and places the
 * dialog, and initData builds the text and its clickable spans. Each span opens ProtocolActivity
 * with its own protocol_type. Confirm dismisses the dialog and notifies the dialog callback, while
 * decline finishes every activity held by MyActivityManager and ends the process.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvotia.style.R;
import com.torvotia.style.activity.ProtocolActivity;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.MyActivityManager;

/**
 *  隐私协议确认对话框
 */
public class PrivacyAgreementDialog extends BaseFragmentDialog {

    @BindView(R.id.tv_title)
    TextView titleTv; //标题

    @BindView(R.id.tv_content)
    TextView contentTv; //内容

    /**
     * Only initData reads this, so setUpdate must be called before initData runs.
     */
    boolean isUpdate = false;

    @Override
    protected void initView(View view) {
        setAnimStyle(R.style.centerDialog);    //设置对话框显示/隐藏动画
        setShowGrivity(Gravity.CENTER);//设置对话框显示位置
        setOutCancel(false);            //是否能被取消

        // For example, if dp2px turns 60dp into 180 pixels, a screen 1080 pixels wide gives a
        // dialog 900 pixels wide.
        int mWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getContext(), 60f); //宽度计算：屏幕宽度减去60dp
        setmWidth(mWidth);
    }

    @OnClick({R.id.bt_confirm,R.id.bt_confirm_no})
    public void onClickView(View view){
        switch (view.getId()) {
            case R.id.bt_confirm:
                dismiss();
                if(getDialgCallback()!=null){
                    getDialgCallback().onClickConfirm(null);
                }
                break;
            case R.id.bt_confirm_no:
                MyActivityManager.getInstance().finishAllActivity();
                // The activities are finished before the process stops, and nothing after this
                // line runs.
                System.exit(0);
                break;
        }
    }

    @Override
    protected void initData(Context context) {
        String contentText = "";
        if (isUpdate) {
            contentText = "尊敬的用户，您好，为了加强对您个人信息的保护，根据最新法律法规要求，我们更新了隐私政策，请您仔细阅读并确认《隐私政策》，我们将严格按照政策内容使用和保护您的的个人信息，为您提供更好的服务。";
        } else {
            contentText = "欢迎使用装修风格图库，我们承诺会采取业界先进的安全措施保护您的信息安全。在您使用本应用时，我们会向您申请或获取手机存储、相机权限，同时需要您的设备信息、日志信息用于信息发布、打击违法违规行为及防止平台个人信息泄露等功能。点击“同意”，视为您已阅读并同意装修风格图库《用户协议》和《隐私政策》及上述内容。";
        }

        //设置spanable
        SpannableStringBuilder style = new SpannableStringBuilder(contentText);
        int userAgreementStart = 0;
        int userAgreementEnd = 0;
        int privacyAgreementStart = 0;
        int privacyAgreementEnd = 0;
        if(!TextUtils.isEmpty(contentText)){
            if (contentText.contains("《用户协议》")) {
                // The span runs from the first 《用 to just past the last 议》. For 《用户协议》 at index s,
                // 议》 starts at s+4, so the exclusive end is s+6 and all six characters are
                // covered.
                userAgreementStart = contentText.indexOf("《用");
                userAgreementEnd = contentText.lastIndexOf("议》") + 2;
            }

            if (contentText.contains("《隐私政策》")) {
                privacyAgreementStart = contentText.indexOf("《隐");
                privacyAgreementEnd = contentText.lastIndexOf("策》") + 2;
            }
        }

        // A start still at 0 counts as not found, so the update text, which has only 《隐私政策》, gets
        // one link. A title at index 0 would get none.
        if (userAgreementStart != 0) {
            style.setSpan(new TextClick(4001), userAgreementStart, userAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (privacyAgreementStart != 0) {
            style.setSpan(new TextClick(4006), privacyAgreementStart, privacyAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance()); //设置文字响应点击事件
        contentTv.setText(style);
    }

    private class TextClick extends ClickableSpan {
        int protocolType;

        public TextClick(int protocolType) {
            this.protocolType = protocolType;
        }

        @Override
        public void onClick(View view) {
            //根据类型跳转至具体协议内容
            Intent intent = new Intent(PrivacyAgreementDialog.this.getActivity(), ProtocolActivity.class);
            // The user agreement span sends 4001 and the privacy policy span sends 4006.
            intent.putExtra("protocol_type", protocolType);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base call applies the default link style first, so the colour and underline
            // settings that follow override it.
            super.updateDrawState(ds);
            //设置字体颜色
            ds.setColor(getResources().getColor(R.color.color_text_6));
            //去除连接下划线
            ds.setUnderlineText(false);
        }
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_privacy_agreement;
    }

}
