package com.ethanhua.skeleton;

import android.view.View;

/** Stand-in for Skeleton's Skeleton (not served here): the entry point for a view's skeleton. */
public class Skeleton {
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
