/*
 * Looks up the three required views of ActivityCenterActivity under the given root and assigns
 * them to its fields; unbind clears them again. No click listeners are attached here.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityCenterActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ActivityCenterActivity target;

    /**
     * Uses the activity window's decor view as the lookup root.
     */
    public ActivityCenterActivity_ViewBinding(ActivityCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityCenterActivity_ViewBinding(ActivityCenterActivity target, View source) {
        super(target, source);

        this.target = target;
        target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ActivityCenterActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navTitleTv = null;
        target.indicator = null;
        target.viewPager = null;

        super.unbind();
    }
}
