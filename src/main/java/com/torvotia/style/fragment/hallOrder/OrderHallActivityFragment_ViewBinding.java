/*
 * Binds this hall fragment's list and refresh views from its inflated layout, then clears those
 * references on unbind.
 */
package com.torvotia.style.fragment.hallOrder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderHallActivityFragment_ViewBinding implements Unbinder {
  private OrderHallActivityFragment target;

  public OrderHallActivityFragment_ViewBinding(OrderHallActivityFragment target, View source) {
    this.target = target;

    // Both views are required, so a layout that lacks either id fails here instead of leaving the
    // field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderHallActivityFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
