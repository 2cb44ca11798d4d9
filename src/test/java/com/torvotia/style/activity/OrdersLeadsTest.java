/*
 * Exercises the merchant's lead lists in OwnOrderActivity, reached through openOwnOrders, plus one
 * standalone red-envelope screen. Each list test reads a tab's fragment, contacts a masked lead
 * with contactAndCall, and then checks the flag the stub server stored for that record, such as
 * sign or is_called. The badge test reads the tab strip through titles. The permission test signs
 * in three accounts in turn and checks the prompt that stops each.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvotia.style.R;
import com.torvotia.style.fragment.ownOrder.OwnOrderActivityFragment;
import com.torvotia.style.fragment.ownOrder.OwnOrderGroupActivityFragment;
import com.torvotia.style.fragment.ownOrder.OwnOrderRedEnvelopeFragment;
import com.torvotia.style.fragment.ownOrder.OwnOrderReservationFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.junit.Test;

import java.util.List;

/** The merchant's leads (我的 → 我的订单): reservations, activity sign-ups, group-buy members, red-envelope claimers, badges and gates. */
public class OrdersLeadsTest extends OrdersBase {

    @Test
    public void aReservationLeadIsMarkedContactedThenCalled() {
        OwnOrderActivity own = openOwnOrders("13800000003");
        RecyclerView list = rows(dialog(own, OwnOrderReservationFragment.class).getView(), R.id.rv_order_listview, 2);
        assertEquals("13800000008", text(row(list, 0), R.id.tv_mobile));   // contacted before
        View lead = row(list, 1);
        assertEquals("张三", text(lead, R.id.tv_name));
        assertEquals("138****0001", text(lead, R.id.tv_mobile));
        // Before the contact step, tapping the masked number starts nothing.
        click(row(list, 1).findViewById(R.id.tv_mobile));
        assertNull(startedIntent());

        contactAndCall(list, 1, "13800000001");
        // Contacting sets the sign field of dispatch record 1 to 1 on the server.
        assertEquals("1", record("dispatches", "id", "1").get("sign").getAsString());
    }

    @Test
    public void anActivitySignUpIsContactedCalledAndItsActivityOpened() {
        OwnOrderActivity own = openOwnOrders("13800000003");
        tab(own, 1);
        RecyclerView list = rows(dialog(own, OwnOrderActivityFragment.class).getView(), R.id.rv_order_listview, 2);
        assertEquals("匠心装饰开业酬宾", text(row(list, 0), R.id.tv_title));
        click(row(list, 1));
        // The intent is captured first to check order_from 104, and only then launched to open the
        // sign-up detail.
        Intent intent = startedIntent();
        assertEquals(104, intent.getIntExtra("order_from", 0));
        ActivityOrderInfoActivity info = launch(intent);
        View content = info.findViewById(android.R.id.content);
        RecyclerView signUps = rows(content, R.id.rv_list_view, 1);
        assertEquals("免费量房设计", text(content, R.id.tv_title));
        assertEquals("赵六", text(row(signUps, 0), R.id.tv_name));
        assertEquals("139****0009", text(row(signUps, 0), R.id.tv_mobile));

        contactAndCall(signUps, 0, "13900000009");
        // For sign-ups, contacting marks is_called on the claims record.
        assertEquals("1", record("claims", "id", "1").get("is_called").getAsString());

        click(content.findViewById(R.id.tv_check_detail));
        Intent detail = started(ActivitesDetailActivity.class);
        assertEquals("1", detail.getStringExtra("activity_id"));
    }

    @Test
    public void aGroupBuyMemberIsContactedCalledAndItsActivityOpened() {
        OwnOrderActivity own = openOwnOrders("13800000003");
        tab(own, 2);
        RecyclerView list = rows(dialog(own, OwnOrderGroupActivityFragment.class).getView(), R.id.rv_list_view, 1);
        assertEquals("浙江省杭州市拱墅区", text(row(list, 0), R.id.tv_address));
        click(row(list, 0));
        GroupOrderInfoActivity info = next(GroupOrderInfoActivity.class);
        View content = info.findViewById(android.R.id.content);
        RecyclerView members = rows(content, R.id.rv_list_view, 3);
        assertEquals("3人已参与", text(content, R.id.tv_join_num));
        // The claim button is hidden on a team opened from the merchant's own list.
        assertEquals(View.GONE, content.findViewById(R.id.bt_ren_ling).getVisibility());
        assertEquals("13900000008", text(row(members, 1), R.id.tv_mobile));   // contacted before
        assertEquals("钱七", text(row(members, 0), R.id.tv_name));
        assertEquals("139****0007", text(row(members, 0), R.id.tv_mobile));

        contactAndCall(members, 0, "13900000007");
        // For group members, the flag is is_called on members record 3.
        assertEquals("1", record("members", "id", "3").get("is_called").getAsString());

        click(content.findViewById(R.id.bt_check_detail));
        Intent detail = started(GroupActivitiesDetailActivity.class);
        assertEquals("3", detail.getStringExtra("activity_id"));
    }

    @Test
    public void redEnvelopeClaimersAreListedAndCalled() {
        OwnOrderActivity own = openOwnOrders("13800000003");
        tab(own, 3);
        RecyclerView list = rows(dialog(own, OwnOrderRedEnvelopeFragment.class).getView(), R.id.rv_list_view, 2);
        assertEquals("李四", text(row(list, 0), R.id.tv_name));
        assertEquals("张三", text(row(list, 1), R.id.tv_name));
        // Red-envelope rows dial straight from tv_tel, without the contact step the other tabs
        // need.
        click(row(list, 0).findViewById(R.id.tv_tel));
        assertEquals("tel:13800000008", startedIntent().getData().toString());
    }

    @Test
    public void theStandaloneRedEnvelopeOrdersListAndCallClaimers() {
        consented();
        login("13800000003");
        MyOrderRedEnvelopeActivity orders = launch(MyOrderRedEnvelopeActivity.class);
        View content = orders.findViewById(android.R.id.content);
        RecyclerView list = rows(content, R.id.rv_list_view, 2);
        assertEquals("红包订单", text(content, R.id.tv_nav_title));
        click(row(list, 1).findViewById(R.id.tv_tel));
        assertEquals("tel:13800000001", startedIntent().getData().toString());
    }

    @Test
    public void theTabsShowTheServersNewLeadCounts() {
        View mine = mine(signedIn("13800000003")).getView();
        // The red dot on 我的 depends on the server's counts, so the test waits for it before
        // opening the orders.
        waitUntil("order dot", () -> mine.findViewById(R.id.iv_my_order_red_dot).getVisibility() == View.VISIBLE);
        click(mine.findViewById(R.id.ll_my_order));
        OwnOrderActivity own = next(OwnOrderActivity.class);
        // titles lists each badge holder followed by its inner title, the layout that badged
        // relies on.
        List<View> titles = titles(own.getWindow().getDecorView());
        // Each tab has new leads; 预约线索 is open, so its badge is gone at once.
        assertFalse(badged(titles, 0));
        assertTrue(badged(titles, 1));
        assertTrue(badged(titles, 2));
        assertTrue(badged(titles, 3));
        tab(own, 1);
        // The strip is read again after the tab switch instead of reusing the old list.
        assertFalse(badged(titles(own.getWindow().getDecorView()), 1));
    }

    @Test
    public void theTabsNeedTheirPermissions() {
        MainActivity main = signedIn("13800000001");
        click(mine(main).getView().findViewById(R.id.ll_my_order));
        // An account with no store is stopped before OwnOrderActivity opens.
        assertEquals("请进行商家入驻后操作", confirm(main));
        started(RecruitmentActivity.class);

        login("13800000009");   // sub-account with reservation leads only
        main = launch(MainActivity.class);
        click(mine(main).getView().findViewById(R.id.ll_my_order));
        OwnOrderActivity own = next(OwnOrderActivity.class);
        rows(dialog(own, OwnOrderReservationFragment.class).getView(), R.id.rv_order_listview, 2);
        tab(own, 1);
        // The sub-account is refused on tab 1: the pager stays on page 0 and no further screen
        // starts.
        assertEquals("子帐号没有此权限", confirm(own));
        assertEquals(0, ((ViewPager) own.findViewById(R.id.vp_viewpager)).getCurrentItem());
        assertNull(startedIntent());

        login("13800000007");   // free package
        main = launch(MainActivity.class);
        click(mine(main).getView().findViewById(R.id.ll_my_order));
        own = next(OwnOrderActivity.class);
        // A free package is stopped as soon as the orders screen opens and is sent on with
        // select_index 3.
        assertEquals("请升级店铺后操作", confirm(own));
        assertEquals(3, startedIntent().getIntExtra("select_index", 0));
    }

    /** Whether the tab title at that index carries a badge (titles: each badge holder, then its inner title). */
    private static boolean badged(List<View> titles, int index) {
        // Holders and inner titles alternate, so tab i's holder is at index 2*i; for example, tab
        // 1 reads titles.get(2). A holder with more than one child is counted as badged.
        return ((BadgePagerTitleView) titles.get(2 * index)).getChildCount() > 1;
    }

}
