package com.torvotia.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;
import com.torvotia.style.activity.ExampleDetailActivity;
import com.torvotia.style.activity.GuideActivity;
import com.torvotia.style.activity.LoginActivity;
import com.torvotia.style.activity.MainActivity;
import com.torvotia.style.activity.ServiceHomeActivity;
import com.torvotia.style.fragment.main.MainHomeFragment;
import com.torvotia.style.fragment.main.MainPersonFragment;
import com.torvotia.style.view.PayDialog;
import com.torvotia.style.view.TipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;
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
    public void startServer() throws java.io.IOException {
        server = StubServer.start(0);
        System.setProperty("style.server", server.url());
        app = RuntimeEnvironment.getApplication();
        // A new process: the shared state starts empty.
        com.torvotia.style.Singleton.Singleton.getInstance().setPermissions(new ArrayList<>());
        com.torvotia.style.Singleton.Singleton.getInstance().setRedDotBean(null);
        com.torvotia.style.Singleton.Singleton.getInstance().setClickNum(0);
        com.torvotia.style.utils.LocationUtils.getInstance().location = null;
        com.torvotia.style.utils.LocationUtils.getInstance().userSelectLocation = null;
    }

    @After
    public void stopServer() {
        // Answers still on their way would otherwise reach screens already closed, or a later test.
        OkGo.getInstance().cancelAll();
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
    protected <T extends Activity> T next(Class<T> expected) {
        return launch(started(expected));
    }

    /** The intent of the activity the app started last (consumed), checked to start that class. */
    protected Intent started(Class<?> expected) {
        Intent intent = startedIntent();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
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

    /** Logs in through the app's login screen with the account's seeded password. */
    protected void login(String mobile) {
        LoginActivity login = launch(LoginActivity.class);
        type(login.getWindow().getDecorView(), R.id.et_account, mobile);
        type(login.getWindow().getDecorView(), R.id.et_pwd, "123456");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login.findViewById(R.id.bt_login));
        // Its own answer closes the screen (an earlier login has set the flag already).
        waitUntil("logged in as " + mobile, login::isFinishing);
        startedIntent();
    }

    protected static boolean loggedIn() {
        return MMKV.defaultMMKV().decodeBool("dayu_user_login_flag", false);
    }

    /** From the first start, logged in: the main screen the login opens. */
    protected MainActivity signedIn(String mobile) {
        startApp();
        login(mobile);
        return launch(MainActivity.class);
    }

    /** The 我的 tab once the answers it asked for (the permission list too) have arrived. */
    protected MainPersonFragment mine(MainActivity main) {
        click(tabItems(main)[2]);
        answered();
        return dialog(main, MainPersonFragment.class);
    }

    /** Taps an entry of the home tab and returns the screen it opens. */
    protected <T extends Activity> T fromHome(MainActivity main, int entry, Class<T> screen) {
        click(dialog(main, MainHomeFragment.class).getView().findViewById(entry));
        return next(screen);
    }

    /** The case with that title from the home tab's list, once it has loaded. */
    protected ExampleDetailActivity openCase(MainActivity main, String title) {
        click(row(rows(main.findViewById(R.id.container), R.id.rv_example, 2), R.id.tv_title, title));
        ExampleDetailActivity detail = next(ExampleDetailActivity.class);
        waitUntil("case " + title, () -> title.equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
        return detail;
    }

    /** The home page of 匠心装饰, from its case 西溪花园 on the home tab. */
    protected ServiceHomeActivity store(MainActivity main) {
        click(openCase(main, "西溪花园").findViewById(R.id.iv_logo));
        return loaded(next(ServiceHomeActivity.class));
    }

    /** From the start, logged in: 我的 → 我的主页, the account's own home page. */
    protected ServiceHomeActivity ownHome(String mobile) {
        click(mine(signedIn(mobile)).getView().findViewById(R.id.bt_in_home));
        return loaded(next(ServiceHomeActivity.class));
    }

    /** Waits until the content of a home page or an article replaced its skeleton and shows a name or title. */
    protected <T extends Activity> T loaded(T screen) {
        boolean home = screen instanceof ServiceHomeActivity;
        int content = home ? R.id.cl_layout_content : R.id.fl_layout_content;
        waitUntil("content", () -> screen.findViewById(content) != null
                && !text(screen.findViewById(content), home ? R.id.tv_name : R.id.tv_title).isEmpty());
        return screen;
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

    /** Waits until every request sent so far, and every one their callbacks sent, was answered and its callback ran. */
    protected void answered() {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        BooleanSupplier none = () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        do {
            waitUntil("answers", none);
            idle();
        } while (!none.getAsBoolean());
    }

    protected void click(View view) {
        assertNotNull("nothing to click", view);
        // ButterKnife drops a click until a main-looper post re-arms it; a user taps slower than that.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }

    /** Taps the view showing this text (or the nearest clickable parent). */
    protected void tap(View root, String text) {
        View view = byText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps the title of the screen's tab strip (indicator_order). */
    protected void tab(FragmentActivity screen, String title) {
        tap(screen.findViewById(R.id.indicator_order), title);
    }

    /** Waits until a dialog or fragment of that class is shown (its request may go to the server first). */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T dialog(FragmentActivity activity, Class<T> cls) {
        Fragment[] found = {null};
        waitUntil(cls.getSimpleName() + " shown", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f)) {
                    return (found[0] = f) != null;
                }
            }
            for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(f)) {
                        return (found[0] = f) != null;
                    }
                }
            }
            return false;
        });
        return (T) found[0];
    }

    /** Confirms the TipDialog shown and returns its message. */
    protected String confirm(FragmentActivity activity) {
        TipDialog tip = dialog(activity, TipDialog.class);
        String message = text(tip.getView(), R.id.tv_message);
        click(tip.getView().findViewById(R.id.bt_confirm));
        return message;
    }

    /** Waits until the screen's latest SweetAlertDialog says that, e.g. "提交成功", and returns it. */
    protected SweetAlertDialog alert(String text) {
        SweetAlertDialog[] found = {null};
        waitUntil(text, () -> {
            List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i) instanceof SweetAlertDialog) {
                    found[0] = (SweetAlertDialog) shown.get(i);
                    return text.equals(found[0].getContentText());
                }
            }
            return false;
        });
        return found[0];
    }

    /** The pay sheet once shown, checked to offer that item at that price. */
    protected PayDialog paySheet(FragmentActivity host, String title, String price) {
        PayDialog pay = dialog(host, PayDialog.class);
        assertEquals(title, text(pay.getView(), R.id.tv_title));
        assertEquals(price, text(pay.getView(), R.id.tv_price));
        return pay;
    }

    /** Ticks the agreement and confirms PayDialog with the chosen channel; returns the toast it shows. */
    protected String pay(PayDialog pay, int channel) {
        View v = pay.getView();
        click(v.findViewById(channel));
        ((android.widget.CheckBox) v.findViewById(R.id.cb_agreement)).setChecked(true);
        ShadowToast.reset();
        click(v.findViewById(R.id.bt_confirm));
        waitUntil("pay answer", () -> ShadowToast.getTextOfLatestToast() != null);
        return toast();
    }

    /** The wheel dialog of PickerUtils: turns each wheel to the given row, as a user does, and confirms. */
    protected void pick(int... rows) {
        waitUntil("picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(d.getWindow().getDecorView(), wheels);
        for (int i = 0; i < rows.length; i++) {
            NumberPicker w = wheels.get(i);
            int old = w.getValue();
            w.setValue(rows[i]);
            // A user's turn tells the listener, which refills the wheels after it.
            if (shadowOf(w).getOnValueChangeListener() != null) {
                shadowOf(w).getOnValueChangeListener().onValueChange(w, old, rows[i]);
            }
        }
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(d.isShowing());
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A real image file (PNG of that size), as the picture picker hands back. */
    protected static File image(String name, int width, int height) throws IOException {
        File file = Files.createTempDirectory("pick").resolve(name).toFile();
        javax.imageio.ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The picker's result: the files as compressed selections, read by PictureSelector.obtainMultipleResult. */
    protected static Intent picked(File... files) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            list.add(media);
        }
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
    }

    /** Taps what opens the picture picker; the test then hands the screen the picker's result. */
    protected void choose(View tap) {
        click(tap);
        while (startedIntent() != null) {
            // the picker's own screen is not run here
        }
    }

    protected void grantStorage() {
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** The first view of that class in the tree under root, depth first, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root showing exactly this text, or null. */
    protected static TextView byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) root).getChildAt(i), text);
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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the list has at least that many rows of data, then returns the list laid out. */
    protected RecyclerView rows(View root, int id, int atLeast) {
        return rows((RecyclerView) root.findViewById(id), atLeast);
    }

    protected RecyclerView rows(RecyclerView list, int atLeast) {
        waitUntil(atLeast + " rows", () -> dataRows(list) >= atLeast);
        layout(list);
        return list;
    }

    /** The row at that adapter position (header rows count), laid out as the list stands now. */
    protected static View row(RecyclerView list, int position) {
        layout(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Waits until a row's view with that id shows the text, and returns the row. */
    protected View row(RecyclerView list, int id, String text) {
        View[] found = {null};
        waitUntil("a row showing " + text, () -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(id);
                if (view != null && text.contentEquals(view.getText())) {
                    return (found[0] = list.getChildAt(i)) != null;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The texts of the view with that id in every shown row, top to bottom. */
    protected static List<String> column(RecyclerView list, int id) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView view = holder == null ? null : holder.itemView.findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
    }

    /** The main screen's bottom tab items, in order. */
    protected static View[] tabItems(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.tab);
        while (tabs.getChildCount() == 1 && tabs.getChildAt(0) instanceof ViewGroup
                && !(tabs.getChildAt(0) instanceof me.majiajie.pagerbottomtabstrip.item.BaseTabItem)) {
            tabs = (ViewGroup) tabs.getChildAt(0);
        }
        View[] items = new View[tabs.getChildCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = tabs.getChildAt(i);
        }
        return items;
    }

    /** Rows of the list's data, without BaseQuickAdapter's header, footer, empty and load-more rows. */
    protected static int dataRows(RecyclerView list) {
        int n = 0;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            int type = list.getAdapter().getItemViewType(i);
            if (type != BaseQuickAdapter.HEADER_VIEW && type != BaseQuickAdapter.LOADING_VIEW
                    && type != BaseQuickAdapter.FOOTER_VIEW && type != BaseQuickAdapter.EMPTY_VIEW) n++;
        }
        return n;
    }

    /** The first row of the server's table whose key has that value, or null. */
    protected JsonObject record(String table, String key, String value) {
        return server.db.get(table).stream().filter(x -> x.has(key) && x.get(key).getAsString().equals(value)).findFirst().orElse(null);
    }

    /** The last row of the server's table, e.g. what was just added. */
    protected JsonObject last(String table) {
        List<JsonObject> rows = server.db.get(table);
        return rows.get(rows.size() - 1);
    }

    /** Adds a row to the server's table (test data beyond the seed). */
    protected JsonObject add(String table, String json) {
        JsonObject row = JsonParser.parseString(json).getAsJsonObject();
        server.db.get(table).add(row);
        return row;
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
