/*
 * Builds an AlertDialog.Builder for a level-up notice with a custom inflated view; the caller
 * creates and shows the dialog.
 */
package com.ixvodor.live.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvodor.live.R;

/**
 * 用户升级提醒
 */
public class LevelDialog {

    public static class PosterBuilder {
        private final Activity activity;
        private final String titleName;

        public PosterBuilder(Activity activity, String titleName) {
            this.activity = activity;
            this.titleName = titleName;
        }

        /** 返回已设置好内容的 Builder，调用方 create().show() */
        public AlertDialog.Builder getDialog() {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_level, null);
            ((TextView) view.findViewById(R.id.tv_level_title)).setText("恭喜您升级为 " + (titleName == null ? "" : titleName));
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(view);
            // With a null listener, tapping the button still closes the dialog.
            builder.setPositiveButton("我知道了", null);
            return builder;
        }
    }
}
