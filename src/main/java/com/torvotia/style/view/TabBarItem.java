/*
 * Draws a bottom tab as one centred TextView with its icon as the top compound drawable. Each
 * setter stores one piece of state and calls refresh(): the icon pair, the colour pair or the
 * checked flag. refresh() picks the checked or default icon and colour from the current flag.
 * refresh() sets bounds on the chosen drawable, so initialize, or both drawable setters, must run
 * before the colour or checked setters.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvotia.style.utils.DensityUtils;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Bottom tab: an icon over a title, both switching to their checked look when the tab is
 * selected.
 */
public class TabBarItem extends BaseTabItem {

    private final TextView titleTv;
    /**
     * Icon edge length in pixels, converted once from dp: 24dp for this class, and other sizes
     * through the protected constructor.
     */
    private final int iconSize;
    private Drawable defaultDrawable;
    private Drawable checkedDrawable;
    /**
     * Both colours start as 0, which is fully transparent, until their setters are called.
     */
    private int defaultColor;
    private int checkedColor;
    private boolean checked;

    public TabBarItem(Context context) {
        this(context, 24);
    }

    protected TabBarItem(Context context, int iconSizeDp) {
        super(context);
        iconSize = DensityUtils.dp2px(context, iconSizeDp);
        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleTv.setCompoundDrawablePadding(DensityUtils.dp2px(context, 2));
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        defaultDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        checkedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawableRes);
        titleTv.setText(title);
        refresh();
    }

    public void setTextDefaultColor(int color) {
        defaultColor = color;
        refresh();
    }

    public void setTextCheckedColor(int color) {
        checkedColor = color;
        refresh();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    /**
     * This method and setHasMessage have empty bodies, so this tab shows no message count or dot.
     */
    @Override
    public void setMessageNumber(int number) {
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
    }

    @Override
    public void setTitle(String title) {
        // Only the text changes and refresh() is not called, since neither the icon nor the colour
        // depends on the title.
        titleTv.setText(title);
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        defaultDrawable = drawable;
        refresh();
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        checkedDrawable = drawable;
        refresh();
    }

    @Override
    public String getTitle() {
        return titleTv.getText().toString();
    }

    private void refresh() {
        Drawable icon = checked ? checkedDrawable : defaultDrawable;
        // setCompoundDrawables uses the drawable's own bounds, so they are set to a square of
        // iconSize each time before it is attached.
        icon.setBounds(0, 0, iconSize, iconSize);
        titleTv.setCompoundDrawables(null, icon, null, null);
        titleTv.setTextColor(checked ? checkedColor : defaultColor);
    }
}
