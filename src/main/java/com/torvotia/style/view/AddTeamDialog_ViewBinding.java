/*
 * Butter Knife binding for AddTeamDialog. The constructor looks up each annotated view in the
 * inflated layout, assigns it to the dialog's fields with a type check, and sends clicks on the
 * avatar, position, add and close views to onClickView through debounced listeners. unbind
 * reverses this once: it clears the fields and detaches the listeners.
 */
package com.torvotia.style.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class AddTeamDialog_ViewBinding implements Unbinder {
  private AddTeamDialog target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View headImgView;

  private View positionView;

  private View addView;

  private View closeView;

  public AddTeamDialog_ViewBinding(AddTeamDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'headImgIv' and method 'onClickView'");
    target.headImgIv = Utils.castView(view, R.id.iv_head, "field 'headImgIv'", ImageView.class);
    headImgView = view;
    // The debouncing listener drops a click that arrives while another click is already being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'accountTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'positionTv' and method 'onClickView'");
    target.positionTv = Utils.castView(view, R.id.tv_position, "field 'positionTv'", TextView.class);
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdEt'", EditText.class);
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'pwdLayout'", LinearLayout.class);
    target.permissionView = Utils.findRequiredViewAsType(source, R.id.rv_permission_view, "field 'permissionView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'addBtn' and method 'onClickView'");
    target.addBtn = Utils.castView(view, R.id.bt_add, "field 'addBtn'", Button.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // The close button is bound only for its click, not to a field.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickView'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddTeamDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImgIv = null;
    target.accountTv = null;
    target.nameEt = null;
    target.positionTv = null;
    target.pwdEt = null;
    target.pwdLayout = null;
    target.permissionView = null;
    target.addBtn = null;

    headImgView.setOnClickListener(null);
    headImgView = null;
    positionView.setOnClickListener(null);
    positionView = null;
    addView.setOnClickListener(null);
    addView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
