/*
 * Binds the red-envelope fragment's list and pull-to-refresh views from its inflated layout and
 * clears them again on unbind. The constructor finds each required view by id and casts it to the
 * field's type, so the fragment's fields are usable once it returns.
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

public class OwnOrderRedEnvelopeFragment_ViewBinding implements Unbinder {
  private OwnOrderRedEnvelopeFragment target;

  @UiThread
  public OwnOrderRedEnvelopeFragment_ViewBinding(OwnOrderRedEnvelopeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnOrderRedEnvelopeFragment target = this.target;
    // Unbinding twice fails here. The target reference is dropped before the fields are nulled, so
    // this binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
