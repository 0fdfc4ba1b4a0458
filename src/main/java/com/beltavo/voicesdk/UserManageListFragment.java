/*
 * Lists the current room's administrators (type 0) or blacklisted users (any other type) and lets
 * the user revoke each entry. getInstance stores the type in the arguments, init reads it back,
 * and initViews, loadData and remove each branch on it to pick the button text and the request.
 * loadData moves the status layout through loading, error, empty and content. remove shows a
 * loading dialog, sends the revoke request and drops the row only after the server reports
 * success, switching to the empty state when the last row goes.
 */
package com.beltavo.voicesdk;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.RoomMemberInfo;
import com.beltavo.voicebase.model.RoomMemberResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.Observable;

/**
 * 房间用户管理：0 管理员列表(移除即取消管理员)，1 拉黑列表(移除即取消拉黑)
 */
public class UserManageListFragment extends BaseFragment {
    /**
     * 0 selects the administrator list; every other value is treated as the blacklist, both for
     * the request and for the button label.
     */
    private int type;
    private StatusViewLayout statusLayout;
    private BaseQuickAdapter<RoomMemberInfo, BaseViewHolder> adapter;

    public static UserManageListFragment getInstance(int type) {
        UserManageListFragment fragment = new UserManageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        // Without arguments the fragment falls back to the administrator list.
        type = getArguments() == null ? 0 : getArguments().getInt("type");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_user_manage_list_vs;
    }

    @Override
    protected void initViews(View rootView) {
        statusLayout = findViewById(R.id.fuml_status_layout);
        RecyclerView rlvUser = findViewById(R.id.fuml_rlv_user);
        rlvUser.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<RoomMemberInfo, BaseViewHolder>(R.layout.item_user_manage_vs, null) {
            @Override
            protected void convert(BaseViewHolder helper, RoomMemberInfo item) {
                helper.setText(R.id.ium_tv_name, item.userName)
                        .setText(R.id.ium_bt_remove, type == 0 ? "取消管理" : "取消拉黑")
                        .addOnClickListener(R.id.ium_bt_remove);
                ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
                if (engine != null) {
                    engine.load(mContext, item.avatar, (ImageView) helper.getView(R.id.ium_iv_avatar), R.mipmap.voice_sdk_def_icon);
                }
            }
        };
        rlvUser.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Reload from the error state repeats the same request for the same type.
        statusLayout.setOnReloadListener(this::loadData);
        // Only the remove button is registered as a child click, so any child click means revoke
        // the row at that position.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> remove(position));
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        statusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        Observable<NetResponse<RoomMemberResp>> request = type == 0
                ? HttpRequest.getApiImpl().getUserManageList(roomId)
                : HttpRequest.getApiImpl().getBlacklist(roomId, 1, 100);
        request.compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<RoomMemberResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        statusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                    }

                    @Override
                    public void onNext(RoomMemberResp resp) {
                        // A null response clears the list; BaseQuickAdapter stores an empty list
                        // in place of null, so the check below shows the empty state.
                        adapter.setNewData(resp == null ? null : resp.getRecords());
                        statusLayout.showStatus(adapter.getData().isEmpty() ? StatusViewLayout.STATUS_EMPTY : StatusViewLayout.STATUS_CONTENT);
                    }
                });
    }

    private void remove(int position) {
        // getItem returns null for a position outside the data, and the guard turns that into a
        // no-op.
        RoomMemberInfo item = adapter.getItem(position);
        if (item == null) return;
        // setManager with 0 takes administrator rights away, the reverse of the 1 that
        // HeadClickDialog sends to grant them; cancelBlacklist lifts the ban.
        Observable<NetResponse> request = type == 0
                ? HttpRequest.getApiImpl().setManager(item.id, 0)
                : HttpRequest.getApiImpl().cancelBlacklist(item.id);
        showLoadingDialog();
        // handleResult is not composed because the call yields a bare NetResponse, so onNext
        // checks isSuccess itself and routes a failure to onError, which toasts the message.
        request.compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        dismissLoadingDialog();
                        if (!netResponse.isSuccess()) {
                            onError(ApiHttpException.createError(netResponse));
                            return;
                        }
                        // The row is looked up again with indexOf instead of reusing the clicked
                        // position, because the list may have changed, for example by a reload,
                        // while the request was in flight.
                        adapter.remove(adapter.getData().indexOf(item));
                        if (adapter.getData().isEmpty()) {
                            statusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                        }
                    }
                });
    }
}
