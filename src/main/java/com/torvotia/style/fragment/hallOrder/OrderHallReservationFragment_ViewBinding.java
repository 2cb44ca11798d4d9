/*
 * Binds the fragment's views after inflation. It looks up the list, refresh layout, blur layout
 * and enter button by id, failing if any is missing or of the wrong type, and sends enter-button
 * taps through a debouncing listener to onClickView. unbind clears these references and the
 * listener, and works once; a second call throws.
 */
package com.torvotia.style.fragment.hallOrder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderHallReservationFragment_ViewBinding implements Unbinder {
    private OrderHallReservationFragment target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View inBtnView;

    public OrderHallReservationFragment_ViewBinding(final OrderHallReservationFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.blurLayout = Utils.findRequiredViewAsType(source, R.id.rl_blur_layout, "field 'blurLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_in, "field 'inBtn' and method 'onClickView'");
        target.inBtn = Utils.castView(view, R.id.bt_in, "field 'inBtn'", Button.class);
        inBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OrderHallReservationFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.blurLayout = null;
        target.inBtn = null;

        inBtnView.setOnClickListener(null);
        inBtnView = null;
    }
}
