/*
 * Room header that shows the room name and the online count. Its buttons open the family page, an
 * HtmlActivity page, and the user management list; the management button is shown only to the room
 * owner or managers. Each button first checks ClickUtil.hasExecute and does nothing when it
 * returns false.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.utils.ClickUtil;
import com.beltavo.voicesdk.FamilyActivity;
import com.beltavo.voicesdk.HtmlActivity;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.UserManageListActivity;

/**
 * 语音房顶部：房间名、在线人数，家族、活动和(房主、管理员)管理入口
 */
public class TopView extends FrameLayout {
    private TextView tvName;
    private TextView tvCount;
    private View btManage;

    public TopView(Context context) {
        this(context, null);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_top_vs, this);
        tvName = findViewById(R.id.vt_tv_name);
        tvCount = findViewById(R.id.vt_tv_count);
        btManage = findViewById(R.id.vt_bt_manage);
        findViewById(R.id.vt_bt_family).setOnClickListener(v -> open(FamilyActivity.class));
        btManage.setOnClickListener(v -> open(UserManageListActivity.class));
        findViewById(R.id.vt_bt_activity).setOnClickListener(v -> {
            if (ClickUtil.hasExecute()) {
                HtmlActivity.instance(getContext(), 0);
            }
        });
    }

    private void open(Class<?> cls) {
        if (ClickUtil.hasExecute()) {
            // No NEW_TASK flag is added, so the view's context must be an Activity.
            getContext().startActivity(new Intent(getContext(), cls));
        }
    }

    /**
     * The visibility of the management button is recomputed only here, so it changes only when the
     * room name is set.
     */
    public void setRoomName(String name) {
        tvName.setText(name);
        VoiceRoomManage manage = VoiceRoomManage.getInstance();
        btManage.setVisibility(manage.isHouseOwner() || manage.isManager() ? VISIBLE : GONE);
    }

    public void setPersonCount(int count) {
        // For example, a count of 12 shows "12人在线".
        tvCount.setText(String.format("%d人在线", count));
    }
}
