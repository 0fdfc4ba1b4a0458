/*
 * Builds a reduced admin sheet for a chat message: it shows the sender's avatar, trimmed name and
 * message, and offers only reply and mute, with no id, copy or clear actions. These two buttons
 * behave as in RoomAdminDialogUtil1. Reply opens the chat input dialog for the sender, and mute
 * hands the trimmed name and the message to RoomAdminJYDialogUtil.
 */
package com.ixvodor.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.SignOutUtil;

public class RoomAdminDialogUtil2 {

    public interface DialogClick {
        void onClick();
    }

    /**
     * Overload that makes the dialog cancelable.
     */
    public static void normalDialog(final Activity mActivity, final String anchorId, final String userName, String avatarUrl, final String userId, String level, String chatMsg) {
        normalDialog(mActivity, anchorId,  userName,  avatarUrl,  userId,  level,  true, chatMsg);
    }

    /**
     * Both buttons keep their layout labels, since no text is set here. orOnTouch decides whether
     * the user can cancel the dialog.
     */
    public static void normalDialog(final Activity mActivity, final String anchorId, final String userName, String avatarUrl, final String userId, final String level, boolean orOnTouch, final String chatMsg) {
        final Dialog dialog = new Dialog(mActivity, R.style.MyDialog);
        dialog.getWindow();
        dialog.setCancelable(orOnTouch);
        dialog.show();
        View viewContent = mActivity.getLayoutInflater().inflate(R.layout.pop_dialog_room_admin_2, null);
        dialog.setContentView(viewContent);

        RoundedImageView ivAvatar = (RoundedImageView) viewContent.findViewById(R.id.iv_avatar);
        TextView tvUserName = (TextView) viewContent.findViewById(R.id.tv_user_name);
        ImageView closeImage = (ImageView) viewContent.findViewById(R.id.closeImage);
        TextView tvUserMsg = (TextView) viewContent.findViewById(R.id.tv_user_msg);
        // The incoming name carries one trailing character that is not shown
        String name;
        if (!TextUtils.isEmpty(userName)) {
            // For example, "Bob!" shows as "Bob". Empty or null names are kept as they are, which
            // avoids calling substring(0, -1).
            name = userName.substring(0, userName.length() - 1);
        } else {
            name = userName;
        }
        final String finalUserNameLast = name;
        tvUserName.setText("" + finalUserNameLast);
        tvUserMsg.setText("发言信息："+chatMsg);
        Log.e("avatar11", "" + avatarUrl);
        GlideUtil.showNetCircleImg(mActivity, avatarUrl, ivAvatar);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final Button btn_right = (Button) viewContent.findViewById(R.id.btn_right);
        final Button btn_right_1 = (Button) viewContent.findViewById(R.id.btn_right_1);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("11111111111", "" + userId);
                Log.e("11111111111", SignOutUtil.getUserId());
                // The sheet is dismissed before the checks, so tapping reply always closes it. The
                // input opens only for a non-empty id that is neither the signed-in user's own id
                // nor the literal below.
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
                // The input dialog gets the trimmed name, and its close and send callbacks do
                // nothing here.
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
        btn_right_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the mute dialog with an empty avatar URL, which that dialog only logs, and
                // then closes this sheet.
                RoomAdminJYDialogUtil.normalDialog(mActivity,anchorId,finalUserNameLast,"",userId,level,""+chatMsg);
                dialog.dismiss();
            }
        });
    }

}
