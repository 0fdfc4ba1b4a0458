/*
 * Binds the views of the king-center fragment's header, tab indicator and pager to its fields, and
 * clears them again. inject looks up each view by resource id in the given source, casts it to the
 * field's type and stores it on the target. reset sets the same thirteen fields back to null. The
 * fragment's code reads these fields, so they are usable only between inject and reset.
 */
package com.ixvodor.live.ui.circle.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixvodor.live.R;
import com.ixvodor.live.ui.widget.ProfilePicturePendantView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed on T so the same injector serves KingCenterFragment and any subclass of it. The fields it
 * writes are package-private, so it has to sit in the same package.
 */
public class KingCenterFragment$$ViewInjector<T extends KingCenterFragment> implements ButterKnife.Injector<T>{
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as a scratch holder. Each pair of calls first finds the view, failing with
    // the quoted field description when the id is missing from the layout. It then casts the view,
    // failing with the same description when the type does not match.
    View view;
    view = (View) finder.findRequiredView(source, R.id.mi_magic, "field 'mMagicIndicator'");
    target.mMagicIndicator = (MagicIndicator) finder.castView(view, R.id.mi_magic, "field 'mMagicIndicator'");
    view = (View) finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (ProfilePicturePendantView) finder.castView(view, R.id.avatar, "field 'avatar'");
    view = (View) finder.findRequiredView(source, R.id.liveRoom, "field 'liveRoom'");
    target.liveRoom = (TextView) finder.castView(view, R.id.liveRoom, "field 'liveRoom'");
    view = (View) finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = (TextView) finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = (View) finder.findRequiredView(source, R.id.king_icon, "field 'king_icon'");
    target.king_icon = (ImageView) finder.castView(view, R.id.king_icon, "field 'king_icon'");
    view = (View) finder.findRequiredView(source, R.id.anchor_icon, "field 'anchor_icon'");
    target.anchor_icon = (ImageView) finder.castView(view, R.id.anchor_icon, "field 'anchor_icon'");
    view = (View) finder.findRequiredView(source, R.id.follow_icon, "field 'follow_icon'");
    target.follow_icon = (ImageView) finder.castView(view, R.id.follow_icon, "field 'follow_icon'");
    view = (View) finder.findRequiredView(source, R.id.fansNumber, "field 'fansNumber'");
    target.fansNumber = (TextView) finder.castView(view, R.id.fansNumber, "field 'fansNumber'");
    view = (View) finder.findRequiredView(source, R.id.circleNumber, "field 'circleNumber'");
    target.circleNumber = (TextView) finder.castView(view, R.id.circleNumber, "field 'circleNumber'");
    view = (View) finder.findRequiredView(source, R.id.followNumber, "field 'followNumber'");
    target.followNumber = (TextView) finder.castView(view, R.id.followNumber, "field 'followNumber'");
    view = (View) finder.findRequiredView(source, R.id.videoNumber, "field 'videoNumber'");
    target.videoNumber = (TextView) finder.castView(view, R.id.videoNumber, "field 'videoNumber'");
    view = (View) finder.findRequiredView(source, R.id.planNumber, "field 'planNumber'");
    target.planNumber = (TextView) finder.castView(view, R.id.planNumber, "field 'planNumber'");
  }

  @Override 
  public void reset(T target) {
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.avatar = null;
    target.liveRoom = null;
    target.name_tv = null;
    target.king_icon = null;
    target.anchor_icon = null;
    target.follow_icon = null;
    target.fansNumber = null;
    target.circleNumber = null;
    target.followNumber = null;
    target.videoNumber = null;
    target.planNumber = null;
  }
}
