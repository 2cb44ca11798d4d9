/*
 * Checks the account screens from start to finish against the test server's users table and the
 * SMS codes it records. Each test reaches its screen in one of two ways: through the first start
 * and the 我的 tab, or by marking consent given and launching the screen directly. It then fills
 * fields, ticks the agreement and taps buttons. The assertions cover, in the order the screen
 * checks them, the field errors shown by TextInputLayout, the server's toast, the stored token or
 * login flag, and the changed rows. The session tests make the server treat the stored token as
 * stale and check the re-login TipDialog.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.torvotia.style.AppTest;
import com.torvotia.style.R;
import com.torvotia.style.bean.AuthBean;
import com.torvotia.style.fragment.main.MainPersonFragment;
import com.torvotia.style.view.TipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Accounts: log in, register, one-key login, reset the password, bind a mobile, session expiry. */
public class AccountLoginTest extends AppTest {

    /** From the start: the 我的 tab's "登录/注册" asks for a login, which opens the login screen. */
    private LoginActivity openLogin() {
        // mine starts the app from its first launch with nobody logged in, so the name field shows
        // the login prompt, and tapping it opens LoginActivity.
        MainPersonFragment person = mine(startApp());
        assertEquals("登录/注册", text(person.getView(), R.id.tv_name));
        click(person.getView().findViewById(R.id.tv_name));
        return next(LoginActivity.class);
    }

    /**
     * getError is null when the layout shows no error, which the tests assert once a field is
     * filled; the text is turned into a String so assertEquals can compare it.
     */
    private static String error(Activity a, int layout) {
        CharSequence e = ((TextInputLayout) a.findViewById(layout)).getError();
        return e == null ? null : e.toString();
    }

    private static void fill(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /**
     * The box is set in code; tests clear it to reach the agreement toast and tick it to let the
     * request reach the server.
     */
    private void tick(Activity a, boolean checked) {
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(checked);
    }

    /** Sends a code from the screen and returns the one the server sent by SMS. */
    private String sendCode(Activity a, String mobile) {
        // The mobile goes into et_account on every screen that sends codes, so one helper serves
        // register, reset and bind.
        fill(a, R.id.et_account, mobile);
        click(a.findViewById(R.id.bt_send_code));
        // The wait matches only the success toast, so a refused send makes it time out. The
        // returned code is the one the server last recorded as sent to that mobile.
        waitUntil("code sent", () -> "验证码发送成功".equals(toast()));
        return server.smsCodes.get(mobile);
    }

    /**
     * The name arrives with the profile request after the tab is shown, so the looper is idled
     * until it matches.
     */
    private void waitForName(MainPersonFragment person, String name) {
        waitUntil(name, () -> name.equals(text(person.getView(), R.id.tv_name)));
    }

    @Test
    public void logInFromTheMeTab() {
        LoginActivity login = openLogin();
        fill(login, R.id.et_account, "13800000001");
        fill(login, R.id.et_pwd, "123456");
        tick(login, true);
        click(login.findViewById(R.id.bt_login));
        // The login flag in MMKV marks success. By then the screen is finishing, and the stored
        // token must equal the one the server holds for that user.
        waitUntil("logged in", AppTest::loggedIn);
        assertTrue(login.isFinishing());
        assertEquals(record("users", "mobile", "13800000001").get("token").getAsString(), MMKV.defaultMMKV().decodeString("dayu_user_token"));
        waitForName(mine(next(MainActivity.class)), "张三");
    }

    @Test
    public void loginChecksItsFieldsAndTheServerRefusesAWrongPassword() {
        consented();
        LoginActivity login = launch(LoginActivity.class);
        // Each tap stops at the first failed check: an empty mobile, then an empty password, then
        // an unticked agreement, which shows a toast instead of a field error.
        click(login.findViewById(R.id.bt_login));
        assertEquals("请输入手机号码", error(login, R.id.til_account_layout));
        fill(login, R.id.et_account, "13800000001");
        click(login.findViewById(R.id.bt_login));
        assertNull(error(login, R.id.til_account_layout));
        assertEquals("请输入手机密码", error(login, R.id.til_pwd_layout));
        fill(login, R.id.et_pwd, "654321");
        click(login.findViewById(R.id.bt_login));
        assertEquals("请同意《用户协议与隐私政策》", toast());
        tick(login, true);
        click(login.findViewById(R.id.bt_login));
        // 654321 differs from the seeded password, so the server refuses: no login flag is set and
        // no screen is started.
        waitUntil("refusal", () -> "账号或密码错误".equals(toast()));
        assertFalse(loggedIn());
        assertNull(startedIntent());
    }

    @Test
    public void registerWithAnSmsCode() {
        RegisterActivity register = (RegisterActivity) clickThrough(openLogin(), R.id.bt_register, RegisterActivity.class);
        TextView send = register.findViewById(R.id.bt_send_code);
        String code = sendCode(register, "13900000011");
        // Right after the send the button is disabled and counts down from 59. One second later it
        // reads 58, and after 60 more seconds the label and the button are restored.
        assertEquals("重新发送(59)", send.getText().toString());
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送(58)", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        fill(register, R.id.et_sms_code, code);
        fill(register, R.id.et_pwd, "abc123");
        fill(register, R.id.et_pwd2, "abc123");
        tick(register, true);
        click(register.findViewById(R.id.bt_next));
        waitUntil("registered", AppTest::loggedIn);
        // The users row now holds the password as sent. The profile name shown ends in the
        // mobile's last four digits, 0011.
        assertEquals("abc123", record("users", "mobile", "13900000011").get("password").getAsString());
        waitForName(mine(next(MainActivity.class)), "用户0011");
    }

    @Test
    public void registerChecksItsFieldsAndTheServerRefusesWhatItMust() {
        consented();
        RegisterActivity register = launch(RegisterActivity.class);
        TextView send = register.findViewById(R.id.bt_send_code);
        click(send);
        // With no mobile, the send tap shows a field error and no request goes out.
        assertEquals("请输入手机号码", error(register, R.id.tl_account));
        // An already registered mobile: refused, and the countdown gives the button back.
        fill(register, R.id.et_account, "13800000001");
        click(send);
        waitUntil("refusal", () -> "该手机号已注册".equals(toast()));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        sendCode(register, "13900000012");
        click(register.findViewById(R.id.bt_next));
        assertEquals("请输入验证码", error(register, R.id.tl_code));
        // The typed code is always wrong: if the server sent 000000 it types 111111, otherwise
        // 000000. So every local check passes and only the server refuses.
        fill(register, R.id.et_sms_code, "000000".equals(server.smsCodes.get("13900000012")) ? "111111" : "000000");
        click(register.findViewById(R.id.bt_next));
        // The remaining checks run in a fixed order: empty password, empty confirmation, mismatch,
        // then the agreement toast.
        assertEquals("请输入密码", error(register, R.id.tl_pwd));
        fill(register, R.id.et_pwd, "abc123");
        click(register.findViewById(R.id.bt_next));
        assertEquals("请确认密码", error(register, R.id.tl_pwd2));
        fill(register, R.id.et_pwd2, "abc124");
        click(register.findViewById(R.id.bt_next));
        assertEquals("两次密码不一致", error(register, R.id.tl_pwd2));
        fill(register, R.id.et_pwd2, "abc123");
        click(register.findViewById(R.id.bt_next));
        assertEquals("请同意《用户协议》和《隐私政策》", toast());
        tick(register, true);
        click(register.findViewById(R.id.bt_next));
        waitUntil("refusal", () -> "验证码错误".equals(toast()));
        assertFalse(loggedIn());
        // A refused code leaves no users row for that mobile.
        assertNull(record("users", "mobile", "13900000012"));

        // The agreements: privacy policy and user agreement.
        click(register.findViewById(R.id.bt_check_protocol));
        // Each agreement link starts a screen carrying a protocol_type extra, and the two links
        // carry different values; 0 is what getIntExtra returns when the extra is absent.
        assertEquals(4006, startedIntent().getIntExtra("protocol_type", 0));
        click(register.findViewById(R.id.bt_check_user_protocol));
        assertEquals(4001, startedIntent().getIntExtra("protocol_type", 0));
    }

    @Test
    public void theOneKeyLoginScreenFallsBackToPasswordLogin() {
        consented();
        // Nothing in the app opens this screen: one-key login is an outside service.
        QuickLoginActivity quick = launch(QuickLoginActivity.class);
        // With the box unticked, the quick login only shows a toast and starts nothing.
        tick(quick, false);
        click(quick.findViewById(R.id.bt_quick_login));
        assertEquals("请同意《用户协议》和《隐私政策》", toast());
        assertNull(startedIntent());
        tick(quick, true);
        click(quick.findViewById(R.id.bt_quick_login));
        // With the box ticked, the tap leaves no dialog showing and starts LoginActivity, as does
        // the password login link; next consumes each started intent in turn.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        next(LoginActivity.class);
        click(quick.findViewById(R.id.bt_pwd_login));
        next(LoginActivity.class);
    }

    @Test
    public void resetThePasswordBySmsCode() {
        LoginActivity login = openLogin();
        ForgetPwdActivity forget = (ForgetPwdActivity) clickThrough(login, R.id.bt_forget_pwd, ForgetPwdActivity.class);
        String code = sendCode(forget, "13800000001");
        fill(forget, R.id.et_sms_code, code);
        fill(forget, R.id.et_pwd, "newpw1");
        fill(forget, R.id.et_pwd2, "newpw1");
        click(forget.findViewById(R.id.bt_next));
        // The success toast comes as the screen finishes, and the users row then holds the new
        // password.
        waitUntil("changed", () -> "修改成功".equals(toast()));
        assertTrue(forget.isFinishing());
        assertEquals("newpw1", record("users", "mobile", "13800000001").get("password").getAsString());
        // Back on the login screen the new password logs in.
        fill(login, R.id.et_account, "13800000001");
        fill(login, R.id.et_pwd, "newpw1");
        tick(login, true);
        click(login.findViewById(R.id.bt_login));
        waitUntil("logged in", AppTest::loggedIn);
    }

    @Test
    public void resetChecksItsFieldsAndTheServerRefusesWhatItMust() {
        consented();
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class);
        fill(forget, R.id.et_account, "13900000013");
        click(forget.findViewById(R.id.bt_send_code));
        // An unknown mobile is refused before any code is sent, and the button keeps its idle
        // label.
        waitUntil("refusal", () -> "该手机号未注册".equals(toast()));
        assertEquals("发送验证码", text(forget.getWindow().getDecorView(), R.id.bt_send_code));

        String code = sendCode(forget, "13800000001");
        click(forget.findViewById(R.id.bt_next));
        assertEquals("请输入验证码", error(forget, R.id.tl_code));
        fill(forget, R.id.et_sms_code, code);
        fill(forget, R.id.et_pwd, "newpw1");
        fill(forget, R.id.et_pwd2, "newpw2");
        click(forget.findViewById(R.id.bt_next));
        assertEquals("两次密码不一致", error(forget, R.id.tl_pwd2));
        fill(forget, R.id.et_pwd2, "newpw1");
        // Same trick as in the register test: a code that cannot match, so the server refuses.
        fill(forget, R.id.et_sms_code, code.equals("000000") ? "111111" : "000000");
        click(forget.findViewById(R.id.bt_next));
        waitUntil("refusal", () -> "验证码错误".equals(toast()));
        assertFalse(forget.isFinishing());
        // The refused reset leaves the screen open and the seeded password 123456 unchanged.
        assertEquals("123456", record("users", "mobile", "13800000001").get("password").getAsString());
    }

    /** What the third-party login hands BindMobileActivity when the server answers 109. */
    private Intent bindIntent() {
        // The auth bean is built from JSON as the third-party login would hand it over; its userID
        // and nickname end up on the new users row as openid and nickname.
        AuthBean auth = new Gson().fromJson("{\"authChannel\":\"1\",\"userID\":\"wx-openid-new\",\"icon\":\"https://img.decor.example/wx.jpg\","
                + "\"nickname\":\"微信用户\",\"gender\":\"1\"}", AuthBean.class);
        return new Intent(app, BindMobileActivity.class).putExtra("auth_info", auth);
    }

    @Test
    public void bindAMobileToAThirdPartyLogin() {
        consented();
        // LoginActivity's third-party login (an outside service) opens this screen.
        BindMobileActivity bind = launch(bindIntent());
        // This passes without touching the agreement box, so the box starts ticked on this screen.
        fill(bind, R.id.et_sms_code, sendCode(bind, "13900000014"));
        click(bind.findViewById(R.id.bt_next));
        waitUntil("bound", AppTest::loggedIn);
        JsonObject u = record("users", "mobile", "13900000014");
        assertEquals("wx-openid-new", u.get("openid").getAsString());
        assertEquals("微信用户", u.get("nickname").getAsString());
        waitForName(mine(next(MainActivity.class)), "微信用户");
    }

    @Test
    public void bindChecksItsFieldsAndTheServerRefusesAWrongCode() {
        consented();
        BindMobileActivity bind = launch(bindIntent());
        click(bind.findViewById(R.id.bt_next));
        assertEquals("请输入手机号码", error(bind, R.id.tl_account));
        String code = sendCode(bind, "13900000015");
        click(bind.findViewById(R.id.bt_next));
        assertEquals("请输入验证码", error(bind, R.id.tl_code));
        fill(bind, R.id.et_sms_code, code.equals("000000") ? "111111" : "000000");
        // Clearing the box here shows the agreement is checked after the mobile and the code.
        tick(bind, false);
        click(bind.findViewById(R.id.bt_next));
        assertEquals("请同意《用户协议与隐私政策》", toast());
        tick(bind, true);
        click(bind.findViewById(R.id.bt_next));
        waitUntil("refusal", () -> "验证码错误".equals(toast()));
        assertFalse(loggedIn());
        assertNull(record("users", "mobile", "13900000015"));
    }

    @Test
    public void aLaterLoginElsewhereAsksToLogInAgain() throws Exception {
        MainActivity main = signedIn("13800000001");
        // The same account logs in on another device.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/index.php?s=/ApiV2/Index/login")
                .post(new FormBody.Builder().add("mobile", "13800000001").add("password", "123456").build()).build()).execute()) {
            // Code 200 in the body confirms the second login succeeded before the app is checked;
            // the token the app stored is now from the earlier login.
            assertTrue(r.body().string().contains("\"code\":200"));
        }
        // Opening the 我的 tab sends the requests that now get the expired-session answer.
        mine(main);
        waitUntil("re-login dialog", () -> main.getSupportFragmentManager().findFragmentByTag("tipDialogFlag") != null);
        // Several requests answered 103 at once: one dialog.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TipDialog).count());
        TipDialog tip = (TipDialog) main.getSupportFragmentManager().findFragmentByTag("tipDialogFlag");
        assertEquals("您的帐号已在其他设备登录，请重新登录", text(tip.getView(), R.id.tv_message));
        assertEquals("去登录", text(tip.getView(), R.id.bt_confirm));
        click(tip.getView().findViewById(R.id.bt_confirm));
        next(LoginActivity.class);
    }

    @Test
    public void anUnknownTokenAsksToLogInAgain() {
        consented();
        login("13800000001");
        // The stored token is replaced by one the server never issued. The login flag stays set,
        // so MainActivity starts as if logged in.
        MMKV.defaultMMKV().encode("dayu_user_token", "0123456789abcdef");
        MainActivity main = launch(MainActivity.class);
        mine(main);
        waitUntil("re-login dialog", () -> main.getSupportFragmentManager().findFragmentByTag("tipDialogFlag") != null);
        TipDialog tip = (TipDialog) main.getSupportFragmentManager().findFragmentByTag("tipDialogFlag");
        assertEquals("您的登录信息已过期，请重新登录", text(tip.getView(), R.id.tv_message));
        // Cancelling removes the dialog and starts nothing, leaving the user on the main screen.
        click(tip.getView().findViewById(R.id.bt_cancel));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tipDialogFlag"));
        assertNull(startedIntent());
    }

    /**
     * Taps the button, then launches the activity the app started, asserting that it is of class
     * to.
     */
    private Activity clickThrough(Activity from, int button, Class<? extends Activity> to) {
        click(from.findViewById(button));
        return next(to);
    }
}
