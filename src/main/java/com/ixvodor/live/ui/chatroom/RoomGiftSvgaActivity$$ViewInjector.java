/*
 * Connects three views of a RoomGiftSvgaActivity to its fields by id in inject, and nulls the same
 * three fields in reset so the activity stops holding them.
 */
package com.ixvodor.live.ui.chatroom;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

public class RoomGiftSvgaActivity$$ViewInjector<T extends RoomGiftSvgaActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a missing id fails here instead of leaving a null field. The
        // quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.SVGA_ImageView_1, "field 'mSVGA_ImageView_1'");
        target.mSVGA_ImageView_1 = finder.castView(view, R.id.SVGA_ImageView_1, "field 'mSVGA_ImageView_1'");
        view = finder.findRequiredView(source, R.id.dialog_close, "field 'dialog_close'");
        target.dialog_close = finder.castView(view, R.id.dialog_close, "field 'dialog_close'");
        view = finder.findRequiredView(source, R.id.svgaLayout, "field 'svgaLayout'");
        target.svgaLayout = finder.castView(view, R.id.svgaLayout, "field 'svgaLayout'");
    }

    @Override
    public void reset(T target) {
        // Reset has to clear exactly the fields that inject set.
        target.mSVGA_ImageView_1 = null;
        target.dialog_close = null;
        target.svgaLayout = null;
    }
}
