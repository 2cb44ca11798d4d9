/*
 * Binds SettingActivity's three TextView fields and routes clicks from nine views to its
 * onClickView handler, then undoes both on unbind. The constructor runs the base binding first,
 * finds each view by id, and keeps each clickable view in a field of its own, because the activity
 * has no field for them. unbind refuses a second call, nulls the activity's fields, detaches each
 * click listener and releases the base binding last.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * target is null only after unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * These nine View fields exist only so unbind can remove the click listeners.
   */
  private View exitLoginView;

  private View undoProtocolView;

  private View systemSettingView;

  private View editInfoView;

  private View exitAccountView;

  private View editPwdView;

  private View clearCacheView;

  private View protocolView;

  private View privateProtocolView;

  /**
   * Uses the decor view as the root, so the content view has to be set before this binding is
   * created.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException with the given description if its id is
   * absent from the source hierarchy.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These ids must match the activity's BindView annotations; tv_cahce is used exactly as
    // spelled there.
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.tv_cahce, "field 'cacheTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mobileTv'", TextView.class);
    // All nine listeners forward to one handler, whose switch picks the action from the id of p0.
    // The debounced listener guards against a quick second tap, which would otherwise open a
    // confirmation dialog twice.
    view = Utils.findRequiredView(source, R.id.bt_exit_login, "method 'onClickView'");
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_undo_protocol, "method 'onClickView'");
    undoProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system_setting, "method 'onClickView'");
    systemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_info, "method 'onClickView'");
    editInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit_account, "method 'onClickView'");
    exitAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_pwd, "method 'onClickView'");
    editPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClickView'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_protocol, "method 'onClickView'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_private_protocol, "method 'onClickView'");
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
    SettingActivity target = this.target;
    // A second unbind throws here because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.cacheTv = null;
    target.mobileTv = null;

    // Each listener holds the activity through target, so it is removed before the view reference
    // is dropped.
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
    undoProtocolView.setOnClickListener(null);
    undoProtocolView = null;
    systemSettingView.setOnClickListener(null);
    systemSettingView = null;
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    exitAccountView.setOnClickListener(null);
    exitAccountView = null;
    editPwdView.setOnClickListener(null);
    editPwdView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    privateProtocolView.setOnClickListener(null);
    privateProtocolView = null;

    // The base binding is released last, the reverse of construction.
    super.unbind();
  }
}
