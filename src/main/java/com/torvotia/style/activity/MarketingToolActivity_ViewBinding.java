/*
 * Binds MarketingToolActivity's title text, indicator and no-scroll pager to their ids under the
 * given root, and sets all three to null in unbind. Each lookup uses findRequiredViewAsType, which
 * fails with a message naming the field if the view is missing or of another type. unbind works
 * only once, since a second call throws IllegalStateException. These fields are cleared before the
 * superclass unbind runs.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.torvotia.style.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MarketingToolActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MarketingToolActivity target;

    public MarketingToolActivity_ViewBinding(MarketingToolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MarketingToolActivity_ViewBinding(MarketingToolActivity target, View source) {
        super(target, source);

        this.target = target;

        target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        MarketingToolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleTv = null;
        target.indicator = null;
        target.viewPager = null;

        super.unbind();
    }
}
