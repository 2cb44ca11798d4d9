/*
 * Stacks three children vertically: a 44dp tab bar, a 1px divider and a container that holds the
 * content, a dimming mask and every popup, in that order, so later ones draw on top.
 * setDropDownMenu must be called once before any tab is used, because it builds the tabs and fills
 * the container. The field current ties it together: openMenu and closeMenu change the tab colour,
 * popup visibility and mask visibility in one step. Only one popup is ever visible, because
 * openMenu closes the previous one first.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvotia.style.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter bar: a row of tab titles over the content. Tapping a title opens its popup view under the
 * bar, over a dimmed mask of the content; tapping it again or the mask closes it.
 */
public class DropDownMenu extends LinearLayout {

    /**
     * Title and arrow colour of closed tabs; SELECTED_COLOR marks the open one.
     */
    private static final int TEXT_COLOR = 0xff333333;
    private static final int SELECTED_COLOR = 0xffff6a2b;

    private final LinearLayout tabBar;
    private final FrameLayout containerView;
    private final List<TextView> tabs = new ArrayList<>();
    /**
     * Parallel to tabs, so popupViews.get(i) belongs to tabs.get(i) and both lists need the same
     * length for openMenu to find a popup.
     */
    private List<View> popupViews;
    private View maskView;
    /** Index of the open tab, -1 when closed. */
    private int current = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 44)));
        View line = new View(context);
        line.setBackgroundColor(0xffeeeeee);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        // A height of 0 with weight 1 gives the container all the height left below the bar and
        // the divider.
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Builds one tab per title; popupViews.get(i) opens under tab i, and contentView fills the rest.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        this.popupViews = popupViews;
        for (int i = 0; i < tabTexts.size(); i++) {
            // A final copy of i, so each cell's listener toggles its own index.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(tabTexts.get(i));
            tab.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 4));
            // The title sits centred in its cell, so its arrow stays next to the text.
            FrameLayout cell = new FrameLayout(getContext());
            cell.addView(tab, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current == index) {
                        closeMenu();
                    } else {
                        openMenu(index);
                    }
                }
            });
            tabs.add(tab);
            // Width 0 with weight 1 splits the bar evenly among the tabs, and the whole cell takes
            // the tap, not just the text.
            tabBar.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            setTabColor(i, TEXT_COLOR);
        }
        // The order of addView sets the drawing order in the FrameLayout: content at the bottom,
        // the mask over it and the popups on top.
        containerView.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88000000);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            // A clickable popup takes taps on its empty areas, so those taps don't reach the mask
            // underneath and close the menu.
            popupView.setClickable(true);
            // WRAP_CONTENT height with the FrameLayout's default top gravity puts the popup just
            // under the tab bar, with the mask still visible below it.
            containerView.addView(popupView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Sets the title of the open tab.
     */
    public void setTabText(String text) {
        // closeMenu resets current to -1, so this must be called while the tab is still open,
        // before closeMenu.
        if (current != -1) {
            tabs.get(current).setText(text);
        }
    }

    public void closeMenu() {
        if (current != -1) {
            setTabColor(current, TEXT_COLOR);
            popupViews.get(current).setVisibility(GONE);
            maskView.setVisibility(GONE);
            current = -1;
        }
    }

    private void openMenu(int index) {
        // Closing first resets the previous tab. For example, switching from tab 0 to tab 2 leaves
        // only popup 2 and the mask visible, with tab 0 back in TEXT_COLOR.
        closeMenu();
        setTabColor(index, SELECTED_COLOR);
        popupViews.get(index).setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        current = index;
    }

    /**
     * Colours the tab title and its small down-pointing triangle.
     */
    private void setTabColor(int index, int color) {
        TextView tab = tabs.get(index);
        tab.setTextColor(color);
        // The arrow is an 8dp by 5dp triangle. The points (0,0), (w,0) and (w/2,h) meet in a
        // downward point at the bottom centre. A new drawable carrying the colour is built on each
        // colour change.
        int w = DensityUtils.dp2px(getContext(), 8);
        int h = DensityUtils.dp2px(getContext(), 5);
        Path path = new Path();
        path.lineTo(w, 0);
        path.lineTo(w / 2f, h);
        path.close();
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, w, h));
        arrow.getPaint().setColor(color);
        // setCompoundDrawables uses the bounds as set, unlike the IntrinsicBounds variant, so they
        // must be set first; equal bounds and PathShape size mean no scaling.
        arrow.setBounds(0, 0, w, h);
        tab.setCompoundDrawables(null, null, arrow, null);
    }
}
