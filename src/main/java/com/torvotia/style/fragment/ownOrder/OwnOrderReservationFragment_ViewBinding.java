/*
 * Binds the reservation fragment's order list and pull-to-refresh views from its inflated layout
 * and clears them on unbind. Each view is found by id as a required view and cast to its field's
 * type.
 */
package com.torvotia.style.fragment.ownOrder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OwnOrderReservationFragment_ViewBinding implements Unbinder {
  private OwnOrderReservationFragment target;

  @UiThread
  public OwnOrderReservationFragment_ViewBinding(OwnOrderReservationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_listview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnOrderReservationFragment target = this.target;
    // A second unbind fails here. Nulling the target first stops this binding from holding the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
