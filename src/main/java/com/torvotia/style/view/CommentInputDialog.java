/*
 * Bottom comment-input dialog with no dim that cancels on an outside touch. When shown, it opens
 * the keyboard on the input and sets the send button state. The button is clickable only while the
 * trimmed text is non-empty, and input is cut to 500 characters. A click passes the trimmed text
 * to the dialog callback and clears the field.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.utils.KeyBoardUtils;
import com.torvotia.style.utils.StringUtils;

/**
 * Description：评论弹框
 */
public class CommentInputDialog extends BaseFragmentDialog {

    @BindView(R.id.et_comment)
    EditText inputEt;

    @BindView(R.id.bt_confirm)
    Button confirmBtn;

    @Override
    protected int initLayout() {
        return R.layout.dialog_comment_input;
    }

    @Override
    protected void initView(View view) {
        // The work runs in onShow so the keyboard opens against a visible dialog. afterTextChanged
        // is called by hand because the watcher fires only on edits, and the button needs a state
        // for the initial text.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // 自动打开键盘
                KeyBoardUtils.openKeybord(inputEt, getContext());
                inputEt.requestFocus();
                afterTextChanged(inputEt.getText());
            }
        });

    }

    @Override
    protected void initData(Context context) {
        setmDimAmount(0f);
        setOutCancel(true);
        setShowGrivity(Gravity.BOTTOM);
    }

    @OnTextChanged(value = R.id.et_comment, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        String content = editable.toString().trim();
        if (StringUtils.isEmpty(content)) {
            // Empty or all-space text greys the button and makes it unclickable; any other
            // character restores it.
            confirmBtn.setTextColor(getResources().getColor(R.color.color_text_5));
            confirmBtn.setClickable(false);
        } else {
            confirmBtn.setTextColor(getResources().getColor(R.color.color_text_6));
            confirmBtn.setClickable(true);
        }
    }

    @OnTextChanged(value = R.id.et_comment, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void contentTextChanged(Editable editable) {
        String content = editable.toString().trim();
        // Length is measured after trimming, but the cut keeps the first 500 raw characters, so
        // 501 non-blank characters become 500. setText re-enters this method, and the shortened
        // text is at most 500, so it is not cut again.
        if (content.length() > 500) {
            inputEt.setText(editable.toString().substring(0, 500));
            inputEt.setSelection(500); // 设置提标在最后

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("您最多能输入500个字");
                }
            });
        }

    }

    @OnClick(R.id.bt_confirm)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // The callback is optional, and the field is cleared either way. Clearing re-runs
                // afterTextChanged, which makes the button unclickable again.
                if (null != getDialgCallback()) {
                    getDialgCallback().onClickConfirm(inputEt.getText().toString().trim());
                }
                inputEt.setText("");
                break;
        }
    }
}
