/*
 * Routes taps on the edit and authentication buttons of RecruitmentSuccessActivity to its
 * onClickView, keeping both views so that unbind can remove their listeners. No fields on the
 * activity are bound, so unbind clears only these views and its own target.
 */
package com.torvotia.style.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class RecruitmentSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecruitmentSuccessActivity target;

  private View editView;
  private View authInfoView;

  public RecruitmentSuccessActivity_ViewBinding(RecruitmentSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecruitmentSuccessActivity_ViewBinding(final RecruitmentSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Only a method is bound here, so the view is found without a cast and without assigning any
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.bt_in_edit, "method 'onClickView'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_auth_info, "method 'onClickView'");
    authInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the listeners are removed, so a second call fails at the null check
    // above.
    target = null;

    editView.setOnClickListener(null);
    editView = null;
    authInfoView.setOnClickListener(null);
    authInfoView = null;

    super.unbind();
  }
}
