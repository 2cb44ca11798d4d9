package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvotia.style.AppTest;
import com.torvotia.style.R;
import com.torvotia.style.view.DropDownMenu;

import java.util.List;

/** Helpers of the browsing tests: pulling, filtering, banners and the home tab's articles. */
abstract class Browsing extends AppTest {

    /** Pulls the content down past the trigger and lets go, as a user refreshes. */
    void pull(View refresh) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 1500, 1510, 1510};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refresh.onTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
        idle();
    }

    /** Opens the drop-down menu's tab and taps the tag showing that text, once its tags have loaded. */
    void filter(DropDownMenu menu, int tab, String tag) {
        click(((ViewGroup) menu.getChildAt(0)).getChildAt(tab));
        ViewGroup popup = (ViewGroup) menu.getChildAt(2);
        waitUntil("the tag " + tag, () -> byText(popup.getChildAt(2 + tab), tag) != null);
        tap(popup.getChildAt(2 + tab), tag);
    }

    /** The rows' items behind the list's adapter. */
    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView list) {
        try {
            java.lang.reflect.Field field = com.chad.library.adapter.base.BaseQuickAdapter.class.getDeclaredField("mData");
            field.setAccessible(true);
            return (List<T>) field.get(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Page i of a BannerView, as its factory built it. */
    @SuppressWarnings("unchecked")
    static View bannerPage(View banner, int i) {
        try {
            java.lang.reflect.Field field = banner.getClass().getDeclaredField("pages");
            field.setAccessible(true);
            return ((List<View>) field.get(banner)).get(i);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** From the home tab's pager, the article 水电改造的五个要点 of 匠心装饰, once it has loaded. */
    StrategyDetailActivity openArticle(MainActivity main) {
        View home = main.findViewById(R.id.container);
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_decorate_content)).setCurrentItem(1);
        click(row(rows(home, R.id.rv_strategy, 2), R.id.tv_title, "水电改造的五个要点"));
        StrategyDetailActivity detail = loaded(next(StrategyDetailActivity.class));
        assertEquals("水电改造的五个要点", text(detail.findViewById(R.id.fl_layout_content), R.id.tv_title));
        return detail;
    }
}
