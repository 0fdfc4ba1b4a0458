/*
 * Bottom sheet for creating a room. It lists two fixed room types. Tapping one checks the login
 * state, builds a default title from the user's name and asks the server to create a room of that
 * type. On success it joins the new room with the type and id the server returns, then closes.
 */
package com.beltavo.voicesdk.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.PickerOptionInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicesdk.R;

import java.util.Arrays;
import java.util.List;

/**
 * 创建房间：选房间类型(2 语音聊天、1 一起看视频)，创建后进入
 */
public class RoomTypeDialog extends BaseDialogFragment {
    /**
     * Each option's id is the type code sent to the server. The tap handler maps the row index
     * back into this list, so the list order is also the display order.
     */
    private final List<PickerOptionInfo> types = Arrays.asList(
            new PickerOptionInfo(2, "语音聊天房"),
            new PickerOptionInfo(1, "一起看视频"));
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
        tvTitle.setText("创建房间");
        BaseQuickAdapter<PickerOptionInfo, BaseViewHolder> adapter = new BaseQuickAdapter<PickerOptionInfo, BaseViewHolder>(R.layout.item_user_line_vs, types) {
            @Override
            protected void convert(BaseViewHolder helper, PickerOptionInfo item) {
                helper.setText(R.id.iul_tv_name, item.getTitle()).setText(R.id.iul_tv_desc, "创建").setGone(R.id.iul_iv_avatar, false);
            }
        };
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> create(types.get(position).getId()));
        rlvList.setAdapter(adapter);
    }

    private void create(int type) {
        // When isGuestAndLogin returns true, the method stops here and no request is made.
        if (LoginManager.getInstance().isGuestAndLogin(getContext())) return;
        VoiceUserInfo me = LoginManager.getInstance().getVoiceUserInfo();
        // With no user info the title is only the suffix; a user named A gets "A的房间".
        String title = (me == null ? "" : me.getUserName()) + "的房间";
        showLoadingDialog();
        HttpRequest.getApiImpl().createVoiceRoom(type, title, null, "")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceRoomResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        // On failure the sheet stays open with the server's message, so the same
                        // or another type can be tried again.
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(VoiceRoomResp resp) {
                        dismissLoadingDialog();
                        // The response may arrive after the dialog has left its activity. In that
                        // case no room is joined, but the sheet is still dismissed.
                        if (getActivity() != null) {
                            // The room id comes back as a string and is parsed to the int that
                            // joinVoiceRoom takes. The type comes from the response, not from the
                            // tapped row.
                            VoiceRoomManage.getInstance().joinVoiceRoom(getActivity(), resp.getType(), Integer.parseInt(resp.getId()));
                        }
                        dismiss();
                    }
                });
    }

    @Override
    protected int setGravity() {
        return Gravity.BOTTOM;
    }
}
