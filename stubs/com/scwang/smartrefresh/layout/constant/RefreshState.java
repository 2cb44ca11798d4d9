package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout 1.x's RefreshState (not served here): the pull-to-refresh states used here. */
public enum RefreshState {
    None, PullDownToRefresh, Refreshing
}
