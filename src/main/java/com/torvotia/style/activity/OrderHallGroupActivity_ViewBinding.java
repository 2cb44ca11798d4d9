/*
 * Binds the three views of an order-hall group screen to its activity fields by resource id,
 * taking them from the activity's window decor view or from a given root view, and clears them
 * again on unbind. The base binding is constructed first and unbound last, so its fields are set
 * before these and cleared after them.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderHallGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind, which uses null here to detect a second unbind call.
   */
  private OrderHallGroupActivity target;

  public OrderHallGroupActivity_ViewBinding(OrderHallGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderHallGroupActivity_ViewBinding(OrderHallGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderHallGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
