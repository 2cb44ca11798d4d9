/*
 * Tests the merchant's running store against the stub server: editing its details, buying
 * same-city top placement, upgrading or renewing its package, the services menu and the
 * reservation orders. Two seeded accounts serve as fixtures: a store on 推客版 and a free store that
 * lacks some permissions. Payment attempts fail here, so tests mark orders paid in the stub server
 * and then reopen the centre or reload the account to see the result. The date helper builds the
 * expected due-date texts from server timestamps.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvotia.style.R;
import com.torvotia.style.fragment.OrderBusinessReservationFragment;
import com.torvotia.style.fragment.recruitment.BusinessUpgradeFragment;
import com.torvotia.style.fragment.recruitment.SameCityTopFragment;
import com.torvotia.style.view.PayDialog;
import com.torvotia.style.view.TipDialog;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubserver.StubServer;

/** The store: editing it, same-city top placement, renewing or upgrading the package, the services menu and its orders. */
public class MerchantStoreTest extends MerchantBase {

    /**
     * Turns a timestamp in seconds into text. The seconds are multiplied by 1000 because Date
     * takes milliseconds, and SimpleDateFormat formats in the JVM default time zone.
     */
    private static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    @Test
    public void editingTheStoreSavesItsNameLogoAndAddress() throws Exception {
        // Tapping the store name on 我的 opens the store editor directly for this account, which
        // already owns a store.
        click(mine(signedIn("13800000003")).getView().findViewById(R.id.tv_name));
        RecruitmentEditActivity edit = next(RecruitmentEditActivity.class);
        View page = edit.getWindow().getDecorView();
        // The name field fills once the store loads, so the other fields are read only after it.
        waitUntil("store", () -> "匠心装饰".equals(text(page, R.id.et_name)));
        assertEquals("装修公司", text(page, R.id.tv_in_type));
        assertEquals("现代简约 北欧风", text(page, R.id.tv_good_field).trim());
        assertEquals("浙江省杭州市西湖区文三路100号", text(page, R.id.tv_address));

        grantStorage();
        click(page.findViewById(R.id.iv_logo));
        // The logo tap starts the picture selector activity; its result is delivered by calling
        // the editor's onActivityResult directly.
        started(com.luck.picture.lib.PictureSelectorActivity.class);
        // A logo whose upload fails is asked for again, not replaced by the old one on submit.
        edit.onActivityResult(188, android.app.Activity.RESULT_OK, picked(new java.io.File(app.getCacheDir(), "gone.png")));
        waitUntil("upload failed", () -> "头像上传失败，请重新选择".equals(toast()));
        click(page.findViewById(R.id.bt_enter));
        assertEquals("请选择头像", toast());
        // A real 8 by 8 image is then picked, and uploaded waits for the object store and the
        // callback.
        edit.onActivityResult(188, android.app.Activity.RESULT_OK, picked(image("new-logo.png", 8, 8)));
        uploaded();
        type(page, R.id.et_name, "匠心装饰设计");
        click(page.findViewById(R.id.tv_address));
        // 0, 0, 2 is the first city's third area, 滨江区, which the saved record stores as area_name.
        pick(0, 0, 2);
        assertEquals("浙江省杭州市滨江区", text(page, R.id.tv_address));
        ((CheckBox) page.findViewById(R.id.cb_agreement)).setChecked(true);
        click(page.findViewById(R.id.bt_enter));
        waitUntil("saved", edit::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("匠心装饰设计", record("facs", "id", "1").get("name").getAsString());
        assertEquals("滨江区", record("facs", "id", "1").get("area_name").getAsString());
        // The saved logo points into the object store's image path that uploaded waited for.
        assertTrue(record("facs", "id", "1").get("logo").getAsString().contains("/Uploads/Images/"));
    }

    @Test
    public void sameCityTopShowsTheDueDateAndOrdersTheChosenPlacement() {
        MainActivity main = signedIn("13800000003");
        RecruitmentActivity centre = merchantCentre(main);
        tab(centre, "同城置顶");
        // 同城置顶 is page 2 of the centre's pager.
        assertEquals(2, ((ViewPager) centre.findViewById(R.id.vp_viewpager)).getCurrentItem());
        View top = dialog(centre, SameCityTopFragment.class).getView();
        waitUntil("due date", () -> text(top, R.id.tv_expiration_time).endsWith("到期"));
        // This due date shows to the minute, built from the seeded expiry timestamp.
        assertEquals("套餐将于" + date(1893427200L, "yyyy-MM-dd HH:mm") + "到期", text(top, R.id.tv_expiration_time));
        RecyclerView plans = rows(top, R.id.rv_cost_list_view, 2);
        assertEquals("同城置顶3个月", text(row(plans, 1), R.id.tv_title));
        waitUntil("rule", () -> !text(top, R.id.tv_intro).isEmpty());
        // Row 1 is the three-month placement; confirming it offers 800.0元.
        click(row(plans, 1));
        click(top.findViewById(R.id.bt_confirm));
        PayDialog pay = paySheet(centre, "同城置顶", "800.0元");
        assertEquals("支付失败", pay(pay, R.id.iv_wx_flag));

        // The owner is user 2 and the placement order has type "2"; once it is paid, a reopened
        // centre shows the extended due date.
        StubServer.Order order = order("2", "2");
        order.paid = true;
        RecruitmentActivity again = merchantCentre(main);
        tab(again, "同城置顶");
        View after = dialog(again, SameCityTopFragment.class).getView();
        // Three months add 90 days of 86400 seconds, 7,776,000 seconds in all, to the seeded
        // expiry before formatting.
        String due = "套餐将于" + date(1893427200L + 90 * 86400L, "yyyy-MM-dd HH:mm") + "到期";
        waitUntil("new due date", () -> due.equals(text(after, R.id.tv_expiration_time)));
    }

    @Test
    public void aStoreWithoutThePermissionIsSentToUpgrade() {
        RecruitmentActivity centre = merchantCentre("13800000007");
        tab(centre, "同城置顶");
        // The free store lacks the permission, so the pager stays on page 0 and a TipDialog offers
        // 去升级.
        assertEquals(0, ((ViewPager) centre.findViewById(R.id.vp_viewpager)).getCurrentItem());
        assertEquals("去升级", text(dialog(centre, TipDialog.class).getView(), R.id.bt_confirm));
        assertEquals("请升级店铺后操作", confirm(centre));
        Intent intent = started(RecruitmentActivity.class);
        // The upgrade request opens another centre with select_index 3, and that centre selects
        // page 3, 续费升级.
        assertEquals(3, intent.getIntExtra("select_index", 0));
        RecruitmentActivity upgrade = launch(intent);
        assertEquals(3, ((ViewPager) upgrade.findViewById(R.id.vp_viewpager)).getCurrentItem());
    }

    @Test
    public void aFreeStoreUpgradesToTheChosenPackage() {
        MainActivity main = signedIn("13800000007");
        RecruitmentActivity centre = merchantCentre(main);
        tab(centre, "续费升级");
        View up = dialog(centre, BusinessUpgradeFragment.class).getView();
        assertEquals("优家建材", text(up, R.id.tv_name));
        assertEquals("（免费版店铺）", text(up, R.id.tv_title));
        // Unlike the placement page, the membership due date shows only the day.
        assertEquals("会员将于" + date(1893427200L, "yyyy-MM-dd") + "到期", text(up, R.id.tv_des));
        assertEquals("立即升级", text(up, R.id.bt_confirm));
        // Only the higher packages are offered: a title column and one per package, filled in as
        // each package's permissions arrive.
        answered();
        RecyclerView table = rows(up, R.id.rv_store_permission_view, 3);
        // The free plan is left out: one title column and the two higher packages make three
        // items.
        assertEquals(3, table.getAdapter().getItemCount());
        assertEquals("功能特权", text(row(table, 0), R.id.tv_1));
        assertEquals("推客版", text(row(table, 2), R.id.tv_1));
        // Tapping the title column and then 推客版 leaves 推客版 chosen, the package the account holds
        // after payment.
        click(row(table, 0));
        click(row(table, 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(up.findViewById(R.id.bt_confirm));
        // The agreement box is checked on submit, before any pay sheet opens.
        assertEquals("请同意《店铺协议》", toast());
        ((CheckBox) up.findViewById(R.id.cb_agreement)).setChecked(true);
        click(up.findViewById(R.id.bt_confirm));
        PayDialog pay = paySheet(centre, "店铺升级", "3980.0元");
        assertEquals("支付失败", pay(pay, R.id.iv_ali_flag));

        // The upgrade order is user 7's with type "9". Once it is paid, the reload waits for
        // package_type "3", and the centre then titles the store 推客版.
        order("7", "9").paid = true;
        reloadAccount(main, u -> "3".equals(u.getPackage_type()));
        RecruitmentActivity again = merchantCentre(main);
        tab(again, "续费升级");
        assertEquals("（推客版店铺）", text(dialog(again, BusinessUpgradeFragment.class).getView(), R.id.tv_title));
    }

    @Test
    public void theTopPackageCanOnlyBeRenewed() {
        RecruitmentActivity centre = merchantCentre("13800000003");
        tab(centre, "续费升级");
        View up = dialog(centre, BusinessUpgradeFragment.class).getView();
        assertEquals("（推客版店铺）", text(up, R.id.tv_title));
        // At the top package, only the title column and the package's own column are listed.
        assertEquals(2, rows(up, R.id.rv_store_permission_view, 2).getAdapter().getItemCount());
        ((CheckBox) up.findViewById(R.id.cb_agreement)).setChecked(true);
        // bt_shengji switches to upgrade mode; with no higher package to choose, confirming asks
        // for a fee.
        click(up.findViewById(R.id.bt_shengji));
        assertEquals("立即升级", text(up, R.id.bt_confirm));
        answered();
        click(up.findViewById(R.id.bt_confirm));
        assertEquals("请选择费用", toast());
        // bt_xufei switches to renewal, which needs no choice and opens the renewal pay sheet at
        // 3980.0元.
        click(up.findViewById(R.id.bt_xufei));
        assertEquals("立即续费", text(up, R.id.bt_confirm));
        answered();
        click(up.findViewById(R.id.bt_confirm));
        PayDialog pay = paySheet(centre, "店铺续费", "3980.0元");
    }

    @Test
    public void theServicesMenuOpensEachServiceByName() {
        signedIn("13800000003");
        BusinessActivity menu = launch(BusinessActivity.class);
        // The menu lists six services; rows 0, 1, 2, 4 and 5 are exercised.
        RecyclerView list = rows(menu.getWindow().getDecorView(), R.id.rv_list_view, 6);
        assertEquals("版本升级", text(row(list, 0), R.id.tv_title));
        assertEquals("当前版本为推客版", text(row(list, 0), R.id.tv_detail));
        click(row(list, 0));
        // On the top version, the upgrade row only shows a toast.
        assertEquals("当前已是最高版本，无需升级", toast());

        click(row(list, 1));
        BusinessUpgradeActivity renew = next(BusinessUpgradeActivity.class);
        assertEquals("续费升级", text(renew.getWindow().getDecorView(), R.id.tv_nav_title));
        rows(renew.getWindow().getDecorView(), R.id.rv_store_permission_view, 2);

        click(row(list, 2));
        SameCityTopActivity top = next(SameCityTopActivity.class);
        View page = top.getWindow().getDecorView();
        waitUntil("due date", () -> text(page, R.id.tv_expiration_time).endsWith("到期"));
        rows(page, R.id.rv_cost_list_view, 2);
        click(page.findViewById(R.id.bt_confirm));
        PayDialog pay = dialog(top, PayDialog.class);
        // Confirming without choosing a row offers 300.0元, not the 800.0元 of the three-month row.
        assertEquals("300.0元", text(pay.getView(), R.id.tv_price));

        click(row(list, 4));
        started(ActivitiesApplyActivity.class);
        click(row(list, 5));
        started(MarketingToolActivity.class);
    }

    @Test
    public void aFreeStoreMayOnlyUpgradeFromTheMenu() {
        signedIn("13800000007");
        BusinessActivity menu = launch(BusinessActivity.class);
        RecyclerView list = rows(menu.getWindow().getDecorView(), R.id.rv_list_view, 6);
        assertEquals("当前版本为免费版", text(row(list, 0), R.id.tv_detail));
        click(row(list, 2));
        // The free store is refused the placement row; only the upgrade row opens a screen.
        assertEquals("对不起，您没有操作权限", toast());
        click(row(list, 0));
        BusinessUpgradeActivity upgrade = next(BusinessUpgradeActivity.class);
        assertEquals("立即升级", text(upgrade.getWindow().getDecorView(), R.id.bt_confirm));
    }

    @Test
    public void theMerchantsOrdersShowReservationsAndRevealAPhoneOnContact() {
        signedIn("13800000003");
        BusinessOrderActivity orders = launch(BusinessOrderActivity.class);
        View tab = dialog(orders, OrderBusinessReservationFragment.class).getView();
        // Row 1 is a reservation whose customer phone stays masked until the merchant taps
        // contact.
        RecyclerView list = rows(tab, R.id.rv_order_listview, 2);
        String masked = text(row(list, 1), R.id.tv_mobile);
        assertTrue(masked, masked.contains("****"));
        click(row(list, 1).findViewById(R.id.bt_check));
        // A one-element array carries the intent out of the lambda, which may only capture
        // effectively final locals.
        Intent[] dial = {null};
        waitUntil("dialer", () -> (dial[0] = startedIntent()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        assertEquals("tel:13800000001", dial[0].getDataString());
        assertEquals("13800000001", text(row(list, 1), R.id.tv_mobile));
        // Contacting also sets the dispatch record's sign to "1" and unmasks the row's number.
        assertEquals("1", record("dispatches", "id", "1").get("sign").getAsString());
    }
}
