/*
 * Binds a BookingBusinessDialog to its layout. The constructor finds the name layout, logo, title,
 * name field, confirm button and agreement checkbox by id and assigns them to the dialog's fields.
 * It attaches a text watcher to the name field and debounced click listeners to the confirm and
 * close views. Text from each edit goes to afterNameTextChanged, and both clicks go to
 * onClickView, which tells the views apart by id. unbind may run only once and reverses all of
 * this.
 */
package com.torvotia.style.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torvotia.style.R;

public class BookingBusinessDialog_ViewBinding implements Unbinder {
  private BookingBusinessDialog target;

  private View nameEtView;

  private TextWatcher nameEtTextWatcher;

  private View confirmBtnView;

  private View closeBtnView;

  public BookingBusinessDialog_ViewBinding(BookingBusinessDialog target, View source) {
    this.target = target;

    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.til_name_layout, "field 'nameLayout'", TextInputLayout.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_name, "field 'nameEt' and method 'afterNameTextChanged'");
    target.nameEt = Utils.castView(view, R.id.et_name, "field 'nameEt'", EditText.class);
    nameEtView = view;
    // Only afterTextChanged forwards anything, because the dialog binds just the after-change
    // event. The watcher is held in a field because removing it in unbind needs the same instance.
    nameEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterNameTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(nameEtTextWatcher);
    // The confirm view is fetched once, both cast into confirmBtn and given the click listener,
    // and kept in confirmBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmBtn' and method 'onClickView'");
    target.confirmBtn = Utils.castView(view, R.id.bt_confirm, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.agreementCb = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'agreementCb'", CheckBox.class);
    // The close view has no dialog field and is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickView'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    BookingBusinessDialog target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameLayout = null;
    target.logoIv = null;
    target.titleTv = null;
    target.nameEt = null;
    target.confirmBtn = null;
    target.agreementCb = null;

    ((TextView) nameEtView).removeTextChangedListener(nameEtTextWatcher);
    // By this point the watcher has been removed from the name field, so later edits no longer
    // reach the released dialog; only then are both references dropped.
    nameEtTextWatcher = null;
    nameEtView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
