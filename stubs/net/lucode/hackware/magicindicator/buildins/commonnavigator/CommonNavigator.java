package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator's CommonNavigator (not served here): the adapter's title views in a
 * row (adjust mode: equal widths filling the width; otherwise at their own widths in a horizontal
 * scroll that brings the selected title to the middle) with the adapter's indicator behind them.
 * Rebuilt on setAdapter and on the adapter's notifyDataSetChanged, keeping the selected index.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private int mCurrentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (mAdapter == adapter) init();
            }
        });
        // Builds at once here, unlike the library, which builds when attached to a MagicIndicator,
        // so setAdjustMode must come before setAdapter.
        init();
    }

    /** Takes effect when the titles are next built (setAdapter / notifyDataSetChanged). */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /** Accepted; titles passed over while scrolling are not told. */
    public void setSkimOver(boolean skimOver) {
    }

    private void init() {
        removeAllViews();
        Context context = getContext();
        int match = LayoutParams.MATCH_PARENT, wrap = LayoutParams.WRAP_CONTENT;
        FrameLayout frame = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        List<View> titles = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View title = (View) mAdapter.getTitleView(context, i);
            mTitleContainer.addView(title, mAdjustMode ? new LinearLayout.LayoutParams(0, match, 1) : new LinearLayout.LayoutParams(wrap, match));
            titles.add(title);
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(titles);
            frame.addView((View) mIndicator, new LayoutParams(match, match));
        }
        frame.addView(mTitleContainer, new LayoutParams(mAdjustMode ? match : wrap, match));
        if (mAdjustMode) {
            mScrollView = null;
            addView(frame, new LayoutParams(match, match));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(frame, new LayoutParams(wrap, match));
            addView(mScrollView, new LayoutParams(match, match));
        }
        onPageSelected(mCurrentIndex);
        onPageScrolled(mCurrentIndex, 0, 0);
    }

    /**
     * The scroll view does not follow the pager's scrolling here, unlike the library's default
     * follow-touch; it moves only on selection.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /** Selects title {@code position} and deselects the others. */
    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (mTitleContainer == null) return;
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (mScrollView != null && position < count) {
            View title = mTitleContainer.getChildAt(position);
            mScrollView.smoothScrollTo(title.getLeft() + (title.getWidth() - getWidth()) / 2, 0);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) init();
    }
}
