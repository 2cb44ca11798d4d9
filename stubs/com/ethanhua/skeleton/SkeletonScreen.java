package com.ethanhua.skeleton;

/** Stand-in for Skeleton's SkeletonScreen (not served here). */
public interface SkeletonScreen {
    void show();

    void hide();
}
