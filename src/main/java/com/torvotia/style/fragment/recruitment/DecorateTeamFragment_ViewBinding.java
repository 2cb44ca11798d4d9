/*
 * Connects DecorateTeamFragment's list and refresh fields, and its add button, to views in the
 * inflated layout, and undoes those links on unbind. The constructor looks up each required view
 * in source and assigns it to the target's field. The add button's click is forwarded to
 * onClickView through a DebouncingOnClickListener, which ignores rapid repeat taps.
 */
package com.torvotia.style.fragment.recruitment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DecorateTeamFragment_ViewBinding implements Unbinder {
    private DecorateTeamFragment target;

    /**
     * Keeps the add button so that unbind can detach its listener.
     */
    private View view2131296365;

    public DecorateTeamFragment_ViewBinding(final DecorateTeamFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_add, "method 'onClickView'");
        view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DecorateTeamFragment target = this.target;
        // Calling unbind a second time throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's view fields so that it no longer points at the released layout.
        target.recyclerView = null;
        target.refreshLayout = null;

        view2131296365.setOnClickListener(null);
        view2131296365 = null;
    }
}
