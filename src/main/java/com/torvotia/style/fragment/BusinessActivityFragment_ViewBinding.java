/*
 * Binds the two layout views of BusinessActivityFragment to its fields and releases them on
 * unbind. Each lookup is required: a missing view or one of the wrong type makes the constructor
 * throw an error that names the field.
 */
package com.torvotia.style.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessActivityFragment_ViewBinding implements Unbinder {
  private BusinessActivityFragment target;

  public BusinessActivityFragment_ViewBinding(BusinessActivityFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BusinessActivityFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
