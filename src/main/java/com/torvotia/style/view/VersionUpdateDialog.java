/*
 * Shows a fixed-width dialog announcing a new version and its notes, and swaps its update button
 * for a progress bar while a download runs. The update button reports confirm to the base
 * callback, and the close icon dismisses and reports cancel. The caller drives updateDownState
 * with a progress value and a DOWN_STATE code as the download moves on.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.StringUtils;

public class VersionUpdateDialog extends BaseFragmentDialog {

    /**
     * These are the state codes for updateDownState. Only START and DOING are told apart there,
     * and every other value counts as finished.
     */
    public static int DOWN_STATE_START = 1;
    public static int DOWN_STATE_DOING = 2;
    public static int DOWN_STATE_DONE = 3;
    public static int DOWN_STATE_FAIL = 4;

    @BindView(R.id.bt_update)
    Button updateBtn;
    @BindView(R.id.tv_version)
    TextView versionTv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.pb_progress)
    NumberProgressBar progressBar;

    String version;
    String content;

    @Override
    protected void initView(View view) {
        setAnimStyle(R.style.centerDialog);
        setShowGrivity(Gravity.CENTER);
        setOutCancel(false);
        // The width is a fixed 280 dp, not based on the screen width as in the tip dialogs.
        int width = DensityUtils.dp2px(getContext(), 280);
        setmWidth(width);
    }

    @Override
    protected void initData(Context context) {
        contentTv.setText(StringUtils.security(content));
        // The version is shown as "V " followed by whatever StringUtils.security returns for it.
        versionTv.setText("V " + StringUtils.security(version));
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_version_update;
    }

    public void updateDownState(int progress, int state) {
        // While starting or downloading, the button is hidden and the progress bar shows the
        // progress. In any other state the button comes back and the progress value is ignored.
        // INVISIBLE keeps each view's space, so the swap does not shift the layout.
        if (state == DOWN_STATE_START || state == DOWN_STATE_DOING) {
            updateBtn.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        } else {
            updateBtn.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.bt_update, R.id.iv_multiple_close})
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.bt_update) {
            if (getDialgCallback() != null) {
                getDialgCallback().onClickConfirm(null);
            }
        } else if (id == R.id.iv_multiple_close) {
            dismiss();
            if (getDialgCallback() != null) {
                getDialgCallback().onClickCancel();
            }
        }
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
