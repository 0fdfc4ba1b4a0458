/*
 * A landscape popup offers three on/off rows: full gift, danmu and chat-area effects animation.
 * Each row's state lives in an SPUtils preference. The constructor reads those preferences once to
 * pick each row's left icon. Each click handler flips its stored value, swaps that row's icon,
 * then calls updateDanmu. updateDanmu re-reads all three preferences, sets the icon of the
 * ImageView passed in, and closes the popup.
 */
package com.ixvodor.live.ui.liveplayer.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.immersion.RichTextView;
import com.ixvodor.live.R;

public class HorizontalPopupWindow extends PopupWindow {

    private final View rootView;
    private TextView danmuBtn, chatOffBtn,chateffectsOffBtn;

    private boolean key_danmusetting, key_full_gift;


    /**
     * danmuAllControlView is kept only inside the click listeners, and updateDanmu sets its image
     * on every toggle, so it must be non-null.
     */
    public HorizontalPopupWindow(Context context, ImageView danmuAllControlView) {
        super(context);
        setFocusable(true);
        setTouchable(true);
        // Focusable plus outside-touchable lets a tap outside the popup close it without toggling
        // anything.
        setOutsideTouchable(true);
        rootView = View.inflate(context, R.layout.popup_danmu_horizontal, null);
        chatOffBtn = rootView.findViewById(R.id.chatOffBtn);
        danmuBtn = rootView.findViewById(R.id.danmuBtn);
        chateffectsOffBtn = rootView.findViewById(R.id.chateffectsOffBtn);
        // A missing key reads as false, so on a fresh install the rows show the off icon.
        // ic_white_def marks on and ic_white_def_qq marks off throughout this class.
        key_danmusetting = (boolean) SPUtils.getInstance().get("key_danmu_open", false);
        key_full_gift = (boolean) SPUtils.getInstance().get("KEY_FULL_GIFT", false);
        //聊天区特效动画
        boolean chat_effects_setting = SPUtils.getInstance().getBoolean("key_chat_effects_setting");
        if (key_danmusetting) {
            RichTextView.setPictureLeft(danmuBtn, R.drawable.ic_white_def);
        } else {
            RichTextView.setPictureLeft(danmuBtn, R.drawable.ic_white_def_qq);
        }
        if (key_full_gift) {
            RichTextView.setPictureLeft(chatOffBtn, R.drawable.ic_white_def);
        } else {
            RichTextView.setPictureLeft(chatOffBtn, R.drawable.ic_white_def_qq);
        }
        //是否展示聊天区的特效动画
        if (chat_effects_setting) {
            RichTextView.setPictureLeft(chateffectsOffBtn, R.drawable.ic_white_def);
        } else {
            RichTextView.setPictureLeft(chateffectsOffBtn, R.drawable.ic_white_def_qq);
        }
        // The content view must be set before the size, animation and background calls below act
        // on it.
        setContentView(rootView);
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置动画
        setAnimationStyle(R.style.VideoDownUp);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        //切换全屏礼物开关
        chatOffBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler re-reads the stored preference instead of the field, so the
                // preference decides the toggle. The icon is changed right after the write, so the
                // icon and the stored value stay in step.
                boolean boo3 = (boolean) SPUtils.getInstance().get("KEY_FULL_GIFT", false);
                if (boo3) {
                    SPUtils.getInstance().putBoolean("KEY_FULL_GIFT", false);
                    RichTextView.setPictureLeft(chatOffBtn, R.drawable.ic_white_def_qq);
                    key_danmusetting = false;
                } else {
                    SPUtils.getInstance().putBoolean("KEY_FULL_GIFT", true);
                    RichTextView.setPictureLeft(chatOffBtn, R.drawable.ic_white_def);
                    key_danmusetting = true;
                }
                updateDanmu(danmuAllControlView);
            }
        });
        //切换弹幕开关
        danmuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean boo4 = (boolean) SPUtils.getInstance().get("key_danmu_open", false);
                if (boo4) {
                    SPUtils.getInstance().putBoolean("key_danmu_open", false);
                    RichTextView.setPictureLeft(danmuBtn, R.drawable.ic_white_def_qq);
                    key_danmusetting = false;
                } else {
                    SPUtils.getInstance().putBoolean("key_danmu_open", true);
                    RichTextView.setPictureLeft(danmuBtn, R.drawable.ic_white_def);
                    key_danmusetting = true;
                }
                updateDanmu(danmuAllControlView);

            }
        });
        //切换聊天区特效动画
        chateffectsOffBtn.setOnClickListener((v) -> {
            // This row follows the same read, flip, write and refresh pattern as the other two,
            // written as a lambda.
            boolean temp = SPUtils.getInstance().getBoolean("key_chat_effects_setting");
            if (temp) {
                //不展示
                RichTextView.setPictureLeft(chateffectsOffBtn, R.drawable.ic_white_def_qq);
                SPUtils.getInstance().putBoolean("key_chat_effects_setting", false);
            } else {
                //展示
                RichTextView.setPictureLeft(chateffectsOffBtn, R.drawable.ic_white_def);
                SPUtils.getInstance().putBoolean("key_chat_effects_setting", true);
            }
            updateDanmu(danmuAllControlView);
        });
    }

    /**
     * The icon is derived from stored preferences, not from fields, so it matches whatever the
     * three handlers just wrote.
     */
    private void updateDanmu(ImageView danmuAllControlView) {

        boolean boo3 = (boolean) SPUtils.getInstance().get("KEY_FULL_GIFT", false);
        boolean boo4 = (boolean) SPUtils.getInstance().get("key_danmu_open", false);
        boolean boo5 = SPUtils.getInstance().getBoolean("key_chat_effects_setting");
        // The normal icon appears only when all three flags are true. For example, with gift and
        // danmu on but effects off, the choose icon is shown.
        if (boo3 && boo4 && boo5) {
            danmuAllControlView.setImageResource(R.mipmap.drawable_landard_normal);
        } else {
            danmuAllControlView.setImageResource(R.mipmap.drawable_landard_choose);
        }
        // Every toggle closes the popup, so each opening allows one change.
        dismiss();
    }
}
