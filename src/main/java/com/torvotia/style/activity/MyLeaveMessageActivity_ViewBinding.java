/*
 * Connects three fields of MyLeaveMessageActivity, navTitleTv, expandableListView and
 * refreshLayout, to the views with ids tv_nav_title, lv_comment_list_view and srl_refresh. Each
 * lookup throws if its view is absent or of another type. The one-argument constructor searches
 * the window's decor view. unbind clears this target first, so a second call throws, and it nulls
 * the three fields before the base class unbinds its own.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.torvotia.style.view.CommentExpandableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLeaveMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyLeaveMessageActivity target;

  @UiThread
  public MyLeaveMessageActivity_ViewBinding(MyLeaveMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLeaveMessageActivity_ViewBinding(MyLeaveMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.lv_comment_list_view, "field 'expandableListView'", CommentExpandableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyLeaveMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.expandableListView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
