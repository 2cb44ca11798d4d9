/*
 * Connects MultipleTextDialog to its inflated layout: the constructor stores the tag layout into
 * the dialog's field and routes clicks on both buttons to onClickView. unbind reverses this and
 * may run only once per instance.
 */
package com.torvotia.style.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MultipleTextDialog_ViewBinding implements Unbinder {
    private MultipleTextDialog target;

    private View view7f090072;
    private View view7f090079;

    public MultipleTextDialog_ViewBinding(final MultipleTextDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not a TagFlowLayout, so a layout mismatch
        // fails at bind time rather than later in initView.
        target.tagView = Utils.findRequiredViewAsType(source, R.id.tfl_tag_view, "field 'tagView'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onClickView'");
        // Kept only so unbind can detach this listener.
        view7f090072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");
        view7f090079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MultipleTextDialog target = this.target;
        // A second unbind finds target already null and throws, because the first call clears it
        // just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagView = null;

        view7f090072.setOnClickListener(null);
        view7f090072 = null;
        view7f090079.setOnClickListener(null);
        view7f090079 = null;
    }
}
