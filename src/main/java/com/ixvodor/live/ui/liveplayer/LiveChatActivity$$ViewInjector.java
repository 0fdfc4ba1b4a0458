/*
 * Binds the four views LiveChatActivity needs by their ids and connects both the background view
 * and the close icon to onCloseClick. As a result, tapping outside the panel or tapping the icon
 * both end the activity. reset only clears the four field references.
 */
package com.ixvodor.live.ui.liveplayer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class LiveChatActivity$$ViewInjector<T extends com.ixvodor.live.ui.liveplayer.LiveChatActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // backgroundView is both stored in a field and given a click listener, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.backgroundView, "field 'backgroundView' and method 'onCloseClick'");
    target.backgroundView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCloseClick();
        }
      });
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    // The close icon is never stored in a field; it only receives a listener, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCloseClick();
        }
      });
  }

  /**
   * Only the field references are nulled here; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.webView = null;
    target.progressBar = null;
    target.backgroundView = null;
    target.contentLayout = null;
  }
}
