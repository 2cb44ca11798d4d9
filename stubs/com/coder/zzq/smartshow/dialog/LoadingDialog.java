package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for SmartShow's LoadingDialog (not served here): a dialog with a ProgressBar and,
 * unless withMsg(false), the message below it.
 */
public class LoadingDialog {
    private boolean large;
    private boolean withMsg = true;
    private CharSequence message = "加载中";
    private Dialog dialog;

    public LoadingDialog large() {
        large = true;
        return this;
    }

    public LoadingDialog withMsg(boolean withMsg) {
        this.withMsg = withMsg;
        return this;
    }

    public LoadingDialog message(CharSequence message) {
        this.message = message;
        return this;
    }

    /** Shows the dialog in activity; false when the activity is finishing. */
    public boolean showInActivity(Activity activity) {
        if (activity.isFinishing()) return false;
        if (dialog == null) {
            int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(activity, null, large ? android.R.attr.progressBarStyleLarge : android.R.attr.progressBarStyle));
            if (withMsg) {
                TextView text = new TextView(activity);
                text.setText(message);
                text.setPadding(0, padding / 2, 0, 0);
                layout.addView(text);
            }
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
        return true;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
