/*
 * The constructor stores the fragment and assigns its list view from the layout; unbind clears
 * both and may be called only once.
 */
package com.torvotia.style.fragment.ownJoinOrder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;

/**
 * Binds rv_list_view to recyclerView and releases it again.
 */
public class OwnJoinActivityFragment_ViewBinding implements Unbinder {
    private OwnJoinActivityFragment target;

    public OwnJoinActivityFragment_ViewBinding(OwnJoinActivityFragment target, View source) {
        this.target = target;

        // Binding throws if rv_list_view is missing or is not a RecyclerView, so a layout mismatch
        // shows up here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OwnJoinActivityFragment target = this.target;
        // A second unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
