/*
 * Adds fixed pixel gaps around every list item without drawing anything.
 */
package com.torvotia.style.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项的间距 (像素)：左右各留 leftRight，下方留 topBottom。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // There is no top offset, so with topBottom 10 adjacent rows are 10 px apart, not 20, and
        // the first row touches the top.
        outRect.set(leftRight, 0, leftRight, topBottom);
    }
}
