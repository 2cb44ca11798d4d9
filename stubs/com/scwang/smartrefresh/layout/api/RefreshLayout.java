package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (not served here): the methods this app calls. */
public interface RefreshLayout {
    /** Ends the refresh now (back to {@link RefreshState#None}); {@code success} is not shown. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the refresh after {@code delayed} ms. */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Whether the content follows the finger while pulled (default true). */
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    RefreshLayout setRefreshContent(View content);

    RefreshState getState();
}
