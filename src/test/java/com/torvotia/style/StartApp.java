/*
 * Drives one first launch from start to finish and writes three PNG snapshots of it. The start
 * test takes the launcher intent from the package manager, so it shows whichever activity the
 * manifest marks as launcher. It accepts the privacy dialog, jumps to the last guide page, taps
 * start and launches the intent the app started, then waits for two case rows. After each step,
 * save draws the window and any shown dialog fragments onto one bitmap.
 */
package com.torvotia.style;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvotia.style.view.PrivacyAgreementDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: starts the server stand-in, launches the manifest's launcher
 * activity against it and saves what the screen shows under target/screens/.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        FragmentActivity first = launch(launcher);
        save(first, "1-first-screen");
        click(dialog(first, PrivacyAgreementDialog.class).getView().findViewById(R.id.bt_confirm));
        androidx.viewpager.widget.ViewPager pager = first.findViewById(R.id.splase_viewpager);
        // Passing false turns off the smooth scroll, so the pager lands on the last page at once
        // and the snapshot shows that page rather than one mid-scroll.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        save(first, "2-last-guide-page");
        click(first.findViewById(R.id.splase_start_btn));
        // The app's own intent is launched whatever class it names; unlike next, no class is
        // checked here.
        Activity main = launch(startedIntent());
        // The rows come from the server's answer on another thread, so the looper is idled until
        // the adapter holds two items of any kind.
        waitUntil("the server's cases", () -> ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.rv_example)).getAdapter().getItemCount() >= 2);
        save(main, "3-after-start");
    }

    /** Draws the activity's window and the dialogs shown over it into target/screens/name.png. */
    private void save(Activity activity, String name) throws IOException {
        idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the idle above must first run any
        // pending layout; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    View dialog = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                    // Each shown dialog first dims everything drawn so far with a black layer at
                    // alpha 100 of 255.
                    canvas.drawARGB(100, 0, 0, 0);
                    canvas.save();
                    // The dialog is centred by shifting half the size difference: a 1080 by 1920
                    // window and a 900 by 600 dialog give a shift of 90 and 660.
                    canvas.translate((root.getWidth() - dialog.getWidth()) / 2f, (root.getHeight() - dialog.getHeight()) / 2f);
                    dialog.draw(canvas);
                    canvas.restore();
                }
            }
        }
        // The relative path resolves against the process's working directory, and mkdirs leaves an
        // existing folder as it is.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
