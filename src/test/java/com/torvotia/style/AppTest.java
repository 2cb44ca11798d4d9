package com.torvotia.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.torvotia.style.activity.GuideActivity;
import com.torvotia.style.activity.LoginActivity;
import com.torvotia.style.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against a fresh server stand-in per test: launches screens as the
 * app starts them, waits for the server's answers on the main looper, and clicks as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("style.server", server.url());
        app = RuntimeEnvironment.getApplication();
        // ButterKnife drops a click until a main-looper post re-arms it; a test may end before that.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app itself
            }
        }
        idle();
        server.stop();
    }

    /** Marks the privacy agreement accepted on an earlier launch, as MyApp then sets up at start. */
    protected void consented() {
        MMKV.defaultMMKV().encode("is_agree_privacy_xy", true);
        ((MyApp) app).initSDKByAgree();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(app, cls));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
            controllers.add(controller);
            controller.setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the app started last, launched with the app's own intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) {
        Intent intent = startedIntent();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    /** The intent of the activity the app started last (consumed), or null. */
    protected Intent startedIntent() {
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** From the first start: accepts the privacy agreement, pages through the guide and starts. */
    protected MainActivity startApp() {
        GuideActivity guide = launch(GuideActivity.class);
        click(dialog(guide, com.torvotia.style.view.PrivacyAgreementDialog.class).getView().findViewById(R.id.bt_confirm));
        androidx.viewpager.widget.ViewPager pager = guide.findViewById(R.id.splase_viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle();
        click(guide.findViewById(R.id.splase_start_btn));
        return next(MainActivity.class);
    }

    /** Logs in through the app's login screen with account and password. */
    protected void login(String mobile, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_account)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login.findViewById(R.id.bt_login));
        waitUntil("logged in as " + mobile, () -> MMKV.defaultMMKV().decodeBool("dayu_user_login_flag", false));
        startedIntent();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive on other threads). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + (ShadowToast.getTextOfLatestToast() == null ? "" : "; last toast: " + ShadowToast.getTextOfLatestToast()));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void click(View view) {
        assertNotNull("nothing to click", view);
        view.performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T dialog(FragmentActivity activity, Class<T> cls) {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f)) {
                    return (T) f;
                }
            }
        }
        throw new AssertionError(cls.getSimpleName() + " is not shown");
    }

    /** The first view of that class in the tree under root, depth first, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the EditText (or TextView) with that id. */
    protected static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the list has at least that many rows, then returns the list. */
    protected RecyclerView rows(View root, int id, int atLeast) {
        RecyclerView list = root.findViewById(id);
        waitUntil(atLeast + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The main screen's bottom tab items, in order. */
    protected static View[] tabItems(MainActivity main) {
        android.view.ViewGroup tabs = main.findViewById(R.id.tab);
        while (tabs.getChildCount() == 1 && tabs.getChildAt(0) instanceof android.view.ViewGroup
                && !(tabs.getChildAt(0) instanceof me.majiajie.pagerbottomtabstrip.item.BaseTabItem)) {
            tabs = (android.view.ViewGroup) tabs.getChildAt(0);
        }
        View[] items = new View[tabs.getChildCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = tabs.getChildAt(i);
        }
        return items;
    }

    /** Whether the action calls System.exit; the exit itself is stopped. */
    @SuppressWarnings("removal")
    protected boolean exits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the exit was stopped
        } finally {
            System.setSecurityManager(before);
        }
        return exited[0];
    }
}
