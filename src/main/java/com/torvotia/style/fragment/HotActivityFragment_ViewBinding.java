/*
 * Wires the fragment's RecyclerView and SmartRefreshLayout fields to views in its inflated layout,
 * and clears them on unbind.
 */
package com.torvotia.style.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotActivityFragment_ViewBinding implements Unbinder {
  private HotActivityFragment target;

  public HotActivityFragment_ViewBinding(HotActivityFragment target, View source) {
    this.target = target;

    // The lookup throws at bind time if the view is missing or of another type, naming the field
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotActivityFragment target = this.target;
    // Nulling target first means a second unbind call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
