/*
 * Binds the three views that MyOrderActivitiesActivity reads into its fields, after the base
 * binding has run. The one-argument constructor searches the window's decor view.
 * Utils.findRequiredViewAsType throws as soon as an id is missing or its view has a different
 * type. unbind works once: it nulls this class's fields, then hands off to the base class, and any
 * second call throws.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderActivitiesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrderActivitiesActivity target;

  @UiThread
  public MyOrderActivitiesActivity_ViewBinding(MyOrderActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivitiesActivity_ViewBinding(MyOrderActivitiesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_listview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @UiThread
  public void unbind() {
    MyOrderActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing is what makes a repeated unbind hit the exception above
    // instead of passing silently.
    this.target = null;

    target.navTitleTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
