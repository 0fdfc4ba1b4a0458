/*
 * Plays one full-screen SVGA gift animation chosen by the GIFT_ID extra and closes itself when the
 * animation ends, when the close button is tapped, or on Back. While it is open, MyApp's
 * isRoomGift flag is true, and each exit path plus onDestroy sets it false again. onCreate posts
 * MessageEvent 125 after starting the animation, and each finish() call posts 126. The
 * animation-end and close-button paths also send a local "msg_action" broadcast with room_gift
 * "1", except when GIFT_TYPE is 3 and the animation ended.
 */
package com.ixvodor.live.ui.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.sunsta.bear.faster.LaLog;
import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼物.
 */
@SuppressWarnings("ALL")
public class RoomGiftSvgaActivity extends Activity {

    private static final String TAG = "RoomGiftSvgaActivity";

    /**
     * ButterKnife.inject fills these fields in onCreate, so they are null before that call.
     */
    @InjectView(R.id.SVGA_ImageView_1)
    SVGAImageView mSVGA_ImageView_1;
    @InjectView(R.id.dialog_close)
    ImageView dialog_close;
    @InjectView(R.id.svgaLayout)
    RelativeLayout svgaLayout;

    private String giftId;
    private int gifType;
    /**
     * Only 1 changes the look, hiding the close button and using a transparent backdrop. Any other
     * value gets the dimmed backdrop with a close button.
     */
    private int pageSource = 0;//0 正常启动，1视频页面启动
    private Message msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("", "4444%%");
        setContentView(R.layout.activity_room_gift_svga);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.transparent)
                .init();
        // Raised early; each exit below, including the empty-giftId one, lowers it again.
        MyApp.getInstance().isRoomGift = true;
        // Must run before the pageSource check below, otherwise the default 0 would always pick
        // the dimmed style.
        iniIntent();
        // Needs setContentView above to have run, since views are looked up in the inflated
        // layout. dialog_close and svgaLayout are used right after this.
        ButterKnife.inject(this);
        Log.e("fname", "4444");

        if (pageSource == 1) {
            dialog_close.setVisibility(View.GONE);
            svgaLayout.setBackground(new ColorDrawable(Color.TRANSPARENT));
        } else {
            dialog_close.setVisibility(View.VISIBLE);
            // An alpha of CC over black gives a backdrop about 80% opaque.
            svgaLayout.setBackgroundColor(Color.parseColor( "#CC000000"));
        }

        SvgaUtils svgaUtils = new SvgaUtils(this, mSVGA_ImageView_1);

        Log.e("fname", "4444--" + giftId);
        // With an empty or missing giftId there is nothing to play, so the screen closes at once.
        // This path returns before MessageEvent 125 is posted, yet finish() still posts 126.
        if (TextUtils.isEmpty(giftId)) {
            MyApp.getInstance().isRoomGift = false;
            finish();
            return;
        }
        svgaUtils.initAnimator();
        svgaUtils.startAnimator(giftId);

        mSVGA_ImageView_1.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                MyApp.getInstance().isRoomGift = false;
                finish();
                // Type 3 only logs. Every other type sends the msg_action broadcast with room_gift
                // "1" to local receivers.
                if (gifType == 3) {
                    LaLog.d("--hong--穿云箭动画播放完成=");
                } else {
                    final Intent it = new Intent("msg_action");
                    it.putExtra("room_gift", "1");
                    LocalBroadcastManager.getInstance(RoomGiftSvgaActivity.this).sendBroadcast(it);
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().isRoomGift = false;
                finish();
                final Intent it = new Intent("msg_action");
                it.putExtra("room_gift", "1");
                LocalBroadcastManager.getInstance(RoomGiftSvgaActivity.this).sendBroadcast(it);
            }
        });
        EventBus.getDefault().post(new MessageEvent(125));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().isRoomGift = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes without the msg_action broadcast, unlike the close button, and returning
            // true consumes the key.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //接收参数
    private void iniIntent() {
        // An exception leaves the remaining fields at their defaults. For example, if the chat_mag
        // extra is not a Message, the cast throws and pageSource stays 0.
        try {
            Intent intent = getIntent();
            giftId = intent.getStringExtra("GIFT_ID");
            gifType = intent.getIntExtra("GIFT_TYPE", 0);
            msg = (Message) intent.getSerializableExtra("chat_mag");
            pageSource = intent.getIntExtra("pageSource", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Every close path goes through here, including the Back key and the empty-giftId exit, so
        // 126 is posted once per finish() call.
        super.finish();
        EventBus.getDefault().post(new MessageEvent(126));
    }
}
