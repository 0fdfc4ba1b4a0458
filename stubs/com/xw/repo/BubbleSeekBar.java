// Stand-in for BubbleSeekBar (com.xw.repo.BubbleSeekBar).
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvodor.live.R;

/**
 * A seek bar from min to max (bsb_* layout attributes). Dragging the thumb changes the progress,
 * snapped to the sections when bsb_section_count is set; the listener hears every change, the
 * release and the final value.
 */
public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private float min;
    private float max;
    private float progress;
    private boolean floatType;
    private int sectionCount;
    private boolean touchToSeek;
    private int trackColor;
    private int secondTrackColor;
    private int thumbColor;
    private OnProgressChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean dragging;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar, defStyleAttr, 0);
        min = a.getFloat(R.styleable.BubbleSeekBar_bsb_min, 0);
        max = a.getFloat(R.styleable.BubbleSeekBar_bsb_max, 100);
        progress = a.getFloat(R.styleable.BubbleSeekBar_bsb_progress, min);
        floatType = a.getBoolean(R.styleable.BubbleSeekBar_bsb_is_float_type, false);
        sectionCount = a.getInteger(R.styleable.BubbleSeekBar_bsb_section_count, 0);
        touchToSeek = a.getBoolean(R.styleable.BubbleSeekBar_bsb_touch_to_seek, true);
        trackColor = a.getColor(R.styleable.BubbleSeekBar_bsb_track_color, 0xFFD7D7D7);
        secondTrackColor = a.getColor(R.styleable.BubbleSeekBar_bsb_second_track_color, 0xFFFF4081);
        thumbColor = a.getColor(R.styleable.BubbleSeekBar_bsb_thumb_color, secondTrackColor);
        a.recycle();
        if (min > max) {
            float t = max;
            max = min;
            min = t;
        }
        progress = clamp(progress);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        progress = clamp(value);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), getProgressFloat(), false);
            listener.getProgressOnFinally(this, getProgress(), getProgressFloat(), false);
        }
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return floatType ? Math.round(progress * 10) / 10f : progress;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float snap(float value) {
        if (sectionCount <= 0 || max == min) return value;
        float step = (max - min) / sectionCount;
        return min + Math.round((value - min) / step) * step;
    }

    /**
     * The thumb here is always 8dp, and the track is always 2dp wide in onDraw. The library
     * instead takes these sizes from its layout attributes, such as bsb_thumb_radius and
     * bsb_track_size, which this stub never reads.
     */
    private float thumbRadius() {
        return 8 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float valueAt(float x) {
        float length = trackRight() - trackLeft();
        if (length <= 0) return progress;
        return clamp(min + (x - trackLeft()) / length * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius() * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Only the track and the thumb are drawn here. The library's BubbleSeekBar also shows a bubble
     * with the current progress above the thumb while it is dragged, and that bubble never appears
     * with this stub.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float left = trackLeft(), right = trackRight();
        float x = max == min ? left : left + (progress - min) / (max - min) * (right - left);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        paint.setColor(trackColor);
        canvas.drawLine(x, cy, right, cy, paint);
        paint.setColor(secondTrackColor);
        canvas.drawLine(left, cy, x, cy, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(x, cy, dragging ? thumbRadius() : thumbRadius() * 0.75f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!touchToSeek && !dragging) {
                    float x = max == min ? trackLeft() : trackLeft() + (progress - min) / (max - min) * (trackRight() - trackLeft());
                    if (Math.abs(event.getX() - x) > thumbRadius() * 2) return false;
                }
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                progress = clamp(snap(progress));
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
                    listener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                    listener.getProgressOnFinally(this, getProgress(), getProgressFloat(), true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float value = valueAt(x);
        if (value == progress) return;
        progress = value;
        invalidate();
        if (listener != null) listener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
    }
}
