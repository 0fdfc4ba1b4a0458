/*
 * Lists red-envelope-rain records from a single request. initViews builds a row adapter without
 * avatars, initData fetches with the fixed arguments 1 and 50 and swaps in the returned records,
 * and the status layout shows loading, error, empty or content. There is no paging here, so only
 * what that one call returns is shown. A reload from the status layout runs the same fetch again.
 */
package com.beltavo.voicesdk.redenveloprain;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.ListResponse;
import com.beltavo.voicebase.model.RedEnvelopeRecordInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicebase.widget.TitleBar;
import com.beltavo.voicesdk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我发出的红包雨记录
 */
public class RedEnvelopeRecordActivity extends BaseActivity {
    private StatusViewLayout statusLayout;
    private BaseQuickAdapter<RedEnvelopeRecordInfo, BaseViewHolder> adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_list_vs;
    }

    @Override
    protected void initViews(View rootView) {
        ((TitleBar) findViewById(R.id.al_title_bar)).setTitle("红包记录");
        statusLayout = findViewById(R.id.al_status_layout);
        RecyclerView rlvList = findViewById(R.id.al_rlv_list);
        rlvList.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the user row layout with the avatar hidden. The name slot shows the title and
        // then the amount, for example "Rain  100", and the description slot shows the time string
        // from the server.
        adapter = new BaseQuickAdapter<RedEnvelopeRecordInfo, BaseViewHolder>(R.layout.item_user_line_vs, null) {
            @Override
            protected void convert(BaseViewHolder helper, RedEnvelopeRecordInfo item) {
                helper.setText(R.id.iul_tv_name, String.format("%s  %d", item.getTitle(), item.getAmount()))
                        .setText(R.id.iul_tv_desc, item.getTimeStr())
                        .setGone(R.id.iul_iv_avatar, false);
            }
        };
        rlvList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Retry calls initData again with the same fixed arguments.
        statusLayout.setOnReloadListener(this::initData);
    }

    @Override
    protected void initData() {
        statusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        // The arguments are fixed, so every load and reload asks for the same result.
        HttpRequest.getApiImpl().getRedEnvelopeRainRecord(1, 50)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ListResponse<RedEnvelopeRecordInfo>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        statusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                    }

                    @Override
                    public void onNext(ListResponse<RedEnvelopeRecordInfo> response) {
                        // Earlier rows are replaced. A null or empty record list gives the empty
                        // status on the next line.
                        adapter.setNewData(response.getRecords());
                        statusLayout.showStatus(ListUtils.isEmpty(response.getRecords()) ? StatusViewLayout.STATUS_EMPTY : StatusViewLayout.STATUS_CONTENT);
                    }
                });
    }
}
