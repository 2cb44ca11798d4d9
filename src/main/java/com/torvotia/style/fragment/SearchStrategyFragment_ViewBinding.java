/*
 * Connects SearchStrategyFragment's strategyListView field to the rv_list_view view found in the
 * layout, and clears the field on unbind.
 */
package com.torvotia.style.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class SearchStrategyFragment_ViewBinding implements Unbinder {
    private SearchStrategyFragment target;

    public SearchStrategyFragment_ViewBinding(SearchStrategyFragment target, View source) {
        this.target = target;

        target.strategyListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'strategyListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchStrategyFragment target = this.target;
        // Since target is nulled on the first call, a second unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.strategyListView = null;
    }
}
