/*
 * Binds a CommentInputDialog to its layout: the comment field and confirm button are found by id
 * and assigned to the dialog's fields. One text watcher on the field serves two dialog methods,
 * and the confirm click reaches onClickView through a debounced listener. unbind reverses this
 * once.
 */
package com.torvotia.style.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class CommentInputDialog_ViewBinding implements Unbinder {
  private CommentInputDialog target;

  private View inputEtView;

  private TextWatcher inputEtTextWatcher;

  private View confirmBtnView;

  public CommentInputDialog_ViewBinding(CommentInputDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'inputEt', method 'afterTextChanged', and method 'contentTextChanged'");
    target.inputEt = Utils.castView(view, R.id.et_comment, "field 'inputEt'", EditText.class);
    inputEtView = view;
    // A TextWatcher receives onTextChanged before afterTextChanged for each edit, so the
    // 500-character cut in contentTextChanged runs before the button state is updated.
    inputEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field passes its Editable as the CharSequence, so castParam's cast to Editable
        // succeeds.
        target.contentTextChanged(Utils.castParam(s, "onTextChanged", 0, "contentTextChanged", 0, Editable.class));
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(inputEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmBtn' and method 'onClickView'");
    target.confirmBtn = Utils.castView(view, R.id.bt_confirm, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommentInputDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEt = null;
    target.confirmBtn = null;

    ((TextView) inputEtView).removeTextChangedListener(inputEtTextWatcher);
    // The watcher was removed from the field just before, so later edits no longer reach the
    // released dialog.
    inputEtTextWatcher = null;
    inputEtView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
