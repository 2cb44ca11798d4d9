/*
 * Runs the merchant settle-in flow against the stub server. Each test signs in as a seeded
 * account, opens the merchant centre, and then works the form, the 待支付 tab, the success page or
 * their standalone activities. The form helper waits for the category tags and the permission
 * table before any input. chooseLogo, chooseFields and the address picker then fill the fields in
 * the order the form checks them. Results are checked on screen and in the stub server's records
 * and orders, which some tests edit directly to move an account to its next state.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvotia.style.R;
import com.torvotia.style.fragment.recruitment.RecruitmentFragment;
import com.torvotia.style.fragment.recruitment.RecruitmentSuccessFragment;
import com.torvotia.style.fragment.recruitment.WaitPaidFragment;
import com.torvotia.style.view.MultipleTextDialog;
import com.torvotia.style.view.PayDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

import java.time.Duration;

import stubserver.StubServer;

/** Settling in as a merchant: the form, the settle-in order and its payment, the review and the success screen. */
public class MerchantSignUpTest extends MerchantBase {

    /** The settle-in form once its categories, plans and permission table arrived. */
    private View form(RecruitmentActivity centre) {
        // The form is the view of a RecruitmentFragment hosted by the centre; every wait below
        // runs against that one view.
        View form = dialog(centre, RecruitmentFragment.class).getView();
        TagFlowLayout types = form.findViewById(R.id.id_service_type);
        // Three category tags mean the categories request has answered; reading or tapping a tag
        // before that would find an empty layout.
        waitUntil("categories", () -> types.getChildCount() == 3);
        // The permission table is expected with four rows: a title column plus one per plan, as
        // the first test reads them.
        rows(form, R.id.rv_store_permission_view, 4);
        return form;
    }

    private void chooseLogo(View form) throws Exception {
        // Storage is granted before the tap that opens the picture selector. answerSelector then
        // hands the selector's listener an 8 by 8 image, and uploaded waits until the object store
        // holds it and the callback has run.
        grantStorage();
        click(form.findViewById(R.id.iv_logo));
        answerSelector(image("logo.png", 8, 8));
        uploaded();
    }

    private void chooseFields(RecruitmentActivity centre, View form, int... positions) {
        // Positions index the picker's tags from zero, so passing 0 and 2 selects the first and
        // third specialities, shown as 现代简约 新中式.
        click(form.findViewById(R.id.tv_good_field));
        MultipleTextDialog fields = dialog(centre, MultipleTextDialog.class);
        TagFlowLayout tags = fields.getView().findViewById(R.id.tfl_tag_view);
        for (int p : positions) {
            click(tags.getChildAt(p));
        }
        // Confirming writes the chosen names into tv_good_field, and callers trim that text before
        // comparing it.
        click(fields.getView().findViewById(R.id.bt_confirm));
    }

    @Test
    public void settlingInCreatesTheUnpaidOrderThatPayDialogOffers() throws Exception {
        // The seeded power record is edited before the centre opens, so the table built from it
        // reflects the change; the two flag assertions below rely on this.
        record("powers", "id", "11").addProperty("p", "3"); // 红包线索 for 推客版 alone
        RecruitmentActivity centre = merchantCentre("13800000001");
        View form = form(centre);
        TagFlowLayout types = form.findViewById(R.id.id_service_type);
        // The first tag's inner text view reads 装修公司, the category that the pay sheet's title
        // names later.
        assertEquals("装修公司", ((TextView) ((ViewGroup) types.getChildAt(0)).getChildAt(0)).getText().toString());
        // The table: a title column, then one column per plan; tapping 预约版's moves the cards to it.
        RecyclerView table = rows(form, R.id.rv_store_permission_view, 4);
        assertEquals("功能特权", text(row(table, 0), R.id.tv_1));
        assertEquals("免费版", text(row(table, 1), R.id.tv_1));
        // 预约版 has 主动抢单 but not 红包线索.
        assertEquals(R.mipmap.icon_store_permission_yes, shadowOf(((ImageView) row(table, 2).findViewById(R.id.iv_flag_8)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_store_permission_no, shadowOf(((ImageView) row(table, 2).findViewById(R.id.iv_flag_9)).getDrawable()).getCreatedFromResId());
        click(row(table, 2));
        // Advances the main looper two seconds so delayed work started by the column tap finishes
        // before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(form.findViewById(R.id.bt_check_protocol));
        // The protocol button starts an activity whose intent carries protocol_type; reading it
        // with default 0 makes a missing extra fail the check.
        assertEquals(4004, startedIntent().getIntExtra("protocol_type", 0));

        chooseLogo(form);
        type(form, R.id.et_name, "新家装饰");
        type(form, R.id.et_tel, "0571-88886666");
        chooseFields(centre, form, 0, 2);
        assertEquals("现代简约 新中式", text(form, R.id.tv_good_field).trim());
        click(form.findViewById(R.id.tv_address));
        // Picker indices are province, city and area from zero: 0, 0, 1 picks the first province,
        // its first city and that city's second area.
        pick(0, 0, 1);
        assertEquals("浙江省杭州市拱墅区", text(form, R.id.tv_address));
        type(form, R.id.et_remark, "整装一站式服务");
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        click(form.findViewById(R.id.bt_enter));

        // With a paid plan chosen, submitting stores the store and opens the pay sheet titled by
        // category and priced by plan, here 1980.0元.
        PayDialog pay = paySheet(centre, "装修公司入驻", "1980.0元");
        assertEquals("新家装饰", record("facs", "user_id", "1").get("name").getAsString());
        // check_in stays "0" on the stored store while its order is unpaid.
        assertEquals("0", record("facs", "user_id", "1").get("check_in").getAsString());
        // The seeded account is user 1 and the settle-in order has type "1". order returns the
        // server's own object, so its paid flag can be read after the payment attempts.
        StubServer.Order order = order("1", "1");
        assertEquals(1980, order.price, 0);

        // No WeChat app here, and the Alipay SDK refuses: the order stays unpaid and the form open.
        assertEquals("支付失败", pay(pay, R.id.iv_wx_flag));
        assertEquals("支付失败", pay(pay, R.id.iv_ali_flag));
        assertFalse(order.paid);
        // The centre is still open after both failed payments.
        assertFalse(centre.isFinishing());
    }

    @Test
    public void theFormAsksForWhatIsMissingInTheOrderOnScreen() throws Exception {
        RecruitmentActivity centre = merchantCentre("13800000001");
        View form = form(centre);
        View enter = form.findViewById(R.id.bt_enter);
        // Each tap on enter reports only the first missing field. The checks therefore follow the
        // form from top to bottom: logo, name, phone, specialities, address, introduction,
        // agreement.
        click(enter);
        assertEquals("请选择头像", toast());
        chooseLogo(form);
        click(enter);
        assertEquals("请输入服务商名称", toast());
        type(form, R.id.et_name, "新家装饰");
        click(enter);
        assertEquals("请输入电话号码", toast());
        type(form, R.id.et_tel, "0571-88886666");
        click(enter);
        assertEquals("请选择擅长领域", toast());
        // Another category brings its own specialities.
        click(((ViewGroup) form.findViewById(R.id.id_service_type)).getChildAt(1));
        // The wait after the tag tap lets the second category's specialities arrive before the
        // picker opens; position 1 then reads 别墅.
        answered();
        chooseFields(centre, form, 1);
        assertEquals("别墅", text(form, R.id.tv_good_field).trim());
        click(enter);
        assertEquals("请选择公司地址", toast());
        click(form.findViewById(R.id.tv_address));
        pick(1, 0, 1);
        assertEquals("上海市上海市浦东新区", text(form, R.id.tv_address));
        click(enter);
        assertEquals("请输入服务商简介", toast());
        type(form, R.id.et_remark, "整装一站式服务");
        click(enter);
        assertEquals("请同意《店铺协议》", toast());
        // None of the refused submits left a store record for user 1.
        assertNull(record("facs", "user_id", "1"));
    }

    @Test
    public void theFreePlanNeedsNoPaymentAndTheStoreGoesToReview() throws Exception {
        // The main screen is kept because the account is reloaded from it later.
        MainActivity main = signedIn("13800000008");
        RecruitmentActivity centre = merchantCentre(main);
        View form = form(centre);
        // The first plan (免费版) is chosen from the start.
        chooseLogo(form);
        type(form, R.id.et_name, "李四家居");
        type(form, R.id.et_tel, "13800000008");
        chooseFields(centre, form, 0);
        click(form.findViewById(R.id.tv_address));
        // 0, 1, 0 picks the first province's second city, which the stored record names 宁波市.
        pick(0, 1, 0);
        type(form, R.id.et_remark, "软装搭配");
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        click(form.findViewById(R.id.bt_enter));
        // The success toast follows the server's answer, so the test waits for it instead of
        // reading it at once.
        waitUntil("提交成功", () -> "提交成功".equals(toast()));
        // One more second lets the centre's delayed finish run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(centre.isFinishing());
        // The free plan creates no order at all for user 8.
        assertTrue(server.orders.values().stream().noneMatch(o -> o.user_id.equals("8")));
        assertEquals("宁波市", record("facs", "user_id", "8").get("city_name").getAsString());

        // Leaving and re-entering 我的 reloads the account until the cached UserInfo shows check_in
        // "1". Only then does a fresh centre show the review banner.
        reloadAccount(main, u -> "1".equals(u.getCheck_in()));
        View again = form(merchantCentre(main));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_in_review).getVisibility());
    }

    @Test
    public void thePendingOrderIsOfferedForPaymentAndOncePaidTheStoreIsInReview() {
        MainActivity main = signedIn("13800000004");
        RecruitmentActivity centre = merchantCentre(main);
        // check_in "0": the centre moves to the 待支付 tab.
        assertEquals(1, ((ViewPager) centre.findViewById(R.id.vp_viewpager)).getCurrentItem());
        View wait = dialog(centre, WaitPaidFragment.class).getView();
        // The order number fills only after the pending order request answers, so a non-empty
        // value means the page is loaded.
        waitUntil("order", () -> !text(wait, R.id.tv_order_number).isEmpty());
        assertEquals("店铺入驻-预约版", text(wait, R.id.tv_title));
        assertEquals("1年", text(wait, R.id.tv_duration));
        // The seeded pending order is 预约版 for one year at 1980.00.
        assertEquals("20260001", text(wait, R.id.tv_order_number));
        assertEquals("￥1980.00", text(wait, R.id.tv_price));
        click(wait.findViewById(R.id.bt_pay));
        PayDialog pay = dialog(centre, PayDialog.class);
        assertEquals("店铺入驻-预约版", text(pay.getView(), R.id.tv_title));
        // The pay sheet keeps the order's own title, and paying by WeChat still fails.
        assertEquals("支付失败", pay(pay, R.id.iv_wx_flag));

        // Its own screen, which nothing opens, shows the same order.
        WaitPaidActivity alone = launch(WaitPaidActivity.class);
        // WaitPaidActivity loads the same pending order by itself, without the centre.
        waitUntil("order", () -> "20260001".equals(text(alone.getWindow().getDecorView(), R.id.tv_order_number)));

        // Marking the server's order paid and reloading until check_in is "1" makes the next
        // centre open on its first tab, now with the review banner.
        server.orders.get("20260001").paid = true;
        reloadAccount(main, u -> "1".equals(u.getCheck_in()));
        RecruitmentActivity reviewed = merchantCentre(main);
        assertEquals(0, ((ViewPager) reviewed.findViewById(R.id.vp_viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, form(reviewed).findViewById(R.id.ll_in_review).getVisibility());
    }

    @Test
    public void withoutAPendingOrderThePaymentTabIsEmptyAndPaysNothing() {
        RecruitmentActivity centre = merchantCentre("13800000001");
        tab(centre, "待支付");
        View wait = dialog(centre, WaitPaidFragment.class).getView();
        // With no pending order the page shows 暂无数据, and its pay button then has nothing to pay.
        waitUntil("empty", () -> byText(wait, "暂无数据") != null);
        click(wait.findViewById(R.id.bt_pay));
        // Dialogs here are child fragments of the centre's pages, so every page's child manager is
        // searched for a PayDialog.
        assertTrue(centre.getSupportFragmentManager().getFragments().stream()
                .allMatch(f -> f.getChildFragmentManager().getFragments().stream().noneMatch(d -> d instanceof PayDialog)));

        WaitPaidActivity alone = launch(WaitPaidActivity.class);
        View page = alone.getWindow().getDecorView();
        waitUntil("empty", () -> byText(page, "暂无数据") != null);
        click(page.findViewById(R.id.bt_pay));
        // The standalone screen hosts dialogs in its own fragment manager, so that manager is
        // searched instead.
        assertTrue(alone.getSupportFragmentManager().getFragments().stream().noneMatch(d -> d instanceof PayDialog));
    }

    @Test
    public void aSettledStoreSeesItsSuccessPageAndAppliesForCompanyAuthentication() {
        // This seeded account already has a settled store, so the centre shows the success page.
        RecruitmentActivity centre = merchantCentre("13800000007");
        View ok = dialog(centre, RecruitmentSuccessFragment.class).getView();
        click(ok.findViewById(R.id.bt_auth_info));
        AuthenticationResultActivity auth = next(AuthenticationResultActivity.class);
        View screen = auth.getWindow().getDecorView();
        // tv_tip fills once the authentication status arrives; while it is empty, the request has
        // not answered.
        waitUntil("status", () -> !text(screen, R.id.tv_tip).isEmpty());
        assertEquals("您还未进行认证，请选择认证方式", text(screen, R.id.tv_tip));
        // With no application on record, the company button is offered.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bt_company).getVisibility());

        click(screen.findViewById(R.id.bt_company));
        CompanyCertificationActivity company = next(CompanyCertificationActivity.class);
        assertEquals("企业认证", text(company.getWindow().getDecorView(), R.id.tv_nav_title));

        // An application the server holds (company certification has no form in the app).
        add("auths", "{user_id:'7',type:'2',status:'1'}");

        // The success page's own screen (which nothing opens) leads to the store editor and, again,
        // to the result screen, now showing the application under review.
        View alone = launch(RecruitmentSuccessActivity.class).getWindow().getDecorView();
        // From the standalone success screen, edit leads to the store editor. The auth button then
        // reopens the result screen, which reads the status again and finds the application just
        // added.
        click(alone.findViewById(R.id.bt_in_edit));
        started(RecruitmentEditActivity.class);
        click(alone.findViewById(R.id.bt_auth_info));
        AuthenticationResultActivity again = next(AuthenticationResultActivity.class);
        View after = again.getWindow().getDecorView();
        waitUntil("review", () -> "认证资料已提交，请耐心等待审核".equals(text(after, R.id.tv_tip)));
        // Once an application is under review, the company button is hidden.
        assertEquals(View.GONE, after.findViewById(R.id.bt_company).getVisibility());
    }
}
