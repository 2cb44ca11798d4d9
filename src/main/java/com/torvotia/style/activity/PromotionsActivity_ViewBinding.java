/*
 * Binds PromotionsActivity's title view and list to views found in its layout, and routes clicks
 * on the add button to onClickView. unbind releases all of them. The one-argument constructor
 * searches the window's decor view. The base binding is set up first and released last.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class PromotionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PromotionsActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view it was attached to.
   */
  private View btAddView;

  public PromotionsActivity_ViewBinding(PromotionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromotionsActivity_ViewBinding(final PromotionsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_add, "method 'onClickView'");
    btAddView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionsActivity target = this.target;
    // A second unbind fails fast, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.recyclerView = null;

    btAddView.setOnClickListener(null);
    btAddView = null;

    super.unbind();
  }
}
