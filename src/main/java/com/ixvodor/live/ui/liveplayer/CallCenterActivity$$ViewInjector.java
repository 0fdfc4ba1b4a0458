/*
 * inject walks through fourteen ids, looks each up as a required view, casts it to the field's
 * declared type and assigns it to the activity. Lookup, cast and assignment happen in a single
 * expression for every field except iv_finish. For that one, the view is kept in a local variable
 * so a click listener can be attached to it. reset nulls the same fourteen fields, so a field
 * added or removed in one method must be matched in the other.
 */
package com.ixvodor.live.ui.liveplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds CallCenterActivity's view fields by id (BaseActivity injects after setContentView) and
 * sends clicks on iv_finish to onViewClicked.
 */
public class CallCenterActivity$$ViewInjector<T extends CallCenterActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id throws from findRequiredView with the quoted field name. A view of the
        // wrong class fails in castView or in the explicit cast, so layout and field types must
        // agree.
        target.go_home = (RoundedImageView) finder.castView(finder.findRequiredView(source, R.id.go_home, "field 'go_home'"), R.id.go_home, "field 'go_home'");
        // The view is held in a local variable so that the listener below goes on the exact view
        // stored in iv_finish.
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'iv_finish' and method 'onViewClicked'");
        target.iv_finish = (ImageView) finder.castView(view, R.id.iv_finish, "field 'iv_finish'");
        // The debouncing listener swallows a repeated tap that arrives before the first has been
        // handled. Any other action this screen needs on a click has to be routed through
        // onViewClicked by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.accLayoutAddHelper = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.accLayoutAddHelper, "field 'accLayoutAddHelper'"), R.id.accLayoutAddHelper, "field 'accLayoutAddHelper'");
        target.accBtAddHelper = (TextView) finder.castView(finder.findRequiredView(source, R.id.accBtAddHelper, "field 'accBtAddHelper'"), R.id.accBtAddHelper, "field 'accBtAddHelper'");
        // accLine is declared as a plain View, so it is stored without castView or a cast.
        target.accLine = finder.findRequiredView(source, R.id.accLine, "field 'accLine'");
        target.llCallCenterMain1 = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.llCallCenterMain1, "field 'llCallCenterMain1'"), R.id.llCallCenterMain1, "field 'llCallCenterMain1'");
        target.llCallCenterMain2 = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.llCallCenterMain2, "field 'llCallCenterMain2'"), R.id.llCallCenterMain2, "field 'llCallCenterMain2'");
        target.llCallCenterMain3 = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.llCallCenterMain3, "field 'llCallCenterMain3'"), R.id.llCallCenterMain3, "field 'llCallCenterMain3'");
        // The six image views below are bound the same way, each required to exist in the layout.
        target.iv_1_1 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_1_1, "field 'iv_1_1'"), R.id.iv_1_1, "field 'iv_1_1'");
        target.iv_1_2 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_1_2, "field 'iv_1_2'"), R.id.iv_1_2, "field 'iv_1_2'");
        target.iv_1_3 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_1_3, "field 'iv_1_3'"), R.id.iv_1_3, "field 'iv_1_3'");
        target.iv_2_2 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_2_2, "field 'iv_2_2'"), R.id.iv_2_2, "field 'iv_2_2'");
        target.iv_2_3 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_2_3, "field 'iv_2_3'"), R.id.iv_2_3, "field 'iv_2_3'");
        target.iv_3_3 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_3_3, "field 'iv_3_3'"), R.id.iv_3_3, "field 'iv_3_3'");
    }

    @Override
    public void reset(T target) {
        // Nulling mirrors inject one-for-one, so none of the views is kept reachable through the
        // activity after reset.
        target.go_home = null;
        target.iv_finish = null;
        target.accLayoutAddHelper = null;
        target.accBtAddHelper = null;
        target.accLine = null;
        target.llCallCenterMain1 = null;
        target.llCallCenterMain2 = null;
        target.llCallCenterMain3 = null;
        target.iv_1_1 = null;
        target.iv_1_2 = null;
        target.iv_1_3 = null;
        target.iv_2_2 = null;
        target.iv_2_3 = null;
        target.iv_3_3 = null;
    }
}
