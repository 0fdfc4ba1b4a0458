// Stand-in for Skeleton (com.ethanhua.skeleton.ViewSkeletonScreen).
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Puts the skeleton layout in the place of the view in its parent; hide() puts the view back. */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final View mActualView;
    private final int mLayoutRes;
    private final boolean mShimmer;
    private final int mDuration;
    private View mSkeletonView;

    private ViewSkeletonScreen(Builder builder) {
        mActualView = builder.mView;
        mLayoutRes = builder.mLayoutRes;
        mShimmer = builder.mShimmer;
        mDuration = builder.mDuration;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) mActualView.getParent();
        if (parent == null || mSkeletonView != null) return;
        int index = parent.indexOfChild(mActualView);
        mSkeletonView = LayoutInflater.from(mActualView.getContext()).inflate(mLayoutRes, parent, false);
        ViewGroup.LayoutParams lp = mActualView.getLayoutParams();
        parent.removeView(mActualView);
        parent.addView(mSkeletonView, index, lp);
        // The shimmer here is an opacity pulse on the skeleton view, not the library's
        // ShimmerLayout highlight sweep.
        if (mShimmer) ShimmerEffect.start(mSkeletonView, mDuration);
    }

    @Override
    public void hide() {
        if (mSkeletonView == null) return;
        ViewGroup parent = (ViewGroup) mSkeletonView.getParent();
        mSkeletonView.clearAnimation();
        if (parent != null) {
            int index = parent.indexOfChild(mSkeletonView);
            ViewGroup.LayoutParams lp = mSkeletonView.getLayoutParams();
            parent.removeView(mSkeletonView);
            parent.addView(mActualView, index, lp);
        }
        mSkeletonView = null;
    }

    public static class Builder {
        private final View mView;
        private int mLayoutRes;
        private boolean mShimmer = true;
        private int mDuration = 1000;

        public Builder(View view) {
            mView = view;
        }

        public Builder load(int skeletonLayoutResID) {
            mLayoutRes = skeletonLayoutResID;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        /** Colour (resource id) of a shimmer highlight; the opacity pulse here has none. */
        public Builder color(int shimmerColor) {
            return this;
        }

        /** Angle of a shimmer highlight; the opacity pulse here has none. */
        public Builder angle(int shimmerAngle) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
