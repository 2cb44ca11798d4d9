/*
 * Connects the two views that MainActivityFragment marks with @BindView. The constructor looks up
 * each id in the inflated layout and fails if a view is missing or of the wrong type. unbind then
 * drops the fragment's references to both views.
 */
package com.torvotia.style.fragment.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivityFragment_ViewBinding implements Unbinder {
  private MainActivityFragment target;

  public MainActivityFragment_ViewBinding(MainActivityFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivityFragment target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
  }
}
