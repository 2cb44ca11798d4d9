/*
 * Connects OrderHallActivity's title, tab indicator and pager fields to their views in the given
 * root, and unbind clears those fields again.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderHallActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderHallActivity target;

  public OrderHallActivity_ViewBinding(OrderHallActivity target) {
    // Looks the views up from the decor view, which covers the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public OrderHallActivity_ViewBinding(OrderHallActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    // Fails right away if the view with this id is missing or is not a MagicIndicator.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderHallActivity target = this.target;
    // Unbinding twice throws, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.indicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
