/*
 * Binds AdvertConsultActivity's annotated view fields and its consult-button handler against a
 * source view, and undoes all of it in unbind. The one-argument constructor uses the activity
 * window's decor view as the source. The button is kept in a field so its listener can be removed
 * later.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.torvotia.style.view.BannerView.BannerView;

public class AdvertConsultActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AdvertConsultActivity target;

    private View view7f09007b;

    public AdvertConsultActivity_ViewBinding(AdvertConsultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdvertConsultActivity_ViewBinding(final AdvertConsultActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bannerView'", BannerView.class);

        // Throws if the layout lacks the consult button, so a missing id fails at bind time rather
        // than on click.
        view = Utils.findRequiredView(source, R.id.bt_consult, "method 'onClickView'");

        view7f09007b = view;
        // The debouncing listener ignores rapid repeat taps before forwarding to onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdvertConsultActivity target = this.target;
        // target doubles as the "still bound" flag, so calling unbind a second time throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleTv = null;
        target.recyclerView = null;
        target.bannerView = null;

        view7f09007b.setOnClickListener(null);
        view7f09007b = null;

        super.unbind();
    }
}
