/*
 * Connects SearchExampleFragment's exampleListView field to the RecyclerView with id rv_list_view
 * in the inflated layout, and sets that field back to null on unbind.
 */
package com.torvotia.style.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class SearchExampleFragment_ViewBinding implements Unbinder {
  private SearchExampleFragment target;

  public SearchExampleFragment_ViewBinding(SearchExampleFragment target, View source) {
    this.target = target;

    // Fails with the field name in its message if the view is missing or is not a RecyclerView.
    target.exampleListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'exampleListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchExampleFragment target = this.target;
    // target is cleared on the first call, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exampleListView = null;
  }
}
