/*
 * Confirm dialog that joins a room's fan team. On confirm it calls joinFansTeam with the room id
 * and parses the reply as a NetJsonBean. On success it posts MessageEvent 139 and shows a toast;
 * otherwise it toasts the server message or the error. setJoinPrice rewrites the message with a
 * diamond price.
 */
package com.ixvodor.live.dialog;

import android.content.Context;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 加入主播粉丝团：确认后请求加入，成功发出消息 139（与红包页加入粉丝团相同）
 */
public class JoinFanGroupDialog extends ConfirmDialog {

    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    public JoinFanGroupDialog(Context context, String roomId) {
        super(context, "加入粉丝团", "加入主播粉丝团，享专属粉丝福利");
        setBtnConfirm("立即加入");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onConfirm() {
                // The base click handler has already dismissed the dialog when this request
                // starts, so the result appears only as toasts and the event.
                mAnchorImpl.joinFansTeam(roomId, new OnSuccess(context, new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String json) {
                        NetJsonBean bean = GsonTool.json2Bean(json, NetJsonBean.class);
                        // If json2Bean returns null, neither branch runs and nothing is shown.
                        if (bean != null && bean.isSuccess()) {
                            EventBus.getDefault().post(new MessageEvent(139));
                            ToastUtils.show(context, "已加入粉丝团");
                        } else if (bean != null) {
                            ToastUtils.show(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFault(String err) {
                        ToastUtils.show(context, err);
                    }
                }));
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** 入团价格（钻石） */
    public void setJoinPrice(int price) {
        ((TextView) findViewById(R.id.tv_confirm_message)).setText("加入主播粉丝团需要" + price + "钻石，享专属粉丝福利");
    }
}
