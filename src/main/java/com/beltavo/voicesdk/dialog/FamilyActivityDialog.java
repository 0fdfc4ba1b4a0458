/*
 * Bottom sheet listing a family's activity tasks and whether each is done. The family id travels
 * in the arguments from the one-argument constructor and is read in initData. initData sets the
 * title and attaches an adapter that hides the avatar and shows getTaskName's label plus a done or
 * not-done state. It then loads the task list for that family, and errors only toast.
 */
package com.beltavo.voicesdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.FamilyActivity;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicesdk.R;

import java.util.List;

/**
 * 家族活动(任务)列表：签到、在房、上麦，显示是否已完成
 */
public class FamilyActivityDialog extends BaseDialogFragment {
    private int familyId;
    private TextView tvTitle;
    private RecyclerView rlvList;

    /**
     * The empty constructor is the one the framework uses to recreate the dialog; the id survives
     * because it lives in the arguments.
     */
    public FamilyActivityDialog() {
    }

    public FamilyActivityDialog(int familyId) {
        Bundle args = new Bundle();
        args.putInt("familyId", familyId);
        setArguments(args);
    }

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
        // Requires the arguments set by the one-argument constructor; with the empty constructor
        // alone they are null.
        familyId = getArguments().getInt("familyId");
        tvTitle.setText("家族活动");
        BaseQuickAdapter<FamilyActivity, BaseViewHolder> adapter = new BaseQuickAdapter<FamilyActivity, BaseViewHolder>(R.layout.item_user_line_vs, null) {
            @Override
            protected void convert(BaseViewHolder helper, FamilyActivity item) {
                // dealStatus 1 shows 已完成 and any other value 未完成; the avatar view is hidden
                // because tasks have no picture.
                helper.setText(R.id.iul_tv_name, getTaskName(item))
                        .setText(R.id.iul_tv_desc, item.getDealStatus() == 1 ? "已完成" : "未完成")
                        .setGone(R.id.iul_iv_avatar, false);
            }
        };
        rlvList.setAdapter(adapter);
        HttpRequest.getApiImpl().getFamilyActivityList(familyId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<FamilyActivity>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(List<FamilyActivity> list) {
                        adapter.setNewData(list);
                    }
                });
    }

    private String getTaskName(FamilyActivity item) {
        // Modes 2, 3 and 4 are check-in, staying in the room and time on mic; the last two insert
        // optionValue as minutes, e.g. mode 4 with 15 gives 上麦15分钟, and other modes get a generic
        // label.
        switch (item.getRefChangeMode()) {
            case 2:
                return "在家族房间签到";
            case 3:
                return String.format("在房间停留%d分钟", item.getOptionValue());
            case 4:
                return String.format("上麦%d分钟", item.getOptionValue());
            default:
                return "家族活动";
        }
    }

    @Override
    protected int setGravity() {
        return Gravity.BOTTOM;
    }
}
