/*
 * Checks the store owner's team management against the stub server: listing members, adding one
 * with avatar, position and permissions, editing, and deleting. This is done both in the merchant
 * centre and on the standalone team screen. team() opens the centre's 我的团队 tab and stores the
 * centre in a field that openForm uses to find the AddTeamDialog, so team() must run before
 * openForm. Results are checked on the list rows, in toasts and in the server's users table.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.torvotia.style.R;
import com.torvotia.style.fragment.recruitment.DecorateTeamFragment;
import com.torvotia.style.view.AddTeamDialog;

import org.junit.Test;

/** The team: a store owner lists, adds, edits and deletes sub-accounts with their positions and permissions. */
public class MerchantTeamTest extends MerchantBase {

    /**
     * Set by team() and read by openForm; it is null until team() has run.
     */
    private RecruitmentActivity centre;

    /** 我的 → 店铺入驻 → 我的团队 as the seeded store owner: its two sub-accounts. */
    private View team() {
        centre = merchantCentre("13800000003");
        tab(centre, "我的团队");
        View team = dialog(centre, DecorateTeamFragment.class).getView();
        RecyclerView list = rows(team, R.id.rv_list_view, 2);
        // Waiting on dataRows makes sure both seeded members have arrived before any row is read.
        waitUntil("members", () -> dataRows(list) == 2);
        return team;
    }

    private AddTeamDialog openForm(View button) {
        click(button);
        AddTeamDialog form = dialog(centre, AddTeamDialog.class);
        // The dialog's permission list loads after it opens, so the form is returned only once
        // that list has rows to tap.
        rows(form.getView(), R.id.rv_permission_view, 2);
        return form;
    }

    private void chooseAvatar(AddTeamDialog form) throws Exception {
        choose(form.getView().findViewById(R.id.iv_head));
        // The avatar result goes straight to the dialog's onActivityResult with the selector's
        // request code and an 8 by 8 image.
        form.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(image("head.png", 8, 8)));
        uploaded();
    }

    @Test
    public void theTeamListsItsMembersAndAddsOne() throws Exception {
        View team = team();
        RecyclerView list = team.findViewById(R.id.rv_list_view);
        assertEquals("王设计师 设计师", text(row(list, 0), R.id.tv_name));
        assertEquals("帐号: 13800000002", text(row(list, 0), R.id.tv_account));
        assertEquals("陈经理 项目经理", text(row(list, 1), R.id.tv_name));

        AddTeamDialog form = openForm(team.findViewById(R.id.bt_add));
        View v = form.getView();
        // The server supplies the new member's account; its leading 9 shows it has arrived, and it
        // is kept to look the user up afterwards.
        waitUntil("new account", () -> text(v, R.id.tv_account).startsWith("9"));
        String account = text(v, R.id.tv_account);
        chooseAvatar(form);
        type(v, R.id.et_name, "小李");
        click(v.findViewById(R.id.tv_position));
        pick(2);
        assertEquals("客服", text(v, R.id.tv_position));
        RecyclerView powers = rows(v, R.id.rv_permission_view, 2);
        assertEquals("品牌展示", text(row(powers, 0), R.id.tv_title));
        // Permissions are sent in tap order, with row n standing for id n + 1: tapping row 5 and
        // then row 2 stores "6,3".
        click(row(powers, 5));
        click(row(powers, 2));
        type(v, R.id.et_pwd, "abc123");
        click(v.findViewById(R.id.bt_add));
        waitUntil("added", () -> dataRows(list) == 3);
        RecyclerView rows = rows(team, R.id.rv_list_view, 3);
        assertEquals("添加成功", toast());
        assertEquals("小李 客服", text(row(rows, 2), R.id.tv_name));
        assertEquals("帐号: " + account, text(row(rows, 2), R.id.tv_account));
        assertEquals("6,3", record("users", "mobile", account).get("power_id").getAsString());
        // pid "2" ties the new member to the owner, user 2.
        assertEquals("2", record("users", "mobile", account).get("pid").getAsString());
    }

    @Test
    public void editingAndDeletingAMemberChangesTheirRow() {
        View team = team();
        RecyclerView list = team.findViewById(R.id.rv_list_view);
        AddTeamDialog form = openForm(row(list, 0).findViewById(R.id.ib_edit));
        View v = form.getView();
        assertEquals("13800000002", text(v, R.id.tv_account));
        assertEquals("王设计师", text(v, R.id.et_name));
        // Editing hides the password field, and the stored password stays "123456" after saving.
        assertEquals(View.GONE, v.findViewById(R.id.ll_pwd).getVisibility());
        assertEquals("修改", text(v, R.id.bt_add));
        waitUntil("position", () -> "设计师".equals(text(v, R.id.tv_position)));
        type(v, R.id.et_name, "王总设计师");
        click(v.findViewById(R.id.bt_add));
        waitUntil("edited", () -> "王总设计师 设计师".equals(text(row(list, 0), R.id.tv_name)));
        assertEquals("修改成功", toast());
        assertEquals("王总设计师", record("users", "id", "3").get("nickname").getAsString());
        assertEquals("123456", record("users", "id", "3").get("password").getAsString());

        click(row(list, 1).findViewById(R.id.ib_delete));
        // Deleting row 1 removes user 9 on the server and leaves one row.
        waitUntil("deleted", () -> dataRows(list) == 1);
        assertEquals("删除成功", toast());
        assertNull(record("users", "id", "9"));
    }

    @Test
    public void theFormAsksForAvatarNameAndPositionAndTheServerForAPassword() throws Exception {
        View team = team();
        AddTeamDialog form = openForm(team.findViewById(R.id.bt_add));
        View v = form.getView();
        View add = v.findViewById(R.id.bt_add);
        waitUntil("new account", () -> text(v, R.id.tv_account).startsWith("9"));
        click(add);
        assertEquals("请选择头像", toast());
        chooseAvatar(form);
        click(add);
        assertEquals("请输入姓名", toast());
        type(v, R.id.et_name, "小李");
        click(add);
        assertEquals("请选择职位", toast());
        click(v.findViewById(R.id.tv_position));
        pick(0);
        // The app sends an empty password; the server refuses it.
        click(add);
        // The refusal comes from the server, so its toast is waited for; afterwards neither the
        // list nor the users table has grown.
        waitUntil("refusal", () -> "密码至少6位".equals(toast()));
        assertEquals(2, dataRows(team.findViewById(R.id.rv_list_view)));
        // Members are the users that have a pid, and the count is still the two seeded ones.
        assertEquals(2, server.db.get("users").stream().filter(u -> u.has("pid")).count());
    }

    @Test
    public void theStandaloneTeamScreenListsAndDeletes() {
        signedIn("13800000003");
        DecorateTeamActivity alone = launch(DecorateTeamActivity.class);
        View page = alone.getWindow().getDecorView();
        RecyclerView list = rows(page, R.id.rv_list_view, 2);
        waitUntil("members", () -> dataRows(list) == 2);
        assertEquals("陈经理 项目经理", text(row(list, 1), R.id.tv_name));
        click(row(list, 0).findViewById(R.id.ib_delete));
        waitUntil("deleted", () -> dataRows(list) == 1);
        // Row 0 is user 3, the member the edit test renames.
        assertNull(record("users", "id", "3"));
    }
}
