package com.zhengsr.viewpagerlib.callback;

import android.view.View;

/** Stand-in for viewpagerlib's PageHelperListener (not served here): fills a page's view with its data. */
public abstract class PageHelperListener<T> {
    public abstract void getItemView(View view, T data);
}
