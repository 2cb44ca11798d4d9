/*
 * Keeps a plain list of Activity references. Lookups and finishing compare the exact runtime
 * class, and both finish methods loop over a copy so the list can change while they run.
 */
package com.torvotia.style.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的 Activity (由 MyApp 的生命周期回调加入和移除)。结束操作只作用于调用时已记录的页面，
 * 所以先 startActivity 再 finishAllActivity 时新页面会保留。
 */
public class MyActivityManager {

    private static final MyActivityManager instance = new MyActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean isContainsActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // This is an exact class comparison, so a subclass of cls does not count as a match.
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束该类的所有页面。
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy because entries are removed from the list during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activities);
        // The list is cleared before the activities are finished, so removeActivity calls made
        // while they finish find nothing left to remove.
        activities.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }
}
