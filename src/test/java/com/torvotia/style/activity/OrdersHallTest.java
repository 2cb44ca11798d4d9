/*
 * Drives the order hall end to end against the stub server: each test signs in an account, opens
 * the hall from the home screen or launches a standalone hall screen, and taps grab or claim
 * buttons. Grabs and claims are checked two ways: by the pay sheet that opens, and by the orders
 * the stub server holds in server.orders, found by their type code. Nothing is paid through the
 * UI. One test sets a stub order's paid flag directly to move a lead on. The gate test logs in
 * several accounts in turn on one MainActivity, so its steps depend on their order.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvotia.style.R;
import com.torvotia.style.bean.ActivityBean;
import com.torvotia.style.fragment.hallOrder.OrderHallActivityFragment;
import com.torvotia.style.fragment.hallOrder.OrderHallGroupFragment;
import com.torvotia.style.fragment.hallOrder.OrderHallReservationFragment;
import com.torvotia.style.view.PayDialog;
import com.torvotia.style.view.TipDialog;

import org.junit.Test;

import stubserver.StubServer;

/** The order hall: the alert, grabbing reservation leads, activity and group-buy leads, joining as a merchant. */
public class OrdersHallTest extends OrdersBase {

    /**
     * The reservation page is the one the hall shows on opening, so this test reads it without a
     * tab tap, unlike the activity and group tests.
     */
    @Test
    public void aMerchantGrabsAReservationLeadAndIsAlertedToTheUnpaidOrder() {
        MainActivity main = signedIn("13800000003");
        OrderHallActivity hall = openHall(main);
        // Row 0 is a lead this account has already grabbed and row 1 an open one; the open row
        // shows the name and mobile masked.
        RecyclerView list = rows(dialog(hall, OrderHallReservationFragment.class).getView(), R.id.rv_list_view, 2);
        View mine = row(list, 0), open = row(list, 1);
        assertEquals("已抢单/去查看", text(mine, R.id.bt_grab));
        assertEquals("张*", text(open, R.id.tv_name));
        assertEquals("138****0001", text(open, R.id.tv_mobile));
        assertEquals("可抢单", text(open, R.id.bt_grab));

        // No unpaid lead order yet: straight to the grab and its order.
        click(row(list, 1).findViewById(R.id.bt_grab));
        // Grabbing does not pay. It creates an order with type code 3, which stays unpaid, and the
        // pay sheet offers its 30.0 price.
        PayDialog pay = paySheet(hall, "预约抢单", "30.0元");
        // findFirst().get() throws when no order of this type exists, so this line also proves the
        // grab created one.
        StubServer.Order order = server.orders.values().stream().filter(o -> o.type.equals("3")).findFirst().get();
        assertFalse(order.paid);
        pay.dismiss();

        // The order is left unpaid: the next grab shows the alert first and then offers the same order.
        click(row(list, 1).findViewById(R.id.bt_grab));
        // With one unpaid lead order on the server, the second tap first raises the TipDialog, and
        // the pay sheet appears only after its confirm button is tapped.
        TipDialog alert = dialog(hall, TipDialog.class);
        assertEquals("您有1笔线索订单待支付，确定继续吗？", text(alert.getView(), R.id.tv_message));
        click(alert.getView().findViewById(R.id.bt_confirm));
        pay = dialog(hall, PayDialog.class);
        assertEquals("30.0元", text(pay.getView(), R.id.tv_price));
        // The count is still one: the second grab offers the existing unpaid order instead of
        // creating another.
        assertEquals(1, server.orders.values().stream().filter(o -> o.type.equals("3")).count());
        pay.dismiss();

        // Paid (by the test): the lead is mine; a grabbed lead opens my reservation leads, where it can be worked.
        order.paid = true;
        // Once the order is marked paid, the grabbed row's button opens MyOrderReservationActivity
        // instead of a pay sheet.
        click(row(list, 0).findViewById(R.id.bt_grab));
        MyOrderReservationActivity leads = next(MyOrderReservationActivity.class);
        // That list holds three rows; the grabbed lead comes first, with its mobile still masked
        // until it is contacted.
        RecyclerView my = rows(leads.getWindow().getDecorView(), R.id.rv_order_listview, 3);
        assertEquals("张三", text(row(my, 0), R.id.tv_name));
        assertEquals("138****0001", text(row(my, 0), R.id.tv_mobile));
        contactAndCall(my, 0, "13800000001");
    }

    @Test
    public void aMerchantClaimsAnActivitySignUpAndOpensTheClaimedOnes() {
        MainActivity main = signedIn("13800000003");
        OrderHallActivity hall = openHall(main);
        // Tab 1 switches the pager to OrderHallActivityFragment, whose list the next line reads.
        tab(hall, 1);
        RecyclerView list = rows(dialog(hall, OrderHallActivityFragment.class).getView(), R.id.rv_list_view, 2);
        assertEquals("匠心装饰开业酬宾", text(row(list, 0), R.id.tv_title));
        assertEquals("免费量房设计", text(row(list, 1), R.id.tv_title));
        click(row(list, 1));
        ActivityOrderInfoActivity info = next(ActivityOrderInfoActivity.class);
        RecyclerView signUps = rows(info.findViewById(android.R.id.content), R.id.rv_list_view, 2);
        // The count text is compared exactly as displayed, including its mixed-width brackets.
        assertEquals("当前报名人数：(2人）", text(info.findViewById(android.R.id.content), R.id.tv_number));
        View taken = row(signUps, 0), free = row(signUps, 1);
        assertEquals("赵*", text(taken, R.id.tv_name));
        assertEquals("已认领/去查看", text(taken, R.id.bt_ren_ling));
        assertEquals("138****0001", text(free, R.id.tv_mobile));
        assertEquals("立即接单", text(free, R.id.bt_ren_ling));

        click(row(signUps, 1).findViewById(R.id.bt_ren_ling));
        // Claiming a free sign-up works like a grab: it opens a 30.0 pay sheet and creates an
        // unpaid order, here with type code 7.
        PayDialog pay = paySheet(info, "活动订单认领", "30.0元");
        StubServer.Order order = server.orders.values().stream().filter(o -> o.type.equals("7")).findFirst().get();
        assertFalse(order.paid);
        pay.dismiss();

        // Row 0 is already claimed, so its button skips payment and opens the list of claimed
        // activities.
        click(row(signUps, 0).findViewById(R.id.bt_ren_ling));
        MyOrderActivitiesActivity mine = next(MyOrderActivitiesActivity.class);
        RecyclerView activities = rows(mine.findViewById(android.R.id.content), R.id.rv_order_listview, 2);
        click(row(activities, 1));
        // The row tap is checked through its intent alone. The intent carries order_from 104 and
        // the activity as a serialized ActivityBean.
        Intent intent = startedIntent();
        assertEquals(104, intent.getIntExtra("order_from", 0));
        assertEquals("免费量房设计", ((ActivityBean) intent.getSerializableExtra("activity_data")).getTitle());
    }

    @Test
    public void aMerchantClaimsAGroupBuyAndOpensTheClaimedOnes() {
        MainActivity main = signedIn("13800000003");
        OrderHallActivity hall = openHall(main);
        tab(hall, 2);
        RecyclerView list = rows(dialog(hall, OrderHallGroupFragment.class).getView(), R.id.rv_list_view, 2);
        assertEquals("3人团", text(row(list, 1), R.id.tv_group_num));
        assertEquals("浙江省杭州市西湖区", text(row(list, 1), R.id.tv_address));
        click(row(list, 1));
        // The team intent is captured and then launched by hand, so its order_from of 101 can be
        // checked before the screen opens.
        Intent team = startedIntent();
        assertEquals(101, team.getIntExtra("order_from", 0));
        GroupOrderInfoActivity info = launch(team);
        View content = info.findViewById(android.R.id.content);
        RecyclerView members = rows(content, R.id.rv_list_view, 2);
        assertEquals("2人已参与", text(content, R.id.tv_join_num));
        assertEquals("138****0001", text(row(members, 0), R.id.tv_mobile));
        // Here the claim button belongs to the detail's content view, not to the member rows.
        assertEquals("立即接团 >", text(content, R.id.bt_ren_ling));

        click(content.findViewById(R.id.bt_ren_ling));
        // A group claim costs 50.0 and creates an unpaid order with type code 11.
        PayDialog pay = paySheet(info, "拼团订单认领", "50.0元");
        assertFalse(server.orders.values().stream().filter(o -> o.type.equals("11")).findFirst().get().paid);

        // The team claimed earlier opens my group-buy orders.
        click(row(list, 0));
        GroupOrderInfoActivity claimed = next(GroupOrderInfoActivity.class);
        // The team from row 0 shows the claimed label, so its button leads to MyOrderGroupActivity
        // rather than to a pay sheet.
        assertEquals("已认领/去查看", text(claimed.findViewById(android.R.id.content), R.id.bt_ren_ling));
        click(claimed.findViewById(R.id.bt_ren_ling));
        MyOrderGroupActivity mine = next(MyOrderGroupActivity.class);
        click(row(rows(mine.findViewById(android.R.id.content), R.id.rv_list_view, 1), 0));
        // Opened from the claimed list, the detail intent carries order_from 102, not the 101 sent
        // from the hall.
        assertEquals(102, startedIntent().getIntExtra("order_from", 0));
    }

    /**
     * Each login replaces the signed-in account on the same MainActivity, and the hall is reopened
     * so it reads the new account's status; the steps must stay in this order.
     */
    @Test
    public void grabbingNeedsALoginASettledStoreAndAHighEnoughPackage() {
        // With no login at all, the grab goes straight to LoginActivity.
        MainActivity main = startApp();
        click(grab(openHall(main)));
        started(LoginActivity.class);

        login("13800000001");
        OrderHallActivity hall = openHall(main);
        click(grab(hall));
        // An account with no store gets the settle-in prompt. Recruitment then starts without a
        // select_index extra.
        assertEquals("请进行商家入驻后操作", confirm(hall));
        Intent recruit = started(RecruitmentActivity.class);
        assertFalse(recruit.hasExtra("select_index"));

        login("13800000004");   // settle-in order unpaid
        hall = openHall(main);
        click(grab(hall));
        assertEquals("请支付入驻订单后操作", confirm(hall));
        // An unpaid settle-in order also leads to recruitment, this time with select_index 1.
        assertEquals(1, startedIntent().getIntExtra("select_index", 0));

        login("13800000005");   // paid, in review
        click(grab(openHall(main)));
        // A store under review is answered with a toast rather than a prompt.
        assertEquals("等待审核，请稍候", toast());

        login("13800000007");   // free package: the lead needs package 2
        hall = openHall(main);
        click(grab(hall));
        assertEquals("请升级店铺后操作", confirm(hall));
        // The upgrade prompt sends select_index 3. No order of type 3 exists afterwards, so none
        // of the refused grabs reached the order step.
        assertEquals(3, startedIntent().getIntExtra("select_index", 0));
        assertEquals(0, server.orders.values().stream().filter(o -> o.type.equals("3")).count());
    }

    /** The grab button of the open lead (张三's) in the hall's reservation tab. */
    private View grab(OrderHallActivity hall) {
        // Reads the reservation list, which should have two rows, and returns the grab button of
        // row 1, the open lead.
        return row(rows(dialog(hall, OrderHallReservationFragment.class).getView(), R.id.rv_list_view, 2), 1).findViewById(R.id.bt_grab);
    }

    @Test
    public void theServerRefusesASubAccountWithoutTheActivityLeadPower() {
        MainActivity main = signedIn("13800000009");
        OrderHallActivity hall = openHall(main);
        tab(hall, 1);
        RecyclerView list = rows(dialog(hall, OrderHallActivityFragment.class).getView(), R.id.rv_list_view, 2);
        click(row(list, 1));
        ActivityOrderInfoActivity info = next(ActivityOrderInfoActivity.class);
        RecyclerView signUps = rows(info.findViewById(android.R.id.content), R.id.rv_list_view, 2);
        click(row(signUps, 1).findViewById(R.id.bt_ren_ling));
        // The refusal comes from the server, so the test waits for the toast instead of reading it
        // at once.
        waitUntil("refusal", () -> "您没有此权限，请升级店铺后操作".equals(toast()));
        // Two claims rows remain and no type 7 order exists, so the refused claim left the server
        // unchanged.
        assertEquals(2, server.db.get("claims").size());
        assertEquals(0, server.orders.values().stream().filter(o -> o.type.equals("7")).count());
    }

    @Test
    public void theStandaloneReservationHallGrabsALead() {
        // The hall activity is launched directly here, so the test consents and logs in itself
        // instead of going through MainActivity.
        consented();
        login("13800000003");
        OrderHallReservationActivity hall = launch(OrderHallReservationActivity.class);
        RecyclerView list = rows(hall.findViewById(android.R.id.content), R.id.rv_list_view, 2);
        assertEquals("可抢单", text(row(list, 1), R.id.bt_grab));
        click(row(list, 1).findViewById(R.id.bt_grab));
        // The standalone screen grabs with the same pay sheet and price as the tab inside the
        // hall.
        PayDialog pay = paySheet(hall, "预约抢单", "30.0元");
        assertFalse(server.orders.values().stream().filter(o -> o.type.equals("3")).findFirst().get().paid);
    }

    @Test
    public void theStandaloneReservationHallInvitesNonMerchantsToSettleIn() {
        consented();
        login("13800000001");
        OrderHallReservationActivity hall = launch(OrderHallReservationActivity.class);
        // The list is loaded before the overlay's visibility is checked.
        rows(hall.findViewById(android.R.id.content), R.id.rv_list_view, 2);
        // Non-merchants get the settle-in overlay; its button fades in once the list is scrolled
        // two screens down, more than two leads allow, so it is tapped as it stands.
        assertEquals(View.VISIBLE, hall.findViewById(R.id.rl_blur_layout).getVisibility());
        click(hall.findViewById(R.id.bt_in));
        assertEquals("请进行商家入驻后操作", confirm(hall));
        // As in the hall, the settle-in prompt leads to RecruitmentActivity.
        started(RecruitmentActivity.class);
    }

    @Test
    public void theStandaloneActivityHallOpensTheSignUpsToClaim() {
        consented();
        login("13800000003");
        OrderHallActivitiesActivity hall = launch(OrderHallActivitiesActivity.class);
        RecyclerView list = rows(hall.findViewById(android.R.id.content), R.id.rv_list_view, 2);
        click(row(list, 0));
        Intent intent = started(ActivityOrderInfoActivity.class);
        // From the standalone activity hall, the detail intent carries order_from 103, not the 104
        // sent from the claimed lists.
        assertEquals(103, intent.getIntExtra("order_from", 0));
        assertEquals("匠心装饰开业酬宾", ((ActivityBean) intent.getSerializableExtra("activity_data")).getTitle());
    }

    @Test
    public void theStandaloneGroupHallOpensTheTeamsToClaim() {
        consented();
        login("13800000003");
        OrderHallGroupActivity hall = launch(OrderHallGroupActivity.class);
        RecyclerView list = rows(hall.findViewById(android.R.id.content), R.id.rv_list_view, 2);
        assertEquals("3人团", text(row(list, 0), R.id.tv_group_num));
        click(row(list, 0));
        Intent intent = started(GroupOrderInfoActivity.class);
        // The standalone group hall sends order_from 101, the same value the hall's group tab
        // sends.
        assertEquals(101, intent.getIntExtra("order_from", 0));
        assertEquals("钱七", ((ActivityBean) intent.getSerializableExtra("activity_data")).getUsername());
    }
}
