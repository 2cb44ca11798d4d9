/*
 * Follows an activity's detail screen, reached from a store's banner or by a direct launch,
 * through signing up in JoinActivityDialog. It also covers following and unfollowing the creator
 * and opening the creator's page. detail waits for the loaded title. joinDialog opens the sign-up
 * dialog only after the screen has a location, then waits for the form's fields and the prefilled
 * region. fill then writes values into those fields in order. Results are checked in toasts,
 * button texts and the server's joins and follows tables.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvotia.style.R;
import com.torvotia.style.view.JoinActivityDialog;

import org.junit.Test;


/** An activity's detail: sign-up through JoinActivityDialog, following its creator, the creator's page. */
public class EventsDetailTest extends EventsBase {

    /**
     * The screen fills its views only after its request returns, so this waits until the title
     * matches and then hands back the decor view for reading the rest.
     */
    private View detail(ActivitesDetailActivity detail, String title) {
        View v = detail.getWindow().getDecorView();
        waitUntil("detail", () -> title.equals(text(v, R.id.tv_title)));
        return v;
    }

    /** The sign-up dialog once its fields came and the located region was filled in. */
    private JoinActivityDialog joinDialog(ActivitesDetailActivity detail, int fields) {
        // The region is prefilled only once the screen knows its location.
        waitUntil("location", () -> detail.location != null);
        click(detail.findViewById(R.id.bt_join));
        JoinActivityDialog join = dialog(detail, JoinActivityDialog.class);
        LinearLayout form = join.getView().findViewById(R.id.ll_field_view);
        // The field count and the prefilled city can arrive separately, so the wait needs both
        // before the form is used.
        waitUntil("form", () -> form.getChildCount() == fields && "杭州市".equals(text(join.getView(), R.id.tv_city)));
        return join;
    }

    private void fill(JoinActivityDialog join, String... values) {
        LinearLayout form = join.getView().findViewById(R.id.ll_field_view);
        // Writes the values into the first children in order and leaves later fields as they were;
        // each child written must be a TextView or the cast fails.
        for (int i = 0; i < values.length; i++) {
            ((TextView) form.getChildAt(i)).setText(values[i]);
        }
    }

    @Test
    public void aGuestSignsUpForTheActivityOnAStoresPage() {
        openStoreActivity(null, 1);
        ActivitesDetailActivity detail = next(ActivitesDetailActivity.class);
        View v = detail(detail, "匠心装饰开业酬宾");
        assertEquals("匠心装饰", text(v, R.id.tv_name));
        assertEquals("参与活动", text(v, R.id.bt_join));
        JoinActivityDialog join = joinDialog(detail, 2);
        assertEquals("浙江省", text(join.getView(), R.id.tv_province));
        assertEquals("西湖区", text(join.getView(), R.id.tv_area));
        fill(join, "王五", "13900000123");
        click(join.getView().findViewById(R.id.bt_join));
        waitUntil("signed up", () -> "报名成功".equals(toast()));
        // A successful sign-up dismisses the dialog and switches the screen's button to 已参与.
        assertFalse(join.isAdded());
        assertEquals("已参与", text(v, R.id.bt_join));
        JsonObject mine = last("joins");
        assertEquals("2", mine.get("activity_id").getAsString());
        assertEquals("王五", mine.get("username").getAsString());
        assertEquals("13900000123", mine.get("phone").getAsString());
        // area_name comes from the prefilled region; nothing was typed for it.
        assertEquals("西湖区", mine.get("area_name").getAsString());
    }

    @Test
    public void aUserUnfollowsAndFollowsTheCreatorAndOpensTheCreatorsPage() {
        openStoreActivity("13800000001", 1);
        ActivitesDetailActivity detail = next(ActivitesDetailActivity.class);
        View v = detail(detail, "匠心装饰开业酬宾");
        assertEquals("已关注", text(v, R.id.bt_focus));
        click(v.findViewById(R.id.bt_focus));
        waitUntil("unfollowed", () -> "关注".equals(text(v, R.id.bt_focus)));
        // The pair checked is user_id 1 with fid 2, the creator whose page opens below; it must be
        // gone from follows after unfollowing and back after following.
        assertFalse(server.db.get("follows").stream().anyMatch(f -> f.get("user_id").getAsString().equals("1") && f.get("fid").getAsString().equals("2")));
        click(v.findViewById(R.id.bt_focus));
        waitUntil("followed", () -> "已关注".equals(text(v, R.id.bt_focus)));
        assertTrue(server.db.get("follows").stream().anyMatch(f -> f.get("user_id").getAsString().equals("1") && f.get("fid").getAsString().equals("2")));
        click(v.findViewById(R.id.iv_logo));
        ServiceHomeActivity creator = next(ServiceHomeActivity.class);
        assertEquals("2", creator.getIntent().getStringExtra("user_id"));
    }

    @Test
    public void signingUpNeedsEveryFieldAValidPhoneAndANewPhoneAndFollowingALogin() {
        consented();
        ActivitesDetailActivity detail = launch(new Intent(app, ActivitesDetailActivity.class).putExtra("activity_id", "2"));
        View v = detail(detail, "匠心装饰开业酬宾");
        JoinActivityDialog join = joinDialog(detail, 2);
        // Only the name is written, so the phone field stays empty and the completeness check
        // refuses.
        fill(join, "李四");
        click(join.getView().findViewById(R.id.bt_join));
        assertEquals("请把信息填写完整", toast());
        // Ten digits fail the phone format check before any request is sent.
        fill(join, "李四", "1380000000");
        click(join.getView().findViewById(R.id.bt_join));
        assertEquals("请填写正确的手机号码", toast());
        fill(join, "李四", "13800000008");
        click(join.getView().findViewById(R.id.bt_join));
        // 13800000008 passes the form's checks, but the server refuses it as already signed up;
        // the dialog stays open and the button keeps 参与活动.
        waitUntil("refused", () -> "您已报名该活动".equals(toast()));
        assertTrue(join.isAdded());
        assertEquals("参与活动", text(v, R.id.bt_join));

        // Following needs a login, so the guest is sent to LoginActivity.
        click(v.findViewById(R.id.bt_focus));
        started(LoginActivity.class);
    }

    @Test
    public void merchantsCannotSignUp() {
        consented();
        login("13800000003");
        ActivitesDetailActivity detail = launch(new Intent(app, ActivitesDetailActivity.class).putExtra("activity_id", "1"));
        View v = detail(detail, "免费量房设计");
        // A platform activity: no creator to follow.
        assertEquals("装修风格图库", text(v, R.id.tv_name));
        // INVISIBLE hides the follow button but keeps its space in the layout.
        assertEquals(View.INVISIBLE, v.findViewById(R.id.bt_focus).getVisibility());
        click(detail.findViewById(R.id.bt_join));
        assertEquals("商家不能参与活动", toast());
        // The merchant refusal comes before the dialog is shown, so no JoinActivityDialog is ever
        // added.
        assertTrue(detail.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof JoinActivityDialog));
    }
}
