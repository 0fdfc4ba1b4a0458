/*
 * Binds the short-video screen's views into the activity's package-visible fields and sends taps
 * on four of them to one handler. inject runs once the layout exists. For each id, it finds the
 * view in source through the finder, casts it to the field's declared type and stores it on
 * target. reset later clears every field that inject set. The descriptive strings are used only to
 * build the error message when a required view is absent or has the wrong type.
 */
package com.ixvodor.live.ui.shortvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltavo.voicebase.widget.DraggableGroup;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.liveplayer.BouncingBallView;

public class ShortVideoMainActivity$$ViewInjector<T extends ShortVideoMainActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails instead of returning null when the id is not in the layout, so every
     * field below is non-null once inject returns; this list and the layout must change together.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // view is reused for the ids that need both a field and a listener, so the listener goes
        // on the same instance that is stored in the field.
        view = finder.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
        target.closeImage = finder.castView(view, R.id.closeImage, "field 'closeImage'");
        // The debouncing listener drops further taps that arrive before it re-arms, so a rapid
        // double tap reaches onViewClicked once; all four listeners forward to that single method,
        // which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shortVideoNavigationLayout = finder.castView(finder.findRequiredView(source, R.id.shortVideoNavigationLayout, "field 'shortVideoNavigationLayout'"), R.id.shortVideoNavigationLayout, "field 'shortVideoNavigationLayout'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        target.shortVideoMainLayout = finder.castView(finder.findRequiredView(source, R.id.shortVideoMainLayout, "field 'shortVideoMainLayout'"), R.id.shortVideoMainLayout, "field 'shortVideoMainLayout'");
        target.voiceRoomBtn = finder.castView(finder.findRequiredView(source, R.id.voiceRoomBtn, "field 'voiceRoomBtn'"), R.id.voiceRoomBtn, "field 'voiceRoomBtn'");
        view = finder.findRequiredView(source, R.id.shortVideoBtn, "field 'shortVideoBtn' and method 'onViewClicked'");
        target.shortVideoBtn = finder.castView(view, R.id.shortVideoBtn, "field 'shortVideoBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shortVideoText = finder.castView(finder.findRequiredView(source, R.id.shortVideoText, "field 'shortVideoText'"), R.id.shortVideoText, "field 'shortVideoText'");
        target.shortVideoMark = finder.castView(finder.findRequiredView(source, R.id.shortVideoMark, "field 'shortVideoMark'"), R.id.shortVideoMark, "field 'shortVideoMark'");
        view = finder.findRequiredView(source, R.id.sportsLiveBtn, "field 'sportsLiveBtn' and method 'onViewClicked'");
        target.sportsLiveBtn = finder.castView(view, R.id.sportsLiveBtn, "field 'sportsLiveBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.briskLiveBtn, "field 'briskLiveBtn' and method 'onViewClicked'");
        target.briskLiveBtn = finder.castView(view, R.id.briskLiveBtn, "field 'briskLiveBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.roomOffLayout = finder.castView(finder.findRequiredView(source, R.id.roomOffLayout, "field 'roomOffLayout'"), R.id.roomOffLayout, "field 'roomOffLayout'");
        target.bouncingBallView = finder.castView(finder.findRequiredView(source, R.id.bouncingBallView, "field 'bouncingBallView'"), R.id.bouncingBallView, "field 'bouncingBallView'");
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views, and their inner classes
     * still capture target until the views themselves are released.
     */
    @Override public void reset(T target) {
        target.closeImage = null;
        target.shortVideoNavigationLayout = null;
        target.viewPager = null;
        target.shortVideoMainLayout = null;
        target.voiceRoomBtn = null;
        target.shortVideoBtn = null;
        target.shortVideoText = null;
        target.shortVideoMark = null;
        target.sportsLiveBtn = null;
        target.briskLiveBtn = null;
        target.roomOffLayout = null;
        target.bouncingBallView = null;
    }
}
