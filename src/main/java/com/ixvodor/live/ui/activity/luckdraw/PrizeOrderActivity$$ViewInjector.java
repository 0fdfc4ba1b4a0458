/*
 * Binds the prize order screen's views into a PrizeOrderActivity and wires its clicks. inject
 * looks up each required view by id in the source, casts it to the field's type and stores it on
 * the target. The back button, the address area and the commit button also get a debounced
 * listener. Each of those listeners forwards to the same onViewClicked, which tells the three
 * apart by view id. reset nulls every field that inject filled, so both methods must list the same
 * fields.
 */
package com.ixvodor.live.ui.activity.luckdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

/**
 * T is bounded by PrizeOrderActivity so the field assignments and onViewClicked calls compile
 * against that class and its subclasses.
 */
public class PrizeOrderActivity$$ViewInjector<T extends PrizeOrderActivity> implements ButterKnife.Injector<T> {

    /**
     * Holds the activity and passes the clicked view through, so onViewClicked receives the back
     * button itself and switches on R.id.backBtn. DebouncingOnClickListener drops repeated taps
     * that come in quick succession before they reach doClick.
     */
    class BackClickListener extends DebouncingOnClickListener {
        final PrizeOrderActivity target;

        BackClickListener(PrizeOrderActivity prizeOrderActivity) {
            this.target = prizeOrderActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.onViewClicked(p0);
        }
    }

    /**
     * Same forwarding as the back listener; onViewClicked recognises this source by
     * R.id.addressLayout.
     */
    class AddressClickListener extends DebouncingOnClickListener {
        final PrizeOrderActivity target;

        AddressClickListener(PrizeOrderActivity prizeOrderActivity) {
            this.target = prizeOrderActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.onViewClicked(p0);
        }
    }

    /**
     * Same forwarding; onViewClicked recognises this source by R.id.apo_bt_commit and only submits
     * when an address is selected.
     */
    class CommitClickListener extends DebouncingOnClickListener {
        final PrizeOrderActivity target;

        CommitClickListener(PrizeOrderActivity prizeOrderActivity) {
            this.target = prizeOrderActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.onViewClicked(p0);
        }
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The found view is kept in a local so that, once it is stored in the field, the same
        // instance gets the click listener; the local is reused for the address area and the
        // commit button.
        View view = (View) finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = (ImageView) finder.castView(view, R.id.backBtn, "field 'backBtn'");
        view.setOnClickListener(new BackClickListener(target));
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
        target.apoIvAddress = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.apo_iv_address, "field 'apoIvAddress'"), R.id.apo_iv_address, "field 'apoIvAddress'");
        target.apoTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.apo_tv_name, "field 'apoTvName'"), R.id.apo_tv_name, "field 'apoTvName'");
        target.mobile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mobile, "field 'mobile'"), R.id.mobile, "field 'mobile'");
        target.apoTvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.apo_tv_address, "field 'apoTvAddress'"), R.id.apo_tv_address, "field 'apoTvAddress'");
        target.apoIvMore = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.apo_iv_more, "field 'apoIvMore'"), R.id.apo_iv_more, "field 'apoIvMore'");
        target.addAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.addAddress, "field 'addAddress'"), R.id.addAddress, "field 'addAddress'");
        // The address area is bound as a ConstraintLayout and made clickable as a whole, so a tap
        // anywhere on it opens the address screens.
        view = (View) finder.findRequiredView(source, R.id.addressLayout, "field 'addressLayout' and method 'onViewClicked'");
        target.addressLayout = (ConstraintLayout) finder.castView(view, R.id.addressLayout, "field 'addressLayout'");
        view.setOnClickListener(new AddressClickListener(target));
        target.apoIvGoodsCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.apo_iv_goods_cover, "field 'apoIvGoodsCover'"), R.id.apo_iv_goods_cover, "field 'apoIvGoodsCover'");
        target.prizeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.prizeName, "field 'prizeName'"), R.id.prizeName, "field 'prizeName'");
        target.prizeNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.prizeNumber, "field 'prizeNumber'"), R.id.prizeNumber, "field 'prizeNumber'");
        target.prizeSource = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.prizeSource, "field 'prizeSource'"), R.id.prizeSource, "field 'prizeSource'");
        target.spendDiamond = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.spendDiamond, "field 'spendDiamond'"), R.id.spendDiamond, "field 'spendDiamond'");
        target.prizeInfoLayout = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.prizeInfoLayout, "field 'prizeInfoLayout'"), R.id.prizeInfoLayout, "field 'prizeInfoLayout'");
        // This divider is kept as a plain View, so no castView check is needed.
        target.apoPriceLine = (View) finder.findRequiredView(source, R.id.apo_price_line, "field 'apoPriceLine'");
        target.apoTvFreightDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.apo_tv_freight_desc, "field 'apoTvFreightDesc'"), R.id.apo_tv_freight_desc, "field 'apoTvFreightDesc'");
        target.apoTvFreight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.apo_tv_freight, "field 'apoTvFreight'"), R.id.apo_tv_freight, "field 'apoTvFreight'");
        // The commit button is a TextView that acts as the button; showAddress toggles its enabled
        // state.
        view = (View) finder.findRequiredView(source, R.id.apo_bt_commit, "field 'apoBtCommit' and method 'onViewClicked'");
        target.apoBtCommit = (TextView) finder.castView(view, R.id.apo_bt_commit, "field 'apoBtCommit'");
        view.setOnClickListener(new CommitClickListener(target));
        target.infoLayout = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.infoLayout, "field 'infoLayout'"), R.id.infoLayout, "field 'infoLayout'");
        target.rewardLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rewardLayout, "field 'rewardLayout'"), R.id.rewardLayout, "field 'rewardLayout'");
        target.image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.taskName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.taskName, "field 'taskName'"), R.id.taskName, "field 'taskName'");
        target.rewardName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rewardName, "field 'rewardName'"), R.id.rewardName, "field 'rewardName'");
    }

    /**
     * Clears every view reference set in inject so the activity no longer holds its views after
     * unbinding. A field added to inject also needs a line here.
     */
    @Override
    public void reset(T target) {
        target.backBtn = null;
        target.titleText = null;
        target.apoIvAddress = null;
        target.apoTvName = null;
        target.mobile = null;
        target.apoTvAddress = null;
        target.apoIvMore = null;
        target.addAddress = null;
        target.addressLayout = null;
        target.apoIvGoodsCover = null;
        target.prizeName = null;
        target.prizeNumber = null;
        target.prizeSource = null;
        target.spendDiamond = null;
        target.prizeInfoLayout = null;
        target.apoPriceLine = null;
        target.apoTvFreightDesc = null;
        target.apoTvFreight = null;
        target.apoBtCommit = null;
        target.infoLayout = null;
        target.rewardLayout = null;
        target.image = null;
        target.taskName = null;
        target.rewardName = null;
    }
}
