/*
 * Bottom sheet listing room check-in records. initView binds the shared list layout. initData sets
 * the title, attaches an adapter that shows each user's name, time text and avatar, and requests
 * the sign list for the room creator. The response replaces the adapter data; a failure only shows
 * a toast and leaves the list empty.
 */
package com.beltavo.voicesdk.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.ListResponse;
import com.beltavo.voicebase.model.SignDetailsList;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicesdk.R;

/**
 * 房间今日签到的用户列表
 */
public class CheckInDetailsDialog extends BaseDialogFragment {
    private TextView tvTitle;
    private RecyclerView rlvList;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_list_vs;
    }

    @Override
    protected void initView(View view) {
        tvTitle = view.findViewById(R.id.dl_tv_title);
        rlvList = view.findViewById(R.id.dl_rlv_list);
        rlvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        tvTitle.setText("签到记录");
        // The adapter starts with no data, which BaseQuickAdapter treats as an empty list until
        // the response arrives.
        BaseQuickAdapter<SignDetailsList, BaseViewHolder> adapter = new BaseQuickAdapter<SignDetailsList, BaseViewHolder>(R.layout.item_user_line_vs, null) {
            @Override
            protected void convert(BaseViewHolder helper, SignDetailsList item) {
                helper.setText(R.id.iul_tv_name, item.getUserName()).setText(R.id.iul_tv_desc, item.getTimeStr());
                ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
                // Avatars load only when the host configured an ImageLoadEngine, with the default
                // icon resource as the last argument.
                if (engine != null) {
                    engine.load(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iul_iv_avatar), R.mipmap.voice_sdk_def_icon);
                }
            }
        };
        rlvList.setAdapter(adapter);
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        // Without room info an empty creator id is sent, and the request is made anyway.
        String createUserId = roomInfo == null ? "" : roomInfo.getCreateUserId();
        HttpRequest.getApiImpl().getSignList(1, 50, createUserId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ListResponse<SignDetailsList>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(ListResponse<SignDetailsList> response) {
                        // After handleResult the subscriber receives the ListResponse itself, and
                        // its records replace whatever the list held.
                        adapter.setNewData(response.getRecords());
                    }
                });
    }

    @Override
    protected int setGravity() {
        return Gravity.BOTTOM;
    }
}
