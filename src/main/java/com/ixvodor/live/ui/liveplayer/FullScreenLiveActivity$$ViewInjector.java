/*
 * Binds the views of the full-screen live layout into FullScreenLiveActivity's fields and routes
 * their clicks back to it. inject looks up each required view by resource id in the source, casts
 * it to the field's declared type and stores it on the target. Fourteen of the bound views also
 * get a debounced click listener that calls target.onViewClicked with the clicked view, so one
 * method dispatches every tap by view id. reset later nulls the same twenty-six fields, and inject
 * has to run after the layout is set, because a missing id aborts the binding.
 */
package com.ixvodor.live.ui.liveplayer;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;
import com.ixvodor.live.ui.liveplayer.view.LivePlayerView;

/**
 * The type parameter lets the same injector serve FullScreenLiveActivity or a subclass;
 * ButterKnife.inject(activity) uses this class for the activity and passes the activity as both
 * target and source.
 */
public class FullScreenLiveActivity$$ViewInjector<T extends FullScreenLiveActivity> implements ButterKnife.Injector<T> {

    /**
     * The finder decides how source is searched. findRequiredView throws with the given
     * description when the id is absent, and castView throws with the field description when the
     * view is not the field's type, so one layout mismatch stops the binding partway and leaves
     * the later fields unset.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.livePlayerView = (LivePlayerView) finder.castView((View) finder.findRequiredView(source, R.id.livePlayerView, "field 'livePlayerView'"), R.id.livePlayerView, "field 'livePlayerView'");
        // view is reused for every entry that needs both a field and a listener, so the listener
        // goes on the same instance that was cast into the field.
        View view;
        // The description names both the field and the method, so a failure message says which
        // binding needed this view.
        view = (View) finder.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
        target.closeImage = (ImageView) finder.castView(view, R.id.closeImage, "field 'closeImage'");
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been released on the next posted main-thread task, so a fast double tap reaches
        // onViewClicked once; this matters for handlers that open dialogs, send requests or finish
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All click targets share this single entry and the target tells them apart with
                // getId, so a view wired here without a matching case in onViewClicked does
                // nothing when tapped.
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.anchorPhoto, "field 'anchorPhoto' and method 'onViewClicked'");
        target.anchorPhoto = (ImageView) finder.castView(view, R.id.anchorPhoto, "field 'anchorPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Display-only views such as name and fansCount are bound without a listener; the activity
        // only writes text or visibility to them.
        target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.fansCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fansCount, "field 'fansCount'"), R.id.fansCount, "field 'fansCount'");
        view = (View) finder.findRequiredView(source, R.id.followBtn, "field 'followBtn' and method 'onViewClicked'");
        target.followBtn = (TextView) finder.castView(view, R.id.followBtn, "field 'followBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // followImage gets no listener; the activity only toggles its visibility against followBtn
        // according to the follow state.
        target.followImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.followImage, "field 'followImage'"), R.id.followImage, "field 'followImage'");
        target.anchorLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.anchorLayout, "field 'anchorLayout'"), R.id.anchorLayout, "field 'anchorLayout'");
        target.heatText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.heatText, "field 'heatText'"), R.id.heatText, "field 'heatText'");
        view = (View) finder.findRequiredView(source, R.id.heatLayout, "field 'heatLayout' and method 'onViewClicked'");
        target.heatLayout = (LinearLayout) finder.castView(view, R.id.heatLayout, "field 'heatLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.noticeBtn, "field 'noticeBtn' and method 'onViewClicked'");
        target.noticeBtn = (ImageView) finder.castView(view, R.id.noticeBtn, "field 'noticeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shareBtn, "field 'shareBtn' and method 'onViewClicked'");
        target.shareBtn = (ImageView) finder.castView(view, R.id.shareBtn, "field 'shareBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.recommendBtn, "field 'recommendBtn' and method 'onViewClicked'");
        target.recommendBtn = (TextView) finder.castView(view, R.id.recommendBtn, "field 'recommendBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rankingBtn, "field 'rankingBtn' and method 'onViewClicked'");
        target.rankingBtn = (TextView) finder.castView(view, R.id.rankingBtn, "field 'rankingBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // container is bound as a field, and the activity also uses the same id directly when it
        // replaces the chat fragment into it.
        target.container = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
        view = (View) finder.findRequiredView(source, R.id.barragelayout, "field 'barragelayout' and method 'onViewClicked'");
        target.barragelayout = (TextView) finder.castView(view, R.id.barragelayout, "field 'barragelayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // webViewContent is handed to LiveMoreMenu at creation, while iframePlayerFl hosts the web
        // player built for iframe or HTML sources.
        target.webViewContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.webViewContent, "field 'webViewContent'"), R.id.webViewContent, "field 'webViewContent'");
        target.iframePlayerFl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.iframePlayerFl, "field 'iframePlayerFl'"), R.id.iframePlayerFl, "field 'iframePlayerFl'");
        view = (View) finder.findRequiredView(source, R.id.sendGiftBtn, "field 'sendGiftBtn' and method 'onViewClicked'");
        target.sendGiftBtn = (RelativeLayout) finder.castView(view, R.id.sendGiftBtn, "field 'sendGiftBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.liveMoreMenuBtn, "field 'liveMoreMenuBtn' and method 'onViewClicked'");
        target.liveMoreMenuBtn = (ImageView) finder.castView(view, R.id.liveMoreMenuBtn, "field 'liveMoreMenuBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // EndLiveView is used without an import, so it is a type in this same package.
        target.endLiveView = (EndLiveView) finder.castView((View) finder.findRequiredView(source, R.id.endLiveView, "field 'endLiveView'"), R.id.endLiveView, "field 'endLiveView'");
        target.rl_pay_room = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_pay_room, "field 'rl_pay_room'"), R.id.rl_pay_room, "field 'rl_pay_room'");
        // tv_pay_room_time shows the paid-room countdown and is also clickable; its tap goes to
        // the shared dispatcher, which closes the activity.
        view = (View) finder.findRequiredView(source, R.id.tv_pay_room_time, "field 'tv_pay_room_time' and method 'onViewClicked'");
        target.tv_pay_room_time = (TextView) finder.castView(view, R.id.tv_pay_room_time, "field 'tv_pay_room_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_pay_room_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_room_content, "field 'tv_pay_room_content'"), R.id.tv_pay_room_content, "field 'tv_pay_room_content'");
        view = (View) finder.findRequiredView(source, R.id.btn_pay_room_confirm, "field 'btn_pay_room_confirm' and method 'onViewClicked'");
        target.btn_pay_room_confirm = (Button) finder.castView(view, R.id.btn_pay_room_confirm, "field 'btn_pay_room_confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_pay_room_cancel, "field 'btn_pay_room_cancel' and method 'onViewClicked'");
        target.btn_pay_room_cancel = (Button) finder.castView(view, R.id.btn_pay_room_cancel, "field 'btn_pay_room_cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears every field that inject set, in the same order; the click listeners stay attached to
     * the views, so only the target's references are dropped.
     */
    @Override
    public void reset(T target) {
        target.livePlayerView = null;
        target.closeImage = null;
        target.anchorPhoto = null;
        target.name = null;
        target.fansCount = null;
        target.followBtn = null;
        target.followImage = null;
        target.anchorLayout = null;
        target.heatText = null;
        target.heatLayout = null;
        target.noticeBtn = null;
        target.shareBtn = null;
        target.recommendBtn = null;
        target.rankingBtn = null;
        target.container = null;
        target.barragelayout = null;
        target.webViewContent = null;
        target.iframePlayerFl = null;
        target.sendGiftBtn = null;
        target.liveMoreMenuBtn = null;
        target.endLiveView = null;
        target.rl_pay_room = null;
        target.tv_pay_room_time = null;
        target.tv_pay_room_content = null;
        target.btn_pay_room_confirm = null;
        target.btn_pay_room_cancel = null;
    }
}
