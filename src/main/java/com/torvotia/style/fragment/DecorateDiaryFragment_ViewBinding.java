/*
 * Binds the two views of DecorateDiaryFragment and releases them. The constructor looks up
 * filterIndicator and diaryListView in the given root view, and unbind clears both fields and its
 * own target.
 */
package com.torvotia.style.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DecorateDiaryFragment_ViewBinding implements Unbinder {
    private DecorateDiaryFragment target;

    public DecorateDiaryFragment_ViewBinding(DecorateDiaryFragment target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field when the id is absent or the view has
        // another type.
        target.filterIndicator = Utils.findRequiredViewAsType(source, R.id.filter_indicator_sticky_layout, "field 'filterIndicator'", MagicIndicator.class);
        target.diaryListView = Utils.findRequiredViewAsType(source, R.id.rv_diary, "field 'diaryListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DecorateDiaryFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterIndicator = null;
        target.diaryListView = null;
    }
}
