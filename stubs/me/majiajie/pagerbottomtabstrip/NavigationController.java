package me.majiajie.pagerbottomtabstrip;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PagerBottomTabStrip 2.x's NavigationController (not served here): keeps one tab
 * selected (tab 0 at first); selecting another tab, by click or setSelect, unchecks the old one,
 * checks the new one and calls the listeners with (new, old). Selecting the selected tab does nothing.
 */
public class NavigationController {
    private final List<BaseTabItem> mItems;
    private final List<SimpleTabItemSelectedListener> mListeners = new ArrayList<>();
    private int mSelected;

    NavigationController(List<BaseTabItem> items) {
        mItems = items;
        items.get(0).setChecked(true);
    }

    public void setSelect(int index) {
        if (index == mSelected) return;
        int old = mSelected;
        mSelected = index;
        mItems.get(old).setChecked(false);
        mItems.get(index).setChecked(true);
        for (SimpleTabItemSelectedListener listener : new ArrayList<>(mListeners)) listener.onSelected(index, old);
    }

    public void addSimpleTabItemSelectedListener(SimpleTabItemSelectedListener listener) {
        mListeners.add(listener);
    }
}
