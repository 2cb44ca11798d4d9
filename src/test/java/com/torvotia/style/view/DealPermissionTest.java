/*
 * Drives app screens under Robolectric to check the notes shown before a permission request and
 * before a form's information-protection statement. The first test signs in, opens the profile
 * editor from the person tab and taps the avatar. The PermissionTipDialog must appear before any
 * system request; a denial must give a toast and start nothing, and a grant must open the picture
 * selector. The second test opens OfferActivity's statement dialog and waits for the server's HTML
 * to load into its WebView. It then agrees and checks that, on reopening, the confirm button is
 * enabled at once.
 */
package com.torvotia.style.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.torvotia.style.AppTest;
import com.torvotia.style.R;
import com.torvotia.style.activity.EditPersonInfoActivity;
import com.torvotia.style.activity.OfferActivity;
import com.torvotia.style.fragment.main.MainPersonFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The notes shown before a storage or camera use and before a form's information-protection statement. */
public class DealPermissionTest extends AppTest {

    @Test
    public void theStorageNoteComesBeforeTheSystemRequestAndTheGallery() {
        MainPersonFragment person = mine(signedIn("13800000001"));
        waitUntil("nickname", () -> "张三".equals(text(person.getView(), R.id.tv_name)));
        click(person.getView().findViewById(R.id.tv_name));
        EditPersonInfoActivity edit = next(EditPersonInfoActivity.class);

        // Denied: the note, then the system's request, then the refusal.
        click(edit.findViewById(R.id.iv_header));
        View note = dialog(edit, PermissionTipDialog.class).getView();
        assertEquals("使用手机存储、相机权限说明", text(note, R.id.tv_title));
        assertTrue(text(note, R.id.tv_content).contains("拒绝提供该权限将无法使用上传头像展示功能"));
        // No request has been made yet: the system request must wait until the note's confirm is
        // tapped.
        assertNull(shadowOf(edit).getLastRequestedPermission());
        click(note.findViewById(R.id.bt_confirm));
        answer(edit, PackageManager.PERMISSION_DENIED);
        assertEquals("请授权后使用访问", toast());
        // After a denial no activity may be started, so the gallery stays closed.
        assertNull(startedIntent());

        // Granted: the gallery opens.
        click(edit.findViewById(R.id.iv_header));
        click(dialog(edit, PermissionTipDialog.class).getView().findViewById(R.id.bt_confirm));
        grantStorage();
        answer(edit, PackageManager.PERMISSION_GRANTED);
        started(com.luck.picture.lib.PictureSelectorActivity.class);
    }

    @Test
    public void theStatementIsTheServersTextAndOnceAgreedNeedsNoWait() {
        startApp();
        OfferActivity offer = launch(OfferActivity.class);
        click(offer.findViewById(R.id.bt_check_protocol));
        BigPermissionTipDialog statement = dialog(offer, BigPermissionTipDialog.class);
        ShadowWebView web = shadowOf((android.webkit.WebView) statement.getView().findViewById(R.id.wb_webview));
        // The statement text arrives from the server later, so the test waits until
        // loadDataWithBaseURL has been called on the WebView.
        waitUntil("statement", () -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("您的联系方式仅用于本次服务"));
        click(statement.getView().findViewById(R.id.bt_confirm));

        // Agreed already: reopening it offers the confirm at once.
        click(offer.findViewById(R.id.bt_check_protocol));
        View again = dialog(offer, BigPermissionTipDialog.class).getView();
        // Once the user has agreed, the button already shows the agree text when the dialog opens
        // again.
        assertEquals("我已阅读并同意", text(again, R.id.bt_confirm));
        assertTrue(again.findViewById(R.id.bt_confirm).isEnabled());
    }

    /** The system's permission screen, started by the request, answers with that result for every permission. */
    private void answer(EditPersonInfoActivity edit, int result) {
        // The permission request appears as a started activity with ACTION_REQUEST_PERMISSIONS.
        // The test asserts this, then answers that intent.
        Intent request = startedIntent();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] names = shadowOf(edit).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[names.length];
        // Every requested permission gets the same result, so a single call denies or grants the
        // whole request.
        java.util.Arrays.fill(results, result);
        // The names and results go in the two extras the platform's permission screen uses for its
        // reply, returned as the result of the request intent.
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }
}
