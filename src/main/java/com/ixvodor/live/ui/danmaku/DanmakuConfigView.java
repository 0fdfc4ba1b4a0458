/*
 * A settings panel that edits DanmakuConfig through five BubbleSeekBars, each with a label:
 * display area, alpha, speed level, text size scale and outline width. On construction it inflates
 * its layout, binds the views, moves the bars to the saved values and fills the labels. Listeners
 * are attached last, so setting the first progress values does not reach them. While a bar is
 * dragged only its label changes. On release the value goes through the matching setter, which
 * saves the whole config, and updateTv refreshes every label and posts MessageEvent 140 so
 * CustomDanmakuView re-applies the settings.
 */
package com.ixvodor.live.ui.danmaku;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.utils.MessageEvent;
import com.xw.repo.BubbleSeekBar;

import org.greenrobot.eventbus.EventBus;

public class DanmakuConfigView extends FrameLayout {


    private BubbleSeekBar mVdcRsbShowArea;
    private TextView mVdcTvArea;
    private BubbleSeekBar mVdcBsbAlpha;
    private TextView mVdcTvAlpha;
    private BubbleSeekBar mVdcBsbSpeed;
    private TextView mVdcTvSpeed;
    private BubbleSeekBar mVdcBsbFontSize;
    private TextView mVdcTvFontSize;
    private BubbleSeekBar mVdcBsbOutline;
    private TextView mVdcTvOutline;


    public DanmakuConfigView(Context context) {
        super(context);
        init(context, null);
    }

    public DanmakuConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DanmakuConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Order matters here: the views must be bound before updateSeekBar and updateTv read them.
     * updateTv(true) fills the labels without posting an event.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_danmaku_config, this);
        initView();
        updateSeekBar();
        updateTv(true);
        initListener();
    }

    private void initListener() {
        mVdcRsbShowArea.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Only user drags update the label, and nothing is saved until the finger is
                // lifted.
                if (fromUser) {
                    updateArea(progress);
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // On release the integer progress is stored, and DanmakuConfig saves it at once.
                // The labels are then refreshed and the danmaku view is notified.
                DanmakuConfig.getInstance().setShowArea(progress);
                updateTv(false);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
        mVdcBsbAlpha.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                if (fromUser) {
                    updateAlpha(progress);
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                DanmakuConfig.getInstance().setAlpha(progress);
                updateTv(false);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
        mVdcBsbSpeed.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                if (fromUser) {
                    // During a drag the label shows the level being dragged to, not the saved
                    // speed, by using the overload that takes a level.
                    updateSpeed(DanmakuConfig.getInstance().getSpeedStringValue(progress));
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                DanmakuConfig.getInstance().setSpeed(progress);
                updateTv(false);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
        mVdcBsbFontSize.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                if (fromUser) {
                    // The font size and outline bars use the float progress, so fractional values
                    // are kept.
                    updateFontSize(progressFloat);
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                DanmakuConfig.getInstance().setTextSizeScale(progressFloat);
                updateTv(false);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
        mVdcBsbOutline.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                if (fromUser) {
                    updateOutline(progressFloat);
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                DanmakuConfig.getInstance().setOutlineWidth(progressFloat);
                updateTv(false);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
    }

    private void updateSeekBar() {
        // Bars start at the stored settings, or at the DanmakuConfig defaults when nothing was
        // saved.
        mVdcRsbShowArea.setProgress(DanmakuConfig.getInstance().getShowArea());
        mVdcBsbAlpha.setProgress(DanmakuConfig.getInstance().getAlpha());
        mVdcBsbSpeed.setProgress(DanmakuConfig.getInstance().getSpeed());
        mVdcBsbFontSize.setProgress(DanmakuConfig.getInstance().getTextSizeScale());
        mVdcBsbOutline.setProgress(DanmakuConfig.getInstance().getOutlineWidth());
    }

    /**
     * Refreshes all five labels from the stored config. isFromInit suppresses the 140 event during
     * construction, when no setting has changed.
     */
    private void updateTv(boolean isFromInit) {
        DanmakuConfig danmakuConfig = DanmakuConfig.getInstance();
        updateArea(danmakuConfig.getShowArea());
        updateAlpha(danmakuConfig.getAlpha());
        updateSpeed(danmakuConfig.getSpeedStringValue());
        updateFontSize(danmakuConfig.getTextSizeScale());
        updateOutline(danmakuConfig.getOutlineWidth());
        if (!isFromInit){
            // 通知弹幕View刷新配置
            EventBus.getDefault().post(new MessageEvent(140));
        }
    }


    private void updateOutline(float outlineWidth) {
        // Float concatenation always shows a decimal: width 1 shows "1.0px" and 1.5 shows "1.5px".
        mVdcTvOutline.setText(outlineWidth + "px");
    }


    private void updateFontSize(float textSizeScale) {
        // Same formatting as the outline label, so a scale of 1.25 shows "1.25倍".
        mVdcTvFontSize.setText(textSizeScale + "倍");
    }

    private void updateSpeed(String speed) {
        mVdcTvSpeed.setText(speed);
    }

    private void updateArea(int area) {
        // 4 means the whole screen and gets its own label, while 2 shows "2/4屏". These match the
        // quarter fractions CustomDanmakuView applies to its height.
        mVdcTvArea.setText(area == 4 ? "全屏" : (area + "/4屏"));
    }

    private void updateAlpha(int alpha) {
        // Alpha is shown as the stored 0–100 value with a percent sign, so 80 shows "80%".
        mVdcTvAlpha.setText(alpha + "%");
    }

    private void initView() {
        mVdcRsbShowArea = findViewById(R.id.vdc_rsb_show_area);
        mVdcTvArea = findViewById(R.id.vdc_tv_area);
        mVdcBsbAlpha = findViewById(R.id.vdc_bsb_alpha);
        mVdcTvAlpha = findViewById(R.id.vdc_tv_alpha);
        mVdcBsbSpeed = findViewById(R.id.vdc_bsb_speed);
        mVdcTvSpeed = findViewById(R.id.vdc_tv_speed);
        mVdcBsbFontSize = findViewById(R.id.vdc_bsb_font_size);
        mVdcTvFontSize = findViewById(R.id.vdc_tv_font_size);
        mVdcBsbOutline = findViewById(R.id.vdc_bsb_outline);
        mVdcTvOutline = findViewById(R.id.vdc_tv_outline);
    }
}
