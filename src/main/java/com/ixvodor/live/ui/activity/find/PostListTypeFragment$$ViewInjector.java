/*
 * Binds the four views of a post-list screen: inject looks up the list, the state layout, the
 * refresh layout and the back-to-top button by id in the source and stores each in the target's
 * field, and reset nulls all four. The state layout's id and field name differ, and the quoted
 * names follow the field.
 */
package com.ixvodor.live.ui.activity.find;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.circle.CirclePostListView;
import com.ixvodor.live.utils.MultipleStatusLayout;

public class PostListTypeFragment$$ViewInjector<T extends PostListTypeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.postList, "field 'postList'");
    target.postList = finder.castView(view, R.id.postList, "field 'postList'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.backToTheTop, "field 'backToTheTop'");
    target.backToTheTop = finder.castView(view, R.id.backToTheTop, "field 'backToTheTop'");
  }

  @Override public void reset(T target) {
    target.postList = null;
    target.stateLayout = null;
    target.mRefreshLayout = null;
    target.backToTheTop = null;
  }
}
