/*
 * Binds the main screen's views to fields of a MainActivity, or a subclass, and later clears them.
 * inject looks up nineteen ids in the given source, casts each view to its field's type and stores
 * it. reset sets the same nineteen fields to null. Keep the two methods in step whenever a field
 * is added or removed.
 */
package com.ixvodor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;

/**
 * The type bound lets one injector serve MainActivity and any subclass, because every field it
 * writes is reached through MainActivity.
 */
public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {

    /**
     * Each lookup goes through ButterKnife's Finder. findRequiredView throws, naming the field in
     * its message, when the id is absent from source. castView throws the same way when the found
     * view is not of the field's type. A layout that drops or retypes a view therefore fails here
     * instead of leaving a null field.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.icon_home_1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_home_1, "field 'icon_home_1'"), R.id.icon_home_1, "field 'icon_home_1'");
        target.icon_home_2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_home_2, "field 'icon_home_2'"), R.id.icon_home_2, "field 'icon_home_2'");
        target.icon_home_3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_home_3, "field 'icon_home_3'"), R.id.icon_home_3, "field 'icon_home_3'");
        target.icon_home_4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_home_4, "field 'icon_home_4'"), R.id.icon_home_4, "field 'icon_home_4'");
        target.icon_home_5 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_home_5, "field 'icon_home_5'"), R.id.icon_home_5, "field 'icon_home_5'");
        target.icon_home_center = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_home_center, "field 'icon_home_center'"), R.id.icon_home_center, "field 'icon_home_center'");
        target.rl_tips_1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_tips_1, "field 'rl_tips_1'"), R.id.rl_tips_1, "field 'rl_tips_1'");
        target.tv_tips_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tips_1, "field 'tv_tips_1'"), R.id.tv_tips_1, "field 'tv_tips_1'");
        // From here on, several fields are not named after their ids: mainBottomMenu reads
        // main_bottom_menu, mDrawerLayout reads drawerLayout, mRefreshLayout reads
        // event_fresh_layout and mTopTitle reads topTitle. The quoted description names the field,
        // not the id.
        target.mainBottomMenu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_bottom_menu, "field 'mainBottomMenu'"), R.id.main_bottom_menu, "field 'mainBottomMenu'");
        target.messageCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.messageCount, "field 'messageCount'"), R.id.messageCount, "field 'messageCount'");
        target.newRefresh = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.newRefresh, "field 'newRefresh'"), R.id.newRefresh, "field 'newRefresh'");
        target.newRefreshCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.newRefreshCount, "field 'newRefreshCount'"), R.id.newRefreshCount, "field 'newRefreshCount'");
        target.mDrawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawerLayout, "field 'mDrawerLayout'"), R.id.drawerLayout, "field 'mDrawerLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.event_fresh_layout, "field 'mRefreshLayout'"), R.id.event_fresh_layout, "field 'mRefreshLayout'");
        target.mTopTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.topTitle, "field 'mTopTitle'"), R.id.topTitle, "field 'mTopTitle'");
        target.mScheduleTitleIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.scheduleTitleIcon, "field 'mScheduleTitleIcon'"), R.id.scheduleTitleIcon, "field 'mScheduleTitleIcon'");
        target.mScheduleTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.scheduleTitle, "field 'mScheduleTitle'"), R.id.scheduleTitle, "field 'mScheduleTitle'");
        target.eventTypeList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.eventTypeList, "field 'eventTypeList'"), R.id.eventTypeList, "field 'eventTypeList'");
        target.eventTypeSelect = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.eventTypeSelect, "field 'eventTypeSelect'"), R.id.eventTypeSelect, "field 'eventTypeSelect'");
    }

    /**
     * After this call, no field written by inject holds a view, so the target must not use them
     * until inject runs again.
     */
    @Override
    public void reset(T target) {
        target.icon_home_1 = null;
        target.icon_home_2 = null;
        target.icon_home_3 = null;
        target.icon_home_4 = null;
        target.icon_home_5 = null;
        target.icon_home_center = null;
        target.rl_tips_1 = null;
        target.tv_tips_1 = null;
        target.mainBottomMenu = null;
        target.messageCount = null;
        target.newRefresh = null;
        target.newRefreshCount = null;
        target.mDrawerLayout = null;
        target.mRefreshLayout = null;
        target.mTopTitle = null;
        target.mScheduleTitleIcon = null;
        target.mScheduleTitle = null;
        target.eventTypeList = null;
        target.eventTypeSelect = null;
    }
}
