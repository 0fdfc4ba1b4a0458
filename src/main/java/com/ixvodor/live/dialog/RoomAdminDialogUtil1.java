/*
 * Builds the room-admin action sheet for one chat message. It shows the sender's avatar, trimmed
 * name, id and message, and wires its controls to actions on that sender. Two buttons call the
 * account network layer: one clears a single message keyed by sender and send time, the other
 * clears the sender's messages for the anchor, and each parses the reply into a Block and toasts
 * the outcome. The remaining controls close the sheet, copy the id, open the block screen, open a
 * reply input or open the mute dialog. The dialog is local to each call and captured by the
 * listeners; every listener except copy dismisses it, and the network ones do so only once the
 * reply arrives.
 */
package com.ixvodor.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.Block;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.ui.activity.BlockActivity;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.HashMap;
import java.util.Map;

public class RoomAdminDialogUtil1 {

    public interface DialogClick {
        void onClick();
    }

    /**
     * Convenience overload that fills the three configurable buttons with the default block,
     * clear-chat and reply labels and makes the dialog cancelable.
     */
    public static void normalDialog(final Activity mActivity, final String anchorId, final String userName, String avatarUrl, final String userId, String level, String sendTime, String chatMsg) {
        normalDialog(mActivity, anchorId,  userName,  avatarUrl,  userId,  level,  sendTime,  "拉黑用户",  "清空聊天", "回复@",  true,  chatMsg);
    }

    /**
     * Shows the dialog at once and returns. leftName, centerName and rightName only label buttons,
     * so the actions behind them stay fixed whatever text is passed. orOnTouch feeds setCancelable
     * and decides whether the user can cancel the dialog. sendTime is used only as the timestamp
     * of the single-message clear.
     */
    public static void normalDialog(final Activity mActivity, final String anchorId, final String userName, String avatarUrl, final String userId, final String level, final String sendTime,
                                    String leftName, String centerName, String rightName, boolean orOnTouch, final String chatMsg) {
        final Dialog dialog = new Dialog(mActivity, R.style.MyDialog);
        dialog.getWindow();
        dialog.setCancelable(orOnTouch);
        dialog.show();
        View viewContent = mActivity.getLayoutInflater().inflate(R.layout.pop_dialog_room_admin_1, null);
        dialog.setContentView(viewContent);

        RoundedImageView ivAvatar = (RoundedImageView) viewContent.findViewById(R.id.iv_avatar);
        TextView tvUserName = (TextView) viewContent.findViewById(R.id.tv_user_name);
        ImageView closeImage = (ImageView) viewContent.findViewById(R.id.closeImage);
        TextView tvUserId = (TextView) viewContent.findViewById(R.id.tv_user_id);
        ImageView ivCopy = (ImageView) viewContent.findViewById(R.id.iv_copy);
        TextView tvUserMsg = (TextView) viewContent.findViewById(R.id.tv_user_msg);

        // The incoming name carries one trailing character that is not shown
        String name;
        if (!TextUtils.isEmpty(userName)) {
            // Example: "Alice#" becomes "Alice" and a one-character name becomes empty. A null or
            // empty name skips the cut, which would otherwise call substring with an end index of
            // -1 and throw.
            name = userName.substring(0, userName.length() - 1);
        } else {
            name = userName;
        }
        final String finalUserNameLast = name;
        // The "" + prefix makes a null name show as the text "null".
        tvUserName.setText("" + finalUserNameLast);
        tvUserId.setText("用户ID：" + userId);
        Log.e("avatar11", "" + avatarUrl);
        tvUserMsg.setText("发言信息：" + chatMsg);
        GlideUtil.showNetCircleImg(mActivity, avatarUrl, ivAvatar);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the user id, and a null id is copied as "null". The dialog stays
                // open after copying.
                ClipData mClipData = ClipData.newPlainText("Label", ""+userId);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(mActivity, "复制成功!", Toast.LENGTH_SHORT).show();
            }
        });
        // btn_left_1 keeps the label from the layout, while the other four buttons get their text
        // here; btn_right_1 always carries the fixed mute label.
        final Button btn_left_1 = (Button) viewContent.findViewById(R.id.btn_left_1);
        final Button btn_left = (Button) viewContent.findViewById(R.id.btn_left);
        btn_left.setText(leftName);
        final Button btn_center = (Button) viewContent.findViewById(R.id.btn_center);
        btn_center.setText(centerName);
        final Button btn_right = (Button) viewContent.findViewById(R.id.btn_right);
        btn_right.setText(rightName);
        final Button btn_right_1 = (Button) viewContent.findViewById(R.id.btn_right_1);
        btn_right_1.setText("禁言");
        btn_left_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request names the message by sender id, anchor and sendTime passed as
                // timestamp. The signed-in uid and token are read at click time, not when the
                // dialog opened.
                MyAccountInfoImpl manchorInfoImpl = new MyAccountInfoImpl();
                Map<String, Object> map = new HashMap<String, Object>();
                String uid = SignOutUtil.getUserId();
                String utoken = SignOutUtil.getToken();

                map.put("id", userId);
                map.put("uid", uid);
                map.put("token", utoken);
                map.put("anchorId", anchorId);
                map.put("timestamp", sendTime);
                manchorInfoImpl.clearOneMsg(map, new OnSuccess(mActivity, new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String data) {

                        // The dialog is dismissed first, so it closes whatever the reply says.
                        // Gson maps the body onto Block, and a body that parses to null or a
                        // status other than the string "200" counts as failure; in that case the
                        // server's msg replaces the fallback text when present.
                        dialog.dismiss();
                        Log.e("clearMsgclearMsg", "" + data);
                        Block block = null;
                        block = new Gson().fromJson(data, Block.class);
                        if (block != null && "200".equals(block.getStatus())) {//请求成功
                            String text = "清空成功!";
                            if (!TextUtils.isEmpty(block.getMsg())) {
                                text = block.getMsg();
                            }
                        } else {
                            String text = "清空失败!";
                            if (block != null && !TextUtils.isEmpty(block.getMsg())) {
                                text = block.getMsg();
                            }
                            Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFault(String errMsg) {
                        dialog.dismiss();
                        Toast.makeText(mActivity, "清空失败!", Toast.LENGTH_SHORT).show();
                        Log.e("sendcircle", "sendCirclePosterror");
                    }
                }));
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Blocking is handed to BlockActivity, which gets the target and the anchor
                // through the USER_ID and ANCHOR_ID extras.
                Intent intent = new Intent(mActivity, BlockActivity.class);
                intent.putExtra("USER_ID", userId);
                intent.putExtra("ANCHOR_ID", anchorId);
                mActivity.startActivity(intent);
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("11111111111", "" + userId);
                Log.e("11111111111", SignOutUtil.getUserId());
                // The dialog closes before the checks, so it is gone even when no reply box opens.
                // A reply is offered only for a non-empty id that is neither the signed-in user's
                // own id nor the literal checked below.
                dialog.dismiss();
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                if (userId.equals(SignOutUtil.getUserId())) {
                    return;
                }
                if (userId.equals("123456")) {
                    return;
                }
                // The reply input gets the anchor, level, trimmed name and target id. Both of its
                // callbacks do nothing, so this sheet takes no further part once the input opens.
                new ChatRoomInputDialog(anchorId, level, finalUserNameLast, mActivity, userId, 0, new ChatRoomInputDialog.SendMsgDialogCallBack() {
                    @Override
                    public void dialogClose() {

                    }

                    @Override
                    public void sendMsg(String s) {

                    }
                }).show();
            }
        });
        btn_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the sender's messages for this anchor. Unlike the single-message clear,
                // the target goes in banId and no timestamp is sent.
                MyAccountInfoImpl manchorInfoImpl = new MyAccountInfoImpl();
                Map<String, Object> map = new HashMap<String, Object>();
                String uid = SignOutUtil.getUserId();
                String utoken = SignOutUtil.getToken();

                map.put("uid", uid);
                map.put("token", utoken);
                map.put("anchorId", anchorId);
                map.put("banId", userId);
                manchorInfoImpl.clearMsg(map, new OnSuccess(mActivity, new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String data) {

                        dialog.dismiss();
                        Log.e("clearMsgclearMsg", "" + data);
                        Block block = null;
                        block = new Gson().fromJson(data, Block.class);
                        // Both outcomes are toasted: the server msg when it is present, otherwise
                        // the default success or failure text.
                        if (block != null && "200".equals(block.getStatus())) {//请求成功
                            String text = "清空成功!";
                            if (!TextUtils.isEmpty(block.getMsg())) {
                                text = block.getMsg();
                            }
                            Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
                        } else {
                            String text = "清空失败!";
                            if (block != null && !TextUtils.isEmpty(block.getMsg())) {
                                text = block.getMsg();
                            }
                            Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFault(String errMsg) {
                        dialog.dismiss();
                        Toast.makeText(mActivity, "清空失败!", Toast.LENGTH_SHORT).show();
                        Log.e("sendcircle", "sendCirclePosterror");
                    }
                }));

            }
        });
        btn_right_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mute dialog shows the name as given and only logs the avatar, so it gets the
                // already trimmed name and an empty URL. This sheet is dismissed after the mute
                // dialog is shown on the same activity.
                RoomAdminJYDialogUtil.normalDialog(mActivity,anchorId,finalUserNameLast,"",userId,level,""+chatMsg);
                dialog.dismiss();
            }
        });
    }

}
