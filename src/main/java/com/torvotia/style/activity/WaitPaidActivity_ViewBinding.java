/*
 * Binds WaitPaidActivity's seven view fields and its pay button to the views under a root view,
 * and undoes this in unbind. Only the pay button gets a click listener, which is kept in btPayView
 * so unbind can detach it. The activity's own onClickView receives the click.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class WaitPaidActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WaitPaidActivity target;

  private View btPayView;

  public WaitPaidActivity_ViewBinding(WaitPaidActivity target) {
    // Uses the window's decor view as the root when no explicit source is given.
    this(target, target.getWindow().getDecorView());
  }

  public WaitPaidActivity_ViewBinding(final WaitPaidActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'durationTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'orderNumberTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'createTimeTv'", TextView.class);
    target.prcieTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'prcieTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onClickView'");
    btPayView = view;
    // Debounced so rapid repeated taps on the pay button reach onClickView once, instead of each
    // tap opening another pay dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaitPaidActivity target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.contentLl = null;
    target.titleTv = null;
    target.durationTv = null;
    target.orderNumberTv = null;
    target.createTimeTv = null;
    target.prcieTv = null;

    // Detaching the listener drops its reference to the activity before the view reference is
    // cleared.
    btPayView.setOnClickListener(null);
    btPayView = null;

    super.unbind();
  }
}
