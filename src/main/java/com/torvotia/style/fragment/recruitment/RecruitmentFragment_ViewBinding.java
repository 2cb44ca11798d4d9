/*
 * Connects RecruitmentFragment's form views to the inflated layout and sends five of their clicks
 * to one handler, onClickView. The constructor assigns fields for a review panel, a service-type
 * tag flow, a cost slide view and a permission list. It also assigns the logo, name, phone and
 * remark inputs, the good-field and address texts, an agreement checkbox, and the protocol and
 * enter buttons. Views that are both a field and a click target are looked up once and then cast
 * to the field type. unbind clears every field and listener and can succeed only once.
 */
package com.torvotia.style.fragment.recruitment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvalio.cardslideview.CardSlideView;
import com.torvotia.style.R;
import com.torvotia.style.view.TagTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RecruitmentFragment_ViewBinding implements Unbinder {
    private RecruitmentFragment target;

    /**
     * Each view field below keeps one clickable view, so that unbind can remove its listener after
     * the target's fields are cleared.
     */
    private View view2131296664;

    private View view2131297153;

    private View view2131297112;

    private View view2131296373;

    private View view2131296380;

    public RecruitmentFragment_ViewBinding(final RecruitmentFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has the wrong type, so a layout change shows up when binding.
        target.reviewInLl = Utils.findRequiredViewAsType(source, R.id.ll_in_review, "field 'reviewInLl'", LinearLayout.class);
        target.serviceTypeView = Utils.findRequiredViewAsType(source, R.id.id_service_type, "field 'serviceTypeView'", TagFlowLayout.class);
        target.costSlideView = Utils.findRequiredViewAsType(source, R.id.cs_slide_view, "field 'costSlideView'", CardSlideView.class);
        target.storePermissionView = Utils.findRequiredViewAsType(source, R.id.rv_store_permission_view, "field 'storePermissionView'", RecyclerView.class);
        // One lookup serves both the logo field and the click handler, and castView then checks
        // the view's type.
        view = Utils.findRequiredView(source, R.id.iv_logo, "field 'logoImgIv' and method 'onClickView'");
        target.logoImgIv = Utils.castView(view, R.id.iv_logo, "field 'logoImgIv'", ImageView.class);
        view2131296664 = view;
        // The debounced listener ignores a second tap that arrives in quick succession and passes
        // the clicked view on, so onClickView can tell the five buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The three inputs are bound only as fields and have no listeners.
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
        target.telEt = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'telEt'", EditText.class);
        target.remarkEt = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkEt'", EditText.class);
        // The good-field text is both a field and a click target, and it uses the TagTextView
        // type.
        view = Utils.findRequiredView(source, R.id.tv_good_field, "field 'goodFieldTv' and method 'onClickView'");
        target.goodFieldTv = Utils.castView(view, R.id.tv_good_field, "field 'goodFieldTv'", TagTextView.class);
        view2131297153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The address text is also both a field and a click target.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'addressTv' and method 'onClickView'");
        target.addressTv = Utils.castView(view, R.id.tv_address, "field 'addressTv'", TextView.class);
        view2131297112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The agreement checkbox is only a field, so its checked state is read by the fragment
        // rather than reported through a click.
        target.agreementCb = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'agreementCb'", CheckBox.class);
        // The protocol button is a field and forwards its click to the same handler.
        view = Utils.findRequiredView(source, R.id.bt_check_protocol, "field 'protocolBtn' and method 'onClickView'");
        target.protocolBtn = Utils.castView(view, R.id.bt_check_protocol, "field 'protocolBtn'", Button.class);
        view2131296373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The enter button is assigned to the field endterBtn and also forwards its click.
        view = Utils.findRequiredView(source, R.id.bt_enter, "field 'endterBtn' and method 'onClickView'");
        target.endterBtn = Utils.castView(view, R.id.bt_enter, "field 'endterBtn'", Button.class);
        view2131296380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecruitmentFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reviewInLl = null;
        target.serviceTypeView = null;
        target.costSlideView = null;
        target.storePermissionView = null;
        target.logoImgIv = null;
        target.nameEt = null;
        target.telEt = null;
        target.remarkEt = null;
        target.goodFieldTv = null;
        target.addressTv = null;
        target.agreementCb = null;
        target.protocolBtn = null;
        target.endterBtn = null;

        // Detaching each stored view's listener releases the reference that the anonymous listener
        // holds to the fragment.
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
        view2131297153.setOnClickListener(null);
        view2131297153 = null;
        view2131297112.setOnClickListener(null);
        view2131297112 = null;
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
    }
}
