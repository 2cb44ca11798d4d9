/*
 * Binds a VersionUpdateDialog's views by id from the source view. bt_update becomes updateBtn, and
 * tv_version, tv_content and pb_progress fill the text and progress fields. Clicks on bt_update
 * and iv_multiple_close both go to onClickView. The two clicked views are kept so unbind() can
 * clear their listeners, and unbind also nulls the target's fields. A second unbind throws
 * IllegalStateException.
 */
package com.torvotia.style.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.torvotia.style.R;

/**
 * Wires VersionUpdateDialog fields and its bt_update / iv_multiple_close clicks.
 */
public class VersionUpdateDialog_ViewBinding implements Unbinder {
  private VersionUpdateDialog target;

  private View updateView;

  private View closeView;

  public VersionUpdateDialog_ViewBinding(final VersionUpdateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'updateBtn' and method 'onClickView'");
    target.updateBtn = Utils.castView(view, R.id.bt_update, "field 'updateBtn'", Button.class);
    updateView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards them to the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", NumberProgressBar.class);
    // The close icon is not stored on the target; only its click is bound, and closeView keeps the
    // view for unbind.
    view = Utils.findRequiredView(source, R.id.iv_multiple_close, "method 'onClickView'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VersionUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes a second unbind fail the check above.
    this.target = null;

    target.updateBtn = null;
    target.versionTv = null;
    target.contentTv = null;
    target.progressBar = null;

    updateView.setOnClickListener(null);
    updateView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
