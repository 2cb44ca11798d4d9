/*
 * Binding stores the fragment and fills its recyclerView at construction; unbind clears both
 * references, and it works only once.
 */
package com.torvotia.style.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;

/**
 * Binds rv_list_view to recyclerView and releases it again.
 */
public class SearchGoodsFragment_ViewBinding implements Unbinder {
    private SearchGoodsFragment target;

    public SearchGoodsFragment_ViewBinding(SearchGoodsFragment target, View source) {
        this.target = target;

        // Throws at bind time when the id is absent or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchGoodsFragment target = this.target;
        // A second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
