/*
 * Wires a Tip1Dialog to its inflated layout. The constructor looks up each required view by id,
 * fills the dialog's fields, and routes the button clicks and the checkbox change back into
 * onClickView and checkChange. The binder keeps its own reference to each view it listens on, so
 * unbind can detach every listener and null the dialog's fields, leaving the views with no link
 * back to the dialog.
 */
package com.torvotia.style.view;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class Tip1Dialog_ViewBinding implements Unbinder {
  private Tip1Dialog target;

  private View cancelView;

  private View confirmView;

  private View agreementView;

  private View protocolView;

  public Tip1Dialog_ViewBinding(final Tip1Dialog target, View source) {
    this.target = target;

    // findRequiredView throws at bind time if the id is absent from source, and the quoted field
    // and method names appear in its message.
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'cancelBtn' and method 'onClickView'");
    target.cancelBtn = Utils.castView(view, R.id.bt_cancel, "field 'cancelBtn'", Button.class);
    cancelView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // calls onClickView once.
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
    view = Utils.findRequiredView(source, R.id.cb_agreement, "method 'checkChange'");
    agreementView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.checkChange(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onClickView'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Tip1Dialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTv = null;
    target.cancelBtn = null;
    target.confirmBtn = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    ((CompoundButton) agreementView).setOnCheckedChangeListener(null);
    agreementView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
