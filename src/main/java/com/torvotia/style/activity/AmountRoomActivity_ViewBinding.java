/*
 * Binds AmountRoomActivity's annotated fields and its two click handlers against a source view,
 * and undoes the binding in unbind. The one-argument constructor binds against the window's decor
 * view. Views that are both a field and a click target are looked up once and then cast, so one
 * lookup serves both. Every view that gets a listener is also stored in its own field, so unbind
 * can detach that listener even after the activity's fields are cleared.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class AmountRoomActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AmountRoomActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the city, share, agreement, confirm and
     * protocol views each have one.
     */
    private View view7f090154;
    private View view7f090362;
    private View view7f0900c6;
    private View view7f090075;
    private View view7f090079;

    public AmountRoomActivity_ViewBinding(AmountRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AmountRoomActivity_ViewBinding(final AmountRoomActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
        // The lookup message names both the field and the method, so a missing view reports
        // everything that depends on it.
        view = Utils.findRequiredView(source, R.id.ib_right, "field 'navRightBtn' and method 'onClickView'");
        target.navRightBtn = Utils.castView(view, R.id.ib_right, "field 'navRightBtn'", ImageButton.class);
        view7f090154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_city, "field 'cityTv' and method 'onClickView'");
        target.cityTv = Utils.castView(view, R.id.tv_city, "field 'cityTv'", TextView.class);
        view7f090362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        target.acreageEt = Utils.findRequiredViewAsType(source, R.id.et_acreage, "field 'acreageEt'", EditText.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
        target.topBannerIv = Utils.findRequiredViewAsType(source, R.id.iv_top_banner, "field 'topBannerIv'", ImageView.class);
        target.bottomBannerIv = Utils.findRequiredViewAsType(source, R.id.iv_bottom_banner, "field 'bottomBannerIv'", ImageView.class);

        // CheckBox toggles itself before the click listener runs, so onProtocolClick sees the new
        // checked state, which its revert logic depends on.
        view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'agreementCb' and method 'onProtocolClick'");
        target.agreementCb = Utils.castView(view, R.id.cb_agreement, "field 'agreementCb'", CheckBox.class);

        view7f0900c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProtocolClick(p0);
            }
        });

        // The confirm and protocol buttons have no field in the activity; they are found only to
        // attach their handlers.
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");

        view7f090079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        // Routes to onProtocolClick, not onClickView, so the protocol button and the checkbox
        // share one handler.
        view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onProtocolClick'");

        view7f090075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProtocolClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AmountRoomActivity target = this.target;
        // A null target means unbind already ran; a second call throws instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleTv = null;
        target.navRightBtn = null;
        target.cityTv = null;
        target.acreageEt = null;
        target.nameEt = null;
        target.topBannerIv = null;
        target.bottomBannerIv = null;
        target.agreementCb = null;

        // Listeners are removed before the references are dropped, so nothing else still holding
        // these views can call into the activity.
        view7f090154.setOnClickListener(null);
        view7f090154 = null;
        view7f090362.setOnClickListener(null);
        view7f090362 = null;
        view7f0900c6.setOnClickListener(null);
        view7f0900c6 = null;
        view7f090079.setOnClickListener(null);
        view7f090079 = null;
        view7f090075.setOnClickListener(null);
        view7f090075 = null;

        super.unbind();
    }
}
