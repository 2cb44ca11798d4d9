/*
 * The constructor stores the fragment and writes its list view into it; unbind later undoes both,
 * and it must not be called twice.
 */
package com.torvotia.style.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;

/**
 * Binds rv_order_listview to recyclerView and releases it again.
 */
public class OrderBusinessReservationFragment_ViewBinding implements Unbinder {
    private OrderBusinessReservationFragment target;

    public OrderBusinessReservationFragment_ViewBinding(OrderBusinessReservationFragment target, View source) {
        this.target = target;

        // Binding throws at once if the layout lacks rv_order_listview or holds another view type
        // there.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_listview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderBusinessReservationFragment target = this.target;
        // target is nulled on the first call, so later calls fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
