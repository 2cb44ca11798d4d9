/*
 * Binds OfferActivity's views into its fields and wires clicks on five views to onClickView or
 * onProtocolClick. Each clickable view is kept in a field of this class so unbind can detach its
 * listener. The share button, city field and agreement checkbox are bound both as fields and as
 * click targets. The confirm and notice buttons only get listeners. unbind clears the activity's
 * fields and every stored listener, and throws if it is called a second time.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class OfferActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfferActivity target;

  private View navRightClickView;
  private View cityClickView;
  private View agreementClickView;
  private View confirmClickView;
  private View protocolClickView;

  public OfferActivity_ViewBinding(OfferActivity target) {
    // With no root given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OfferActivity_ViewBinding(OfferActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    // The view is found once, then cast to the field's type. The description names both the field
    // and the method for the exception thrown on a missing id.
    View navRightView = Utils.findRequiredView(source, R.id.ib_right, "field 'navRightBtn' and method 'onClickView'");
    target.navRightBtn = Utils.castView(navRightView, R.id.ib_right, "field 'navRightBtn'", ImageButton.class);
    navRightClickView = navRightView;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding to the activity.
    navRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    View cityView = Utils.findRequiredView(source, R.id.tv_city, "field 'cityTv' and method 'onClickView'");
    target.cityTv = Utils.castView(cityView, R.id.tv_city, "field 'cityTv'", TextView.class);
    cityClickView = cityView;
    cityView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.acreageEt = Utils.findRequiredViewAsType(source, R.id.et_acreage, "field 'acreageEt'", EditText.class);
    View agreementView = Utils.findRequiredView(source, R.id.cb_agreement, "field 'agreementCb' and method 'onProtocolClick'");
    target.agreementCb = Utils.castView(agreementView, R.id.cb_agreement, "field 'agreementCb'", CheckBox.class);
    agreementClickView = agreementView;
    // The checkbox click goes to onProtocolClick after the box has already toggled, which that
    // method relies on.
    agreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick(p0);
      }
    });
    // The confirm button has no activity field, so only the click view is kept, to remove its
    // listener later.
    confirmClickView = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");
    confirmClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    protocolClickView = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onProtocolClick'");
    protocolClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfferActivity target = this.target;
    // Clearing target on the first call makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.navRightBtn = null;
    target.cityTv = null;
    target.acreageEt = null;
    target.agreementCb = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    navRightClickView.setOnClickListener(null);
    navRightClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    protocolClickView.setOnClickListener(null);
    protocolClickView = null;

    super.unbind();
  }
}
