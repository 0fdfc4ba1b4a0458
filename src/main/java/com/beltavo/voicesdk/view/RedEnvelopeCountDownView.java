/*
 * Text view that follows the shared RedEnvelopeRainManager countdown while it is attached. On
 * attach it registers as a callback and immediately syncs with the manager's current state, so a
 * view added in the middle of a countdown does not wait for the next tick. On detach it
 * unregisters, so the manager stops calling it. onStart is routed to onTick, so starting and
 * ticking draw the same way.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.beltavo.voicebase.manage.RedEnvelopeRainManager;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicesdk.R;

/**
 * 红包雨开始前的倒计时，只在倒计时进行中有内容
 */
public class RedEnvelopeCountDownView extends AppCompatTextView implements RedEnvelopeRainManager.CountDownCallback {

    public RedEnvelopeCountDownView(Context context) {
        this(context, null);
    }

    public RedEnvelopeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(android.R.color.white));
        setPadding(SizeUtils.dp2px(8), SizeUtils.dp2px(4), SizeUtils.dp2px(8), SizeUtils.dp2px(4));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RedEnvelopeRainManager manager = RedEnvelopeRainManager.getInstance();
        manager.addCountDownCallback(this);
        // Immediate sync: while counting it shows the remaining time, otherwise it clears the
        // view.
        if (manager.isCounting()) {
            onTick(manager.getMillisUntilFinished());
        } else {
            onFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RedEnvelopeRainManager.getInstance().removeCountDownCallback(this);
    }

    @Override
    public void onStart(long duration) {
        onTick(duration);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        setBackgroundResource(R.drawable.shape_main_r12_vs);
        // Integer division rounds down, so 9500 ms shows "红包雨 9s".
        setText(String.format("红包雨 %ds", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        // The background is removed along with the text, so no empty badge is left on screen.
        setBackground(null);
        setText("");
    }
}
