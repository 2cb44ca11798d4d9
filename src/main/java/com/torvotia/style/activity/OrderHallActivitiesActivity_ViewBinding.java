/*
 * Connects OrderHallActivitiesActivity's title, list and refresh-layout fields to their views in
 * the given root, and unbind clears those fields again.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderHallActivitiesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderHallActivitiesActivity target;

  public OrderHallActivitiesActivity_ViewBinding(OrderHallActivitiesActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderHallActivitiesActivity_ViewBinding(OrderHallActivitiesActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a view of the wrong type fails here at bind time, and the field name in
    // the message identifies which one.
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderHallActivitiesActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
