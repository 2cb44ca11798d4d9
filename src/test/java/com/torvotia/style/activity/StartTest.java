/*
 * Walks through the app's start-up. It covers the privacy dialog on GuideActivity, the guide pages
 * and start button, and the main screen's bottom tabs. It also covers the storage notice, exit by
 * the back key, the download of a newer version, and a new privacy prompt when the server's
 * privacy version changes. Most tests begin with startApp, or with consented followed by launch.
 * Some checks read state that earlier steps stored in MMKV, such as the recorded agreement and the
 * privacy version.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.torvotia.style.AppTest;
import com.torvotia.style.R;
import com.torvotia.style.fragment.main.MainExampleFragment;
import com.torvotia.style.fragment.main.MainHomeFragment;
import com.torvotia.style.fragment.main.MainPersonFragment;
import com.torvotia.style.view.PermissionTipDialog;
import com.torvotia.style.view.PrivacyAgreementDialog;
import com.torvotia.style.view.VersionUpdateDialog;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** The start: privacy agreement, guide, main tabs, notices, version checks and exit. */
public class StartTest extends AppTest {

    @Test
    public void refusingThePrivacyAgreementExits() {
        GuideActivity guide = launch(GuideActivity.class);
        View refuse = dialog(guide, PrivacyAgreementDialog.class).getView().findViewById(R.id.bt_confirm_no);
        // Refusing the agreement must end the app, which exits reports for the click it runs.
        assertTrue(exits(refuse::performClick));
    }

    @Test
    public void acceptingAndStartingOpensTheHomeTabWithTheServersCases() {
        GuideActivity guide = launch(GuideActivity.class);
        click(dialog(guide, PrivacyAgreementDialog.class).getView().findViewById(R.id.bt_confirm));
        View start = guide.findViewById(R.id.splase_start_btn);
        // The start button stays hidden until the last guide page shows; with two pages that is
        // index 1.
        assertTrue(start.getVisibility() != View.VISIBLE);
        androidx.viewpager.widget.ViewPager pager = guide.findViewById(R.id.splase_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // idle lets the page change settle before the button's visibility is read.
        idle();
        assertEquals(View.VISIBLE, start.getVisibility());
        click(start);
        MainActivity main = next(MainActivity.class);
        // Accepting set up the network: the cases come from the server stand-in.
        assertTrue(rows(main.findViewById(R.id.container), R.id.rv_example, 2).getAdapter().getItemCount() >= 2);
        assertTrue(dialog(main, MainHomeFragment.class).isVisible());
    }

    @Test
    public void theBottomTabsSwitchFragmentsThatShowTheServersData() {
        MainActivity main = startApp();
        View[] items = tabItems(main);
        assertEquals(3, items.length);   // review mode: 首页 / 案例 / 我的

        click(items[1]);
        MainExampleFragment cases = dialog(main, MainExampleFragment.class);
        assertTrue(cases.isVisible());
        assertFalse(dialog(main, MainHomeFragment.class).isVisible());
        RecyclerView list = find(cases.getView(), RecyclerView.class);
        // The adapter can be null until the fragment has loaded, so the wait checks for null
        // before counting items.
        waitUntil("cases", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        click(items[2]);
        MainPersonFragment person = dialog(main, MainPersonFragment.class);
        assertTrue(person.isVisible());
        // With nobody logged in, the person tab shows the login/register label.
        assertEquals("登录/注册", text(person.getView(), R.id.tv_name));
    }

    @Test
    public void theStorageNoticeShowsUntilConfirmedOnce() {
        consented();
        MainActivity main = launch(MainActivity.class);
        // Confirming the notice once must keep it from showing on the next launch.
        click(dialog(main, PermissionTipDialog.class).getView().findViewById(R.id.bt_confirm));
        MainActivity again = launch(MainActivity.class);
        idle();
        // All fragments are searched, since the notice would be one of them if it were shown.
        assertTrue(again.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof PermissionTipDialog));
    }

    @Test
    public void backTwiceExits() {
        consented();
        MainActivity main = launch(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the toast, and a second press right after it exits.
        assertFalse(exits(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertEquals("再按一次退出程序", toast());
        assertTrue(exits(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        byte[] apk = {1, 2, 3, 4};
        // The APK bytes are placed on the server under the path of the offered version, so the
        // download can be compared byte for byte.
        server.objects.put("/app/style-1.1.0.apk", apk);
        consented();
        MainActivity main = launch(MainActivity.class);
        waitUntil("update dialog", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VersionUpdateDialog));
        VersionUpdateDialog update = dialog(main, VersionUpdateDialog.class);
        assertEquals("V 1.1.0", text(update.getView(), R.id.tv_version));
        click(update.getView().findViewById(R.id.bt_update));
        // The download is saved under the app's external files directory with this fixed file
        // name.
        File file = new File(main.getExternalFilesDir(null), "装修风格图库.apk");
        View button = update.getView().findViewById(R.id.bt_update);
        // The update button is visible again once the download ends, so both the file and the
        // button are awaited.
        waitUntil("download done", () -> file.exists() && button.getVisibility() == View.VISIBLE);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // Back and outside taps leave it open; its ✕ declines the update.
        click(update.getView().findViewById(R.id.iv_multiple_close));
        assertFalse(update.isAdded());
    }

    @Test
    public void aNewerPrivacyVersionAsksAgain() {
        startApp();
        // The first check records the agreement and the server's privacy version.
        waitUntil("agreement recorded", () -> MMKV.defaultMMKV().decodeBool("is_agree_privacy_xy", false));
        // Setting the server's privacy_code to 2 before the next launch is what brings up the
        // updated-policy prompt.
        server.conf.addProperty("privacy_code", 2);
        MainActivity main = launch(MainActivity.class);
        waitUntil("privacy update", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PrivacyAgreementDialog));
        PrivacyAgreementDialog dialog = dialog(main, PrivacyAgreementDialog.class);
        assertTrue(text(dialog.getView(), R.id.tv_content).contains("我们更新了隐私政策"));
        click(dialog.getView().findViewById(R.id.bt_confirm));
        // Confirming stores the server's new version, 2, under privacy_version.
        assertEquals(2, MMKV.defaultMMKV().decodeInt("privacy_version", 0));
    }
}
