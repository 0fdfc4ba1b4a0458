// Stand-in for Skeleton (com.ethanhua.skeleton.Skeleton).
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/** Entry point: a skeleton for a list (rows of a layout) or for any view (one layout). */
public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
