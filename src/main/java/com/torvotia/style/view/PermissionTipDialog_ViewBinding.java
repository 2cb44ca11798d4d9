/*
 * Fills PermissionTipDialog's title and content fields from the inflated layout and routes
 * confirm-button clicks to onClickView. unbind clears those fields, detaches the listener and may
 * run only once.
 */
package com.torvotia.style.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class PermissionTipDialog_ViewBinding implements Unbinder {
    private PermissionTipDialog target;

    private View view7f090079;

    public PermissionTipDialog_ViewBinding(final PermissionTipDialog target, View source) {
        this.target = target;

        View view;
        // Both text views are required, so a layout without tv_content or tv_title makes binding
        // throw before initData reads them.
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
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
        PermissionTipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind throws above.
        this.target = null;

        target.contentTv = null;
        target.titleTv = null;

        // Removing the listener drops the button's reference to the dialog.
        view7f090079.setOnClickListener(null);
        view7f090079 = null;
    }
}
