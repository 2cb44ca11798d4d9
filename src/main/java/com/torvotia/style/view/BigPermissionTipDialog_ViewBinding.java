/*
 * Binds a BigPermissionTipDialog to its layout. The constructor finds the title text, web view,
 * progress bar and confirm button by id and assigns them to the dialog's fields. It then routes
 * clicks on the confirm and close views to the dialog's onClickView. unbind undoes this once,
 * nulling the fields and detaching both listeners.
 */
package com.torvotia.style.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

import me.jingbin.progress.WebProgress;

public class BigPermissionTipDialog_ViewBinding implements Unbinder {
  private BigPermissionTipDialog target;

  private View confirmBtnView;

  private View closeBtnView;

  public BigPermissionTipDialog_ViewBinding(BigPermissionTipDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_webview, "field 'mWebView'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", WebProgress.class);
    View view;
    // The confirm view is looked up once and serves as both the confirmBtn field and a click
    // target. It is kept in confirmBtnView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmBtn' and method 'onClickView'");
    target.confirmBtn = Utils.castView(view, R.id.bt_confirm, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The close view has no field on the dialog and is kept here only so unbind can detach its
    // listener.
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
    BigPermissionTipDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mWebView = null;
    target.mProgress = null;
    target.confirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
