/*
 * Keeps a ViewPager whose adapter serves page views built ahead of time, one per data item.
 * start() builds them by calling the ViewFactory once per item of the list given to setDataList,
 * so setViewFactory and setDataList come first. One Runnable posted on this view turns one page
 * every INTERVAL ms and posts itself again. play() and stop() post and remove that Runnable, and
 * they are driven by start(), window attach and detach, and the pager's drag state. Paging wraps
 * from the last page back to the first.
 */
package com.torvotia.style.view.BannerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-paging carousel. It keeps the list given to setDataList; start() rebuilds the pages from
 * that list's current content through the ViewFactory and starts paging every few seconds.
 */
public class BannerView<T> extends FrameLayout {

    /**
     * Delay in milliseconds between automatic turns, and also before the first turn after play().
     */
    private static final long INTERVAL = 4000;

    /**
     * Builds the page of one item; the page handles its own clicks.
     */
    public interface ViewFactory<T> {
        View create(T item, int position, ViewGroup container);
    }

    private final ViewPager viewPager;
    private final List<View> pages = new ArrayList<>();
    private ViewFactory<T> viewFactory;
    private List<T> dataList = new ArrayList<>();

    /**
     * The Runnable posts itself again after each turn, so it keeps paging until removeCallbacks.
     * With 3 pages the index runs 0, 1, 2, 0 through the modulo. play() only posts it when there
     * is more than one page, and start() removes it before the list is cleared.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are built once and reused, so the same view is added back each time the
                // pager asks for this position. destroyItem removes it first, so it has no parent
                // when it is added again.
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged in start() drop every shown page and
                // instantiate it again from the rebuilt list.
                return POSITION_NONE;
            }
        });
        // A finger on the banner holds the paging; the interval restarts when it lets go.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // The idle state also follows each automatic turn's settling. play() first removes
                // the post that nextPage just made, so only one turn is ever pending.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stop();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    play();
                }
            }
        });
    }

    public void setViewFactory(ViewFactory<T> viewFactory) {
        this.viewFactory = viewFactory;
    }

    /**
     * Only the reference is stored, so later changes to the list show up only at the next start().
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    /**
     * Rebuilds the pages from the data list and starts auto-paging when there is more than one.
     */
    public void start() {
        // Removing the pending turn first keeps it from firing on pages that are about to be
        // replaced.
        stop();
        pages.clear();
        for (int i = 0; i < dataList.size(); i++) {
            // The ViewPager is passed as container so the factory can inflate against it. The
            // returned view must have no parent, since instantiateItem adds it.
            pages.add(viewFactory.create(dataList.get(i), i, viewPager));
        }
        viewPager.getAdapter().notifyDataSetChanged();
        // Jumps back to the first page without animation, since the old index may be beyond the
        // new page count.
        viewPager.setCurrentItem(0, false);
        play();
    }

    public void stop() {
        removeCallbacks(nextPage);
    }

    private void play() {
        stop();
        if (pages.size() > 1) {
            postDelayed(nextPage, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paging resumes when the view is attached again; onDetachedFromWindow removes the post so
        // no turns run while detached.
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
