/*
 * Wires QuickLoginActivity's layout to its handlers. Checkbox changes go to checkChange, and four
 * buttons all go to onClickView, which tells them apart by view id. Each found view is kept in a
 * field so that unbind can remove its listener and drop the reference. The base binding is set up
 * first and released last. findRequiredView fails when an id is absent, so the layout must contain
 * all five views.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class QuickLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuickLoginActivity target;

  /**
   * Held as a View and cast back to CompoundButton both when the listener is attached and when it
   * is removed.
   */
  private View cbAgreementView;

  private View btQuickLoginView;

  private View btPwdLoginView;

  private View btPrivateProtocolView;

  private View btCheckProtocolView;

  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The checkbox listener is not debounced, so every state change reaches checkChange.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "method 'checkChange'");
    cbAgreementView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_quick_login, "method 'onClickView'");
    btQuickLoginView = view;
    // Debouncing drops repeated taps until the current click has been handled, so one quick double
    // tap cannot start two logins or open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pwd_login, "method 'onClickView'");
    btPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_private_protocol, "method 'onClickView'");
    btPrivateProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onClickView'");
    btCheckProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity has no bound fields to clear, so only the target reference is dropped before
    // the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) cbAgreementView).setOnCheckedChangeListener(null);
    cbAgreementView = null;
    // Removing the listeners stops the anonymous handlers from holding on to the activity after
    // unbind.
    btQuickLoginView.setOnClickListener(null);
    btQuickLoginView = null;
    btPwdLoginView.setOnClickListener(null);
    btPwdLoginView = null;
    btPrivateProtocolView.setOnClickListener(null);
    btPrivateProtocolView = null;
    btCheckProtocolView.setOnClickListener(null);
    btCheckProtocolView = null;

    super.unbind();
  }
}
