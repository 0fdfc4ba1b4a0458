/*
 * Room details page that shows the current room's title and owner, hosts a check-in view, and
 * refreshes the header whenever event 285 arrives on the event bus. It also offers an add-video
 * flow: it fetches one page of the room's addable library, shows the titles in a list dialog, and
 * adds the chosen item to the room, then opens it. Event bus registration starts in initData and
 * ends in onDestroyView, matching the life of the view.
 */
package com.beltavo.videosdk.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.VideoListResp;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.CheckInView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.List;

/**
 * 房间详情页：房间名、房主和房间签到区；视频房可在此给房间添加视频
 */
public class VideoRoomDetailsFragment extends BaseFragment {
    private TextView tvTitle;
    private TextView tvOwner;
    private CheckInView checkInView;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_video_room_details_vs;
    }

    @Override
    protected void initViews(View rootView) {
        tvTitle = findViewById(R.id.fvrd_tv_title);
        tvOwner = findViewById(R.id.fvrd_tv_owner);
        checkInView = findViewById(R.id.fvrd_check_in_view);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // This registers before reading room info, so a 285 posted later still fills the header;
        // if the room is unknown now, the views keep their current text until then.
        VoiceEventBus.register(this);
        updateRoomInfo();
        checkInView.loadData();
    }

    private void updateRoomInfo() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) return;
        tvTitle.setText(roomInfo.getTitle());
        // A missing owner gives an empty label instead of a bare prefix.
        tvOwner.setText(roomInfo.getHomeOwner() == null ? "" : String.format("房主：%s", roomInfo.getHomeOwner().getUserName()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getEventType() == 285) {
            updateRoomInfo();
        }
    }

    /**
     * 从可添加的视频库里选一个加入房间并开始播放
     */
    public void showAddVideoDialog() {
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        // Requests page 1 with 20 items for the current room; handleResult is applied here, unlike
        // in addVideo, which checks isSuccess on the raw NetResponse itself.
        HttpRequest.getApiImpl().getAddMusicLibrary(1, 20, roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VideoListResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(VideoListResp resp) {
                        List<MediaResourceInfo> list = resp.getRecords();
                        // A null context means the fragment is no longer attached and no dialog
                        // can be built; that case shares the empty-list toast.
                        if (ListUtils.isEmpty(list) || getContext() == null) {
                            ToastUtils.toastS("暂无可添加的视频");
                            return;
                        }
                        // Titles are built in list order, so the clicked index in the dialog maps
                        // straight back to list.get(which).
                        String[] titles = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            titles[i] = list.get(i).getTitle();
                        }
                        new AlertDialog.Builder(getContext())
                                .setTitle("添加视频")
                                .setItems(titles, (dialog, which) -> addVideo(list.get(which)))
                                .show();
                    }
                });
    }

    private void addVideo(MediaResourceInfo info) {
        HttpRequest.getApiImpl().addToVoiceRoom(Collections.singletonList(info.getId()), VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        // Without handleResult, a failed server response arrives here; it is
                        // turned into an exception and shown through the same toast as a network
                        // error.
                        if (!netResponse.isSuccess()) {
                            onError(ApiHttpException.createError(netResponse));
                            return;
                        }
                        // Opens the newly added video at position 0.
                        VideoRoomManager.getInstance().openVideo(info, 0, null);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData; checkInView is released here as well, because
        // each new view brings its own.
        VoiceEventBus.unregister(this);
        checkInView.onDestroy();
    }
}
