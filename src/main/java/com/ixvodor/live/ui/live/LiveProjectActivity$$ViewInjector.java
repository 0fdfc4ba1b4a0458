/*
 * Binds the 25 view fields of LiveProjectActivity to views in its layout, and clears them again.
 * inject looks up each id in source through the Finder and casts the view to the field's type.
 * reset sets the same 25 fields back to null. inject has to run once the layout holding these ids
 * exists, because every lookup is required.
 */
package com.ixvodor.live.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.widget.UserPhotoView;

/**
 * Generic over T so one injector serves LiveProjectActivity and any subclass of it. The fields it
 * writes are package-private, so this class has to sit in the same package as the activity.
 */
public class LiveProjectActivity$$ViewInjector<T extends com.ixvodor.live.ui.live.LiveProjectActivity> implements ButterKnife.Injector<T> {

  /**
   * source is whatever the Finder searches, such as the activity or a root view. findRequiredView
   * fails, naming the quoted field, when an id is absent. castView fails when the view is not of
   * the field's declared type. So a layout change that drops or retypes any of these ids breaks
   * binding at injection time, instead of leaving a null field to fail later.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Holds each looked-up view only until it is cast and stored in its field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_win_rate, "field 'tv_win_rate'");
    target.tv_win_rate = (TextView) finder.castView(view, R.id.tv_win_rate, "field 'tv_win_rate'");
    view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    // UserPhotoView is an app widget, so the layout element with id iv_head has to be that class
    // or a subclass of it.
    target.iv_head = (UserPhotoView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = (View) finder.findRequiredView(source, R.id.tv_tag_1, "field 'tv_tag_1'");
    target.tv_tag_1 = (TextView) finder.castView(view, R.id.tv_tag_1, "field 'tv_tag_1'");
    view = (View) finder.findRequiredView(source, R.id.tv_tag_2, "field 'tv_tag_2'");
    target.tv_tag_2 = (TextView) finder.castView(view, R.id.tv_tag_2, "field 'tv_tag_2'");
    view = (View) finder.findRequiredView(source, R.id.ll_plan_default, "field 'll_plan_default'");
    target.ll_plan_default = (LinearLayout) finder.castView(view, R.id.ll_plan_default, "field 'll_plan_default'");
    view = (View) finder.findRequiredView(source, R.id.ll_anchor_video, "field 'll_anchor_video'");
    target.ll_anchor_video = (LinearLayout) finder.castView(view, R.id.ll_anchor_video, "field 'll_anchor_video'");
    view = (View) finder.findRequiredView(source, R.id.ll_tag, "field 'll_tag'");
    target.ll_tag = (LinearLayout) finder.castView(view, R.id.ll_tag, "field 'll_tag'");
    // RefreshLayout is an interface from the refresh library, so the layout's refreshLayout view
    // only has to implement it for the cast to pass.
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = (TextView) finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = (View) finder.findRequiredView(source, R.id.rv_ten_record, "field 'rv_ten_record'");
    target.rv_ten_record = (RecyclerView) finder.castView(view, R.id.rv_ten_record, "field 'rv_ten_record'");
    view = (View) finder.findRequiredView(source, R.id.rv_anchor_project_history, "field 'rv_anchor_project_history'");
    target.rv_anchor_project_history = (RecyclerView) finder.castView(view, R.id.rv_anchor_project_history, "field 'rv_anchor_project_history'");
    // Here the id, ll_win_rate, differs from the field name, mWinRateLL. The description string
    // names the Java field, so an error message points at the field rather than at the id.
    view = (View) finder.findRequiredView(source, R.id.ll_win_rate, "field 'mWinRateLL'");
    target.mWinRateLL = (LinearLayout) finder.castView(view, R.id.ll_win_rate, "field 'mWinRateLL'");
    view = (View) finder.findRequiredView(source, R.id.alp_confirm, "field 'alp_confirm'");
    target.alp_confirm = (TextView) finder.castView(view, R.id.alp_confirm, "field 'alp_confirm'");
    view = (View) finder.findRequiredView(source, R.id.alp_show_image, "field 'alp_show_image'");
    target.alp_show_image = (ConstraintLayout) finder.castView(view, R.id.alp_show_image, "field 'alp_show_image'");
    view = (View) finder.findRequiredView(source, R.id.alp_typeName, "field 'alp_typeName'");
    target.alp_typeName = (TextView) finder.castView(view, R.id.alp_typeName, "field 'alp_typeName'");
    view = (View) finder.findRequiredView(source, R.id.alp_planTime, "field 'alp_planTime'");
    target.alp_planTime = (TextView) finder.castView(view, R.id.alp_planTime, "field 'alp_planTime'");
    view = (View) finder.findRequiredView(source, R.id.leftIcon, "field 'leftIcon'");
    target.leftIcon = (ImageView) finder.castView(view, R.id.leftIcon, "field 'leftIcon'");
    view = (View) finder.findRequiredView(source, R.id.rightIcon, "field 'rightIcon'");
    target.rightIcon = (ImageView) finder.castView(view, R.id.rightIcon, "field 'rightIcon'");
    view = (View) finder.findRequiredView(source, R.id.alp_result, "field 'alp_result'");
    target.alp_result = (TextView) finder.castView(view, R.id.alp_result, "field 'alp_result'");
    view = (View) finder.findRequiredView(source, R.id.alp_status_image, "field 'alp_status_image'");
    target.alp_status_image = (ImageView) finder.castView(view, R.id.alp_status_image, "field 'alp_status_image'");
    view = (View) finder.findRequiredView(source, R.id.alp_showImageContent, "field 'alp_showImageContent'");
    target.alp_showImageContent = (ImageView) finder.castView(view, R.id.alp_showImageContent, "field 'alp_showImageContent'");
    view = (View) finder.findRequiredView(source, R.id.rightName, "field 'rightName'");
    target.rightName = (TextView) finder.castView(view, R.id.rightName, "field 'rightName'");
    view = (View) finder.findRequiredView(source, R.id.leftName, "field 'leftName'");
    target.leftName = (TextView) finder.castView(view, R.id.leftName, "field 'leftName'");
    view = (View) finder.findRequiredView(source, R.id.alp_vs, "field 'alp_vs'");
    target.alp_vs = (TextView) finder.castView(view, R.id.alp_vs, "field 'alp_vs'");
  }

  /**
   * Clears exactly the fields inject sets, dropping the activity's references to the views. Adding
   * or removing a binding means changing both methods the same way.
   */
  @Override public void reset(T target) {
    target.tv_name = null;
    target.tv_win_rate = null;
    target.iv_head = null;
    target.tv_tag_1 = null;
    target.tv_tag_2 = null;
    target.ll_plan_default = null;
    target.ll_anchor_video = null;
    target.ll_tag = null;
    target.refreshLayout = null;
    target.tv_no_data = null;
    target.rv_ten_record = null;
    target.rv_anchor_project_history = null;
    target.mWinRateLL = null;
    target.alp_confirm = null;
    target.alp_show_image = null;
    target.alp_typeName = null;
    target.alp_planTime = null;
    target.leftIcon = null;
    target.rightIcon = null;
    target.alp_result = null;
    target.alp_status_image = null;
    target.alp_showImageContent = null;
    target.rightName = null;
    target.leftName = null;
    target.alp_vs = null;
  }
}
