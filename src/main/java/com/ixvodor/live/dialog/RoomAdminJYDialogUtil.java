/*
 * Shows the mute dialog for one user, with their name and message, a duration field and a reason
 * box. Tapping the duration opens RoomAdminSelectTimeDialogUtil, which writes the chosen label
 * back into that same TextView. OK then reads the label, turns it into an ISO-8601 period and
 * calls addIllegalUser with the reason and the message. A request is sent only when the label,
 * anchor, user id and name are all non-empty, and on that path the dialog closes only when the
 * reply or a failure arrives, toasting the server message or a fallback.
 */
package com.ixvodor.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.Block;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.utils.SignOutUtil;

public class RoomAdminJYDialogUtil {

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
     * userName is shown untrimmed and sent trimmed, so callers pass the already cut display name.
     * avatarUrl is only logged.
     */
    public static void normalDialog(final Activity mActivity, final String anchorId, final String userName, String avatarUrl, final String userId, String level, boolean orOnTouch, String chatMsg) {
        final Dialog dialog = new Dialog(mActivity, R.style.MyDialog);
        dialog.getWindow();
        dialog.setCancelable(orOnTouch);
        dialog.show();
        View viewContent = mActivity.getLayoutInflater().inflate(R.layout.pop_dialog_room_admin_jy, null);
        dialog.setContentView(viewContent);

        final TextView tv_jy_time = (TextView)viewContent.findViewById(R.id.tv_jy_time);
        final EditText et_reason = (EditText) viewContent.findViewById(R.id.et_reason);
        TextView tvUserName = (TextView) viewContent.findViewById(R.id.tv_user_name);
        TextView tv_user_chatmsg = (TextView) viewContent.findViewById(R.id.tv_user_chatmsg);
        Button btn_ok = (Button) viewContent.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) viewContent.findViewById(R.id.btn_cancel);
        ImageView closeImage = (ImageView) viewContent.findViewById(R.id.closeImage);
        if(!TextUtils.isEmpty(userName)){
        }
        // The "" + prefixes show a null name or message as "null", and that displayed message text
        // is what the request later reads back.
        tvUserName.setText("" + userName);
        tv_user_chatmsg.setText("" + chatMsg);
        Log.e("avatar11", "" + avatarUrl);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_jy_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                选择时间
                RoomAdminSelectTimeDialogUtil.normalDialog(mActivity,tv_jy_time,tv_jy_time.getText().toString());
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAccountInfoImpl manchorInfoImpl = new MyAccountInfoImpl();
                String uid = SignOutUtil.getUserId();
                String utoken = SignOutUtil.getToken();
                // The duration is read from the field at click time, so whatever the picker last
                // wrote is used. "PT1M" is the period for the one-minute label and for any text
                // that no branch matches.
                String tp=tv_jy_time.getText().toString();
                String validPeriod="PT1M";
                // An empty field sends nothing and leaves the dialog open. For example, "1周" maps
                // to "P1W", while "1分钟" matches no branch and falls through to "PT1M".
                if(!TextUtils.isEmpty(tp)){
                    // Map the selected duration label to an ISO-8601 period
                    validPeriod = "10分钟".equals(tp) ? "PT10M"
                            : "30分钟".equals(tp) ? "PT30M"
                            : "1小时".equals(tp) ? "PT1H"
                            : "1天".equals(tp) ? "P1D"
                            : "1周".equals(tp) ? "P1W"
                            : "1个月".equals(tp) ? "P1M" : "PT1M";
                    // A missing anchor, user id or name also skips the request, with no toast.
                    if(!TextUtils.isEmpty(anchorId)&&!TextUtils.isEmpty(userId)&&!TextUtils.isEmpty(userName)) {
                        // The arguments in order are: the period, the signed-in uid, the anchor,
                        // the trimmed name, the literal "3", the token, the reason text, the
                        // message as shown in the dialog, and the target id.
                        manchorInfoImpl.addIllegalUser(validPeriod, uid, anchorId, userName.trim(), "3", utoken, "" + et_reason.getText().toString()
                                , "" + tv_user_chatmsg.getText().toString(), userId, new OnSuccess(mActivity, new OnSuccess.OnSuccessListener() {
                            @Override
                            public void onSuccess(String data) {

                                // Reply handling matches the clear actions: status "200" counts as
                                // success, and the server msg overrides the default success or
                                // failure text.
                                dialog.dismiss();
                                Log.e("clearMsgclearMsg", "" + data);
                                Block block = null;
                                block = new Gson().fromJson(data, Block.class);
                                if (block != null && "200".equals(block.getStatus())) {//请求成功
                                    String text = "成功!";
                                    if (!TextUtils.isEmpty(block.getMsg())) {
                                        text = block.getMsg();
                                    }
                                    Toast.makeText(mActivity, "" + text, Toast.LENGTH_SHORT).show();
                                } else {
                                    String text = "失败!";
                                    if (block != null && !TextUtils.isEmpty(block.getMsg())) {
                                        text = block.getMsg();
                                    }
                                    Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onFault(String errMsg) {
                                // A transport failure closes the dialog and shows a fixed toast
                                // without errMsg.
                                dialog.dismiss();
                                Toast.makeText(mActivity, "清空失败!", Toast.LENGTH_SHORT).show();
                                Log.e("sendcircle", "sendCirclePosterror");
                            }
                        }));

                    }

                }



            }
        });
    }


    /**
     * Holds the same label-to-period table as the inline chain in the OK handler, with "PT1M" for
     * any label it does not list, null included.
     */
    private String getvalidPeriodV(String s){
        if ("10分钟".equals(s)) {
            return "PT10M";
        } else if ("30分钟".equals(s)) {
            return "PT30M";
        } else if ("1小时".equals(s)) {
            return "PT1H";
        } else if ("1天".equals(s)) {
            return "P1D";
        } else if ("1周".equals(s)) {
            return "P1W";
        } else if ("1个月".equals(s)) {
            return "P1M";
        } else {
            return "PT1M";
        }
    }
}
