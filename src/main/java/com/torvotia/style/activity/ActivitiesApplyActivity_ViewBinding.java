/*
 * Binds ActivitiesApplyActivity's annotated fields to views under the given layout root and routes
 * submit clicks to onClickView. unbind undoes both.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class ActivitiesApplyActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ActivitiesApplyActivity target;
    private View submitView;

    public ActivitiesApplyActivity_ViewBinding(ActivitiesApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails at once, naming the quoted field or method, if the view is missing or has
     * the wrong type. The one-argument constructor uses the window's decor view as the root.
     */
    public ActivitiesApplyActivity_ViewBinding(final ActivitiesApplyActivity target, View source) {
        super(target, source);

        this.target = target;
        target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentEt'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_history_view, "field 'recyclerView'", RecyclerView.class);

        submitView = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickView'");
        // The debouncing listener drops a repeat click that arrives before the first is handled,
        // so a quick double tap does not send two applications.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
    }

    @Override
    public void unbind() {
        ActivitiesApplyActivity target = this.target;
        // Calling unbind twice throws. target is cleared on the first call, so any later call hits
        // this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navTitleTv = null;
        target.contentEt = null;
        target.recyclerView = null;

        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
