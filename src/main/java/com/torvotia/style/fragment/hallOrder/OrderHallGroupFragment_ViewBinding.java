/*
 * Looks up the group hall's list and refresh views in its layout, assigns them to the fragment,
 * and sets them back to null on unbind.
 */
package com.torvotia.style.fragment.hallOrder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderHallGroupFragment_ViewBinding implements Unbinder {
  private OrderHallGroupFragment target;

  public OrderHallGroupFragment_ViewBinding(OrderHallGroupFragment target, View source) {
    this.target = target;

    // Both views are required, so the lookup fails if either id is absent or has another view
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderHallGroupFragment target = this.target;
    // target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
