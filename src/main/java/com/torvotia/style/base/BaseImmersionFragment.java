/*
 * A fragment base that hands each lifecycle and visibility callback to an ImmersionProxy after the
 * superclass has handled it. The proxy then decides when the status bar should be set up, and at
 * that point it calls initImmersionBar. By default that gives a white status bar with dark icons,
 * and the content is kept below the bar. The lazy-load and visibility hooks only log here, and the
 * layout and setup methods are empty defaults for subclasses to override.
 */
package com.torvotia.style.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionOwner;
import com.gyf.immersionbar.components.ImmersionProxy;
import com.torvotia.style.R;

/**
 * 管理沉浸式状态栏的fragment
 */
public class BaseImmersionFragment extends BaseFragment implements ImmersionOwner {
    /**
     * Created at field initialization with this fragment as owner, so it exists even if
     * setUserVisibleHint arrives before onCreate.
     */
    private ImmersionProxy mImmersionProxy = new ImmersionProxy(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes from pager adapters go to the proxy, which uses them to decide when
        // the status bar is set up.
        mImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionProxy.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mImmersionProxy.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mImmersionProxy.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mImmersionProxy.onConfigurationChanged(newConfig);
    }


    /**
     * 懒加载之前调用.
     */
    public void onLazyBeforeView() {
        // Called by the proxy as an ImmersionOwner hook; the four hooks here only write to the log
        // under one fixed tag.
        Log.i("检测Fragment","初始化之前");
    }

    /**
     * 懒加载之后调用.
     */
    public void onLazyAfterView() {
        Log.i("检测Fragment","初始化之后");

    }

    /**
     * 调用时间晚于onLazyAfterView
     */
    public void onVisible() {
        Log.i("检测Fragment","可见");
    }


    /**
     * 不可见
     */
    public void onInvisible() {
        Log.i("检测Fragment","不可见");

    }


    @Override
    public void initImmersionBar() {
        // The color comes from the app's own resources. Passing true to fitsSystemWindows pads the
        // content so that it is not drawn under the status bar.
        ImmersionBar.with(BaseImmersionFragment.this).statusBarColor(R.color.color_white).statusBarDarkFont(true).fitsSystemWindows(true)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        //默认开启
        return true;
    }


    @Override
    protected int initLayout() {
        // Subclasses that show content override this with their own layout id.
        return 0;
    }

    @Override
    protected void initData(Context context) {
    }

    @Override
    protected void initView(View view) {
    }


}
