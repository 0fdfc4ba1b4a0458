/*
 * Wraps a single child in a swipe-down-to-dismiss gesture built on ViewDragHelper. Both touch
 * handlers classify each move by angle from the down point: up, left and right swipes go to
 * FrameLayout defaults, while downward or unclassified moves reach the helper when needIntercept
 * is set. While the child is dragged down it shrinks and the background is tinted from the
 * distance, and on release it either fires DragListener or settles back to its laid-out origin.
 * The helper is created in onAttachedToWindow, so touch, scroll and callback code all depend on
 * the view being attached first.
 */
package com.ixvodor.live.ui.video.attentionvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.ixvodor.live.utils.ColorUtil;

/**
 * 可拖拽关闭view
 */
public class DragFinishLayout extends FrameLayout {
    /**
     * Created in onAttachedToWindow, and used unguarded by the touch handlers and computeScroll.
     */
    private ViewDragHelper mViewDragHelper;

    /**
     * First child, taken in onFinishInflate, and the only view tryCaptureView accepts.
     */
    private View targetView;

    private DragListener listener;

    /**
     * Child's laid-out left/top, refreshed on every layout and used both as the settle-back target
     * and as the zero point of the drag distance.
     */
    private Point originPoint = new Point();

    /**
     * Set when the child has moved down past one seventh of this layout's height, and consumed and
     * cleared on release.
     */
    private boolean callEvent = false;

    private float scale;

    /**
     * Child bounds from the latest drag step, reapplied in onLayout so a layout pass mid-drag or
     * mid-settle does not snap the child back to its XML position.
     */
    private Rect rect;
    /** 是否拦截并处理拖拽 */
    private boolean needIntercept = true;

    /**
     * Down point shared by both touch handlers; each records it on ACTION_DOWN so later moves are
     * measured from it.
     */
    private float downX;
    private float downY;
    private final float SLIDE_ANGLE = 45f;

    /**
     * With false, downward drags fall through to FrameLayout's defaults too, so nothing gets
     * dragged.
     */
    public void setNeedIntercept(boolean needIntercept) {
        this.needIntercept = needIntercept;
    }

    public DragFinishLayout(Context context) {
        super(context);
    }

    public DragFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the activity window's background so whatever is behind shows as this layout fades;
     * returns this for chaining.
     */
    public DragFinishLayout bind(Activity activity){
        //activity 透明 如果不想透明 可以注释 这行代码
        activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mViewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragCallback());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            {
                // 按下 抬起 事件交由子view处理 滑动事件由父容器处理
                if (action == MotionEvent.ACTION_CANCEL
                        || action == MotionEvent.ACTION_UP) {
                    // Resetting and then feeding the up/cancel event keeps the helper's pointer
                    // state clean for the next gesture, while the child still gets the event.
                    mViewDragHelper.cancel();
                    mViewDragHelper.shouldInterceptTouchEvent(ev);
                    return super.onInterceptTouchEvent(ev);
                }
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Angle of the move from horizontal in degrees: for dx=30, dy=40,
                // asin(40/50)=53.13 rounds to 53 and asin(30/50) to 37, so it counts as vertical
                // only. At dx=dy both round to 45, neither exceeds 45, and the move falls through
                // unclassified. With no movement 0/0 gives NaN, which rounds to 0, so again no
                // direction is set.
                float X = Math.abs(moveX - downX);
                float Y = Math.abs(moveY - downY);
                double aSin = Math.asin(Y / Math.sqrt(X * X + Y * Y)) / Math.PI * 180;
                int y = Math.round((float) aSin);
                double aSinx = Math.asin(X / Math.sqrt(X * X + Y * Y)) / Math.PI * 180;
                int x = Math.round((float) aSinx);
                boolean verticalDirection = y > SLIDE_ANGLE;
                boolean horizontalDirection = x > SLIDE_ANGLE;
                boolean slideUp = moveY < downY && verticalDirection;
                boolean slideDown = moveY > downY && verticalDirection;
                boolean slideLeft = moveX < downX && horizontalDirection;
                boolean slideRight = moveX > downX && horizontalDirection;
                if (slideUp) {
                    Log.d("devtag", "向上滑动");
                    return super.onInterceptTouchEvent(ev);
                }else if (slideDown) {
                    Log.d("devtag", "向下滑动"+needIntercept);
                }else if (slideLeft) {
                    Log.d("devtag", "向左边滑动");
                    return super.onInterceptTouchEvent(ev);
                } else if (slideRight) {
                    Log.d("devtag", "向右边滑动");
                    return super.onInterceptTouchEvent(ev);
                }
                break;
            }
        }
        Log.d("devtag", "onInterceptTouchEvent");
        // Reached on ACTION_DOWN, downward moves and unclassified moves, so the helper sees the
        // down event before it decides whether to capture.
        if (needIntercept){
            return mViewDragHelper.shouldInterceptTouchEvent(ev);
        }else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            {
                // 按下 抬起 事件交由子view处理 滑动事件由父容器处理
                if (action == MotionEvent.ACTION_CANCEL
                        || action == MotionEvent.ACTION_UP) {
                    // The event is processed before cancel so the helper still fires
                    // onViewReleased with the release velocity.
                    mViewDragHelper.processTouchEvent(ev);
                    mViewDragHelper.cancel();
                    return super.onTouchEvent(ev);
                }
                float moveX = ev.getX();
                float moveY = ev.getY();
                float X = Math.abs(moveX - downX);
                float Y = Math.abs(moveY - downY);
                double aSin = Math.asin(Y / Math.sqrt(X * X + Y * Y)) / Math.PI * 180;
                int y = Math.round((float) aSin);
                double aSinx = Math.asin(X / Math.sqrt(X * X + Y * Y)) / Math.PI * 180;
                int x = Math.round((float) aSinx);
                boolean verticalDirection = y > SLIDE_ANGLE;
                boolean horizontalDirection = x > SLIDE_ANGLE;
                boolean slideUp = moveY < downY && verticalDirection;
                boolean slideDown = moveY > downY && verticalDirection;
                boolean slideLeft = moveX < downX && horizontalDirection;
                boolean slideRight = moveX > downX && horizontalDirection;
                // Once the child is captured, every move goes to the helper whatever its
                // direction, so a drag that turns sideways or upward keeps following the finger.
                if (mViewDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                    break;
                }
                if (slideUp) {
                    Log.d("devtag1111", "向上滑动");
                    return super.onTouchEvent(ev);
                }else if (slideDown) {
                    Log.d("devtag1111", "向下滑动");
                }else if (slideLeft) {
                    Log.d("devtag1111", "向左边滑动");
                    return super.onTouchEvent(ev);
                } else if (slideRight) {
                    Log.d("devtag1111", "向右边滑动");
                    return super.onTouchEvent(ev);
                }
                break;
            }
        }
        Log.d("devtag1111", "onTouchEvent");
        if (needIntercept){
            // Returning true keeps the rest of the gesture coming to this view.
            mViewDragHelper.processTouchEvent(ev);
            return true;
        }else {
            return super.onTouchEvent(ev);
        }

    }

    @Override
    public void computeScroll() {
        // Drives the settle animation started in onViewReleased one frame at a time until the
        // helper reports it finished.
        if (mViewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super.onLayout has just placed the child at its normal spot, so this reads the true
        // origin before any saved drag position overrides it.
        originPoint.x = targetView.getLeft();
        originPoint.y = targetView.getTop();
        if (rect != null) targetView.layout(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must have at least one child inflated from XML, because onLayout reads
        // targetView unchecked.
        targetView = getChildAt(0);
    }

    private class ViewDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == targetView;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (releasedChild == targetView) {
                // Dismisses when the child was pulled far enough, or flung downward faster than
                // 7000 px/s even if it was pulled only a little. Otherwise it settles back to the
                // origin, and invalidate starts the computeScroll loop. Scale resets to 1 in both
                // cases.
                if (callEvent || yvel > 7000) {
                    if (listener != null) listener.onDragFinished();
                    callEvent = false;
                } else {
                    mViewDragHelper.settleCapturedViewAt(originPoint.x, originPoint.y);
                    invalidate();
                }
                targetView.setScaleX(1f);
                targetView.setScaleY(1f);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Only positions below the origin update scale and callEvent; moves at or above it
            // leave both as they were.
            if (top > originPoint.y) {
                // Shrinks linearly with the distance pulled: with height 1400 and origin y 0, top
                // 350 gives 1 - 350/1400 = 0.75, and 350 exceeds 1400/7 = 200, so callEvent
                // becomes true.
                scale = 1f - (float) (top - originPoint.y) / (getMeasuredHeight() - originPoint.y);
                // The background color comes from ColorUtil.changeAlpha, applied to black with the
                // current scale.
                setBackgroundColor(ColorUtil.changeAlpha(Color.BLACK, scale));
                targetView.setScaleX(scale);
                targetView.setScaleY(scale);
                if (top - originPoint.y > getMeasuredHeight() / 7) {
                    callEvent = true;
                } else {
                    callEvent = false;
                }
            }
            rect = new Rect();
            rect.set(changedView.getLeft(), changedView.getTop(), changedView.getRight(), changedView.getBottom());
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return 1;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return top;
        }
    }

    public void setDragListener(DragListener listener) {
        this.listener = listener;
    }

    public interface DragListener {
        void onDragFinished();
    }
}
