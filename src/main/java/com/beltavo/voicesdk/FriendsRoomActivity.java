/*
 * Screen that lists the rooms of followed users in a two-column grid and enters the one tapped.
 * initViews builds the title, status layout and adapter; initListener and initData use them, so
 * initViews must run first. initData shows loading, requests one page of rooms, then shows the
 * list, the empty state or a tappable error that calls initData again.
 */
package com.beltavo.voicesdk;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.VoiceRoomListInfo;
import com.beltavo.voicebase.model.VoiceRoomListResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicebase.widget.TitleBar;
import com.beltavo.voicesdk.adapter.VoiceRoomListAdapter;

/**
 * 好友(关注的人)所在的房间，点击进入
 */
public class FriendsRoomActivity extends BaseActivity {
    private StatusViewLayout statusLayout;
    private VoiceRoomListAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_list_vs;
    }

    @Override
    protected void initViews(View rootView) {
        ((TitleBar) findViewById(R.id.al_title_bar)).setTitle("好友房间");
        statusLayout = findViewById(R.id.al_status_layout);
        RecyclerView rlvList = findViewById(R.id.al_rlv_list);
        rlvList.setLayoutManager(new GridLayoutManager(this, 2));
        // Starts with no data; the request result fills it.
        adapter = new VoiceRoomListAdapter(null);
        rlvList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        statusLayout.setOnReloadListener(this::initData);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            VoiceRoomListInfo item = adapter.getItem(position);
            // The room id arrives as a string and is parsed here; an id that is not a decimal
            // integer throws NumberFormatException.
            VoiceRoomManage.getInstance().joinVoiceRoom(this, item.type, Integer.parseInt(item.id));
        });
    }

    @Override
    protected void initData() {
        statusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        // Fixed arguments: only this one page is ever requested.
        HttpRequest.getApiImpl().getFriendsVoiceRoomList(50, 1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceRoomListResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        statusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                    }

                    @Override
                    public void onNext(VoiceRoomListResp resp) {
                        adapter.setNewData(resp.getRecords());
                        // Data is set before the status, so the list already holds the records
                        // when it becomes visible.
                        statusLayout.showStatus(ListUtils.isEmpty(resp.getRecords()) ? StatusViewLayout.STATUS_EMPTY : StatusViewLayout.STATUS_CONTENT);
                    }
                });
    }
}
