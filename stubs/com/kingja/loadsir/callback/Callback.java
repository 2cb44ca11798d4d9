package com.kingja.loadsir.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/** Stand-in for LoadSir 1.3.8's Callback (not served here): one page state, given by its layout. */
public abstract class Callback implements Serializable {

    /** The layout id of this state's page. */
    protected abstract int onCreateView();

    /** Inflates this state's page for parent (not attached). */
    public View getRootView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
    }

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}
