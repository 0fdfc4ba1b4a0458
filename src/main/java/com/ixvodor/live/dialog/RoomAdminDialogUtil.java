/*
 * Builds and shows a moderation dialog for the sender of one chat message, with the avatar, name,
 * user ID and message text, plus a button that copies the ID. Four independent actions follow:
 * delete that single message, block the user through BlockActivity, clear the user's chat, or open
 * a ChatRoomInputDialog to reply. The two network actions send the signed-in user's id and token
 * from SignOutUtil through MyAccountInfoImpl, parse the reply with Gson into Block and treat
 * status "200" as success. All four actions end by dismissing the dialog.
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
import android.view.LayoutInflater;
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

public class RoomAdminDialogUtil {




    public interface DialogClick {
        void onClick();
    }



    /**
     * 封禁用户等操作
     */
    public static void  normalDialog(Activity mActivity, String anchorId , String s, String avatar, String id, String level, String send_time, String alert){

        // A convenience overload with the default labels for block user, clear chat and reply @,
        // and a cancelable dialog.
        normalDialog( mActivity,  anchorId ,  s,  avatar,  id,  level,  send_time,
                "拉黑用户"
                ,   "清空聊天"
                ,   "回复@"
                ,true,
                 alert);
    }



    public static void  normalDialog(Activity mActivity, String anchorId , String s, String avatar
            , String id,
                                     String level,
                                     String send_time,
                                     String left,
                                     String center,
                                     String right,
                                     boolean cancelAble
            , String alert
    ){
        // Each call creates and shows a new dialog and keeps no reference to it, so the caller can
        // only close it through its own buttons or cancelling.
        Dialog dialog = new Dialog(mActivity, R.style.MyDialog);
        dialog.getWindow();
        dialog.setCancelable(cancelAble);
        dialog.show();
        //得到加载view
        LayoutInflater layoutInflater = mActivity.getLayoutInflater();
        View v = layoutInflater.inflate(R.layout.pop_dialog_room_admin,null);
        //将布局设置给Dialog
        dialog.setContentView(v);//自定义布局应该在这里添加，要在dialog.show()的后面



        RoundedImageView roundedImageView = (RoundedImageView) v.findViewById(R.id.iv_avatar);
        TextView textView = (TextView) v.findViewById(R.id.tv_user_name);
        ImageView imageView = (ImageView) v.findViewById(R.id.closeImage);
        TextView tvUserId = (TextView) v.findViewById(R.id.tv_user_id);
        ImageView ivCopy = (ImageView) v.findViewById(R.id.iv_copy);
        TextView tvUserMsg = (TextView) v.findViewById(R.id.tv_user_msg);
        // The last character of s is dropped, so a 5-character name keeps its first 4; a null or
        // empty s is kept, and a null one then shows as the text "null" through the string
        // concatenation.
        String name = s;
        if(!TextUtils.isEmpty(s))
        name = s.substring(0, s.length() - 1);
        textView.setText("" + name);
        tvUserId.setText("用户ID："+ id);

        tvUserMsg.setText("发言信息："+ alert);
        Log.e("avatar11", "" + avatar);
        GlideUtil.showNetCircleImg(mActivity, avatar , roundedImageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });
        // Copies the user ID as plain text; a null id is copied as "null" because it is
        // concatenated with an empty string.
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                //创建ClipData对象
                //第一个参数只是一个标记，随便传入。
                //第二个参数是要复制到剪贴板的文本。
                ClipData clip = ClipData.newPlainText("Label", "" + id);
                //传入clipdata对象.
                cmb.setPrimaryClip(clip);
                Toast.makeText(mActivity, "复制成功!", Toast.LENGTH_SHORT).show();
            }
        });

        //清空单条消息
        Button btn_left_1 = (Button) v.findViewById(R.id.btn_left_1);

        // btn_left_1 keeps the label from its layout, while the other three buttons take the
        // caller's labels in left, center, right order.
        Button btn_left = (Button) v.findViewById(R.id.btn_left);
        btn_left.setText(left);

        Button btn_center = (Button) v.findViewById(R.id.btn_center);
        btn_center.setText(center);

        Button btn_right = (Button) v.findViewById(R.id.btn_right);
        btn_right.setText(right);
        // Deletes one message: the request names the sender by id, the room by anchorId and the
        // message by send_time sent as timestamp, alongside the signed-in uid and token.
        btn_left_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAccountInfoImpl accountInfo = new MyAccountInfoImpl();
                Map<String, Object> params = new HashMap<>();

                String currentUserId = SignOutUtil.getUserId();//当前登录用户的userid
                String token = SignOutUtil.getToken();

                params.put("id", id);
                params.put("uid", currentUserId);
                params.put("token", token);
                params.put("anchorId", anchorId);
                params.put("timestamp", send_time);
                accountInfo.clearOneMsg(params, new OnSuccess(mActivity, new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String data) {
                        // Both callbacks dismiss first, so the dialog closes however the request
                        // ends; a 200 status closes without a toast, while any other status, or a
                        // null Block from an empty body, toasts the server message or a generic
                        // failure text.
                        dialog.dismiss();
                        Log.e("clearMsgclearMsg", ""+data);
                        Block block = new Gson().fromJson(data, Block.class);
                        if (block != null && "200".equals(block.getStatus())){
                            String msg = "";
                            if (!TextUtils.isEmpty(block.getMsg())){
                                msg = block.getMsg();

                            }

                        } else {
                            String msg = "清空失败!";
                            if (block != null && !TextUtils.isEmpty(block.getMsg())){
                                msg = block.getMsg();
                            }
                            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                        }

                    }


                    @Override
                    public void onFault(String errorMsg) {
                        dialog.dismiss();
                        Toast.makeText(mActivity, "清空失败!", Toast.LENGTH_SHORT).show();
                        Log.e("sendcircle", "sendCirclePosterror");
                    }
                }));
            }
        });
        //拉黑
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before starting BlockActivity, passing the target user and room as the
                // USER_ID and ANCHOR_ID extras; this button makes no request itself.
                dialog.dismiss();
                Intent intent = new Intent(mActivity, BlockActivity.class);
                intent.putExtra("USER_ID",id);
                intent.putExtra("ANCHOR_ID",anchorId);
                mActivity.startActivity(intent);

            }
        });

        //回复@
        String finalName = name;
        // finalName copies name because the anonymous listener can only capture effectively final
        // locals, and name is reassigned when it is trimmed.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("11111111111", "" + id);
                Log.e("11111111111", SignOutUtil.getUserId());
                dialog.dismiss();
                // The dialog is already closed at this point, and no reply box opens for an empty
                // id, the signed-in user's own id, or the fixed ID literal below.
                if (TextUtils.isEmpty(id)){
                    return;
                }
                if (id.equals(SignOutUtil.getUserId())){
                    return;
                }
                if (id.equals("123456")){
                    return;
                }
                // Opens the reply input with the room, level, trimmed name and target id; the
                // callbacks passed here do nothing.
                new ChatRoomInputDialog(anchorId,level, finalName,mActivity, id, 0,new ChatRoomInputDialog.SendMsgDialogCallBack() {
                    @Override
                    public void sendMsg(String msg) {

                    }

                    @Override
                    public void dialogClose() {

                    }
                }).show();

            }
        });

        //清空聊天
        btn_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the user's chat in the room: the target goes as banId rather than id, and
                // no timestamp is sent.
                MyAccountInfoImpl accountInfo = new MyAccountInfoImpl();
                Map<String, Object> params = new HashMap<>();

                String currentUserId = SignOutUtil.getUserId();//当前登录用户的userid
                String token = SignOutUtil.getToken();

                params.put("uid", currentUserId);
                params.put("token", token);
                params.put("anchorId", anchorId);
                params.put("banId", id);
                accountInfo.clearMsg(params, new OnSuccess(mActivity, new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String data) {
                        dialog.dismiss();
                        Log.e("clearMsgclearMsg", ""+data);
                        Block block = new Gson().fromJson(data, Block.class);
                        // Unlike the single-message delete, success here shows a toast with the
                        // server message, falling back to a fixed success text when that message
                        // is empty.
                        if (block != null && "200".equals(block.getStatus())){
                            String msg = "清空成功!";
                            if (!TextUtils.isEmpty(block.getMsg())){
                                msg = block.getMsg();
                            }
                            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            String msg = "清空失败!";
                            if (block != null && !TextUtils.isEmpty(block.getMsg())){
                                msg = block.getMsg();
                            }
                            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                        }

                    }


                    @Override
                    public void onFault(String errorMsg) {
                        // A network failure closes the dialog and shows the same failure text as a
                        // non-200 reply; errorMsg itself is not shown.
                        dialog.dismiss();
                        Toast.makeText(mActivity, "清空失败!", Toast.LENGTH_SHORT).show();
                        Log.e("sendcircle", "sendCirclePosterror");
                    }
                }));
            }
        });





    }




}
