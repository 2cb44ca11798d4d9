/*
 * Binds a TipDialog to its layout. Three text views are looked up and stored, and the two buttons
 * are stored and given listeners that forward to onClickView. unbind reverses this: it nulls the
 * dialog's fields and detaches both listeners so the views no longer hold the dialog.
 */
package com.torvotia.style.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  private View cancelView;

  private View confirmView;

  public TipDialog_ViewBinding(final TipDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, so the layout must contain all five
    // ids.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'detailTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'cancelBtn' and method 'onClickView'");
    target.cancelBtn = Utils.castView(view, R.id.bt_cancel, "field 'cancelBtn'", Button.class);
    cancelView = view;
    // The debouncing listener ignores a click that follows another too closely, so one tap calls
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmBtn' and method 'onClickView'");
    target.confirmBtn = Utils.castView(view, R.id.bt_confirm, "field 'confirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TipDialog target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.messageTv = null;
    target.detailTv = null;
    target.cancelBtn = null;
    target.confirmBtn = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
