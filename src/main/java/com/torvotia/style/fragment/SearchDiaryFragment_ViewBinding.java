/*
 * Connects SearchDiaryFragment's diaryListView field to the RecyclerView with id rv_list_view in
 * the inflated layout, and clears that field again on unbind.
 */
package com.torvotia.style.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class SearchDiaryFragment_ViewBinding implements Unbinder {
  private SearchDiaryFragment target;

  public SearchDiaryFragment_ViewBinding(SearchDiaryFragment target, View source) {
    this.target = target;

    // Fails with the field name in its message if the view is missing or is not a RecyclerView.
    target.diaryListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'diaryListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchDiaryFragment target = this.target;
    // Because target is nulled below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diaryListView = null;
  }
}
