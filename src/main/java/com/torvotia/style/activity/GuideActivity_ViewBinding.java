/*
 * Binds GuideActivity's pager, indicator and start button to the inflated layout, and routes
 * start-button clicks to onClickView through a debounced listener. unbind nulls those fields,
 * detaches the listener and then defers to the base binding.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.zhengsr.viewpagerlib.indicator.NormalIndicator;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuideActivity target;

  /**
   * Kept so unbind can remove the start button's click listener.
   */
  private View startBtnClickView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    super(target, source);
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.splase_viewpager, "field 'viewPager'", GlideViewPager.class);
    target.zoomIndicator = Utils.findRequiredViewAsType(source, R.id.splase_bottom_layout, "field 'zoomIndicator'", NormalIndicator.class);
    View view;
    // A single lookup provides both the button field and the click target.
    view = Utils.findRequiredView(source, R.id.splase_start_btn, "field 'button' and method 'onClickView'");
    target.button = Utils.castView(view, R.id.splase_start_btn, "field 'button'", ImageButton.class);
    startBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.zoomIndicator = null;
    target.button = null;

    startBtnClickView.setOnClickListener(null);
    startBtnClickView = null;

    super.unbind();
  }
}
