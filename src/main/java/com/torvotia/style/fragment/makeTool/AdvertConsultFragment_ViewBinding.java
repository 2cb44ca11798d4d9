/*
 * Connects the fragment to its layout. The constructor looks up the recycler and banner views by
 * id, failing with the quoted field name if either is missing. It also routes clicks on the
 * consult button to onClickView through a debouncing listener. unbind clears all of this and may
 * run only once.
 */
package com.torvotia.style.fragment.makeTool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.view.BannerView.BannerView;

public class AdvertConsultFragment_ViewBinding implements Unbinder {

    private AdvertConsultFragment target;
    private View btConsultView;

    public AdvertConsultFragment_ViewBinding(final AdvertConsultFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bannerView'", BannerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_consult, "method 'onClickView'");
        btConsultView = view;
        // The debouncing listener ignores a repeated click while the current one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AdvertConsultFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.recyclerView = null;
        target.bannerView = null;




        // The listener is detached before the reference is dropped, so the button no longer calls
        // back into the fragment.
        btConsultView.setOnClickListener(null);
        btConsultView = null;
    }
}
