package com.liuguangqiang.cookie;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for CookieBar (not served here): a bar with icon, title, message and an action text,
 * added at the top of the activity's decor view; it removes itself after its duration or when the
 * action (which calls its listener) is clicked.
 */
public class CookieBar {
    private final ViewGroup decorView;
    private final LinearLayout bar;

    private CookieBar(Builder builder) {
        Activity activity = builder.activity;
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = statusBarId == 0 ? 0 : activity.getResources().getDimensionPixelSize(statusBarId);

        bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#DD323232"));
        bar.setPadding(padding, statusBar + padding, padding, padding);
        if (builder.icon != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(builder.icon);
            icon.setPadding(0, 0, padding, 0);
            bar.addView(icon, new LinearLayout.LayoutParams((int) (40 * density + padding), (int) (40 * density)));
        }
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(text(activity, builder.title, 15, true));
        texts.addView(text(activity, builder.message, 13, false));
        bar.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (builder.action != null) {
            TextView action = text(activity, builder.action, 14, true);
            action.setPadding(padding, padding, 0, padding);
            action.setOnClickListener(v -> {
                if (builder.onActionClickListener != null) builder.onActionClickListener.onClick();
                dismiss();
            });
            bar.addView(action);
        }
        bar.postDelayed(this::dismiss, builder.duration);
    }

    private static TextView text(Activity activity, String text, int sp, boolean bold) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(Color.WHITE);
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        if (text == null) view.setVisibility(View.GONE);
        return view;
    }

    /**
     * The bar is added at once and removed at once in this stub, whereas CookieBar slides it in
     * and out with an animation.
     */
    private void show() {
        decorView.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private void dismiss() {
        decorView.removeView(bar);
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private int icon;
        private long duration = 2000;
        private String action;
        private OnActionClickListener onActionClickListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Milliseconds the bar stays. */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAction(String action, OnActionClickListener onActionClickListener) {
            this.action = action;
            this.onActionClickListener = onActionClickListener;
            return this;
        }

        public CookieBar show() {
            CookieBar cookieBar = new CookieBar(this);
            cookieBar.show();
            return cookieBar;
        }
    }
}
