package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.List;

/**
 * Stand-in for LoadSir 1.3.8's LoadService (not served here): puts a LoadLayout where the target
 * was (same parent, index and layout params) with the target inside, and switches its states.
 */
public class LoadService<T> {
    private final LoadLayout loadLayout;
    private final Convertor<T> convertor;

    LoadService(View target, Callback.OnReloadListener onReloadListener, Convertor<T> convertor,
                List<Callback> callbacks, Class<? extends Callback> defaultCallback) {
        this.convertor = convertor;
        ViewGroup.LayoutParams params = target.getLayoutParams();
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent == null ? 0 : parent.indexOfChild(target);
        if (parent != null) parent.removeView(target);
        loadLayout = new LoadLayout(target, onReloadListener, callbacks);
        if (params != null) loadLayout.setLayoutParams(params);
        if (parent != null) parent.addView(loadLayout, index);
        showCallback(defaultCallback == null ? SuccessCallback.class : defaultCallback);
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    /** Shows the state the Convertor given to register maps t to. */
    public void showWithConvertor(T t) {
        showCallback(convertor.map(t));
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }
}
