/*
 * Connects RecruitmentEditActivity's bound fields to the views in its layout and routes taps on
 * the logo, tag, address, submit and protocol views to the activity's onClickView. Each clickable
 * view is kept in a field so that unbind can detach its listener. unbind also clears every bound
 * field on the activity and then lets the base binding release its own part. A binding can be
 * unbound once only.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.torvotia.style.view.TagTextView;

public class RecruitmentEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private RecruitmentEditActivity target;

  private View logoView;
  private View goodFieldView;
  private View addressView;
  private View enterView;
  private View protocolView;

  public RecruitmentEditActivity_ViewBinding(RecruitmentEditActivity target) {
    // With no source view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecruitmentEditActivity_ViewBinding(final RecruitmentEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
    target.inTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_in_type, "field 'inTypeTv'", TextView.class);
    // A view with both a field and a click handler is found once, cast to the field's type and
    // stored for unbind; the quoted text names the field and method that need this id.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'logoImgIv' and method 'onClickView'");
    target.logoImgIv = Utils.castView(view, R.id.iv_logo, "field 'logoImgIv'", ImageView.class);
    logoView = view;
    // DebouncingOnClickListener hands the tap to onClickView through doClick; all five clickable
    // views share that one handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    target.telEt = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'telEt'", EditText.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_good_field, "field 'goodFieldTv' and method 'onClickView'");
    target.goodFieldTv = Utils.castView(view, R.id.tv_good_field, "field 'goodFieldTv'", TagTextView.class);
    goodFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'addressTv' and method 'onClickView'");
    target.addressTv = Utils.castView(view, R.id.tv_address, "field 'addressTv'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_enter, "field 'enterBtn' and method 'onClickView'");
    target.enterBtn = Utils.castView(view, R.id.bt_enter, "field 'enterBtn'", Button.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The agreement checkbox gets no listener, because prepareEnter only reads its checked state.
    target.agreementCb = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'agreementCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "field 'protocolBtn' and method 'onClickView'");
    target.protocolBtn = Utils.castView(view, R.id.bt_check_protocol, "field 'protocolBtn'", Button.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecruitmentEditActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.tipTv = null;
    target.inTypeTv = null;
    target.logoImgIv = null;
    target.nameEt = null;
    target.telEt = null;
    target.remarkEt = null;
    target.goodFieldTv = null;
    target.addressTv = null;
    target.enterBtn = null;
    target.agreementCb = null;
    target.protocolBtn = null;

    // Listeners are removed so that the views no longer call into the released activity.
    logoView.setOnClickListener(null);
    logoView = null;
    goodFieldView.setOnClickListener(null);
    goodFieldView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
