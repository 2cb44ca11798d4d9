package com.coder.zzq.smartshow.core;

import android.app.Application;

/** Stand-in for SmartShow's SmartShow (not served here): holds the application context for SmartToast. */
public final class SmartShow {
    private static Application application;

    private SmartShow() {
    }

    /** Call once from Application.onCreate, before any SmartToast. */
    public static void init(Application app) {
        application = app;
    }

    public static Application getContext() {
        return application;
    }
}
