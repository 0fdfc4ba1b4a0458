/*
 * Binds seven views of the wallet layout to same-named fields of the activity. Taps on blackBtn,
 * recordBtn and rdExchange all go to one onViewClicked with the tapped view, so that method must
 * branch on the view to know which was pressed. The fields must be package-visible for these
 * direct writes, and reset nulls the same seven fields that inject sets.
 */
package com.ixvodor.live.ui.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;

/**
 * Hand-written in the form the ButterKnife 6 processor generates; binds the views by id onto the
 * fields and sends the clicks to onViewClicked.
 */
public class VoiceRoomWalletActivity$$ViewInjector<T extends com.ixvodor.live.ui.myaccount.VoiceRoomWalletActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup; each listener relies on its clicked argument, not on
        // view, which by then refers to a later lookup.
        View view;
        view = (View) finder.findRequiredView(source, R.id.blackBtn, "field 'blackBtn' and method 'onViewClicked'");
        // Unlike the other two clickable views, which are cast to TextView, this one is cast to
        // ImageView; the layout must use these types or binding fails.
        target.blackBtn = (ImageView) finder.castView(view, R.id.blackBtn, "field 'blackBtn'");
        // Debouncing keeps a fast double tap from calling onViewClicked twice for one press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.recordBtn, "field 'recordBtn' and method 'onViewClicked'");
        target.recordBtn = (TextView) finder.castView(view, R.id.recordBtn, "field 'recordBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rdExchange, "field 'rdExchange' and method 'onViewClicked'");
        target.rdExchange = (TextView) finder.castView(view, R.id.rdExchange, "field 'rdExchange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.voiceNumber, "field 'voiceNumber'");
        target.voiceNumber = (TextView) finder.castView(view, R.id.voiceNumber, "field 'voiceNumber'");
        view = (View) finder.findRequiredView(source, R.id.accountNumber, "field 'accountNumber'");
        target.accountNumber = (TextView) finder.castView(view, R.id.accountNumber, "field 'accountNumber'");
        // tabLayout and viewPager are only bound here; nothing in this class links the tabs to the
        // pager.
        view = (View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    /**
     * Every field reads as null afterwards, so reset must run only once the activity no longer
     * touches these views.
     */
    @Override
    public void reset(T target) {
        target.blackBtn = null;
        target.recordBtn = null;
        target.rdExchange = null;
        target.voiceNumber = null;
        target.accountNumber = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
