/*
 * Forwards every scroll event to an OnPageChangeListener. Each time scrolling comes to rest, it
 * asks the SnapHelper which child it snapped to and reports that child's position once per change.
 */
package com.torvotia.style.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 配合 SnapHelper 让 RecyclerView 像 ViewPager 一样报告选中页 (从 0 开始)。
 */
public class RecyclerViewPageChangeListenerHelper extends RecyclerView.OnScrollListener {

    private final SnapHelper snapHelper;
    private final OnPageChangeListener listener;
    /**
     * -1 matches no position, so the first settled page is always reported, including page 0.
     */
    private int oldPosition = -1;

    public RecyclerViewPageChangeListenerHelper(SnapHelper snapHelper, OnPageChangeListener listener) {
        this.snapHelper = snapHelper;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        listener.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        listener.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View view = snapHelper.findSnapView(layoutManager);
        // findSnapView returns null when nothing can be snapped, such as an empty list; no page is
        // reported then.
        if (view == null) {
            return;
        }
        int position = layoutManager.getPosition(view);
        // Settling again on the same page, e.g. 2 after 2, reports nothing; moving from 2 to 3
        // reports 3.
        if (position != oldPosition) {
            oldPosition = position;
            listener.onPageSelected(position);
        }
    }

    public interface OnPageChangeListener {

        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onPageSelected(int position);
    }
}
