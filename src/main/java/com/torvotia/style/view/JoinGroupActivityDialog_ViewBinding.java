/*
 * Wires JoinGroupActivityDialog's name, phone and code boxes and its send-code button to the
 * layout. It routes taps on the send-code, close, protocol and confirm buttons to onClickView
 * through debouncing listeners. The agreement checkbox is routed to checkChange through a plain
 * checked-change listener. unbind removes all five listeners, clears the four view fields and the
 * target, and throws if it is called twice.
 */
package com.torvotia.style.view;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class JoinGroupActivityDialog_ViewBinding implements Unbinder {
  private JoinGroupActivityDialog target;

  /**
   * Each view-numbered field keeps one listened-to view, so unbind can remove its listener.
   */
  private View view2131296417;

  private View view2131296454;

  private View view2131296590;

  private View view2131296373;

  private View view2131296377;

  public JoinGroupActivityDialog_ViewBinding(final JoinGroupActivityDialog target, View source) {
    this.target = target;

    View view;
    // Views without handlers are looked up and cast in one step.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    target.telEt = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'telEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_send_code, "field 'sendCodeBtn' and method 'onClickView'");
    target.sendCodeBtn = Utils.castView(view, R.id.bt_send_code, "field 'sendCodeBtn'", Button.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // cb_agreement is looked up only as a View and then cast to CompoundButton to take the
    // listener; any other view type under that id would throw ClassCastException.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "method 'checkChange'");
    view2131296454 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Checkbox changes reach checkChange at once, without the debounce used for clicks.
        target.checkChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickView'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onClickView'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinGroupActivityDialog target = this.target;
    // A null target marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.telEt = null;
    target.codeEt = null;
    target.sendCodeBtn = null;

    // Each saved view loses its listener before its field is cleared. The checkbox's
    // checked-change listener is cleared through a cast back to CompoundButton.
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    ((CompoundButton) view2131296454).setOnCheckedChangeListener(null);
    view2131296454 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
