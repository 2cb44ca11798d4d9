package com.kingja.loadsir.core;

import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for LoadSir 1.3.8's LoadLayout (not served here): a FrameLayout holding the target's
 * view and, once shown, each state's page; only the current one is visible. Clicking a state's
 * page calls the OnReloadListener.
 */
public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;

    LoadLayout(View content, Callback.OnReloadListener onReloadListener, List<Callback> callbacks) {
        super(content.getContext());
        this.onReloadListener = onReloadListener;
        for (Callback callback : callbacks) this.callbacks.put(callback.getClass(), callback);
        pages.put(SuccessCallback.class, content);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showCallback(Class<? extends Callback> callback) {
        View page = pages.get(callback);
        if (page == null) {
            page = callbacks.get(callback).getRootView(this);
            if (onReloadListener != null) page.setOnClickListener(onReloadListener::onReload);
            pages.put(callback, page);
            addView(page);
        }
        for (View view : pages.values()) view.setVisibility(view == page ? VISIBLE : GONE);
    }
}
