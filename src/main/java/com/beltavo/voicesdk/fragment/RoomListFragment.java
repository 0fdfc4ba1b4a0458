/*
 * Page that lists the rooms of one room type in a two-column grid and joins a room when a cell is
 * tapped. Each load requests the first page of 20 rooms. If the views do not exist yet, loadData
 * only sets needLoad, and onResume acts on it later; reset uses the same flag to reload on the
 * next resume. Each new request cancels the previous one, and its end tells a parent
 * VoiceRoomListFragment to finish its pull-to-refresh.
 */
package com.beltavo.voicesdk.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseLazyFragment;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.RoomTypeInfo;
import com.beltavo.voicebase.model.VoiceRoomListInfo;
import com.beltavo.voicebase.model.VoiceRoomListResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ClickUtil;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.adapter.VoiceRoomListAdapter;

import rx.Subscription;

/**
 * 一种房间类型的房间列表，点击进入房间
 */
public class RoomListFragment extends BaseLazyFragment {
    private static final int PAGE_SIZE = 20;
    private RoomTypeInfo roomTypeInfo;
    private StatusViewLayout statusLayout;
    private RecyclerView rlvRoom;
    private VoiceRoomListAdapter adapter;
    private Subscription subscription;
    /**
     * Set when a load is requested before the views exist, or after reset. onResume checks it and
     * loadData clears it.
     */
    private boolean needLoad;

    public static RoomListFragment newInstance(RoomTypeInfo roomTypeInfo) {
        RoomListFragment fragment = new RoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomTypeInfo", roomTypeInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        if (getArguments() != null) {
            // With no arguments or no stored type, roomTypeInfo stays null and requests send a
            // null type.
            roomTypeInfo = (RoomTypeInfo) getArguments().getSerializable("roomTypeInfo");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_room_list_vs;
    }

    @Override
    protected void initViews(View rootView) {
        statusLayout = findViewById(R.id.frl_status_layout);
        rlvRoom = findViewById(R.id.frl_rlv_room);
        rlvRoom.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new VoiceRoomListAdapter(null);
        rlvRoom.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Retrying from the error view reloads with the loading state shown.
        statusLayout.setOnReloadListener(() -> loadData(0));
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // When ClickUtil.hasExecute returns false, the tap is ignored.
            if (!ClickUtil.hasExecute()) return;
            VoiceRoomListInfo item = adapter.getItem(position);
            // The list item carries its id as a string, which is parsed to the int that
            // joinVoiceRoom takes.
            VoiceRoomManage.getInstance().joinVoiceRoom(getActivity(), item.type, Integer.parseInt(item.id));
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInitData() {
        loadData(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needLoad) {
            loadData(0);
        }
    }

    /**
     * @param fresh 0 为显示加载状态重新加载，1 为下拉刷新(结束时收起父页面的刷新头)
     */
    public void loadData(int fresh) {
        // statusLayout is assigned in initViews, so null here means the views are not built yet.
        // The load is put off until the next onResume.
        if (statusLayout == null) {
            needLoad = true;
            return;
        }
        needLoad = false;
        // Cancelling the earlier request keeps a slower, older response from overwriting the list
        // after a newer load.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Any value other than 0 skips the loading state, so the current list stays visible during
        // pull-to-refresh.
        if (fresh == 0) {
            statusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        }
        String type = roomTypeInfo == null ? null : roomTypeInfo.getType();
        subscription = HttpRequest.getApiImpl().getVoiceRoomList(PAGE_SIZE, 1, type)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceRoomListResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        finishFresh();
                        statusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(VoiceRoomListResp resp) {
                        finishFresh();
                        // A null response or empty records clear the grid and show the empty
                        // state. Otherwise the records replace the old list.
                        adapter.setNewData(resp == null ? null : resp.getRecords());
                        statusLayout.showStatus(resp == null || ListUtils.isEmpty(resp.getRecords())
                                ? StatusViewLayout.STATUS_EMPTY : StatusViewLayout.STATUS_CONTENT);
                    }
                });
    }

    /**
     * 不在当前页时清空，下次显示时重新加载
     */
    public void reset() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        needLoad = true;
    }

    /**
     * Has an effect only when this page sits inside a VoiceRoomListFragment. It is called on both
     * success and error, so the refresh header closes however the request ends.
     */
    private void finishFresh() {
        if (getParentFragment() instanceof VoiceRoomListFragment) {
            ((VoiceRoomListFragment) getParentFragment()).finishFresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight so its callbacks no longer touch this page after it is
        // destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
