package com.coder.zzq.smartshow.toast;

import android.view.Gravity;
import android.widget.Toast;

import com.coder.zzq.smartshow.core.SmartShow;

/** Stand-in for SmartShow's SmartToast (not served here): a short Android Toast on the application context. */
public final class SmartToast {
    private SmartToast() {
    }

    public static void show(CharSequence msg) {
        Toast.makeText(SmartShow.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showInCenter(CharSequence msg) {
        Toast toast = Toast.makeText(SmartShow.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
