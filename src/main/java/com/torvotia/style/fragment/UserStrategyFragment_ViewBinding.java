/*
 * At construction, the fragment's recyclerView is filled from the layout and the fragment is held;
 * one unbind clears both again.
 */
package com.torvotia.style.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;

/**
 * Binds rv_strategy_list_view to recyclerView and releases it again.
 */
public class UserStrategyFragment_ViewBinding implements Unbinder {
    private UserStrategyFragment target;

    public UserStrategyFragment_ViewBinding(UserStrategyFragment target, View source) {
        this.target = target;

        // An absent rv_strategy_list_view, or one that is not a RecyclerView, makes binding throw.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_strategy_list_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserStrategyFragment target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
