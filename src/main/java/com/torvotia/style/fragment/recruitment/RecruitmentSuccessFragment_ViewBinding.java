/*
 * Sends the edit and auth-info button taps of RecruitmentSuccessFragment to its onClickView
 * through debounced listeners, and removes them again on unbind. The fragment has no bound view
 * fields, so unbind only detaches the two listeners after checking it has not already run.
 */
package com.torvotia.style.fragment.recruitment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class RecruitmentSuccessFragment_ViewBinding implements Unbinder {
    private RecruitmentSuccessFragment target;

    /**
     * Stored button views, kept only so that unbind can remove their listeners.
     */
    private View view2131296390;

    private View view2131296368;

    public RecruitmentSuccessFragment_ViewBinding(final RecruitmentSuccessFragment target, View source) {
        this.target = target;

        View view;
        // A missing button id makes the lookup throw while binding.
        view = Utils.findRequiredView(source, R.id.bt_in_edit, "method 'onClickView'");
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_auth_info, "method 'onClickView'");
        view2131296368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131296368.setOnClickListener(null);
        view2131296368 = null;
    }
}
