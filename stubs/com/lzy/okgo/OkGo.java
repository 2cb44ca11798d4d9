package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo 3.x's OkGo (not served here): builds GET/POST requests that run on the
 * OkHttp client set by the app (a default one otherwise) and keeps the calls in flight, so that
 * cancelTag/cancelAll can cancel them before their callbacks are delivered on the main thread.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final List<Call> calls = new ArrayList<>();
    private Application context;
    private OkHttpClient okHttpClient;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    /** Records a call in flight until {@link #deliver} or a cancel removes it. */
    public void add(Call call) {
        synchronized (calls) {
            calls.add(call);
        }
    }

    /** Posts the delivery to the main thread; it runs only if the call was not cancelled meanwhile. */
    public void deliver(Call call, Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (calls) {
                if (!calls.remove(call)) return;
            }
            delivery.run();
        });
    }

    public void cancelTag(Object tag) {
        synchronized (calls) {
            for (Iterator<Call> it = calls.iterator(); it.hasNext(); ) {
                Call call = it.next();
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                    it.remove();
                }
            }
        }
    }

    public void cancelAll() {
        synchronized (calls) {
            for (Call call : calls) call.cancel();
            calls.clear();
        }
    }
}
