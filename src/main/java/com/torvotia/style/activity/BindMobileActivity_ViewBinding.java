/*
 * Binds BindMobileActivity's input layouts, edit texts and send button to views in its layout. It
 * also connects the agreement checkbox to checkChange and the send, close, next and protocol views
 * to onClickView. Each view that gets a listener is kept in its own viewSource field so unbind can
 * detach exactly those listeners. unbind clears the target first, then the bound fields, then the
 * listeners, and finally calls the base class.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class BindMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind nulls it, and a second call fails on that null.
   */
  private BindMobileActivity target;

  /**
   * Send-code button. viewSource1 holds the agreement checkbox; viewSource2 to viewSource4 hold
   * the close, next and protocol views. Each is kept only for unbind.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Uses the window's decor view as the root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.tl_account, "field 'accountLayout'", TextInputLayout.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.tl_code, "field 'codeLayout'", TextInputLayout.class);
    // One lookup serves both the sendCodeBtn field and its click listener, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.bt_send_code, "field 'sendCodeBtn' and method 'onClickView'");
    target.sendCodeBtn = Utils.castView(view, R.id.bt_send_code, "field 'sendCodeBtn'", Button.class);
    viewSource = view;
    // Debouncing drops a click that follows another too quickly, so one tap on send requests one
    // code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'accountEt'", EditText.class);
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'smsCodeEt'", EditText.class);
    // The checkbox gets no field, only a listener. The cast to CompoundButton on the next line
    // fails if this id points to another kind of view.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "method 'checkChange'");
    viewSource1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards the checked state unchanged; checkChange stores it in agreeDeal.
        target.checkChange(p0, p1);
      }
    });
    // Close, next and protocol share onClickView, which tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickView'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onClickView'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onClickView'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // Throws on a repeated unbind instead of dereferencing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountLayout = null;
    target.codeLayout = null;
    target.sendCodeBtn = null;
    target.accountEt = null;
    target.smsCodeEt = null;

    // Listeners are removed so the views no longer call into the activity after unbinding. The
    // checkbox needs its own cast to clear its listener.
    viewSource.setOnClickListener(null);
    viewSource = null;
    ((CompoundButton) viewSource1).setOnCheckedChangeListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;

    super.unbind();
  }
}
