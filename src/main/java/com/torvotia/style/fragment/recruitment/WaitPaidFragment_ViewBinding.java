/*
 * Binds WaitPaidFragment to its layout. The constructor finds the content container and five text
 * views by id, stores them in the fragment's fields, and wires the pay button to onClickView
 * through a debouncing listener. unbind nulls all six fields and detaches the listener; it works
 * only once and throws IllegalStateException if called again.
 */
package com.torvotia.style.fragment.recruitment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class WaitPaidFragment_ViewBinding implements Unbinder {
  private WaitPaidFragment target;

  private View btPayView;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested type,
   * and the string names the field or method in that error.
   */
  public WaitPaidFragment_ViewBinding(final WaitPaidFragment target, View source) {
    this.target = target;

    target.contentLl = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'durationTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'orderNumberTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'createTimeTv'", TextView.class);
    target.prcieTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'prcieTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onClickView'");
    btPayView = view;
    // Rapid repeated taps are collapsed into one, so a double tap does not open two payment
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaitPaidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second call fail the check above. The saved local copy
    // is then used to null the fields.
    this.target = null;

    target.contentLl = null;
    target.titleTv = null;
    target.durationTv = null;
    target.orderNumberTv = null;
    target.createTimeTv = null;
    target.prcieTv = null;

    // The button is kept only so its listener can be removed here, which releases the fragment
    // that the listener holds.
    btPayView.setOnClickListener(null);
    btPayView = null;
  }
}
