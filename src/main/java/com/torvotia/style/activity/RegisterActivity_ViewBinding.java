/*
 * Connects RegisterActivity's fields and handlers to its layout and later removes that wiring. The
 * constructor looks up each required view by id and assigns it to the activity field. It then
 * attaches listeners that forward clicks to onClickView, the agreement check to checkChange, and
 * each edit field's after-text event to its matching afterXTextChanged method. Each view that gets
 * a listener is also kept in a field here, along with its TextWatcher where there is one, so
 * unbind can remove exactly those listeners, null the activity's fields and then call the base
 * unbind. unbind works once; a second call throws.
 */
package com.torvotia.style.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null, and that null is what marks the bindings as already cleared.
   */
  private RegisterActivity target;

  /**
   * Held only so unbind can detach the click listener from this view. The other View fields below
   * serve the same purpose for their listeners.
   */
  private View view7f0900a1;

  private View view7f09010f;

  /**
   * Holds the same watcher instance that was added, because removeTextChangedListener needs the
   * identical object to remove it.
   */
  private TextWatcher view7f09010fTextWatcher;

  private View view7f090127;

  private TextWatcher view7f090127TextWatcher;

  private View view7f090122;

  private TextWatcher view7f090122TextWatcher;

  private View view7f090123;

  private TextWatcher view7f090123TextWatcher;

  private View view7f0900c6;

  private View view7f090093;

  private View view7f09014e;

  private View view7f090075;

  private View view7f090076;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base class binds its own part first, against the same source view.
    super(target, source);

    this.target = target;

    View view;
    TextWatcher textWatcher;
    // A required lookup fails at bind time, instead of leaving a null field, when the id is absent
    // or the view has another type.
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.tl_account, "field 'accountLayout'", TextInputLayout.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.tl_code, "field 'codeLayout'", TextInputLayout.class);
    target.pwdLayut = Utils.findRequiredViewAsType(source, R.id.tl_pwd, "field 'pwdLayut'", TextInputLayout.class);
    target.pwd2Layout = Utils.findRequiredViewAsType(source, R.id.tl_pwd2, "field 'pwd2Layout'", TextInputLayout.class);
    // The send button is both a field and a click source, so one lookup serves both and the view
    // is then cast to Button.
    view = Utils.findRequiredView(source, R.id.bt_send_code, "field 'sendCodeBtn' and method 'onClickView'");
    target.sendCodeBtn = Utils.castView(view, R.id.bt_send_code, "field 'sendCodeBtn'", Button.class);
    view7f0900a1 = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive before it re-enables,
    // and then forwards the click to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_account, "field 'accountEt' and method 'afterAccountTextChanged'");
    target.accountEt = Utils.castView(view, R.id.et_account, "field 'accountEt'", EditText.class);
    view7f09010f = view;
    // Only afterTextChanged forwards anything. The other two callbacks stay empty because the
    // activity asks only for AFTER_TEXT_CHANGED. The three watchers below follow the same pattern.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterAccountTextChanged(s);
      }
    };
    // Stored before attaching, so unbind can later remove this exact watcher.
    view7f09010fTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.et_sms_code, "field 'smsCodeEt' and method 'afterSmsCodeTextChanged'");
    target.smsCodeEt = Utils.castView(view, R.id.et_sms_code, "field 'smsCodeEt'", EditText.class);
    view7f090127 = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterSmsCodeTextChanged(s);
      }
    };
    view7f090127TextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'pwdEt' and method 'afterPwdTextChanged'");
    target.pwdEt = Utils.castView(view, R.id.et_pwd, "field 'pwdEt'", EditText.class);
    view7f090122 = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterPwdTextChanged(s);
      }
    };
    view7f090122TextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.et_pwd2, "field 'pwd2Et' and method 'afterPwd2TextChanged'");
    target.pwd2Et = Utils.castView(view, R.id.et_pwd2, "field 'pwd2Et'", EditText.class);
    view7f090123 = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterPwd2TextChanged(s);
      }
    };
    view7f090123TextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    // The agreement box has no field in the activity. It is looked up only to attach the listener,
    // which passes the button and its new state to checkChange.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "method 'checkChange'");
    view7f0900c6 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(button, isChecked);
      }
    });
    // This button and the three after it have no activity field; each only forwards its clicks to
    // onClickView.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onClickView'");
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickView'");
    view7f09014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onClickView'");
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_user_protocol, "method 'onClickView'");
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, because the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even a failure later in this method leaves the binding marked as cleared.
    this.target = null;

    // Only the nine activity fields that were assigned are nulled. The check box and the four
    // click-only buttons never had fields.
    target.accountLayout = null;
    target.codeLayout = null;
    target.pwdLayut = null;
    target.pwd2Layout = null;
    target.sendCodeBtn = null;
    target.accountEt = null;
    target.smsCodeEt = null;
    target.pwdEt = null;
    target.pwd2Et = null;

    // Each listener is detached from its view before the reference is dropped, so the views no
    // longer call into the activity.
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    ((TextView) view7f09010f).removeTextChangedListener(view7f09010fTextWatcher);
    view7f09010fTextWatcher = null;
    view7f09010f = null;
    ((TextView) view7f090127).removeTextChangedListener(view7f090127TextWatcher);
    view7f090127TextWatcher = null;
    view7f090127 = null;
    ((TextView) view7f090122).removeTextChangedListener(view7f090122TextWatcher);
    view7f090122TextWatcher = null;
    view7f090122 = null;
    ((TextView) view7f090123).removeTextChangedListener(view7f090123TextWatcher);
    view7f090123TextWatcher = null;
    view7f090123 = null;
    ((CompoundButton) view7f0900c6).setOnCheckedChangeListener(null);
    view7f0900c6 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f09014e.setOnClickListener(null);
    view7f09014e = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;

    // The base class unbinds last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
