/*
 * Connects a PrivacyAgreementDialog to its inflated layout. The constructor stores both TextViews
 * in the dialog's fields and routes clicks on both buttons to onClickView, and unbind undoes this.
 * Each required lookup fails if its id is missing from the source view.
 */
package com.torvotia.style.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class PrivacyAgreementDialog_ViewBinding implements Unbinder {
  private PrivacyAgreementDialog target;

  /**
   * These button views are kept so unbind can remove their click listeners.
   */
  private View view7f090079;

  private View view7f09007a;

  public PrivacyAgreementDialog_ViewBinding(PrivacyAgreementDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");
    view7f090079 = view;
    // DebouncingOnClickListener ignores a click that follows too quickly on the previous one, so a
    // double tap does not call onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm_no, "method 'onClickView'");
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyAgreementDialog target = this.target;
    // Because target is cleared first, a second unbind throws here instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;

    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
  }
}
