/*
 * Connects BusinessUpgradeFragment's fields to views inside a given root view and routes clicks on
 * four buttons to onClickView. The constructor looks up each required view by id and keeps the
 * four button views so their listeners can be removed later. unbind nulls every bound field and
 * detaches those listeners, and it may be called only once per binding.
 */
package com.torvotia.style.fragment.recruitment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvalio.cardslideview.CardSlideView;
import com.torvotia.style.R;

public class BusinessUpgradeFragment_ViewBinding implements Unbinder {
  private BusinessUpgradeFragment target;

  private View xuFeiBtnView;
  private View shengJiBtnView;
  private View protocolBtnView;
  private View confirmBtnView;

  /**
   * Each findRequired call fails when the id is missing from source, using the description string
   * to name the field in the error. castView and findRequiredViewAsType also check the view's
   * type.
   */
  public BusinessUpgradeFragment_ViewBinding(final BusinessUpgradeFragment target, View source) {
    this.target = target;

    View view;
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'headerIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'desTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.costSlideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'costSlideView'", CardSlideView.class);
    target.storePermissionView = Utils.findRequiredViewAsType(source, R.id.rv_store_permission_view, "field 'storePermissionView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_xufei, "field 'xuFeiBtn' and method 'onClickView'");
    target.xuFeiBtn = Utils.castView(view, R.id.bt_xufei, "field 'xuFeiBtn'", Button.class);
    xuFeiBtnView = view;
    // The debouncing listener ignores clicks that follow too quickly after a previous one, so a
    // double tap on a button does not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_shengji, "field 'shengJiBtn' and method 'onClickView'");
    target.shengJiBtn = Utils.castView(view, R.id.bt_shengji, "field 'shengJiBtn'", Button.class);
    shengJiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.agreementCb = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'agreementCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "field 'protocolBtn' and method 'onClickView'");
    target.protocolBtn = Utils.castView(view, R.id.bt_check_protocol, "field 'protocolBtn'", Button.class);
    protocolBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmBtn' and method 'onClickView'");
    target.confirmBtn = Utils.castView(view, R.id.bt_confirm, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessUpgradeFragment target = this.target;
    // A second call throws. The target reference is cleared first, so the binding no longer holds
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIv = null;
    target.nameTv = null;
    target.desTv = null;
    target.titleTv = null;
    target.costSlideView = null;
    target.storePermissionView = null;
    target.xuFeiBtn = null;
    target.shengJiBtn = null;
    target.agreementCb = null;
    target.protocolBtn = null;
    target.confirmBtn = null;

    // Removes the click listeners so the views no longer call back into the fragment after
    // unbinding.
    xuFeiBtnView.setOnClickListener(null);
    xuFeiBtnView = null;
    shengJiBtnView.setOnClickListener(null);
    shengJiBtnView = null;
    protocolBtnView.setOnClickListener(null);
    protocolBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
