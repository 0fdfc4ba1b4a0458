/*
 * Shows a bottom dialog for a live room that loads the room's plan list and reports its count,
 * with a button that opens LiveProjectActivity for the same room. The constructor reuses the
 * confirm layout and puts placeholder text in the message view. showDialog positions the window
 * and shows it, then sends a request and writes the count or an error into that same message view.
 * Each showDialog call sends a new request.
 */
package com.ixvodor.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AnchorPlanListNewResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.live.LiveProjectActivity;
import com.ixvodor.live.utils.GsonTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间“项目导购”：显示房间推单数量，点击查看全部推单
 */
public class ProjectDialog extends Dialog {

    private final String roomId;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    public ProjectDialog(Context context, String roomId, String title) {
        super(context, R.style.MyDialog);
        this.roomId = roomId;
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_confirm_title)).setText(title);
        ((TextView) findViewById(R.id.tv_confirm_message)).setText("正在加载推单…");
        TextView cancel = findViewById(R.id.btn_confirm_cancel);
        TextView ok = findViewById(R.id.btn_confirm_ok);
        cancel.setText("关闭");
        ok.setText("查看推单");
        cancel.setOnClickListener(v -> dismiss());
        // The dialog is dismissed first, then the room id goes to LiveProjectActivity as the
        // "roomId" extra.
        ok.setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(getContext(), LiveProjectActivity.class);
            intent.putExtra("roomId", roomId);
            getContext().startActivity(intent);
        });
    }

    public void showDialog() {
        // Gravity and width are set before show(), so the dialog appears at the bottom at full
        // width instead of centred.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
        // Asks for page 1 with 20 entries, but the message shows getCount() from the response, not
        // how many entries came back.
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("pageNo", 1);
        map.put("pageSize", 20);
        mAnchorImpl.getAnchorPlanListNew(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<AnchorPlanListNewResp> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<AnchorPlanListNewResp>>() {
                }.getType());
                TextView message = findViewById(R.id.tv_confirm_message);
                if (bean != null && bean.isSuccess() && bean.getData() != null) {
                    message.setText("主播共发布 " + bean.getData().getCount() + " 条推单");
                } else {
                    // A failed reply or one without data shows the server message; a reply that
                    // parses to null blanks the text.
                    message.setText(bean != null ? bean.getMsg() : "");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ((TextView) findViewById(R.id.tv_confirm_message)).setText(errorMsg);
            }
        }));
    }

    /** 推单有变化时通知列表重新加载 */
    public interface ReloadDataListener {
        void reloadData();
    }
}
