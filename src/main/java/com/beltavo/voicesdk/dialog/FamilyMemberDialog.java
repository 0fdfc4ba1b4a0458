/*
 * Bottom sheet listing the members of the current room's family, and the base of
 * FamilyRankingListDialog. initView builds the list and an adapter that renders name, avatar and a
 * title, level and intimacy line. initData derives the family id from the room info and hands a
 * request to load, which subscribes and replaces the adapter data. Subclasses keep the view,
 * adapter and load, and override only initData with another request that yields the same member
 * list type.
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
import com.beltavo.voicebase.model.FamilyMemberInfo;
import com.beltavo.voicebase.model.FamilyMemberList;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicesdk.R;

import java.util.List;

import rx.Observable;

/**
 * 当前房间家族的成员列表：头像、名字、称号等级和亲密度
 */
public class FamilyMemberDialog extends BaseDialogFragment {
    /**
     * Protected so subclasses can set their own title and reuse the list and adapter.
     */
    protected TextView tvTitle;
    protected RecyclerView rlvList;
    protected BaseQuickAdapter<FamilyMemberInfo, BaseViewHolder> adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_list_vs;
    }

    @Override
    protected void initView(View view) {
        tvTitle = view.findViewById(R.id.dl_tv_title);
        rlvList = view.findViewById(R.id.dl_rlv_list);
        rlvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<FamilyMemberInfo, BaseViewHolder>(R.layout.item_user_line_vs, null) {
            @Override
            protected void convert(BaseViewHolder helper, FamilyMemberInfo item) {
                // A null title becomes empty; e.g. title A, level 3 and intimacy 120 read A Lv.3
                // 亲密：120.
                helper.setText(R.id.iul_tv_name, item.getMemberName())
                        .setText(R.id.iul_tv_desc, String.format("%s Lv.%d 亲密：%d", item.getMemberTitle() == null ? "" : item.getMemberTitle(),
                                item.getMemberLevel(), item.getCurrentIntimacy()));
                ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
                if (engine != null) {
                    engine.load(mContext, item.getMemberAvatar(), (ImageView) helper.getView(R.id.iul_iv_avatar), R.mipmap.voice_sdk_def_icon);
                }
            }
        };
        rlvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        tvTitle.setText("家族成员");
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        // Missing room or member info sends family id 0 rather than skipping the request.
        int familyId = roomInfo == null || roomInfo.getMemberInfoResp() == null ? 0 : roomInfo.getMemberInfoResp().getFamilyId();
        // handleResult unwraps the response before map extracts the records, so load receives a
        // plain list.
        load(HttpRequest.getApiImpl().getFamilyMemberList(1, 50, familyId).compose(RxUtils.handleResult()).map(FamilyMemberList::getRecords));
    }

    /**
     * Takes any request that already yields the member list and adds scheduling and the
     * subscription; each result replaces the list, and errors only toast.
     */
    protected void load(Observable<List<FamilyMemberInfo>> request) {
        request.compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<List<FamilyMemberInfo>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(List<FamilyMemberInfo> list) {
                        adapter.setNewData(list);
                    }
                });
    }

    @Override
    protected int setGravity() {
        return Gravity.BOTTOM;
    }
}
