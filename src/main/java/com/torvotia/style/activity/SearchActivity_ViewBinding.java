/*
 * Connects SearchActivity to its layout. The search box and the case list are looked up by id and
 * stored in the activity's fields, and the search button gets a debouncing click listener that
 * calls onClickView. The button is kept in view7f0900a0 so that unbind can remove its listener.
 * unbind nulls each bound field before calling the parent's unbind, and it throws if called a
 * second time.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  private View view7f0900a0;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no explicit root, views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
    target.exampleListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'exampleListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClickView'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.exampleListView = null;

    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;

    super.unbind();
  }
}
