/*
 * Binds the order-details screen's views into the fields of a LiveOrderDetailsActivity, and clears
 * them again afterwards. inject looks up each view by id in the source, casts it to the field's
 * declared type and assigns it. It also wires the back button to the activity's onViewClicked.
 * reset nulls the same sixteen fields. inject has to run after the layout is inflated, because
 * every lookup is required.
 */
package com.ixvodor.live.ui.liveplayer.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

/**
 * The generic bound T lets one injector serve the activity and any subclass, and it writes
 * straight to the activity's package-visible fields.
 */
public class LiveOrderDetailsActivity$$ViewInjector<T extends LiveOrderDetailsActivity> implements ButterKnife.Injector<T> {

   /**
    * Each required lookup throws an exception naming the field when its id is absent from the
    * source. A layout change that drops or renames one of these ids therefore breaks the screen at
    * injection time rather than leaving a null field.
    */
   public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The description names both the field and the click method because this one view backs both
      // bindings, so an error message points to each of them.
      view = (View) finder.findRequiredView(source, R.id.backBtn, "field \'backBtn\' and method \'onViewClicked\'");
      target.backBtn = (ImageView) finder.castView(view, R.id.backBtn, "field \'backBtn\'");
      // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
      // fast double tap on back reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            // The clicked view is passed through so onViewClicked can switch on its id.
            target.onViewClicked(v);
         }
      });
      // The remaining views only fill a field. castView fails if the view's class does not match
      // the declared type, for example a TextView in the layout where a LinearLayout is expected.
      target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleText, "field \'titleText\'"), R.id.titleText, "field \'titleText\'");
      target.goodImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goodImg, "field \'goodImg\'"), R.id.goodImg, "field \'goodImg\'");
      target.goodName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodName, "field \'goodName\'"), R.id.goodName, "field \'goodName\'");
      target.goodPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodPrice, "field \'goodPrice\'"), R.id.goodPrice, "field \'goodPrice\'");
      target.appointmentRank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.appointmentRank, "field \'appointmentRank\'"), R.id.appointmentRank, "field \'appointmentRank\'");
      target.scareBuyingRank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.scareBuyingRank, "field \'scareBuyingRank\'"), R.id.scareBuyingRank, "field \'scareBuyingRank\'");
      target.exchangeRequire = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.exchangeRequire, "field \'exchangeRequire\'"), R.id.exchangeRequire, "field \'exchangeRequire\'");
      target.exchangeChannel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.exchangeChannel, "field \'exchangeChannel\'"), R.id.exchangeChannel, "field \'exchangeChannel\'");
      target.orderStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.orderStatus, "field \'orderStatus\'"), R.id.orderStatus, "field \'orderStatus\'");
      target.deliveryAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deliveryAddress, "field \'deliveryAddress\'"), R.id.deliveryAddress, "field \'deliveryAddress\'");
      target.orderNoText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.orderNoText, "field \'orderNoText\'"), R.id.orderNoText, "field \'orderNoText\'");
      target.logistics = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.logistics, "field \'logistics\'"), R.id.logistics, "field \'logistics\'");
      target.logisticsNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.logisticsNum, "field \'logisticsNum\'"), R.id.logisticsNum, "field \'logisticsNum\'");
      // The two logistics rows are bound as LinearLayouts so the activity can hide or show each
      // row as a whole.
      target.logisticsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.logisticsLayout, "field \'logisticsLayout\'"), R.id.logisticsLayout, "field \'logisticsLayout\'");
      target.logisticsNumLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.logisticsNumLayout, "field \'logisticsNumLayout\'"), R.id.logisticsNumLayout, "field \'logisticsNumLayout\'");
   }

   /**
    * Clears every bound field so the activity keeps no references to views after unbinding. The
    * click listener stays attached to the backBtn view itself.
    */
   public void reset(T target) {
      target.backBtn = null;
      target.titleText = null;
      target.goodImg = null;
      target.goodName = null;
      target.goodPrice = null;
      target.appointmentRank = null;
      target.scareBuyingRank = null;
      target.exchangeRequire = null;
      target.exchangeChannel = null;
      target.orderStatus = null;
      target.deliveryAddress = null;
      target.orderNoText = null;
      target.logistics = null;
      target.logisticsNum = null;
      target.logisticsLayout = null;
      target.logisticsNumLayout = null;
   }
}
