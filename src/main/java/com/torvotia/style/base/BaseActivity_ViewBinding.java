/*
 * Wires BaseActivity's optional back button. When a view with id ib_nav_back is found, it gets a
 * debounced click listener that calls onClickBack, and unbind removes that listener and the target
 * reference.
 */
package com.torvotia.style.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torvotia.style.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View view7f090152;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // Without an explicit root, the lookup runs over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.ib_nav_back);
    if (view != null) {
      view7f090152 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClickBack(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (view7f090152 != null) {
      view7f090152.setOnClickListener(null);
      view7f090152 = null;
    }
  }
}
