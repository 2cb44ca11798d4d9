/*
 * Exercises group-buys end to end. It covers a detail reached from a store's banner with its
 * nearby teams, joining a team in JoinGroupActivityDialog with the SMS code the server issued, and
 * starting a new team from the list. It also checks what the join dialog, the start form and the
 * server each refuse. The detail's main button reads 参与团装 while an open team exists and 发起拼团
 * otherwise, so detail waits for both the title and that label. Outcomes are read from toasts and
 * from the server's members and teams tables.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvotia.style.R;
import com.torvotia.style.view.JoinGroupActivityDialog;

import org.junit.Test;


/** Group-buys: the list, a detail with its teams nearby, joining with an SMS code, starting a team. */
public class EventsGroupBuyTest extends EventsBase {

    /**
     * The label can change while the title stays the same, as after a team's last place is taken,
     * so both are waited for.
     */
    private View detail(GroupActivitiesDetailActivity detail, String title, String button) {
        View v = detail.getWindow().getDecorView();
        waitUntil("detail", () -> title.equals(text(v, R.id.tv_title)) && button.equals(text(v, R.id.bt_join_group_activity)));
        return v;
    }

    @Test
    public void aGuestJoinsAStoresGroupBuyWithAnSmsCodeAndSeesTheTeamsNearby() {
        // Page 0 of the store's banner is its group-buy, 品牌家具团购.
        openStoreActivity(null, 0);
        GroupActivitiesDetailActivity detail = next(GroupActivitiesDetailActivity.class);
        View v = detail(detail, "品牌家具团购", "参与团装");
        assertEquals("3人团", text(v, R.id.tv_number));
        assertEquals("1999", text(v, R.id.tv_save_price));
        // Two nearby teams: the first is full, the second still open.
        RecyclerView teams = rows(v, R.id.rv_near_group_list_view, 2);
        View full = row(teams, 0);
        assertEquals("浙江省杭州市拱墅区", text(full, R.id.tv_address));
        assertEquals("已满员", text(full, R.id.tv_join));
        assertEquals("参与拼团 >", text(row(teams, 1), R.id.tv_join));

        click(v.findViewById(R.id.bt_join_group_activity));
        View join = dialog(detail, JoinGroupActivityDialog.class).getView();
        type(join, R.id.et_name, "王五");
        type(join, R.id.et_tel, "13900000123");
        click(join.findViewById(R.id.bt_send_code));
        waitUntil("code sent", () -> "验证码发送成功".equals(toast()));
        // The code is read from the server's record of codes sent to this phone, so the join only
        // works if the send step above completed.
        type(join, R.id.et_code, server.smsCodes.get("13900000123"));
        click(join.findViewById(R.id.bt_confirm));
        waitUntil("joined", () -> "加入成功".equals(toast()));
        JsonObject me = last("members");
        // The new member belongs to team "1" and carries the typed phone.
        assertEquals("1", me.get("tuan_id").getAsString());
        assertEquals("13900000123", me.get("phone").getAsString());
        // The team is full now: no open team is left, so the button offers to start one.
        detail(detail, "品牌家具团购", "发起拼团");
        // The second nearby team, open before the join, now reads 已满员 as well.
        waitUntil("nearby", () -> "已满员".equals(text(row(rows(teams, 2), 1), R.id.tv_join)));
    }

    @Test
    public void aGuestStartsATeamForAGroupBuyFromTheList() {
        consented();
        GroupActivitiesActivity list = launch(GroupActivitiesActivity.class);
        View l = list.getWindow().getDecorView();
        assertEquals("团装活动", text(l, R.id.tv_nav_title));
        // The first group-buy heads the list.
        RecyclerView buys = rows(l, R.id.rv_group_list_view, 2);
        View header = row(buys, 0);
        assertEquals("厨房电器拼团", text(header, R.id.tv_title));
        assertEquals("2人团", text(header, R.id.tv_group_num));
        assertEquals("已结束", text(row(buys, 1), R.id.tv_join));
        assertEquals("品牌家具团购", text(row(buys, 2), R.id.tv_title));
        // The header's inner item opens the first group-buy; it has no open team, so its detail
        // offers 发起拼团.
        click(header.findViewById(R.id.ll_header_item));
        GroupActivitiesDetailActivity detail = next(GroupActivitiesDetailActivity.class);
        View v = detail(detail, "厨房电器拼团", "发起拼团");

        click(v.findViewById(R.id.bt_join_group_activity));
        InitiateGroupActivitiesActivity start = next(InitiateGroupActivitiesActivity.class);
        View f = start.getWindow().getDecorView();
        assertEquals("发起团装", text(f, R.id.tv_nav_title));
        click(f.findViewById(R.id.bt_check_protocol));
        ProtocolActivity agreement = next(ProtocolActivity.class);
        // The agreement screen is asked for protocol type 4002; the red-envelope payment agreement
        // uses 4000.
        assertEquals(4002, agreement.getIntent().getIntExtra("protocol_type", 0));
        // The region is filled in after the screen opens, so the form waits for it before
        // submitting.
        waitUntil("region", () -> "西湖区".equals(text(f, R.id.tv_area)));
        type(f, R.id.et_name, "王五");
        type(f, R.id.et_address, "西溪花园3幢");
        type(f, R.id.et_tel, "13900000456");
        click(f.findViewById(R.id.bt_join));
        waitUntil("started", () -> "提交成功".equals(toast()));
        assertTrue(start.isFinishing());
        JsonObject team = last("teams");
        // The team is stored under 厨房电器拼团's id "7", with the typed address and the city from the
        // prefilled region; the starter is also stored as a member with the typed phone.
        assertEquals("7", team.get("activity_id").getAsString());
        assertEquals("西溪花园3幢", team.get("address").getAsString());
        assertEquals("杭州市", team.get("city_name").getAsString());
        assertEquals("13900000456", last("members").get("phone").getAsString());
    }

    @Test
    public void joiningChecksNameMobileCodeAndAgreementAndTheServerChecksTheCode() {
        consented();
        GroupActivitiesDetailActivity detail = launch(new Intent(app, GroupActivitiesDetailActivity.class).putExtra("activity_id", "3"));
        View v = detail(detail, "品牌家具团购", "参与团装");
        click(v.findViewById(R.id.bt_join_group_activity));
        View join = dialog(detail, JoinGroupActivityDialog.class).getView();
        View confirm = join.findViewById(R.id.bt_confirm);
        // The dialog checks the name, then whether a mobile is present, its format, the code and
        // the agreement, stopping at the first failure, so each click surfaces the next check.
        click(confirm);
        assertEquals("请输入姓名", toast());
        type(join, R.id.et_name, "王五");
        click(confirm);
        assertEquals("请输入手机号码", toast());
        type(join, R.id.et_tel, "1390000012");
        click(confirm);
        assertEquals("请输入正确的手机号码", toast());
        // Sending a code runs the same mobile-format check as confirming.
        click(join.findViewById(R.id.bt_send_code));
        assertEquals("请输入正确的手机号码", toast());
        type(join, R.id.et_tel, "13900000123");
        click(confirm);
        assertEquals("请输入验证码", toast());
        type(join, R.id.et_code, "000000");
        // The agreement box starts checked, so this click unchecks it and the next one checks it
        // again.
        click(join.findViewById(R.id.cb_agreement));
        click(confirm);
        assertEquals("请同意《拼团免责协议》", toast());
        click(join.findViewById(R.id.cb_agreement));
        click(confirm);
        waitUntil("refused", () -> "验证码错误".equals(toast()));
        // The wrong code is rejected by the server, and the members table holds five records after
        // the refusal.
        assertEquals(5, server.db.get("members").size());
    }

    @Test
    public void merchantsAreKeptOutAndStartingATeamChecksItsFields() {
        consented();
        login("13800000003");
        GroupActivitiesDetailActivity detail = launch(new Intent(app, GroupActivitiesDetailActivity.class).putExtra("activity_id", "3"));
        View v = detail(detail, "品牌家具团购", "参与团装");
        click(v.findViewById(R.id.bt_join_group_activity));
        assertEquals("商家不能参与团装活动", toast());
        // The nearby team's join text is guarded as well, not only the main button.
        click(row(rows(v, R.id.rv_near_group_list_view, 2), 1).findViewById(R.id.tv_join));
        assertEquals("商家不能参与团装活动", toast());

        InitiateGroupActivitiesActivity start = launch(new Intent(app, InitiateGroupActivitiesActivity.class).putExtra("activity_id", "7"));
        View f = start.getWindow().getDecorView();
        // The phone field is prefilled with the logged-in account's mobile.
        assertEquals("13800000003", text(f, R.id.et_tel));
        waitUntil("region", () -> "西湖区".equals(text(f, R.id.tv_area)));
        View submit = f.findViewById(R.id.bt_join);
        // The start form checks name, address, phone format and agreement in that order before
        // sending anything.
        click(submit);
        assertEquals("请输入姓名", toast());
        type(f, R.id.et_name, "李总");
        click(submit);
        assertEquals("请输入小区地址", toast());
        type(f, R.id.et_address, "文三路100号");
        type(f, R.id.et_tel, "1380000");
        click(submit);
        assertEquals("请输入正确的手机号码", toast());
        type(f, R.id.et_tel, "13800000003");
        click(f.findViewById(R.id.cb_agreement));
        click(submit);
        assertEquals("请同意《拼团免责协议》", toast());
        click(f.findViewById(R.id.cb_agreement));
        // Clearing toasts stops the wait below from matching the identical refusal shown earlier
        // on the detail screen.
        org.robolectric.shadows.ShadowToast.reset();
        click(submit);
        // The form itself lets the merchant submit; the server refuses, and the teams table still
        // holds two records.
        waitUntil("refused", () -> "商家不能参与团装活动".equals(toast()));
        assertEquals(2, server.db.get("teams").size());
    }
}
