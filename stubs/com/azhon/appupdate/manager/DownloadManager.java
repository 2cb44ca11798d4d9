package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for AppUpdate 2.x's DownloadManager (not served here): downloads the APK over OkGo's
 * OkHttp client into the app's external files dir (the files dir without one) under the APK name,
 * reporting start/downloading/done/error to the listener on the main thread. No notification.
 */
public class DownloadManager {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private UpdateConfiguration configuration;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        // This stub builds a new manager on each call, unlike AppUpdate, which returns one shared
        // instance.
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** Accepted; no notification is shown here. */
    public DownloadManager setSmallIcon(int smallIcon) {
        // This stub ignores the icon and shows no notification, unlike AppUpdate, which shows
        // download progress in a notification.
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void download() {
        OnDownloadListener listener = configuration.getOnDownloadListener();
        File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File apk = new File(dir, apkName);
        main.post(listener::start);
        OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.error(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    int max = (int) r.body().contentLength();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int done = 0;
                        long lastPercent = -1;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // One report per percent (or per chunk when the length is unknown).
                            long percent = max > 0 ? done * 100L / max : done;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                int progress = done;
                                main.post(() -> listener.downloading(max, progress));
                            }
                        }
                    }
                } catch (IOException e) {
                    main.post(() -> listener.error(e));
                    return;
                }
                main.post(() -> listener.done(apk));
            }
        });
    }
}
