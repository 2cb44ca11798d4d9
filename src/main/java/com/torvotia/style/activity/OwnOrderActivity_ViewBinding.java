/*
 * Connects OwnOrderActivity's title text, tab indicator and pager fields to layout views, and
 * clears them on unbind. The pager is looked up as a NoScrollViewPager, matching the activity's
 * field type. The one-argument constructor searches the window's decor view.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.torvotia.style.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OwnOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OwnOrderActivity target;

  public OwnOrderActivity_ViewBinding(OwnOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OwnOrderActivity_ViewBinding(OwnOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'indicator'", MagicIndicator.class);
    // A missing id or a view of another type makes these lookups throw, so the layout must declare
    // all three.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    OwnOrderActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.indicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
