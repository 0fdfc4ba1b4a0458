/*
 * Binds six views of the fragment's layout to same-named fields and routes taps on allDiamonds and
 * exchangeBtn to its onViewClicked. The fields must be at least package-visible because this class
 * writes them directly from the same package. reset nulls exactly the fields that inject sets, so
 * the two methods must be changed together when a view is added or removed.
 */
package com.ixvodor.live.ui.myaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

/**
 * Hand-written in the form the ButterKnife 6 processor generates; binds the views by id onto the
 * fields and sends the clicks to onViewClicked.
 */
public class VoiceRoomExchangeFragment$$ViewInjector<T extends com.ixvodor.live.ui.myaccount.VoiceRoomExchangeFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is absent. The text names both
        // the field and the click method, so the error shows what depends on the view.
        view = (View) finder.findRequiredView(source, R.id.allDiamonds, "field 'allDiamonds' and method 'onViewClicked'");
        // castView checks that the found view fits TextView, so swapping the widget type in the
        // layout fails at bind time instead of at first use.
        target.allDiamonds = (TextView) finder.castView(view, R.id.allDiamonds, "field 'allDiamonds'");
        // The debouncing listener ignores a second tap that arrives before the first has been
        // processed, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The tapped view is passed on, so onViewClicked can tell allDiamonds from
                // exchangeBtn by the view it receives.
                target.onViewClicked(clicked);
            }
        });
        // numberEt is only bound; no listener is attached to it here.
        view = (View) finder.findRequiredView(source, R.id.numberEt, "field 'numberEt'");
        target.numberEt = (EditText) finder.castView(view, R.id.numberEt, "field 'numberEt'");
        view = (View) finder.findRequiredView(source, R.id.exchangeBtn, "field 'exchangeBtn' and method 'onViewClicked'");
        target.exchangeBtn = (TextView) finder.castView(view, R.id.exchangeBtn, "field 'exchangeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.errorremind, "field 'errorremind'");
        target.errorremind = (TextView) finder.castView(view, R.id.errorremind, "field 'errorremind'");
        view = (View) finder.findRequiredView(source, R.id.remindText, "field 'remindText'");
        target.remindText = (TextView) finder.castView(view, R.id.remindText, "field 'remindText'");
        view = (View) finder.findRequiredView(source, R.id.typeText, "field 'typeText'");
        target.typeText = (TextView) finder.castView(view, R.id.typeText, "field 'typeText'");
    }

    @Override
    public void reset(T target) {
        target.allDiamonds = null;
        target.numberEt = null;
        target.exchangeBtn = null;
        target.errorremind = null;
        target.remindText = null;
        target.typeText = null;
    }
}
