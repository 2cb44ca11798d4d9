/*
 * Attaches PayDialog to its inflated layout. The two channel icons are stored as fields and also
 * send clicks to onSelectPayChannel. The title, price and agreement views are stored as fields,
 * and the confirm and protocol buttons send clicks to onClickView. Each view that gets a listener
 * is also kept in a private field so unbind can detach it, and unbind clears everything and
 * refuses a second call.
 */
package com.torvotia.style.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class PayDialog_ViewBinding implements Unbinder {
    private PayDialog target;

    private View view7f0901ae;
    private View view7f090178;
    private View view7f090079;
    private View view7f090075;

    public PayDialog_ViewBinding(final PayDialog target, View source) {
        this.target = target;

        View view;
        // Looked up once and then cast, because the same view serves both as a field and as a
        // click target. A view that is not an ImageView makes castView throw.
        view = Utils.findRequiredView(source, R.id.iv_wx_flag, "field 'wxPayFalgIv' and method 'onSelectPayChannel'");
        target.wxPayFalgIv = Utils.castView(view, R.id.iv_wx_flag, "field 'wxPayFalgIv'", ImageView.class);
        view7f0901ae = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been handled, so a rapid double tap reaches onSelectPayChannel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPayChannel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ali_flag, "field 'aliPayFalgIv' and method 'onSelectPayChannel'");
        target.aliPayFalgIv = Utils.castView(view, R.id.iv_ali_flag, "field 'aliPayFalgIv'", ImageView.class);
        view7f090178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPayChannel(p0);
            }
        });
        // These three views are stored only, with no listener, so unbind needs just to null them.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
        target.agreementBox = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'agreementBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");
        view7f090079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onClickView'");
        view7f090075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayDialog target = this.target;
        // Throws if unbind already ran, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wxPayFalgIv = null;
        target.aliPayFalgIv = null;
        target.titleTv = null;
        target.priceTv = null;
        target.agreementBox = null;

        // Removing each listener drops the views' references back to the dialog.
        view7f0901ae.setOnClickListener(null);
        view7f0901ae = null;
        view7f090178.setOnClickListener(null);
        view7f090178 = null;
        view7f090079.setOnClickListener(null);
        view7f090079 = null;
        view7f090075.setOnClickListener(null);
        view7f090075 = null;
    }
}
