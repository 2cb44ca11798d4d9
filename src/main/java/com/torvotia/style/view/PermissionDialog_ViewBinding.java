/*
 * Routes clicks on PermissionDialog's cancel and confirm buttons to its onClickView and keeps both
 * buttons so unbind can detach their listeners. No views are stored into the dialog's fields.
 */
package com.torvotia.style.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class PermissionDialog_ViewBinding implements Unbinder {
    private PermissionDialog target;

    private View view7f090072;
    private View view7f090079;

    public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks bt_cancel, and the message names the onClickView binding.
        view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onClickView'");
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
        PermissionDialog target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Detaching the listeners drops the buttons' references to the dialog.
        view7f090072.setOnClickListener(null);
        view7f090072 = null;
        view7f090079.setOnClickListener(null);
        view7f090079 = null;
    }
}
