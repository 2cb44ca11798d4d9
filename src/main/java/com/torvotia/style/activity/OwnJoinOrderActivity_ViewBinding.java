/*
 * Connects OwnJoinOrderActivity's title text, tab indicator and pager fields to views in its
 * layout, and clears them on unbind. The one-argument constructor searches the window's decor
 * view. The base binding runs first and is released last.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OwnJoinOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OwnJoinOrderActivity target;

  public OwnJoinOrderActivity_ViewBinding(OwnJoinOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OwnJoinOrderActivity_ViewBinding(OwnJoinOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout without
    // these three ids fails here.
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OwnJoinOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.indicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
