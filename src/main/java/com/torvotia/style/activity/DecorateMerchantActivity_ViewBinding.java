/*
 * Binds DecorateMerchantActivity's title, banner, three MagicIndicator tab bars, RecyclerView,
 * recruitment button and SmartRefreshLayout to its fields through ButterKnife, routes the button's
 * clicks to onClickView, and clears them all in unbind. Each required lookup throws if the id is
 * missing or the view has the wrong type, so the layout must contain every listed id.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.torvotia.style.view.BannerView.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DecorateMerchantActivity_ViewBinding extends BaseActivity_ViewBinding {

    private DecorateMerchantActivity target;

    private View recruitmentView;

    public DecorateMerchantActivity_ViewBinding(DecorateMerchantActivity target) {
        // The decor view is searched when no source view is given, so binding must happen after
        // the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public DecorateMerchantActivity_ViewBinding(DecorateMerchantActivity target, View source) {
        super(target, source);
        this.target = target;

        target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bannerView'", BannerView.class);
        target.menuIndicator = Utils.findRequiredViewAsType(source, R.id.mi_menu_category, "field 'menuIndicator'", MagicIndicator.class);
        target.cagegoryIndicator = Utils.findRequiredViewAsType(source, R.id.mi_category, "field 'cagegoryIndicator'", MagicIndicator.class);
        target.tagIndicator = Utils.findRequiredViewAsType(source, R.id.mi_tag_category, "field 'tagIndicator'", MagicIndicator.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_listView, "field 'recyclerView'", RecyclerView.class);
        // The button is looked up once as a plain View so it can serve both the field and the
        // click listener; castView then checks that it is a FloatingActionButton before assigning
        // the field.
        View view = Utils.findRequiredView(source, R.id.bt_recruitment, "field 'recruitmentBtn' and method 'onClickView'");
        target.recruitmentBtn = Utils.castView(view, R.id.bt_recruitment, "field 'recruitmentBtn'", FloatingActionButton.class);
        // The plain View is kept apart from the field so unbind can still detach the listener
        // after the field is set to null.
        recruitmentView = view;
        // Quick repeat taps are dropped by the debouncing listener, so onClickView runs once per
        // burst.
        recruitmentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DecorateMerchantActivity target = this.target;
        // target is cleared on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so the activity must not touch these views after unbind.
        target.navTitleTv = null;
        target.bannerView = null;
        target.menuIndicator = null;
        target.cagegoryIndicator = null;
        target.tagIndicator = null;
        target.recyclerView = null;
        target.recruitmentBtn = null;
        target.refreshLayout = null;

        // The listener is detached before the reference is dropped, so the button no longer calls
        // back into the activity.
        recruitmentView.setOnClickListener(null);
        recruitmentView = null;

        super.unbind();
    }
}
