/*
 * Looks up the title, tab strip and pager views in a source view by id and assigns them to the
 * activity's fields. Each view must exist with the stated type. unbind nulls those fields before
 * the base class unbinds, and a second call throws.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.torvotia.style.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecruitmentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecruitmentActivity target;

  /**
   * Uses the activity window's decor view as the source, so all three ids are searched in the
   * whole window.
   */
  public RecruitmentActivity_ViewBinding(RecruitmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecruitmentActivity_ViewBinding(RecruitmentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    RecruitmentActivity target = this.target;
    // Because target is cleared right after this check, unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.indicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
