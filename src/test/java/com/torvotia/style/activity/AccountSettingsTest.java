/*
 * Exercises the profile editor and the settings screen against the test server's records, MMKV and
 * the cache directory. Most tests reach settings through me() and settings(). These sign in the
 * plain fixture user, wait until the 我的 tab shows its nickname, and tap the gear. Each test then
 * taps an entry, answers a TipDialog or Tip1Dialog through confirm, and checks what was stored.
 * Results are read back from server records, uploaded objects in server.objects, MMKV keys, and
 * whether the screen is finishing.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.torvotia.style.AppTest;
import com.torvotia.style.R;
import com.torvotia.style.fragment.main.MainPersonFragment;
import com.torvotia.style.view.Tip1Dialog;
import com.torvotia.style.view.TipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Accounts: edit the profile and the settings screen (cache, agreements, consent, log out, delete). */
public class AccountSettingsTest extends AppTest {

    /** From the start, logged in as the plain user, on the 我的 tab showing the nickname. */
    private MainPersonFragment me() {
        MainPersonFragment person = mine(signedIn("13800000001"));
        // Waiting for the fetched nickname makes sure the profile has loaded before any later tap
        // relies on it.
        waitUntil("nickname", () -> "张三".equals(text(person.getView(), R.id.tv_name)));
        return person;
    }

    private SettingActivity settings() {
        click(me().getView().findViewById(R.id.ib_setting));
        return next(SettingActivity.class);
    }

    /**
     * Only taps the dialog's confirm button; unlike the inherited confirm(activity), it reads no
     * message and returns nothing.
     */
    private void confirm(androidx.fragment.app.Fragment dialog) {
        click(dialog.getView().findViewById(R.id.bt_confirm));
    }

    @Test
    public void editTheNicknameAndAvatarFromTheMeTab() throws Exception {
        MainPersonFragment person = me();
        MainActivity main = (MainActivity) person.getActivity();
        click(person.getView().findViewById(R.id.tv_name));
        EditPersonInfoActivity edit = next(EditPersonInfoActivity.class);
        assertEquals("编辑资料", text(edit.getWindow().getDecorView(), R.id.tv_nav_title));
        assertEquals("张三", text(edit.getWindow().getDecorView(), R.id.et_nick_name));

        // Storage permission is granted first so that tapping the avatar can start the picture
        // selector.
        grantStorage();
        click(edit.findViewById(R.id.iv_header));
        started(com.luck.picture.lib.PictureSelectorActivity.class);
        File photo = image("avatar.png", 8, 8);
        // The pick is delivered straight to onActivityResult with the chosen file, as if the
        // selector had returned it.
        edit.onActivityResult(188, Activity.RESULT_OK, picked(photo));
        // The upload counts as done once the latest progress dialog is no longer showing.
        waitUntil("uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        // orElseThrow fails the test if nothing was stored under the image prefix.
        String key = server.objects.keySet().stream().filter(k -> k.startsWith("/Uploads/Images/")).findFirst().orElseThrow();
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.objects.get(key));

        ((TextView) edit.findViewById(R.id.et_nick_name)).setText("张小三");
        click(edit.findViewById(R.id.bt_save));
        waitUntil("saved", () -> "修改成功".equals(toast()));
        JsonObject u = record("users", "mobile", "13800000001");
        assertEquals("张小三", u.get("nickname").getAsString());
        // The saved avatar URL is the image host followed by the same object key; for example, key
        // /Uploads/Images/x.png becomes the host plus /Uploads/Images/x.png.
        assertEquals("https://img.decor.example" + key, u.get("portrait_img").getAsString());
        // Back on the 我的 tab the new nickname shows.
        click(tabItems(main)[0]);
        click(tabItems(main)[2]);
        waitUntil("new nickname", () -> "张小三".equals(text(person.getView(), R.id.tv_name)));
    }

    @Test
    public void editChecksTheNicknameAndReportsAFailedUpload() {
        consented();
        // Consent and login are set directly, so the editor can be launched without going through
        // the 我的 tab.
        login("13800000001");
        EditPersonInfoActivity edit = launch(EditPersonInfoActivity.class);
        TextView nick = edit.findViewById(R.id.et_nick_name);
        // A nickname made only of spaces is treated as empty.
        nick.setText("  ");
        click(edit.findViewById(R.id.bt_save));
        assertEquals("请输入昵称", toast());
        // A nickname of digits only is refused with a separate message.
        nick.setText("12345");
        click(edit.findViewById(R.id.bt_save));
        assertEquals("昵称不能是纯数字", toast());
        // The picked photo is gone before it is uploaded.
        edit.onActivityResult(188, Activity.RESULT_OK, picked(new File(app.getCacheDir(), "gone.jpg")));
        waitUntil("upload failure", () -> "上传失败".equals(toast()));
        // The failed upload leaves no dialog showing, no stored object and the nickname unchanged.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("张三", record("users", "mobile", "13800000001").get("nickname").getAsString());
        assertTrue(server.objects.isEmpty());
    }

    @Test
    public void settingsShowTheMobileAndClearTheCacheWithItsSize() throws Exception {
        File cached = new File(app.getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        // 3072 zero bytes in a subdirectory show as 3.0KB (3072 / 1024 = 3.0), so the shown size
        // includes nested files.
        Files.write(cached.toPath(), new byte[3072]);
        SettingActivity setting = settings();
        View root = setting.getWindow().getDecorView();
        assertEquals("设置", text(root, R.id.tv_nav_title));
        assertEquals("13800000001", text(root, R.id.tv_mobile));
        assertEquals("3.0KB", text(root, R.id.tv_cahce));
        click(setting.findViewById(R.id.rl_clear_cache));
        TipDialog tip = dialog(setting, TipDialog.class);
        assertEquals("是否清除缓存？", text(tip.getView(), R.id.tv_message));
        confirm(tip);
        // After confirming, the label reads 0.0B and the nested file is deleted along with the
        // rest of the cache.
        assertEquals("0.0B", text(root, R.id.tv_cahce));
        assertFalse(cached.exists());
    }

    @Test
    public void settingsOpenTheProfileThePasswordAndTheSystemSettings() {
        SettingActivity setting = settings();
        click(setting.findViewById(R.id.rl_edit_info));
        assertEquals("张三", text(next(EditPersonInfoActivity.class).getWindow().getDecorView(), R.id.et_nick_name));
        click(setting.findViewById(R.id.rl_edit_pwd));
        next(ForgetPwdActivity.class);
        click(setting.findViewById(R.id.rl_system_setting));
        // System settings open this app's details page, identified by action and package URI,
        // rather than an in-app screen.
        Intent system = startedIntent();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", system.getAction());
        assertEquals("package:com.torvotia.style", system.getDataString());
    }

    @Test
    public void settingsShowTheAgreements() {
        SettingActivity setting = settings();
        click(setting.findViewById(R.id.rl_protocol));
        ProtocolActivity user = next(ProtocolActivity.class);
        assertEquals("用户协议", text(user.getWindow().getDecorView(), R.id.tv_nav_title));
        // Both agreements are loaded by URL, so getLastLoadedUrl is the value to check.
        assertEquals("https://share.example/agree/agree.html?type=zxj_member_agree",
                shadowOf((WebView) user.findViewById(R.id.wb_webview)).getLastLoadedUrl());
        click(setting.findViewById(R.id.rl_private_protocol));
        ProtocolActivity privacy = next(ProtocolActivity.class);
        assertEquals("隐私政策", text(privacy.getWindow().getDecorView(), R.id.tv_nav_title));
        assertEquals("https://docs.example/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.wb_webview)).getLastLoadedUrl());
    }

    @Test
    public void withdrawingConsentForgetsItAndExits() {
        SettingActivity setting = settings();
        // Signing in through settings() leaves the privacy consent flag set.
        assertTrue(MMKV.defaultMMKV().decodeBool("is_agree_privacy_xy", false));
        click(setting.findViewById(R.id.rl_undo_protocol));
        TipDialog tip = dialog(setting, TipDialog.class);
        assertEquals("是否要撤销同意条款？\n（注意：撤销后将无法继续使用本程序）", text(tip.getView(), R.id.tv_message));
        // Confirming the withdrawal must make exits report true; afterwards the flag is cleared
        // and the screen is finishing.
        assertTrue(exits(() -> confirm(tip)));
        assertFalse(MMKV.defaultMMKV().decodeBool("is_agree_privacy_xy", false));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void logOut() {
        SettingActivity setting = settings();
        click(setting.findViewById(R.id.bt_exit_login));
        TipDialog tip = dialog(setting, TipDialog.class);
        assertEquals("是否退出登录？", text(tip.getView(), R.id.tv_message));
        assertEquals("退出", text(tip.getView(), R.id.bt_confirm));
        confirm(tip);
        assertFalse(loggedIn());
        // Logging out removes the stored token as well as the login state.
        assertNull(MMKV.defaultMMKV().decodeString("dayu_user_token"));
        assertTrue(setting.isFinishing());
        // A fresh MainActivity follows, and its 我的 tab is back to the sign-in label.
        assertEquals("登录/注册", text(mine(next(MainActivity.class)).getView(), R.id.tv_name));
    }

    @Test
    public void deleteTheAccountAfterAgreeingToItsTerms() {
        SettingActivity setting = settings();
        click(setting.findViewById(R.id.rl_exit_account));
        Tip1Dialog tip = dialog(setting, Tip1Dialog.class);
        assertEquals("是否要注销该账号？", text(tip.getView(), R.id.tv_message));
        confirm(tip);
        // Confirming while the agreement box is unchecked only shows this toast, and the account
        // stays.
        assertEquals("请同意《注销协议》", toast());
        click(tip.getView().findViewById(R.id.bt_check_protocol));
        ProtocolActivity terms = next(ProtocolActivity.class);
        assertEquals("注销协议", text(terms.getWindow().getDecorView(), R.id.tv_nav_title));
        WebView web = terms.findViewById(R.id.wb_webview);
        // Unlike the two agreements, the deletion terms arrive as HTML data, so the test waits for
        // loadDataWithBaseURL.
        waitUntil("terms", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("注销后账号数据将无法恢复"));

        ((CheckBox) tip.getView().findViewById(R.id.cb_agreement)).setChecked(true);
        confirm(tip);
        // With the box checked the deletion runs; once the session is gone, the user record is
        // absent too.
        waitUntil("deleted", () -> !loggedIn());
        assertNull(record("users", "mobile", "13800000001"));
        assertTrue(setting.isFinishing());
        assertEquals("登录/注册", text(mine(next(MainActivity.class)).getView(), R.id.tv_name));
    }

    @Test
    public void aRefusedDeletionKeepsTheAccount() {
        SettingActivity setting = settings();
        // The server no longer knows the session.
        MMKV.defaultMMKV().encode("dayu_user_token", "0123456789abcdef");
        click(setting.findViewById(R.id.rl_exit_account));
        Tip1Dialog tip = dialog(setting, Tip1Dialog.class);
        ((CheckBox) tip.getView().findViewById(R.id.cb_agreement)).setChecked(true);
        confirm(tip);
        // The server's answer to the unknown token comes back as this toast.
        waitUntil("refusal", () -> "您的登录信息已过期，请重新登录".equals(toast()));
        // Nothing local is cleared: the user is still logged in, the record is kept and the screen
        // stays open.
        assertTrue(loggedIn());
        assertTrue(record("users", "mobile", "13800000001") != null);
        assertFalse(setting.isFinishing());
        // and the expired session asks for a new login.
        assertTrue(setting.getSupportFragmentManager().findFragmentByTag("tipDialogFlag") != null);
    }
}
