/*
 * Shows one ranking list chosen by the int extra "type". init reads the type, initViews sets the
 * page title and builds the row adapter, and initData fetches the list and switches the status
 * layout between loading, error, empty and content. The title and the request both read type, so
 * init must run before initViews and initData. A reload from the status layout runs initData
 * again, and the new data replaces the old rows instead of being added to them.
 */
package com.beltavo.voicesdk.rankinglist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.RankingListInfo;
import com.beltavo.voicebase.model.VoiceRoomRankInfo;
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
 * 排行榜：type 0 最多金(财富)、1 最魅力、2 最人气，显示日榜
 */
public class RankingListActivity extends BaseActivity {
    /**
     * Indexed by type. A type outside 0..2 falls back to the generic "排行榜" title.
     */
    private static final String[] TITLES = {"财富榜", "魅力榜", "人气榜"};
    private int type;
    private StatusViewLayout statusLayout;
    private BaseQuickAdapter<VoiceRoomRankInfo, BaseViewHolder> adapter;

    /**
     * Stores type under the "type" extra that init reads back. Any int is accepted here and is
     * only range-checked for the title.
     */
    public static void startRankingList(Activity activity, int type) {
        activity.startActivity(new Intent(activity, RankingListActivity.class).putExtra("type", type));
    }

    @Override
    protected void init() {
        super.init();
        // A missing extra defaults to 0, which selects the first TITLES entry.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_list_vs;
    }

    /**
     * Uses the TITLES entry only when type is in range, so for example type 5 shows "排行榜" but
     * still sends 5 to the ranking request.
     */
    @Override
    protected void initViews(View rootView) {
        ((TitleBar) findViewById(R.id.al_title_bar)).setTitle(type >= 0 && type < TITLES.length ? TITLES[type] : "排行榜");
        statusLayout = findViewById(R.id.al_status_layout);
        RecyclerView rlvList = findViewById(R.id.al_rlv_list);
        rlvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and rows come only from setNewData in initData. The
        // rank shown is the row position plus one, so position 0 shows "1  name": the rank follows
        // list order, not a field of the item.
        adapter = new BaseQuickAdapter<VoiceRoomRankInfo, BaseViewHolder>(R.layout.item_user_line_vs, null) {
            @Override
            protected void convert(BaseViewHolder helper, VoiceRoomRankInfo item) {
                helper.setText(R.id.iul_tv_name, String.format("%d  %s", helper.getAdapterPosition() + 1, item.getUserName()))
                        .setText(R.id.iul_tv_desc, String.valueOf(item.getValue()));
                // The engine is looked up on every bind. When no engine is configured, the avatar
                // view is left untouched.
                ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
                if (engine != null) {
                    engine.load(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iul_iv_avatar), R.mipmap.voice_sdk_def_icon);
                }
            }
        };
        rlvList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Retry reuses the full load path, so initData has to stay safe to call many times.
        statusLayout.setOnReloadListener(this::initData);
    }

    @Override
    protected void initData() {
        // Loading is shown before the request, so a retry visibly restarts.
        statusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        // 服务接口的两个参数是榜单类型和日期类型(1 日榜)
        HttpRequest.getApiImpl().getRankingList(type, 1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<RankingListInfo>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        statusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                    }

                    @Override
                    public void onNext(RankingListInfo info) {
                        // A null body counts as empty and leaves the adapter data as it was.
                        if (info == null) {
                            statusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                            return;
                        }
                        // Rows are replaced as a whole. A null or empty list then leads to the
                        // empty status on the next line.
                        adapter.setNewData(info.getRankList());
                        statusLayout.showStatus(ListUtils.isEmpty(info.getRankList()) ? StatusViewLayout.STATUS_EMPTY : StatusViewLayout.STATUS_CONTENT);
                    }
                });
    }
}
