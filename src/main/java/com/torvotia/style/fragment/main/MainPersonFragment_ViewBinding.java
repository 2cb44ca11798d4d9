/*
 * Connects MainPersonFragment to its inflated layout. The constructor finds each required view in
 * source, stores typed views into the fragment's fields, and attaches a DebouncingOnClickListener
 * that forwards taps to onClickView, onClickMenuView or onClickOtherView. Clickable views are also
 * kept in fields here so unbind can detach their listeners. unbind clears the fragment's view
 * fields and every listener, and may run only once per binding: a second call finds target null
 * and throws.
 */
package com.torvotia.style.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvotia.style.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainPersonFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * cleared.
   */
  private MainPersonFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener. Some of them have no field
   * on the fragment, so these references are the only way back to them.
   */
  private View ivHeaderView;
  private View tvNameView;
  private View ivOfferView;
  private View ivDesignView;
  private View ivOrderHallView;
  private View btInHomeView;
  private View ibNewsView;
  private View ibSettingView;
  private View llMyOrderView;
  private View llStoreInView;
  private View llToolView;
  private View tvConsultView;
  private View tvPhoneView;
  private View tvShareView;

  /**
   * Utils.findRequiredView throws when an id is missing from source, so the layout must contain
   * every view listed here.
   */
  public MainPersonFragment_ViewBinding(final MainPersonFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // iv_header is both a bound field and a click target. It is looked up once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'headerImgIv' and method 'onClickView'");
    target.headerImgIv = Utils.castView(view, R.id.iv_header, "field 'headerImgIv'", ImageView.class);
    ivHeaderView = view;
    // DebouncingOnClickListener ignores rapid repeat taps. It passes the tapped view to doClick so
    // the fragment's switch can read its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'nameTv' and method 'onClickView'");
    target.nameTv = Utils.castView(view, R.id.tv_name, "field 'nameTv'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These views only display data and take no taps, so they get a fragment field but no listener
    // and no reference here.
    target.versionTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_version_type, "field 'versionTypeTv'", TextView.class);
    target.newsDotTv = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'newsDotTv'", TextView.class);
    target.myOrderRedDot = Utils.findRequiredViewAsType(source, R.id.iv_my_order_red_dot, "field 'myOrderRedDot'", ImageView.class);
    target.storeInRedDot = Utils.findRequiredViewAsType(source, R.id.iv_store_in_red_dot, "field 'storeInRedDot'", ImageView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'orderNumTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Menu views have no field on the fragment. They are only wired to onClickMenuView and kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_offer, "method 'onClickMenuView'");
    ivOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_design, "method 'onClickMenuView'");
    ivDesignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_hall, "method 'onClickMenuView'");
    ivOrderHallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_in_home, "method 'onClickView'");
    btInHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_news, "method 'onClickView'");
    ibNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_setting, "method 'onClickView'");
    ibSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onClickView'");
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store_in, "method 'onClickView'");
    llStoreInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tool, "method 'onClickView'");
    llToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The three contact views are wired to both onClickView and onClickOtherView, and both run on
    // each tap in that order. They are two separate calls, so a return inside onClickView does not
    // stop onClickOtherView.
    view = Utils.findRequiredView(source, R.id.tv_consult, "method 'onClickView' and method 'onClickOtherView'");
    tvConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
        target.onClickOtherView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClickView' and method 'onClickOtherView'");
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
        target.onClickOtherView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClickView' and method 'onClickOtherView'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
        target.onClickOtherView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first while the fragment's fields are still
    // cleared through the local.
    MainPersonFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it holds no views from the released layout. Code that
    // touches them afterwards gets null.
    target.toolbarLayout = null;
    target.headerImgIv = null;
    target.nameTv = null;
    target.versionTypeTv = null;
    target.newsDotTv = null;
    target.myOrderRedDot = null;
    target.storeInRedDot = null;
    target.orderNumTv = null;
    target.refreshLayout = null;

    // Each listener is detached before its reference is dropped, so these views no longer call
    // into the fragment.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivOfferView.setOnClickListener(null);
    ivOfferView = null;
    ivDesignView.setOnClickListener(null);
    ivDesignView = null;
    ivOrderHallView.setOnClickListener(null);
    ivOrderHallView = null;
    btInHomeView.setOnClickListener(null);
    btInHomeView = null;
    ibNewsView.setOnClickListener(null);
    ibNewsView = null;
    ibSettingView.setOnClickListener(null);
    ibSettingView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    llStoreInView.setOnClickListener(null);
    llStoreInView = null;
    llToolView.setOnClickListener(null);
    llToolView = null;
    tvConsultView.setOnClickListener(null);
    tvConsultView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
