package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for hongyangAndroid's TagAdapter (not served here): makes a TagFlowLayout's tag views
 * from the list (the caller's list itself) and holds the positions to select when the tags are
 * (re)built.
 */
public abstract class TagAdapter<T> {
    final List<T> mTagDatas;
    final Set<Integer> mCheckedPosList = new HashSet<>();
    TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called with the tag's own view (from getView) when it gets selected. */
    public void onSelected(int position, View view) {
    }

    /** Called with the tag's own view when it gets unselected. */
    public void unSelected(int position, View view) {
    }

    /** Rebuilds the tags from the list; the selection goes back to the setSelectedList positions. */
    public void notifyDataChanged() {
        if (mLayout != null) mLayout.changeAdapter();
    }

    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) set.add(pos);
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) mCheckedPosList.addAll(set);
        notifyDataChanged();
    }
}
