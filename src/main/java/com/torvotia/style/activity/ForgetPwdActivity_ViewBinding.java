/*
 * Connects ForgetPwdActivity's annotated fields and handlers to the views under a given root view.
 * The constructor looks up each required view by id, casts it into the matching activity field,
 * and attaches listeners. Debounced click listeners all call onClickView, and TextWatchers forward
 * afterTextChanged to the per-field handler. Each listened view and watcher is also kept in a
 * field here, so unbind can detach exactly those listeners and null the activity fields. unbind
 * can succeed only once; a second call throws.
 */
package com.torvotia.style.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class ForgetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private ForgetPwdActivity target;

    /**
     * Views that received listeners, each text field paired with its watcher, because
     * removeTextChangedListener needs the same watcher instance that was added.
     */
    private View view7f0900a1;
    private View view7f09010f;
    private TextWatcher view7f09010fTextWatcher;
    private View view7f090127;
    private TextWatcher view7f090127TextWatcher;
    private View view7f090122;
    private TextWatcher view7f090122TextWatcher;
    private View view7f090123;
    private TextWatcher view7f090123TextWatcher;
    private View view7f090093;
    private View view7f09014e;

    /**
     * Uses the window's decor view as the root, so ids are looked up across the whole activity
     * window.
     */
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType looks up by id and casts; the quoted text names the field in the
        // exception raised when the view is missing or of another type.
        target.accountLayout = Utils.findRequiredViewAsType(source, R.id.tl_account, "field 'accountLayout'", TextInputLayout.class);
        target.codeLayout = Utils.findRequiredViewAsType(source, R.id.tl_code, "field 'codeLayout'", TextInputLayout.class);
        target.pwdLayut = Utils.findRequiredViewAsType(source, R.id.tl_pwd, "field 'pwdLayut'", TextInputLayout.class);
        target.pwd2Layout = Utils.findRequiredViewAsType(source, R.id.tl_pwd2, "field 'pwd2Layout'", TextInputLayout.class);
        // The send-code button is both a field and a click source, so it is found once and then
        // cast separately for the field.
        view = Utils.findRequiredView(source, R.id.bt_send_code, "field 'sendCodeBtn' and method 'onClickView'");
        target.sendCodeBtn = Utils.castView(view, R.id.bt_send_code, "field 'sendCodeBtn'", Button.class);
        view7f0900a1 = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been reset, so a rapid double tap reaches onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_account, "field 'accountEt' and method 'afterAccountTextChanged'");
        target.accountEt = Utils.castView(view, R.id.et_account, "field 'accountEt'", EditText.class);
        // View and watcher are stored before attaching, so unbind can remove this exact watcher.
        view7f09010f = view;
        // Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback
        // the handler was declared with; the other two callbacks stay empty.
        view7f09010fTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterAccountTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view7f09010fTextWatcher);
        // The same find, cast, store and watch steps repeat for the SMS code, password and
        // confirmation fields, each watcher calling its own handler.
        view = Utils.findRequiredView(source, R.id.et_sms_code, "field 'smsCodeEt' and method 'afterSmsCodeTextChanged'");
        target.smsCodeEt = Utils.castView(view, R.id.et_sms_code, "field 'smsCodeEt'", EditText.class);
        view7f090127 = view;
        view7f090127TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterSmsCodeTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view7f090127TextWatcher);
        view = Utils.findRequiredView(source, R.id.et_pwd, "field 'pwdEt' and method 'afterPwdTextChanged'");
        target.pwdEt = Utils.castView(view, R.id.et_pwd, "field 'pwdEt'", EditText.class);
        view7f090122 = view;
        view7f090122TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterPwdTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view7f090122TextWatcher);
        view = Utils.findRequiredView(source, R.id.et_pwd2, "field 'pwd2Et' and method 'afterPwd2TextChanged'");
        target.pwd2Et = Utils.castView(view, R.id.et_pwd2, "field 'pwd2Et'", EditText.class);
        view7f090123 = view;
        view7f090123TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterPwd2TextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view7f090123TextWatcher);
        // bt_next and ib_close are click sources only, not fields, so they are found without a
        // cast and kept only for unbind.
        view = Utils.findRequiredView(source, R.id.bt_next, "method 'onClickView'");
        view7f090093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickView'");
        view7f09014e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    /**
     * The target is read and cleared first, so a second unbind fails with IllegalStateException
     * before any view is touched.
     */
    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are nulled so the activity no longer holds these views after unbinding.
        target.accountLayout = null;
        target.codeLayout = null;
        target.pwdLayut = null;
        target.pwd2Layout = null;
        target.sendCodeBtn = null;
        target.accountEt = null;
        target.smsCodeEt = null;
        target.pwdEt = null;
        target.pwd2Et = null;

        // Each listener set in the constructor is removed from its view, watchers by their stored
        // instance, and then the references are dropped.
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
        view7f090093.setOnClickListener(null);
        view7f090093 = null;
        view7f09014e.setOnClickListener(null);
        view7f09014e = null;

        // The base class unbind runs last, after this class's own fields and listeners are
        // cleared.
        super.unbind();
    }
}
