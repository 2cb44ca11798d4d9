/*
 * Binds the activity's title, list and refresh views by id into its fields, after the superclass
 * binds its own views. unbind clears those fields and the stored target, then hands off to the
 * superclass.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupActivitiesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupActivitiesActivity target;

  /**
   * Uses the activity window's decor view as the root for the id lookups.
   */
  public GroupActivitiesActivity_ViewBinding(GroupActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupActivitiesActivity_ViewBinding(GroupActivitiesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_group_list_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupActivitiesActivity target = this.target;
    // The target is dropped on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
