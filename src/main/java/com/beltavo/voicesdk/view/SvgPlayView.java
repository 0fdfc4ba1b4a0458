/*
 * Overlay that shows a 120dp gift icon, centred, for SHOW_TIME whenever a gift message arrives on
 * VoiceEventBus. It subscribes only while attached. Each matching event loads the icon, makes it
 * visible and restarts a single hide timer, so gifts arriving close together extend the display
 * instead of stacking. Detaching unregisters the view and cancels any pending hide.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.utils.SizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物特效区：收到礼物消息(事件 286，类型 101)时放大显示礼物图标 SHOW_TIME 毫秒
 */
public class SvgPlayView extends FrameLayout {
    private static final long SHOW_TIME = 2000;
    private final ImageView giftView;
    /**
     * A single Runnable instance is kept so removeCallbacks can cancel the earlier posting.
     */
    private final Runnable hideRunnable = () -> getGiftView().setVisibility(GONE);

    public SvgPlayView(Context context) {
        this(context, null);
    }

    public SvgPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        giftView = new ImageView(context);
        giftView.setVisibility(GONE);
        addView(giftView, new LayoutParams(SizeUtils.dp2px(120), SizeUtils.dp2px(120), android.view.Gravity.CENTER));
    }

    private ImageView getGiftView() {
        return giftView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        VoiceEventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VoiceEventBus.unregister(this);
        removeCallbacks(hideRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // ThreadMode.MAIN delivers events on the UI thread, so views can be changed directly. Any
        // event other than 286 with a TextMessage payload is ignored.
        if (event.getEventType() != 286 || !(event.getData() instanceof TextMessage)) return;
        TextMessage message = (TextMessage) event.getData();
        // Text messages share event 286, so only type 101 messages that carry a gift item get
        // through.
        if (message.getMessageType() != 101 || message.getGiftModel() == null || message.getGiftModel().getGiftItem() == null) {
            return;
        }
        ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
        if (engine != null) {
            engine.load(getContext(), message.getGiftModel().getGiftItem().getGiftIcon(), giftView);
        }
        giftView.setVisibility(VISIBLE);
        // Cancelled first so the window counts from the latest gift: gifts at 0 ms and 1500 ms
        // hide the icon at 3500 ms.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_TIME);
    }
}
