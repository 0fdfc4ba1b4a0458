/*
 * Screen that lists the user's rewards, one row per record showing the reward with its count and a
 * time string. It reuses the generic list layout and the status layout flow: initViews builds the
 * adapter, initData shows loading, requests one fixed page and then shows the list, the empty
 * state or a tappable error that calls initData again. Rows take no taps.
 */
package com.beltavo.voicesdk;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.RewardListBean;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicebase.widget.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的有奖问答中奖记录
 */
public class RewardListActivity extends BaseActivity {
    private StatusViewLayout statusLayout;
    private BaseQuickAdapter<RewardListBean.Record, BaseViewHolder> adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_list_vs;
    }

    @Override
    protected void initViews(View rootView) {
        ((TitleBar) findViewById(R.id.al_title_bar)).setTitle("我的奖励");
        statusLayout = findViewById(R.id.al_status_layout);
        RecyclerView rlvList = findViewById(R.id.al_rlv_list);
        rlvList.setLayoutManager(new LinearLayoutManager(this));
        // The shared user-row layout is reused, and its avatar is hidden because rewards have no
        // image.
        adapter = new BaseQuickAdapter<RewardListBean.Record, BaseViewHolder>(R.layout.item_user_line_vs, null) {
            @Override
            protected void convert(BaseViewHolder helper, RewardListBean.Record item) {
                // E.g. reward name "Coin" with count 3 shows "Coin*3".
                helper.setText(R.id.iul_tv_name, String.format("%s*%d", item.getRewardName(), item.getRewardNum()))
                        .setText(R.id.iul_tv_desc, item.getTimeStr())
                        .setGone(R.id.iul_iv_avatar, false);
            }
        };
        rlvList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Only the error state's tap triggers this.
        statusLayout.setOnReloadListener(this::initData);
    }

    @Override
    protected void initData() {
        statusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        // Fixed arguments: only this one page is requested.
        HttpRequest.getApiImpl().getRewardList(50, 1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<RewardListBean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        statusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                    }

                    @Override
                    public void onNext(RewardListBean bean) {
                        // An empty or missing record list leads to the empty state.
                        adapter.setNewData(bean.getRecords());
                        statusLayout.showStatus(ListUtils.isEmpty(bean.getRecords()) ? StatusViewLayout.STATUS_EMPTY : StatusViewLayout.STATUS_CONTENT);
                    }
                });
    }
}
