/*
 * Binds each view field of a SendProjectFragment to the view with the matching layout id, and
 * clears those fields again. inject looks each id up with findRequiredView, which raises an error
 * naming the quoted field when the view is missing. castView then casts the view to the field's
 * declared type. reset sets the same twenty-two fields to null, so the fragment stops holding the
 * views. inject has to run before the fragment touches any of these fields, and reset belongs
 * after its views are torn down.
 */
package com.ixvodor.live.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.pushorder.views.RewardView;

/**
 * The type parameter lets one injector fill SendProjectFragment or any subclass, because every
 * field is assigned through the target of type T.
 */
public class SendProjectFragment$$ViewInjector<T extends SendProjectFragment> implements ButterKnife.Injector<T> {
    public SendProjectFragment$$ViewInjector() {
    }

    /**
     * source is whatever the finder searches for the ids, such as a root view or an activity. The
     * description string passed with each id names the field in the error raised when that view is
     * absent or cannot be cast.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each line repeats the id and description in both calls, so a renamed field or id has to
        // be changed in both places on that line.
        target.tv_project_title = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.tv_project_title, "field 'tv_project_title'"), R.id.tv_project_title, "field 'tv_project_title'");
        target.sp_spinner_1 = (Spinner)finder.castView((View)finder.findRequiredView(source, R.id.sp_spinner_1, "field 'sp_spinner_1'"), R.id.sp_spinner_1, "field 'sp_spinner_1'");
        target.rl_event_name = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_event_name, "field 'rl_event_name'"), R.id.rl_event_name, "field 'rl_event_name'");
        target.tv_league_name = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_league_name, "field 'tv_league_name'"), R.id.tv_league_name, "field 'tv_league_name'");
        target.sp_spinner_3 = (Spinner)finder.castView((View)finder.findRequiredView(source, R.id.sp_spinner_3, "field 'sp_spinner_3'"), R.id.sp_spinner_3, "field 'sp_spinner_3'");
        target.sp_spinner_type = (Spinner)finder.castView((View)finder.findRequiredView(source, R.id.sp_spinner_type, "field 'sp_spinner_type'"), R.id.sp_spinner_type, "field 'sp_spinner_type'");
        target.tv_project_content = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.tv_project_content, "field 'tv_project_content'"), R.id.tv_project_content, "field 'tv_project_content'");
        target.tv_project_analyze_content = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.tv_project_analyze_content, "field 'tv_project_analyze_content'"), R.id.tv_project_analyze_content, "field 'tv_project_analyze_content'");
        target.btn_send_project = (Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_send_project, "field 'btn_send_project'"), R.id.btn_send_project, "field 'btn_send_project'");
        target.tv_project_analyze_content_size = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_project_analyze_content_size, "field 'tv_project_analyze_content_size'"), R.id.tv_project_analyze_content_size, "field 'tv_project_analyze_content_size'");
        target.refreshLayout = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // Several fields differ in name from their ids, for example rlPlayType is bound from
        // rl_play_type and etRecommend from spf_et_recommend.
        target.rlPlayType = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_play_type, "field 'rlPlayType'"), R.id.rl_play_type, "field 'rlPlayType'");
        target.spfLayoutRecommend = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.spf_layout_recommend, "field 'spfLayoutRecommend'"), R.id.spf_layout_recommend, "field 'spfLayoutRecommend'");
        target.marketValueLL = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.marketValueLL, "field 'marketValueLL'"), R.id.marketValueLL, "field 'marketValueLL'");
        target.marketValueTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.marketValueTv, "field 'marketValueTv'"), R.id.marketValueTv, "field 'marketValueTv'");
        target.marketOddLL = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.marketOddLL, "field 'marketOddLL'"), R.id.marketOddLL, "field 'marketOddLL'");
        target.marketOddTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.marketOddTv, "field 'marketOddTv'"), R.id.marketOddTv, "field 'marketOddTv'");
        target.etRecommend = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.spf_et_recommend, "field 'etRecommend'"), R.id.spf_et_recommend, "field 'etRecommend'");
        target.spfNeedPay = (Switch)finder.castView((View)finder.findRequiredView(source, R.id.spf_sw_need_pay, "field 'spfNeedPay'"), R.id.spf_sw_need_pay, "field 'spfNeedPay'");
        // rewardView has a custom view type, so this cast succeeds only if the layout declares
        // that class at sps_reward_view.
        target.rewardView = (RewardView)finder.castView((View)finder.findRequiredView(source, R.id.sps_reward_view, "field 'rewardView'"), R.id.sps_reward_view, "field 'rewardView'");
        target.sp_spinner_lol = (Spinner)finder.castView((View)finder.findRequiredView(source, R.id.sp_spinner_lol, "field 'sp_spinner_lol'"), R.id.sp_spinner_lol, "field 'sp_spinner_lol'");
        target.rl_lol_type = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_lol_type, "field 'rl_lol_type'"), R.id.rl_lol_type, "field 'rl_lol_type'");
    }

    /**
     * Nulling the fields only drops the fragment's references; listeners the fragment attached
     * stay on the views themselves.
     */
    @Override
    public void reset(T target) {
        target.tv_project_title = null;
        target.sp_spinner_1 = null;
        target.rl_event_name = null;
        target.tv_league_name = null;
        target.sp_spinner_3 = null;
        target.sp_spinner_type = null;
        target.tv_project_content = null;
        target.tv_project_analyze_content = null;
        target.btn_send_project = null;
        target.tv_project_analyze_content_size = null;
        target.refreshLayout = null;
        target.rlPlayType = null;
        target.spfLayoutRecommend = null;
        target.marketValueLL = null;
        target.marketValueTv = null;
        target.marketOddLL = null;
        target.marketOddTv = null;
        target.etRecommend = null;
        target.spfNeedPay = null;
        target.rewardView = null;
        target.sp_spinner_lol = null;
        target.rl_lol_type = null;
    }
}
