/*
 * Drives the 营销工具 screen of a signed-in store account. It covers buying store and platform
 * red-envelope placements, publishing a group-buy and an activity with a cover and body pictures,
 * and the upgrade prompt for an account that may not publish. Each purchase or publication ends at
 * the pay sheet, where payUnpaid pays with WeChat. That payment fails on this host, so the newest
 * order stays unpaid and is checked against the record its from_id names. Pictures enter through
 * the form's onActivityResult, with request code 11 for the cover and 12 for a body picture.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rex.editor.view.RichEditorNew;
import com.torvotia.style.R;
import com.torvotia.style.view.TipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/** 营销工具: red-envelope placements, publishing a group-buy and an activity, the tab permissions. */
public class EventsMarketingTest extends EventsBase {

    /** 我的 → 营销工具. */
    private MarketingToolActivity tool(String mobile) {
        // Logs in with the mobile, opens the main screen's 我的 tab and clicks its tool entry; the
        // next started screen must be MarketingToolActivity.
        click(mine(signedIn(mobile)).getView().findViewById(R.id.ll_tool));
        return next(MarketingToolActivity.class);
    }

    /** The tool's tab with that title; returns the screen. */
    private View open(MarketingToolActivity tool, String title) {
        // Switching tabs also changes the screen's nav title, which callers read from the decor
        // view returned here.
        tab(tool, title);
        return tool.getWindow().getDecorView();
    }

    @Test
    public void storeAndPlatformPackagesAreListedAndAPlacementIsBoughtLeavingItsOrderUnpaid() {
        MarketingToolActivity tool = tool("13800000003");
        assertEquals("营销工具", text(tool.getWindow().getDecorView(), R.id.tv_nav_title));
        View store = tool.categoryFragments.get(0).getView();
        RecyclerView packages = rows(store, R.id.rv_list_view, 2);
        View first = row(packages, 0);
        assertEquals("满1000减100", text(first, R.id.tv_coupons_price));
        assertEquals("满5000减500", text(row(packages, 1), R.id.tv_coupons_price));
        // The rule text loads separately from the packages, so it is waited for.
        waitUntil("rule", () -> byText(store, "店铺红包仅限在本店消费时使用") != null);
        assertEquals("平台红包", text(open(tool, "平台红包"), R.id.tv_nav_title));
        View platform = tool.categoryFragments.get(1).getView();
        RecyclerView platforms = rows(platform, R.id.rv_list_view, 2);
        assertEquals("平台通用红包", text(row(platforms, 0), R.id.tv_coupons_price));
        assertEquals("平台新人红包", text(row(platforms, 1), R.id.tv_coupons_price));

        click(first);
        RedEnvelopeInfoActivity info = next(RedEnvelopeInfoActivity.class);
        View screen = info.getWindow().getDecorView();
        assertEquals("消费满1000可使用", text(screen, R.id.tv_conditions));
        type(screen, R.id.et_buy_num, "3");
        // The total follows the typed count: 3 envelopes give 30.0, that is 10.0 each for this
        // package.
        assertEquals("30.0", text(screen, R.id.tv_total_price));
        waitUntil("rule", () -> text(screen, R.id.tv_intro).equals("每个红包仅可使用一次，不可叠加"));
        click(screen.findViewById(R.id.bt_pay));
        StubServer.Order order = payUnpaid(info, "满1000减100", "30.0元");
        // A placement order has type "4" and points through from_id at the new hbpays record,
        // which holds the count 3 and status "0" because nothing was paid.
        assertEquals("4", order.type);
        assertEquals(30.0, order.price, 0);
        JsonObject placed = last("hbpays");
        assertEquals(order.from_id, placed.get("id").getAsString());
        assertEquals("3", placed.get("pay_num").getAsString());
        assertEquals("0", placed.get("status").getAsString());
    }

    @Test
    public void theRedEnvelopeToolNeedsACountAndTheAgreementToBuy() {
        consented();
        login("13800000003");
        Bundle info = new Bundle();
        info.putInt("hong_bao_type", RedEnvelopeActivity.HONG_BAO_TYPE_PLATFORM);
        // Sets pay_price on red envelope 4 before the screen loads, so the total below is computed
        // from 19.9.
        record("hongbaos", "id", "4").addProperty("pay_price", "19.9");
        RedEnvelopeActivity list = launch(new Intent(app, RedEnvelopeActivity.class).putExtra("info", info));
        View screen = list.getWindow().getDecorView();
        assertEquals("平台红包投放工具", text(screen, R.id.tv_nav_title));
        RecyclerView packages = rows(screen, R.id.rv_list_view, 2);
        assertEquals("平台新人红包", text(row(packages, 1), R.id.tv_coupons_price));
        waitUntil("rule", () -> byText(screen, "平台红包可在平台所有店铺使用") != null);
        click(row(packages, 1));
        RedEnvelopeInfoActivity buy = next(RedEnvelopeInfoActivity.class);
        View form = buy.getWindow().getDecorView();
        assertEquals("50", text(form, R.id.tv_price));
        click(form.findViewById(R.id.bt_pay));
        assertEquals("请输入购买数量", toast());
        // A count of zero is refused the same way as an empty field.
        type(form, R.id.et_buy_num, "0");
        click(form.findViewById(R.id.bt_pay));
        assertEquals("请输入购买数量", toast());
        type(form, R.id.et_buy_num, "3");
        // 3 × 19.9 = 59.7, so the total uses pay_price, not the 50 shown in tv_price.
        assertEquals("59.7", text(form, R.id.tv_total_price));
        type(form, R.id.et_buy_num, "2");
        // The agreement box starts checked; this click unchecks it, so paying is refused.
        click(form.findViewById(R.id.cb_agreement));
        click(form.findViewById(R.id.bt_pay));
        assertEquals("请阅读并同意《支付协议》", toast());
        click(form.findViewById(R.id.bt_check_protocol));
        assertEquals(4000, startedIntent().getIntExtra("protocol_type", 0));
        // No placement was stored: hbpays still holds two records.
        assertEquals(2, server.db.get("hbpays").size());
    }

    @Test
    public void aGroupBuyIsPublishedWithItsCoverAndPicturesAndItsOrderStaysUnpaid() throws Exception {
        MarketingToolActivity tool = tool("13800000003");
        assertEquals("发起团装", text(open(tool, "发起团装"), R.id.tv_nav_title));
        Fragment form = tool.categoryFragments.get(2);
        View v = form.getView();
        type(v, R.id.et_title, "全屋定制三人团");
        click(v.findViewById(R.id.tv_join_number));
        // The second choice of the count picker reads 3人 and is stored as tuan_num 3.
        pick(1);
        assertEquals("3人", text(v, R.id.tv_join_number));
        type(v, R.id.et_price, "999");
        click(v.findViewById(R.id.tv_time));
        pickDate(2030, 6, 30);
        assertEquals("2030-06-30", text(v, R.id.tv_time));
        // The body is filled first, so the issue attempt below fails only for the missing cover.
        content(form, v);
        click(v.findViewById(R.id.bt_issue));
        assertEquals("请选择标题图片", toast());
        cover(form, v);
        click(v.findViewById(R.id.bt_issue));
        // Publishing a group-buy costs 199.0元 and an activity 99.0元; both orders have type "6" and
        // point at the acts record, which stays at status "0".
        StubServer.Order order = payUnpaid(tool, "发布团装活动", "199.0元");
        JsonObject act = last("acts");
        assertEquals("6", order.type);
        assertEquals(act.get("id").getAsString(), order.from_id);
        assertEquals("tuan", act.get("kind").getAsString());
        assertEquals("全屋定制三人团", act.get("title").getAsString());
        assertEquals(3, act.get("tuan_num").getAsInt());
        assertEquals("999", act.get("claim_price").getAsString());
        assertEquals("0", act.get("status").getAsString());
        uploaded(act);
    }

    @Test
    public void anActivityIsPublishedWithItsCoverAndPicturesAndItsOrderStaysUnpaid() throws Exception {
        MarketingToolActivity tool = tool("13800000003");
        assertEquals("发起活动", text(open(tool, "发起活动"), R.id.tv_nav_title));
        Fragment form = tool.categoryFragments.get(3);
        View v = form.getView();
        type(v, R.id.et_title, "周末设计沙龙");
        click(v.findViewById(R.id.tv_time));
        pickDate(2030, 7, 1);
        content(form, v);
        cover(form, v);
        click(v.findViewById(R.id.bt_issue));
        StubServer.Order order = payUnpaid(tool, "发布活动", "99.0元");
        JsonObject act = last("acts");
        assertEquals("6", order.type);
        assertEquals(act.get("id").getAsString(), order.from_id);
        assertEquals("claim", act.get("kind").getAsString());
        assertEquals("周末设计沙龙", act.get("title").getAsString());
        assertEquals("0", act.get("status").getAsString());
        uploaded(act);
    }

    @Test
    public void theToolsTabsAskForTheirPermission() {
        // Account 13800000007 sees the store packages but may not open the publishing tabs.
        MarketingToolActivity tool = tool("13800000007");
        View store = tool.categoryFragments.get(0).getView();
        assertEquals("满1000减100", text(row(rows(store, R.id.rv_list_view, 2), 0), R.id.tv_coupons_price));
        for (String title : new String[]{"发起团装", "发起活动"}) {
            tab(tool, title);
            TipDialog tip = dialog(tool, TipDialog.class);
            // The pager stays on the first page while the tip is shown, so the locked tab never
            // appears.
            assertEquals(0, ((androidx.viewpager.widget.ViewPager) tool.findViewById(R.id.vp_viewpager)).getCurrentItem());
            assertTrue(byText(tip.getView(), "请升级店铺后操作") != null);
            tap(tip.getView(), "去升级");
            Intent upgrade = started(RecruitmentActivity.class);
            // 去升级 opens the recruitment screen with select_index 3.
            assertEquals(3, upgrade.getIntExtra("select_index", 0));
        }
    }

    @Test
    public void theGroupBuyFormChecksEachFieldAndTheServerRefusesWithoutThePermission() throws Exception {
        consented();
        login("13800000007");
        // The acts count is taken before the form is used, so the last assertion can show the
        // refusal added no record.
        int acts = server.db.get("acts").size();
        IssueGroupActivitiesActivity form = launch(IssueGroupActivitiesActivity.class);
        View v = form.getWindow().getDecorView();
        assertEquals("新建团装活动", text(v, R.id.tv_nav_title));
        click(v.findViewById(R.id.bt_issue));
        assertEquals("请输入标题", toast());
        type(v, R.id.et_title, "标题很长的团装活动标题很长的团装活动标题很长的团装活动标题很长的团装活动标题很长的团装活动标题很长的团装活动标题很长的团装活动");
        // Typing past 60 characters shows the limit toast and keeps only the first 60.
        assertEquals("您最多能输入60个字", toast());
        assertEquals(60, text(v, R.id.et_title).length());
        click(v.findViewById(R.id.bt_issue));
        assertEquals("请选择团装人数", toast());
        click(v.findViewById(R.id.tv_join_number));
        pick(0);
        click(v.findViewById(R.id.bt_issue));
        assertEquals("请输入优惠价格", toast());
        type(v, R.id.et_price, "1999");
        click(v.findViewById(R.id.bt_issue));
        assertEquals("请选择结束时间", toast());
        click(v.findViewById(R.id.tv_time));
        pickDate(2030, 1, 1);
        click(v.findViewById(R.id.bt_issue));
        assertEquals("请输入内容", toast());
        ((RichEditorNew) v.findViewById(R.id.re_editor)).onInput("<p>两人成团</p>");
        click(v.findViewById(R.id.bt_issue));
        assertEquals("请选择标题图片", toast());
        choose(v.findViewById(R.id.iv_cover));
        // Request code 11 is the cover's; the picked image is handed back as the picker's result.
        form.onActivityResult(11, Activity.RESULT_OK, picked(image("cover.png", 8, 8)));
        click(v.findViewById(R.id.bt_issue));
        // Every form check passes here, but the server refuses this account with the upgrade
        // message.
        waitUntil("refusal", () -> "您没有此权限，请升级店铺后操作".equals(toast()));
        assertEquals(acts, server.db.get("acts").size());
    }

    @Test
    public void theActivityFormNeedsACoverAndAnEndDate() throws Exception {
        consented();
        login("13800000003");
        IssueActivitiesActivity form = launch(IssueActivitiesActivity.class);
        View v = form.getWindow().getDecorView();
        assertEquals("新建活动", text(v, R.id.tv_nav_title));
        click(v.findViewById(R.id.bt_issue));
        // This form checks the cover first and the end date next, while the group-buy form starts
        // with the title.
        assertEquals("请选择标题图片", toast());
        choose(v.findViewById(R.id.iv_cover));
        form.onActivityResult(11, Activity.RESULT_OK, picked(image("cover.png", 8, 8)));
        click(v.findViewById(R.id.bt_issue));
        assertEquals("请选择结束时间", toast());
        click(v.findViewById(R.id.tv_time));
        pickDate(2030, 3, 1);
        click(v.findViewById(R.id.bt_issue));
        // The form itself lets an empty title and body through; the server refuses them.
        waitUntil("refusal", () -> "请输入标题".equals(toast()));
        type(v, R.id.et_title, "春季家装节");
        ((RichEditorNew) v.findViewById(R.id.re_editor)).onInput("<p>到店有礼</p>");
        click(v.findViewById(R.id.bt_issue));
        // With a title and body filled in, the same form publishes, and the unpaid order points at
        // the newest acts record.
        StubServer.Order order = payUnpaid(form, "发布活动", "99.0元");
        assertEquals(last("acts").get("id").getAsString(), order.from_id);
    }

    /** Types the body, adds a picture, a line and bold. */
    private void content(Fragment form, View v) throws Exception {
        ((RichEditorNew) v.findViewById(R.id.re_editor)).onInput("<p>到店有礼</p>");
        // Request code 12 is the body picture's; uploaded later looks for its link in the stored
        // content.
        choose(v.findViewById(R.id.bt_picture));
        form.onActivityResult(12, Activity.RESULT_OK, picked(image("room.png", 8, 8)));
        // The <hr/> that bt_line adds is what uploaded later expects in the stored content.
        click(v.findViewById(R.id.bt_line));
        click(v.findViewById(R.id.bt_style));
    }

    private void cover(Fragment form, View v) throws Exception {
        choose(v.findViewById(R.id.iv_cover));
        // Request code 11 is the cover's; uploaded later expects the act's banner to name a stored
        // object.
        form.onActivityResult(11, Activity.RESULT_OK, picked(image("cover.png", 8, 8)));
    }

    /** The cover and the body's picture were stored, and the body links the stored picture. */
    private void uploaded(JsonObject act) {
        // Only the banner URL's path is used as the key, so its host and query play no part in the
        // match.
        assertTrue(server.objects.containsKey(URI.create(act.get("banner").getAsString()).getPath()));
        String content = act.get("content").getAsString();
        assertTrue(content, content.startsWith("<p>到店有礼</p>") && content.contains("<hr/>"));
        // Captures the first https src attribute in the body; its path must also be a stored
        // object.
        Matcher img = Pattern.compile("src=\"(https://[^\"]+)\"").matcher(content);
        assertTrue(content, img.find());
        assertTrue(server.objects.containsKey(URI.create(img.group(1)).getPath()));
    }

    /** The date dialog: sets the day and confirms. */
    private void pickDate(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so pickDate(2030, 6, 30) passes 5 for June.
        d.updateDate(year, month - 1, day);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * The pay sheet: checks what it shows and pays with the preselected WeChat, which this host
     * doesn't have, so the order stays unpaid; returns the order.
     */
    private StubServer.Order payUnpaid(FragmentActivity host, String name, String price) {
        assertEquals("支付失败", pay(paySheet(host, name, price), R.id.iv_wx_flag));
        // reduce keeps the last order in the map's iteration order; get throws if no order was
        // recorded.
        StubServer.Order order = server.orders.values().stream().reduce((a, b) -> b).get();
        assertFalse(order.paid);
        return order;
    }
}
