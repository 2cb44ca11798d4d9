/*
 * A pager adapter that creates page fragments on demand but only adds them to the FragmentManager
 * later. instantiateItem either reattaches a fragment found by its tag, or asks getItem for a new
 * one and parks it in lazyItems. setPrimaryItem adds a parked fragment when its page becomes the
 * current one. destroyItem drops a parked fragment without a transaction and detaches one that was
 * added. All changes go into one transaction, begun on first need, which finishUpdate commits at
 * the end of each pager update.
 */
package com.torvotia.style.view.LazyViewPager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Fragment pager adapter that adds a page's fragment only when that page first becomes the
 * current one; pages left behind are detached, as in FragmentPagerAdapter.
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Opened by transaction() when first needed in an update pass, and cleared to null by
     * finishUpdate.
     */
    private FragmentTransaction transaction;
    /** Fragments created for a page but not added yet, by position. */
    private final SparseArray<Fragment> lazyItems = new SparseArray<>();
    private Fragment currentItem;

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    protected abstract Fragment getItem(ViewGroup container, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Uses the same tag as the add in setPrimaryItem, so a fragment that was added and only
        // detached since is found and attached again.
        Fragment fragment = fragmentManager.findFragmentByTag(makeTag(container, position));
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = getItem(container, position);
            lazyItems.put(position, fragment);
        }
        // Every page except the current one starts hidden from the menu and marked as not visible
        // to the user; setPrimaryItem turns both on for the current page.
        if (fragment != currentItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A fragment that is still parked was never added, so taking it out of lazyItems is
        // enough. detach keeps an added fragment in the manager, so its tag finds it again.
        if (lazyItems.get(position) == object) {
            lazyItems.remove(position);
        } else {
            transaction().detach((Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == currentItem) {
            // The pager calls this on every update, so returning early avoids adding the same
            // fragment again or resetting its hints.
            return;
        }
        if (lazyItems.get(position) == fragment) {
            // This page has become current for the first time, so its fragment is added to the
            // container under the tag that instantiateItem looks up later.
            transaction().add(container.getId(), fragment, makeTag(container, position));
            lazyItems.remove(position);
        }
        if (currentItem != null) {
            currentItem.setMenuVisibility(false);
            currentItem.setUserVisibleHint(false);
        }
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
        currentItem = fragment;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // commitNow applies the adds, attaches and detaches before the pager checks the
            // fragments' views. The AllowingStateLoss form does not throw once the state has been
            // saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A parked fragment has no view yet, so its page matches no view until setPrimaryItem adds
        // it.
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    private static String makeTag(ViewGroup container, int position) {
        return "android:switcher:" + container.getId() + ":" + position;
    }
}
