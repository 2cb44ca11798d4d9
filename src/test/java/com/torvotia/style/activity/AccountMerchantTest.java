/*
 * Checks the merchant gate for each kind of test account: a fixture user signs in, opens an entry
 * on the 我的 tab, and the test reads which prompt, toast or screen follows. myOrders taps the gated
 * 我的线索 entry and hands back the hosting MainActivity. confirm then checks the prompt's button and
 * message, accepts it, and returns the intent that opened RecruitmentActivity. The select_index
 * extra on that intent tells the cases apart: absent to settle in, 1 to pay, 3 to upgrade.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torvotia.style.AppTest;
import com.torvotia.style.R;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.fragment.hallOrder.OrderHallReservationFragment;
import com.torvotia.style.fragment.main.MainPersonFragment;
import com.torvotia.style.utils.EventBusUtils;
import com.torvotia.style.view.TipDialog;

import org.junit.Test;

/** Accounts: the merchant prompts (BaseActivity.checkNeedIn / upgrageStore) for each level and check-in state. */
public class AccountMerchantTest extends AppTest {

    /** Taps 我的线索 (behind checkNeedIn). */
    private MainActivity myOrders(MainPersonFragment person) {
        click(person.getView().findViewById(R.id.ll_my_order));
        // The activity is returned because the prompt is looked up as a TipDialog on the activity,
        // not on the fragment.
        return (MainActivity) person.getActivity();
    }

    /** Confirms the shown prompt and returns the recruitment screen's intent. */
    private Intent confirm(MainActivity main, String message, String button) {
        // The label is read before confirming. The one-argument confirm(main) on the next line is
        // the inherited overload, not this method, and it yields the prompt's message.
        assertEquals(button, text(dialog(main, TipDialog.class).getView(), R.id.bt_confirm));
        assertEquals(message, confirm(main));
        Intent intent = started(RecruitmentActivity.class);
        return intent;
    }

    @Test
    public void aPlainUserIsAskedToSettleIn() {
        Intent intent = confirm(myOrders(mine(signedIn("13800000001"))), "请进行商家入驻后操作", "去入驻");
        assertFalse(intent.hasExtra("select_index"));
    }

    @Test
    public void anUnpaidSettleInOrderIsAskedToBePaid() {
        Intent intent = confirm(myOrders(mine(signedIn("13800000004"))), "请支付入驻订单后操作", "去支付");
        // Paying lands on select_index 1, whereas settling in, in the test above, carries no such
        // extra.
        assertEquals(1, intent.getIntExtra("select_index", 0));
    }

    @Test
    public void aSettleInUnderReviewIsAskedToWait() {
        myOrders(mine(signedIn("13800000005")));
        assertEquals("等待审核，请稍候", toast());
        // Under review, only a toast is shown: no prompt appears and no screen is started.
        assertNull(startedIntent());
    }

    @Test
    public void aMerchantWithTooSmallAPackageIsAskedToUpgrade() {
        click(mine(signedIn("13800000007")).getView().findViewById(R.id.iv_order_hall));
        OrderHallActivity hall = next(OrderHallActivity.class);
        RecyclerView list = rows(dialog(hall, OrderHallReservationFragment.class).getView(), R.id.rv_list_view, 2);
        // The free package (1) may not grab a lead that needs package 2 or 3.
        click(row(list, 0).findViewById(R.id.bt_grab));
        assertEquals("去升级", text(dialog(hall, TipDialog.class).getView(), R.id.bt_confirm));
        assertEquals("请升级店铺后操作", confirm(hall));
        Intent intent = started(RecruitmentActivity.class);
        // An upgrade lands on select_index 3, against 1 for paying.
        assertEquals(3, intent.getIntExtra("select_index", 0));
    }

    @Test
    public void merchantsAndSubAccountsPassButASubAccountMayNotUpgrade() {
        // A merchant (level 3) and a sub-account (level 2) open 我的线索 straight away.
        myOrders(mine(signedIn("13800000003")));
        started(OwnOrderActivity.class);
        MainActivity main = myOrders(mine(signedIn("13800000002")));
        started(OwnOrderActivity.class);
        // The upgrade prompt (event 1003) refuses a sub-account.
        EventBusUtils.post(new EventMessage<>(1003, null));
        assertEquals("子帐号没有此权限", toast());
        assertNull(startedIntent());
        // The refusal is only a toast; no TipDialog is added to the activity.
        assertFalse(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TipDialog));
    }
}
