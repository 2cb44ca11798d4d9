package com.torvotia.style.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torvotia.style.AppTest;
import com.torvotia.style.R;

/** What the activity tests share: the activities of a store's home page. */
public abstract class EventsBase extends AppTest {

    /**
     * From the first start (logged in when a mobile is given): the home tab's case 西溪花园, its
     * merchant's page, and the page of that store's activity banner (0 its group-buy, 1 its activity).
     */
    protected void openStoreActivity(String mobile, int page) {
        ServiceHomeActivity store = store(mobile == null ? startApp() : signedIn(mobile));
        ViewPager banner = find(store.findViewById(R.id.bv_recomment_activity_view), ViewPager.class);
        waitUntil("store activities", () -> banner.getAdapter().getCount() == 2);
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 400);
        click(banner.getChildAt(page));
    }
}
