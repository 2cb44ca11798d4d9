package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvotia.style.AppTest;
import com.torvotia.style.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/** What the order tests share: the ways in (hall, 我的 → 我的订单) and the tab strip. */
abstract class OrdersBase extends AppTest {

    /** 首页 → 接单大厅. */
    OrderHallActivity openHall(MainActivity main) {
        return fromHome(main, R.id.iv_order_hall, OrderHallActivity.class);
    }

    /** Starts the app, logs in and opens 我的 → 我的订单. */
    OwnOrderActivity openOwnOrders(String mobile) {
        click(mine(signedIn(mobile)).getView().findViewById(R.id.ll_my_order));
        return next(OwnOrderActivity.class);
    }

    /** The titles of the tab strip (indicator_order), in order. */
    static List<View> titles(View root) {
        List<View> found = new ArrayList<>();
        collect(root.findViewById(R.id.indicator_order), found);
        return found;
    }

    private static void collect(View view, List<View> found) {
        if (view instanceof ColorTransitionPagerTitleView || view instanceof BadgePagerTitleView) {
            found.add(view);
        }
        if (view instanceof ViewGroup && !(view instanceof ColorTransitionPagerTitleView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Taps the tab title at that index. */
    void tab(FragmentActivity activity, int index) {
        List<View> inner = new ArrayList<>();
        for (View v : titles(activity.getWindow().getDecorView())) {
            if (v instanceof ColorTransitionPagerTitleView) {
                inner.add(v);
            }
        }
        click(inner.get(index));
    }

    /** Taps the row's contact button, waits for the full number it reveals, then taps the number to dial it. */
    void contactAndCall(RecyclerView list, int position, String mobile) {
        click(row(list, position).findViewById(R.id.bt_check));
        waitUntil("unmasked", () -> text(row(list, position), R.id.tv_mobile).equals(mobile));
        click(row(list, position).findViewById(R.id.tv_mobile));
        assertEquals("tel:" + mobile, startedIntent().getData().toString());
    }
}
