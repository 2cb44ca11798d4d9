/*
 * Connects OwnOrderActivityFragment to its two views: the constructor finds the RecyclerView and
 * SmartRefreshLayout in the inflated source view and assigns them to the fragment's fields, and
 * unbind nulls them and drops the target. findRequiredViewAsType fails when an id is missing or
 * the view has the wrong type. A second unbind throws because the first one cleared target.
 */
package com.torvotia.style.fragment.ownOrder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OwnOrderActivityFragment_ViewBinding implements Unbinder {
  private OwnOrderActivityFragment target;

  public OwnOrderActivityFragment_ViewBinding(OwnOrderActivityFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_listview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OwnOrderActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
