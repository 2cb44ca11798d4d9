/*
 * Binds CitySearchFragment's list and no-result label to its fields, failing at bind time with the
 * field name if either view is absent or of the wrong type, and sets both to null on unbind.
 */
package com.torvotia.style.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class CitySearchFragment_ViewBinding implements Unbinder {
  private CitySearchFragment target;

  public CitySearchFragment_ViewBinding(CitySearchFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'listView'", RecyclerView.class);
    target.noResultTv = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'noResultTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because the first call clears target.
    CitySearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.noResultTv = null;
  }
}
