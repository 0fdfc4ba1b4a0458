/*
 * Shows a full-width bottom sheet with a non-cyclic wheel of seven mute durations and, on OK,
 * writes the chosen label into the TextView the caller passed. The wheel opens on the caller's
 * current label. The static timeV tracks the selection from opening to OK, and cancel closes the
 * sheet without touching the field.
 */
package com.ixvodor.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.ixvodor.live.R;

import java.util.ArrayList;
import java.util.List;

public class RoomAdminSelectTimeDialogUtil {
    public interface DialogClick {
        void onClick();
    }

    /**
     * Static, so it is shared by every picker dialog and keeps its value between openings. The
     * wheel's preselection and its onItemSelected change it.
     */
    static String timeV="1分钟";
    /**
     * Window gravity, zero decor padding and MATCH_PARENT width are set before show so the sheet
     * spans the bottom of the screen. timestr must not be null, because setWheelView calls equals
     * on it.
     */
    public static void normalDialog(final Activity mActivity,TextView textView, String timestr) {
        final Dialog dialog = new Dialog(mActivity, R.style.MyDialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.show();
        View viewContent = mActivity.getLayoutInflater().inflate(R.layout.pop_dialog_room_admin_select_time, null);
        dialog.setContentView(viewContent);

        WheelView wheelView = viewContent.findViewById(R.id.wheelview);
        wheelView.setCyclic(false);
        // The labels must match those the mute dialog maps to periods, and their order fixes the
        // indices that setWheelView preselects.
        List<String> list = new ArrayList<>();
        list.add("1分钟");
        list.add("10分钟");
        list.add("30分钟");
        list.add("1小时");
        list.add("1天");
        list.add("1周");
        list.add("1个月");

        setWheelView(mActivity, wheelView, list,timestr);

        TextView tv_cancel = (TextView) viewContent.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) viewContent.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null field is skipped, and the sheet still closes.
                if(textView!=null){
                    textView.setText(""+timeV);
                }
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * The listener is set before preselection, and timeV is then synced from the current item.
     * This way, pressing OK without scrolling writes the preselected label rather than a value
     * left from an earlier opening. Example: timestr "1天" selects index 4 and sets timeV to "1天",
     * while an unknown or empty timestr selects index 0, "1分钟".
     */
    private static void setWheelView(Activity mActivity, WheelView wheelView, List<String> list,String timestr) {
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                timeV=list.get(index);
            }
        });
        if(timestr.equals("1分钟")){
            wheelView.setCurrentItem(0);
        }else
        if(timestr.equals("10分钟")){
            wheelView.setCurrentItem(1);
        }else
            if(timestr.equals("30分钟")){
            wheelView.setCurrentItem(2);
        }else
            if(timestr.equals("1小时")){
            wheelView.setCurrentItem(3);
        }else
            if(timestr.equals("1天")){
            wheelView.setCurrentItem(4);
        }else
                if(timestr.equals("1周")){
            wheelView.setCurrentItem(5);
        }else
                if(timestr.equals("1个月")){
            wheelView.setCurrentItem(6);
        }else {
            wheelView.setCurrentItem(0);
        }
        timeV=list.get(wheelView.getCurrentItem());
    }
}
