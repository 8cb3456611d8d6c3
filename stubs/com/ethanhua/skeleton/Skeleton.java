// Stand-in for skeleton (com.ethanhua.skeleton): Skeleton.bind(view).load(layout).show() puts the placeholder
// layout in the view's place (same parent, index and layout params); hide() puts the view back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    public static class ViewSkeletonScreen implements SkeletonScreen {

        private final View mActualView;
        private final int mLayoutRes;
        private View mSkeletonView;

        ViewSkeletonScreen(Builder builder) {
            mActualView = builder.mView;
            mLayoutRes = builder.mLayoutRes;
        }

        public void show() {
            ViewGroup parent = (ViewGroup) mActualView.getParent();
            if (parent == null || mSkeletonView != null || mLayoutRes == 0) {
                return;
            }
            mSkeletonView = LayoutInflater.from(mActualView.getContext()).inflate(mLayoutRes, parent, false);
            int index = parent.indexOfChild(mActualView);
            parent.removeView(mActualView);
            parent.addView(mSkeletonView, index, mActualView.getLayoutParams());
        }

        @Override
        public void hide() {
            if (mSkeletonView == null) {
                return;
            }
            ViewGroup parent = (ViewGroup) mSkeletonView.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(mSkeletonView);
                parent.removeView(mSkeletonView);
                parent.addView(mActualView, index, mActualView.getLayoutParams());
            }
            mSkeletonView = null;
        }

        public static class Builder {
            private final View mView;
            private int mLayoutRes;

            Builder(View view) {
                mView = view;
            }

            public Builder load(@LayoutRes int skeletonLayoutResID) {
                mLayoutRes = skeletonLayoutResID;
                return this;
            }

            /** The shimmer animation is not drawn by this stand-in. */
            public Builder shimmer(boolean shimmer) {
                return this;
            }

            public ViewSkeletonScreen show() {
                ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
                screen.show();
                return screen;
            }
        }
    }
}
