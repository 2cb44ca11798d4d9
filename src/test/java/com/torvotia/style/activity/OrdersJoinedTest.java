/*
 * Checks the participant's side of orders by launching OwnJoinOrderActivity directly and reading
 * each tab's list from its fragment. Tabs are reached by index through tab: 0 is bookings, 1 red
 * envelopes and 2 joined activities. The last test launches with no login and expects a login
 * prompt that leads to LoginActivity.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvotia.style.R;
import com.torvotia.style.fragment.ownJoinOrder.OwnJoinActivityFragment;
import com.torvotia.style.fragment.ownJoinOrder.OwnJoinRedEnvelopeFragment;
import com.torvotia.style.fragment.ownJoinOrder.OwnJoinReservationFragment;

import org.junit.Test;

/** The user's own participation (OwnJoinOrderActivity, which nothing starts): bookings, red envelopes, joined activities. */
public class OrdersJoinedTest extends OrdersBase {

    /**
     * Each test opens the screen fresh through this helper, with consent and login done before the
     * launch, so the lists load for the given account.
     */
    private OwnJoinOrderActivity openAs(String mobile) {
        consented();
        login(mobile);
        return launch(OwnJoinOrderActivity.class);
    }

    @Test
    public void myBookingsShowTheStoresTheyWentTo() {
        OwnJoinOrderActivity own = openAs("13800000001");
        RecyclerView list = rows(dialog(own, OwnJoinReservationFragment.class).getView(), R.id.rv_list_view, 2);
        assertEquals("匠心装饰", text(row(list, 0), R.id.tv_name));
        View open = row(list, 1);
        assertEquals("", text(open, R.id.tv_name));   // in the hall, no store yet
        assertEquals("89㎡", text(open, R.id.tv_area));
        assertEquals("西溪花园", text(open, R.id.tv_tag));
        assertEquals("浙江省杭州市西湖区文一路", text(open, R.id.tv_address));
    }

    @Test
    public void myRedEnvelopesAreGroupedByStoreThatCanBeEntered() {
        OwnJoinOrderActivity own = openAs("13800000001");
        tab(own, 1);
        // The red-envelope tab lists one store row, and that store's envelopes sit in a
        // RecyclerView nested inside it.
        RecyclerView list = rows(dialog(own, OwnJoinRedEnvelopeFragment.class).getView(), R.id.rv_list_view, 1);
        View shop = row(list, 0);
        assertEquals("匠心装饰", text(shop, R.id.tv_name));
        RecyclerView envelopes = rows(shop, R.id.rv_coupons_child_list, 1);
        assertEquals("100", text(row(envelopes, 0), R.id.tv_price));
        assertEquals("到店使用", text(row(envelopes, 0), R.id.bt_buy));
        // Entering the store starts ServiceHomeActivity with the store's user_id passed as a
        // string extra.
        click(row(list, 0).findViewById(R.id.bt_enter));
        Intent intent = started(ServiceHomeActivity.class);
        assertEquals("2", intent.getStringExtra("user_id"));
    }

    @Test
    public void myJoinedActivitiesOpenTheirDetail() {
        OwnJoinOrderActivity own = openAs("13800000001");
        tab(own, 2);
        RecyclerView list = rows(dialog(own, OwnJoinActivityFragment.class).getView(), R.id.rv_list_view, 1);
        assertEquals("免费量房设计", text(row(list, 0), R.id.tv_title));
        click(row(list, 0));
        // The joined activity opens its detail with activity_id passed as a string extra.
        Intent intent = started(ActivitesDetailActivity.class);
        assertEquals("1", intent.getStringExtra("activity_id"));
    }

    @Test
    public void withoutALoginTheListsAskToLogIn() {
        consented();
        OwnJoinOrderActivity own = launch(OwnJoinOrderActivity.class);
        assertEquals("请登录后操作", confirm(own));
        started(LoginActivity.class);
    }
}
