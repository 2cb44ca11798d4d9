/*
 * Looks up the filter indicator and the example list in an inflated layout, assigns them into a
 * DecorateExampleFragment, and nulls both fields again on unbind.
 */
package com.torvotia.style.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DecorateExampleFragment_ViewBinding implements Unbinder {
  private DecorateExampleFragment target;

  /**
   * Each lookup throws if the id is missing or the view is of another type, so a layout without
   * either view fails here rather than later.
   */
  public DecorateExampleFragment_ViewBinding(DecorateExampleFragment target, View source) {
    this.target = target;

    target.filterIndicator = Utils.findRequiredViewAsType(source, R.id.filter_example_indicator, "field 'filterIndicator'", MagicIndicator.class);
    target.exampleListView = Utils.findRequiredViewAsType(source, R.id.rv_example, "field 'exampleListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DecorateExampleFragment target = this.target;
    // The target reference is nulled by the first unbind, so a second call fails here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterIndicator = null;
    target.exampleListView = null;
  }
}
