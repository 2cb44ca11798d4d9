/*
 * Looks up the article list in an inflated layout, assigns it into a DecorateStrategyFragment, and
 * nulls the field again on unbind.
 */
package com.torvotia.style.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class DecorateStrategyFragment_ViewBinding implements Unbinder {
  private DecorateStrategyFragment target;

  public DecorateStrategyFragment_ViewBinding(DecorateStrategyFragment target, View source) {
    this.target = target;

    target.strategyListView = Utils.findRequiredViewAsType(source, R.id.rv_strategy, "field 'strategyListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DecorateStrategyFragment target = this.target;
    // The first unbind nulls the target, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.strategyListView = null;
  }
}
