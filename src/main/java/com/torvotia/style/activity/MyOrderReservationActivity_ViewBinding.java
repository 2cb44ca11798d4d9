/*
 * Binds the four views used by MyOrderReservationActivity from its layout into the activity's
 * fields, and clears them again in unbind.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderReservationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrderReservationActivity target;

  public MyOrderReservationActivity_ViewBinding(MyOrderReservationActivity target) {
    // With no root given, it searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderReservationActivity_ViewBinding(MyOrderReservationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required. The quoted field name is used in the exception thrown when the id
    // is not found.
    target.navView = Utils.findRequiredViewAsType(source, R.id.vn_view, "field 'navView'", RelativeLayout.class);
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_listview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderReservationActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
    target.navTitleTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
