/*
 * Floating container the user drags inside its parent; on release it slides horizontally to the
 * nearer side, and a touch that never leaves the touch slop counts as a click.
 * onInterceptTouchEvent records the start point on down and takes over the gesture once movement
 * passes the slop, so children still get taps but not drags. onTouchEvent then moves the view
 * through moveTo and ends with stickToSide. Both handlers share the down point, start position and
 * dragging flag, and every down resets them.
 */
package com.beltavo.voicebase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮区域（如房间小窗口），松手后贴到左右较近的一边；没有拖动时按点击处理
 */
public class DraggableGroup extends FrameLayout {

    /**
     * System touch slop in pixels; movement up to this distance on each axis still counts as a
     * tap.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates are kept because the view itself moves during a drag, which would
     * shift any coordinates local to it.
     */
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DraggableGroup(Context context) {
        this(context, null);
    }

    public DraggableGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once dragging is true this returns true, which takes the rest of the gesture away from
        // the child that got the down.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps move and up events coming here when no child consumed
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // New position is the start position plus the finger's total offset, e.g.
                    // start x 100 and a 50 px move right gives 150.
                    moveTo(startX + ev.getRawX() - downX, startY + ev.getRawY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel are handled alike, and the flag is cleared afterwards for the next
                // gesture.
                if (dragging) {
                    stickToSide();
                } else {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Clamps into the parent: with parent width 1080 and own width 200, x stays within 0 to
        // 880.
        setX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
        setY(Math.max(0, Math.min(y, parent.getHeight() - getHeight())));
    }

    private void stickToSide() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Compares this view's centre with the parent's centre, e.g. parent 1080, width 200 and x
        // 500 give centre 600, not below 540, so it animates to 880; y stays where it was dropped.
        float target = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(target).setDuration(200).start();
    }
}
