/*
 * Supplies views for the room's scrolling notification bar. getView builds a white single-line
 * TextView on a rounded background. onBindView fills it with the text getText picks by
 * notification type and forwards clicks to the registered OnItemClick.
 */
package com.beltavo.voicesdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.beltavo.voicebase.model.AnswerNotification;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.widget.scrollnotification.BaseNotificationAdapter;
import com.beltavo.voicesdk.R;

/**
 * 房间滚动通知条：有奖问答(1、2、7)、红包雨(3、4)、扭蛋机(5)、家族成员进房(6)
 */
public class AnswerScrollAdapter extends BaseNotificationAdapter<AnswerNotification> {
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public View getView(Context context, AnswerNotification item) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setSingleLine();
        textView.setBackgroundResource(R.drawable.shape_notice_bg_vs);
        textView.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(3), SizeUtils.dp2px(10), SizeUtils.dp2px(3));
        return textView;
    }

    @Override
    public void onBindView(View view, AnswerNotification item) {
        ((TextView) view).setText(getText(item));
        // The listener is replaced on every bind, so a reused view reports the notification it
        // currently shows; with no callback set, clicks do nothing.
        view.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(item);
            }
        });
    }

    private String getText(AnswerNotification item) {
        // A missing user name becomes empty, so the concatenations below never print "null".
        String name = item.getUserName() == null ? "" : item.getUserName();
        switch (item.getType()) {
            case 1:
            case 2:
                // Types 1 and 2 without a room id give the reward summary, e.g. reward name X and
                // count 3 give 恭喜答对的用户获得X*3; with a room id the name is prefixed to the answer
                // content.
                if (item.getRoomId() == null) {
                    return String.format("恭喜答对的用户获得%s*%d", item.getRewardName(), item.getRewardNum());
                }
                return name + item.getAnswerContent();
            case 3:
                return name + "的房间正在下红包雨，快来抢吧";
            case 4:
                return name + "在红包雨中抢到了红包";
            case 5:
                return name + "在扭蛋机中获得了大奖";
            case 6:
                return name + "进入了房间";
            case 7:
                return "系统有奖问答已开启，快来参与吧";
            default:
                return name;
        }
    }

    public interface OnItemClick {
        void onItemClick(AnswerNotification item);
    }
}
