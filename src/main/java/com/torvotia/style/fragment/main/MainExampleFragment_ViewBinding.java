/*
 * Binds MainExampleFragment to its inflated layout. The constructor puts the drop-down menu into
 * the fragment's field and sends clicks on the search row to onClickView. unbind undoes both steps
 * and may run only once.
 */
package com.torvotia.style.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.view.DropDownMenu;

public class MainExampleFragment_ViewBinding implements Unbinder {
  private MainExampleFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the search row.
   */
  private View view2131296738;

  public MainExampleFragment_ViewBinding(final MainExampleFragment target, View source) {
    this.target = target;

    View view;
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClickView'");
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainExampleFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;

    view2131296738.setOnClickListener(null);
    view2131296738 = null;
  }
}
