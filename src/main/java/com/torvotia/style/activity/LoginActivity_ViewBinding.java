/*
 * Wires the login screen's layout to LoginActivity. Four views are stored in the activity's
 * fields. The account and password fields report each finished edit, and the agreement checkbox
 * reports its state to checkChange. Nine views send their clicks to onClickView. Each listener is
 * kept in a field so unbind can detach it, and unbind may run only once per binding.
 */
package com.torvotia.style.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Doubles as the bound flag: unbind reads it, throws if it is already null, and then clears it.
   */
  private LoginActivity target;

  /**
   * Stored alongside accountEtView so unbind removes this exact watcher from the account field;
   * pwdEtWatcher pairs with pwdEtView the same way.
   */
  private TextWatcher accountEtWatcher;

  private View accountEtView;

  private TextWatcher pwdEtWatcher;

  private View pwdEtView;

  /**
   * Kept only to clear the checked-change listener in unbind; the click-view fields below serve
   * the same role for their buttons.
   */
  private View agreementView;

  private View closeView;

  private View loginView;

  private View registerView;

  private View forgetPwdView;

  private View wxView;

  private View qqView;

  private View weiboView;

  private View checkProtocolView;

  private View privateProtocolView;

  /**
   * Searches the window's decor view, so it must run after setContentView or the required lookups
   * fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw IllegalStateException
    // with the quoted description, instead of leaving a null field.
    target.accountInputTil = Utils.findRequiredViewAsType(source, R.id.til_account_layout, "field 'accountInputTil'", TextInputLayout.class);
    target.apwdInputTil = Utils.findRequiredViewAsType(source, R.id.til_pwd_layout, "field 'apwdInputTil'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_account, "field 'accountEt' and method 'afterAccountTextChanged'");
    target.accountEt = Utils.castView(view, R.id.et_account, "field 'accountEt'", EditText.class);
    accountEtView = view;
    // Only afterTextChanged is forwarded, matching the AFTER_TEXT_CHANGED callback the activity
    // declares; the other two callbacks do nothing.
    accountEtWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterAccountTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(accountEtWatcher);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'pwdEt' and method 'afterPwdeTextChanged'");
    target.pwdEt = Utils.castView(view, R.id.et_pwd, "field 'pwdEt'", EditText.class);
    pwdEtView = view;
    pwdEtWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPwdeTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdEtWatcher);
    // The checkbox gets no field on the activity; every state change, including unchecking,
    // reaches checkChange with the new value.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "method 'checkChange'");
    agreementView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickView'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClickView'");
    loginView = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a quick double tap on login runs onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onClickView'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_forget_pwd, "method 'onClickView'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wx, "method 'onClickView'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_qq, "method 'onClickView'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_weibo, "method 'onClickView'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onClickView'");
    checkProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_private_protocol, "method 'onClickView'");
    privateProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled first. Then each listener is removed from its view
    // before that view reference is dropped, so no view keeps a listener pointing back at the
    // activity.
    target.accountInputTil = null;
    target.apwdInputTil = null;
    target.accountEt = null;
    target.pwdEt = null;

    ((TextView) accountEtView).removeTextChangedListener(accountEtWatcher);
    accountEtWatcher = null;
    accountEtView = null;
    ((TextView) pwdEtView).removeTextChangedListener(pwdEtWatcher);
    pwdEtWatcher = null;
    pwdEtView = null;
    ((CompoundButton) agreementView).setOnCheckedChangeListener(null);
    agreementView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    checkProtocolView.setOnClickListener(null);
    checkProtocolView = null;
    privateProtocolView.setOnClickListener(null);
    privateProtocolView = null;

    // Base bindings are released last, after this class has cleared everything it set.
    super.unbind();
  }
}
