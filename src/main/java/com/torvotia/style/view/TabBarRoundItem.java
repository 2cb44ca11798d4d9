package com.torvotia.style.view;

import android.content.Context;

/**
 * The centre "发布" tab: a TabBarItem with a larger icon.
 */
public class TabBarRoundItem extends TabBarItem {

    public TabBarRoundItem(Context context) {
        super(context, 36);
    }
}
