/*
 * Looks up tv_nav_title and rv_fans_list in the given view and stores them in MyFansActivity's
 * navViewTv and recyclerView, failing if either view is missing or of the wrong type. The
 * one-argument constructor uses the activity window's decor view as its source. unbind nulls both
 * fields and throws if it is called again after the bindings are cleared.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class MyFansActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyFansActivity target;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navViewTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navViewTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fans_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navViewTv = null;
    target.recyclerView = null;

    super.unbind();
  }
}
