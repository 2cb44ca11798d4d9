/*
 * Connects OwnOrderGroupActivityFragment to its views: the constructor looks up the RecyclerView
 * and SmartRefreshLayout in the source view and stores them in the fragment's fields, and unbind
 * clears those fields and the target. Lookup fails when an id is absent or has the wrong view
 * type. Calling unbind twice throws, since the first call already cleared target.
 */
package com.torvotia.style.fragment.ownOrder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OwnOrderGroupActivityFragment_ViewBinding implements Unbinder {
  private OwnOrderGroupActivityFragment target;

  public OwnOrderGroupActivityFragment_ViewBinding(OwnOrderGroupActivityFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OwnOrderGroupActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
