/*
 * Ticker that shows queued notifications one at a time, each scrolling linearly from the right
 * edge until it has left on the left. addNotification queues an item and starts showNext when
 * nothing is running; each animation's end removes its view and calls showNext again. The adapter
 * creates and binds each item's view, and the view hides itself once the queue is empty.
 */
package com.beltavo.voicebase.widget.scrollnotification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.LinkedList;

/**
 * 横向滚动的通知条：通知排队，一条从右侧滚到左侧消失后再滚下一条。speed 为每毫秒滚过的 dp 数的 10 倍
 */
public class ScrollNotificationView extends FrameLayout {

    /**
     * Pending items in arrival order; the one on screen has already been taken out.
     */
    private final LinkedList<Object> queue = new LinkedList<>();
    private BaseNotificationAdapter adapter;
    private float speed = 5f;
    /**
     * True from the start of an animation until showNext finds nothing left; it stops a second
     * scroll from starting in parallel.
     */
    private boolean scrolling;

    public ScrollNotificationView(Context context) {
        super(context);
    }

    public ScrollNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseNotificationAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void addNotification(Object item) {
        queue.add(item);
        if (!scrolling) {
            showNext();
        }
    }

    @SuppressWarnings("unchecked")
    private void showNext() {
        Object item = queue.poll();
        if (item == null || adapter == null) {
            // With no adapter the polled item is dropped and the view hides.
            scrolling = false;
            setVisibility(GONE);
            return;
        }
        scrolling = true;
        setVisibility(VISIBLE);
        View view = adapter.getView(getContext(), item);
        adapter.onBindView(view, item);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Measured before layout with an unbounded spec so its full width is known for the end
        // point.
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Before the view has been laid out, the screen width is used as the start point.
        float from = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        float to = -view.getMeasuredWidth();
        float density = getResources().getDisplayMetrics().density;
        // E.g. start 1080 px, item 360 px and density 3 give 480 dp; with speed 5 that is 480 / 5
        // * 100 = 9600 ms. Speed is floored at 0.1 to avoid dividing by zero.
        long duration = (long) ((from - to) / density / Math.max(speed, 0.1f) * 100);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each item view is removed when its scroll ends, so only one is attached at a
                // time.
                removeView(view);
                showNext();
            }
        });
        animator.start();
    }
}
