/*
 * Shows a small focusable popup with two toggles for the landscape player: one shows or hides the
 * horizontal message list, the other switches danmu on or off. Both toggles read and write the
 * static flags danMuKaiGuan and danmuOpened on HorizontalControlView, which other code shares.
 * After either change, updateDanmu refreshes the caller's danmu control icon and closes the popup,
 * and the danmu choice is also persisted under key_danmu_open.
 */
package com.ixvodor.live.ui.liveplayer.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.immersion.RichTextView;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.liveplayer.LivePlayerActivity;

public class PopupWindow extends android.widget.PopupWindow {


    private final View rootView;
    private TextView chatOffBtn;
    private TextView danmuBtn;

    /**
     * mContext must be a LivePlayerActivity, because the chat toggle casts it to call setShowChat
     * and the cast throws ClassCastException for any other context.
     */
    public PopupWindow(final Context mContext,
                       final LinearLayout ll_horizontal_messages_main, final ImageView danmuAllControlView) {
        super(mContext);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);

        rootView = View.inflate(mContext, R.layout.popup_danmu, null);

        chatOffBtn = (TextView) rootView.findViewById(R.id.chatOffBtn);
        danmuBtn = (TextView) rootView.findViewById(R.id.danmuBtn);

        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        setAnimationStyle(R.style.VideoDownUp);
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        chatOffBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a null message layout a tap does nothing, and the popup stays open because
                // updateDanmu is skipped.
                if (ll_horizontal_messages_main != null) {
                    // The layout's current visibility is the toggle state, and danMuKaiGuan is set
                    // true when the list becomes visible and false when it is hidden, keeping the
                    // two in step.
                    if (View.GONE == ll_horizontal_messages_main.getVisibility()) {
                        HorizontalControlView.danMuKaiGuan = true;
                        ll_horizontal_messages_main.setVisibility(View.VISIBLE);
                        RichTextView.setPictureLeft(chatOffBtn,R.drawable.ic_white_def_qq);
                        ((LivePlayerActivity)mContext).setShowChat(true);
                    } else {
                        HorizontalControlView.danMuKaiGuan = false;
                        RichTextView.setPictureLeft(chatOffBtn,R.drawable.ic_white_def);
                        ll_horizontal_messages_main.setVisibility(View.GONE);
                        ((LivePlayerActivity)mContext).setShowChat(false);
                    }
                    updateDanmu(danmuAllControlView);
                }
            }
        });
        // Initial icons mirror the static flags at construction time, and the mapping runs
        // opposite ways: danMuKaiGuan true shows ic_white_def_qq, while danmuOpened true shows
        // ic_white_def.
        if (HorizontalControlView.danMuKaiGuan == false) {
            RichTextView.setPictureLeft(chatOffBtn,R.drawable.ic_white_def);
        } else {
            RichTextView.setPictureLeft(chatOffBtn,R.drawable.ic_white_def_qq);
        }
        
        
        if (HorizontalControlView.danmuOpened) {
            RichTextView.setPictureLeft(danmuBtn,R.drawable.ic_white_def);
        } else {

            RichTextView.setPictureLeft(danmuBtn,R.drawable.ic_white_def_qq);

        }
        
        danmuBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (HorizontalControlView.danmuOpened == false) {
                    HorizontalControlView.danmuOpened = true;
                    SPUtils.getInstance().putBoolean("key_danmu_open", true);
                    RichTextView.setPictureLeft(danmuBtn,R.drawable.ic_white_def);
                } else {
                    HorizontalControlView.danmuOpened = false;
                    SPUtils.getInstance().putBoolean("key_danmu_open", false);
                    RichTextView.setPictureLeft(danmuBtn,R.drawable.ic_white_def_qq);
                }
                updateDanmu(danmuAllControlView);
            }
        });
    }

    /**
     * The control icon is drawable_landard_normal only when danmuOpened is true and danMuKaiGuan
     * is false; every other combination shows drawable_landard_choose. Example: both flags true
     * gives choose.
     */
    private void updateDanmu(ImageView danmuAllControlView) {
        if (HorizontalControlView.danmuOpened && !HorizontalControlView.danMuKaiGuan) {
            danmuAllControlView.setImageResource(R.mipmap.drawable_landard_normal);
        } else {
            danmuAllControlView.setImageResource(R.mipmap.drawable_landard_choose);
        }
        dismiss();
    }
}
