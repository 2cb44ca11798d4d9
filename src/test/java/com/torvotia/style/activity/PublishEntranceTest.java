/*
 * Checks how the publish menu routes each tap. For a logged-in merchant, each entry waits for a
 * started activity and expects its own screen. A guest is sent to the login screen, and a plain
 * user gets a tip dialog with no screen started. An account without the needed power gets a toast,
 * the menu closes and nothing is started.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torvotia.style.R;
import com.torvotia.style.view.IssueEntranceDialog;
import com.torvotia.style.view.TipDialog;

import org.junit.Test;

/** The publish menu: each entry asks the server for its power before opening its screen. */
public class PublishEntranceTest extends PublishBase {

    @Test
    public void aMerchantsEntriesOpenTheirScreens() {
        MainActivity main = startApp();
        login("13800000003");
        int[] entries = {R.id.bt_issue_example, R.id.bt_issue_strategy, R.id.bt_issue_goods};
        Class<?>[] screens = {IssueExampleActivity.class, IssueArticleActivity.class, IssueGoodsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // A fresh menu is shown for each entry, because tapping an entry dismisses the menu,
            // as the isAdded check below confirms.
            IssueEntranceDialog menu = entrance(main);
            click(menu.getView().findViewById(entries[i]));
            waitUntil("the power check", () -> shadowOf(app).peekNextStartedActivity() != null);
            Intent started = started(screens[i]);
            assertFalse(menu.isAdded());
            if (screens[i] == IssueArticleActivity.class) {
                // The strategy entry opens IssueArticleActivity, so the article_type extra it
                // passes is checked as well.
                assertEquals(IssueArticleActivity.ARTICLE_TYPE_STRAREGY, started.getIntExtra("article_type", 0));
            }
        }
    }

    @Test
    public void aGuestIsSentToLogInAndAPlainUserToSettleIn() {
        MainActivity main = startApp();
        // No power check is awaited here: without a login the login screen is expected at once.
        click(entrance(main).getView().findViewById(R.id.bt_issue_strategy));
        started(LoginActivity.class);

        login("13800000001");
        click(entrance(main).getView().findViewById(R.id.bt_issue_goods));
        assertEquals("请进行商家入驻后操作", dialog(main, TipDialog.class).getMessageText());
        assertNull(startedIntent());
    }

    @Test
    public void theServerRefusesAnEntryWithoutItsPower() {
        MainActivity main = startApp();
        login("13800000009");   // a sub-account without 案例上架
        IssueEntranceDialog menu = entrance(main);
        click(menu.getView().findViewById(R.id.bt_issue_example));
        // The menu closing is the sign that the server's refusal has arrived.
        waitUntil("the refusal", () -> !menu.isAdded());
        assertEquals("您没有此权限，请升级店铺后操作", toast());
        assertNull(startedIntent());
    }
}
