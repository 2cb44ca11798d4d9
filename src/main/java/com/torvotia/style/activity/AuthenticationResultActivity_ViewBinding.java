/*
 * Binds AuthenticationResultActivity's fields to views in its layout and sends clicks on the
 * person and company buttons to its onClickView. The constructor looks up each view by id and
 * casts it where the field needs a specific type. It also keeps the two clickable views so unbind
 * can detach their listeners later. unbind may run only once: it clears the target reference
 * first, nulls every bound field, removes both listeners and then lets the base binding release
 * its own views.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class AuthenticationResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null and treats that null as the sign that unbinding
   * has already happened.
   */
  private AuthenticationResultActivity target;

  /**
   * Person button, kept only so unbind can remove its click listener; viewSource1 does the same
   * for the company button.
   */
  private View viewSource;

  private View viewSource1;

  public AuthenticationResultActivity_ViewBinding(AuthenticationResultActivity target) {
    // Binds against the window's decor view, so the id lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationResultActivity_ViewBinding(final AuthenticationResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. A layout
    // that no longer matches fails here, not later on first use.
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout_content, "field 'contentLayout'", LinearLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.v_line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.v_line2, "field 'line2'");
    target.submitInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'submitInfoTv'", TextView.class);
    target.renZhengIv = Utils.findRequiredViewAsType(source, R.id.iv_renzheng_flag, "field 'renZhengIv'", ImageView.class);
    target.renZhengTv = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'renZhengTv'", TextView.class);
    target.resultIv = Utils.findRequiredViewAsType(source, R.id.iv_result_flag, "field 'resultIv'", ImageView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'resultTv'", TextView.class);
    // One lookup serves both the personAuthBtn field and the click listener, so the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.bt_person, "field 'personAuthBtn' and method 'onClickView'");
    target.personAuthBtn = Utils.castView(view, R.id.bt_person, "field 'personAuthBtn'", Button.class);
    viewSource = view;
    // The debouncing listener ignores a click that comes right after another, so a fast double tap
    // reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_company, "field 'companyAuthBtn' and method 'onClickView'");
    target.companyAuthBtn = Utils.castView(view, R.id.bt_company, "field 'companyAuthBtn'", Button.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationResultActivity target = this.target;
    // A second unbind throws here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.tipTv = null;
    target.contentLayout = null;
    target.line1 = null;
    target.line2 = null;
    target.submitInfoTv = null;
    target.renZhengIv = null;
    target.renZhengTv = null;
    target.resultIv = null;
    target.resultTv = null;
    target.personAuthBtn = null;
    target.companyAuthBtn = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;

    super.unbind();
  }
}
