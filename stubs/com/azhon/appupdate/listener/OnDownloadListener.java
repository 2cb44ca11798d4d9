package com.azhon.appupdate.listener;

import java.io.File;

/** Stand-in for AppUpdate 2.x's OnDownloadListener (not served here); called on the main thread. */
public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
