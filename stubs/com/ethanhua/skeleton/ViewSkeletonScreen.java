package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Skeleton's ViewSkeletonScreen (not served here): show() puts the skeleton layout in
 * the view's place in its parent (same index and layout params), hide() puts the view back.
 * duration and color (the shimmer) are accepted; no shimmer is drawn.
 */
public class ViewSkeletonScreen implements SkeletonScreen {
    private final View actualView;
    private final View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        skeletonView = LayoutInflater.from(actualView.getContext()).inflate(builder.layoutId, (ViewGroup) actualView.getParent(), false);
    }

    @Override
    public void show() {
        replace(actualView, skeletonView);
    }

    @Override
    public void hide() {
        replace(skeletonView, actualView);
    }

    private static void replace(View shown, View next) {
        ViewGroup parent = (ViewGroup) shown.getParent();
        if (parent == null) return;
        int index = parent.indexOfChild(shown);
        parent.removeView(shown);
        parent.addView(next, index, shown.getLayoutParams());
    }

    public static class Builder {
        private final View view;
        private int layoutId;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** Shimmer period in ms (no shimmer here). */
        public Builder duration(int duration) {
            return this;
        }

        /** Shimmer colour resource (no shimmer here). */
        public Builder color(int color) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
