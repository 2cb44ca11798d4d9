/*
 * A base dialog fragment: each subclass supplies a layout id, a view setup step and a data setup
 * step. The dialog is shown frameless and without a title. Its window's dim, gravity, size,
 * background, animation and cancelability are read from this object's fields and applied in every
 * onStart. onCreate sets the style. onCreateView inflates or reuses the root view, binds it, then
 * calls initView and then initData. onStart applies the window settings, and onDestroyView cancels
 * pending requests and unbinds. Setters change nothing on screen until the next onStart.
 */
package com.torvotia.style.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.callback.DialogActionCallback;

public abstract class BaseFragmentDialog extends DialogFragment {
    /**
     * Set in each onCreateView and released in onDestroyView, so each binding is undone before the
     * view is built again.
     */
    private Unbinder unbinder;
    /**
     * Kept for the life of the fragment instance, so a rebuilt view reuses the same inflated tree
     * instead of inflating again.
     */
    private View rootView;

    /**
     * Fraction of dimming behind the window, from 0 (none) to 1 (opaque); 0.5 is the default.
     */
    private float mDimAmount = 0.5f;
    private int showGrivity= Gravity.CENTER;
    /**
     * 0 means the full screen width in pixels; any other value is used as the window width.
     */
    private int mWidth;
    /**
     * 0 means WRAP_CONTENT; any other value is used as the window height.
     */
    private int mHeight;
    /**
     * true点击屏幕或物理返回键，dialog消失
     *false点击屏幕或物理返回键，dialog不消失；
     */
    private boolean outCancel = true;
    /**
     * When set, it replaces the transparent background applied first in onStart.
     */
    private Drawable bgDrawable;
    /**
     * 0 keeps the window's default animations; otherwise a style resource id passed to
     * setWindowAnimations.
     */
    private int animStyle;
    private Window window;
    /**
     * Only stored and returned here; subclasses read it through the getter.
     */
    private DialogActionCallback dialgCallback;

    public BaseFragmentDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置 无标题
        // A reused root view may still sit in the old container, and a view with a parent cannot
        // be added again, so it is detached first.
        if (rootView == null) {
            rootView = inflater.inflate(initLayout(), null);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Binding is repeated on every view creation because onDestroyView unbinds each time.
        unbinder = ButterKnife.bind(this, rootView);
        // initView runs before initData, so data loading can write into views that are already
        // bound.
        initView(rootView);
        initData(getContext());
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount=mDimAmount;
        params.gravity = showGrivity;

        // Example: with mWidth 0 on a screen 1080 pixels wide, params.width becomes 1080.
        if (mWidth == 0) {
            params.width =  getResources().getDisplayMetrics().widthPixels;
        } else {
            params.width = mWidth;
        }

        if (mHeight == 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = mHeight;
        }
        // The transparent background clears the default frame; a custom bgDrawable, if any, then
        // overrides it.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        if (bgDrawable!=null){
            window.setBackgroundDrawable(bgDrawable);
        }
        if (animStyle!=0) {
            window.setWindowAnimations(animStyle);
        }
        // Reapplied on every start, so a change to outCancel takes effect the next time the dialog
        // starts.
        setCancelable(outCancel);
        // Dim, gravity, width and height reach the window only here, after all fields are copied
        // into params.
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An answer arriving after the dialog closed would reach views already unbound.
        com.torvotia.style.utils.OkGoUtils.cancel(this);
        unbinder.unbind();
    }

    protected abstract int initLayout();

    protected abstract void initData(Context activity);

    protected abstract void initView(View view);

    /**
     * showNow commits synchronously and lets exceptions propagate. The tag is the current time in
     * milliseconds, so two calls within the same millisecond share a tag.
     */
    public void mShow(FragmentManager fragmentManager) {
        showNow(fragmentManager, String.valueOf(System.currentTimeMillis()));
    }

    public void iShow(FragmentManager fragmentManager,String tag) {
        // Exceptions from show, such as a commit after state was saved, are only printed and the
        // dialog is not shown. showNow commits at once, so the tag is found by the next caller.
        try {
            showNow(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The plain show commits asynchronously, so the fragment cannot be found by its tag until the
     * transaction runs.
     */
    public void show(FragmentManager fragmentManager) {
        try {
            show(fragmentManager, String.valueOf(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the caller's transaction and a time-based tag; the returned back stack id is not kept.
     */
    public void show(FragmentTransaction transaction) {
        show(transaction, String.valueOf(System.currentTimeMillis()));
    }

    protected void showToast(CharSequence charSequence) {
        SmartToast.showInCenter(charSequence);
    }

    /**
     * Shows the message of the exception carried by the response as a centered toast.
     */
    protected <T> void handleError(Response<BaseResponseBean<T>> response) {
        showToast(response.getException().getMessage());
    }

    /**
     * The same width that onStart uses when mWidth is 0.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Adding 0.5 rounds to the nearest pixel. Example: 16 dp at density 2.75 gives 44.0 + 0.5 =
     * 44.5, which truncates to 44.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public int getAnimStyle() {
        return animStyle;
    }

    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    public int getShowGrivity() {
        return showGrivity;
    }

    public void setShowGrivity(int showGrivity) {
        this.showGrivity = showGrivity;
    }

    public boolean isOutCancel() {
        return outCancel;
    }

    public void setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
    }

    public Drawable getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(Drawable bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public int getmWidth() {
        return mWidth;
    }

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public float getmDimAmount() {
        return mDimAmount;
    }

    public void setmDimAmount(float mDimAmount) {
        this.mDimAmount = mDimAmount;
    }

    public DialogActionCallback getDialgCallback() {
        return dialgCallback;
    }

    public void setDialgCallback(DialogActionCallback dialgCallback) {
        this.dialgCallback = dialgCallback;
    }
}
