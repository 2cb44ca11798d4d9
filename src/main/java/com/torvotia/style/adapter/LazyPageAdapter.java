/*
 * Serves a caller-supplied list of fragments to a LazyViewPager, one page per list entry. getCount
 * reports the list size and getItem returns the fragment at the requested position, so the list
 * order is the page order.
 */
package com.torvotia.style.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torvotia.style.view.LazyViewPager.LazyFragmentPagerAdapter;

import java.util.List;

public class LazyPageAdapter extends LazyFragmentPagerAdapter {
    private List<Fragment> fragmentList ;
    private  Context context;
    public LazyPageAdapter(FragmentManager fm,Context context,List<Fragment> list) {
        super(fm);
        this.context = context;
        this.fragmentList = list;
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        return fragmentList.get(position);
    }


    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
